/*
 * Data-free marker type that differs from the other order refresh events only by its class.
 */
package com.dalvolor.microclassroom.event;

/**
 * 刷新订单
 */

public class RefOrderTimeEvent {
    public RefOrderTimeEvent() {
    }
}
