/*
 * No fields; its arrival asks receivers to reload the user's account details.
 */
package com.dalvolor.microclassroom.event;

/**
 * 刷新用户账户
 */

public class RefUserAccountEvent {
    public RefUserAccountEvent() {
    }
}
