/*
 * Data-free marker type that asks receivers to refresh the order list.
 */
package com.dalvolor.microclassroom.event;

/**
 * 刷新订单
 */

public class RefOrderListEvent {
    public RefOrderListEvent() {
    }
}
