/*
 * No payload; its type alone reports a successful membership purchase.
 */
package com.dalvolor.microclassroom.event;

/**
 * 成为会员成功
 */

public class MemberPaySuccessRxEvent {
    public MemberPaySuccessRxEvent() {
    }
}
