/*
 * No fields; its arrival asks receivers to reload the user's avatar image.
 */
package com.dalvolor.microclassroom.event;

/**
 * 刷新用户头像
 */

public class RefUserIconEvent {
    public RefUserIconEvent() {
    }
}
