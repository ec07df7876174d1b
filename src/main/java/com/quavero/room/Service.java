package com.quavero.room;

/**
 * One media server line the room can switch to.
 */
public class Service {
    private String serviceName;
    private boolean isDefault;

    public String getServiceName() {
        return serviceName;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
