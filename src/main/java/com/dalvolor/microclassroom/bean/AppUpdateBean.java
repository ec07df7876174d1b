/*
 * Wraps one AppInfoBean in the package-private data field, exposed through a getter and setter.
 */
package com.dalvolor.microclassroom.bean;

public class AppUpdateBean {

    AppInfoBean data;


    public AppInfoBean getData() {
        return data;
    }

    public void setData(AppInfoBean data) {
        this.data = data;
    }

}
