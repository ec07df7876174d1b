/*
 * Carries no data; its type alone marks that login was abandoned.
 */
package com.dalvolor.microclassroom.event;

/**
 * 取消登录
 */

public class LoginFinishEvent {
    public LoginFinishEvent() {
    }
}
