/*
 * Data-free marker type that asks receivers to reload advertisements.
 */
package com.dalvolor.microclassroom.event;

/**
 * 刷新广告
 */

public class RefAdEvent {
    public RefAdEvent() {
    }
}
