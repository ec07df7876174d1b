/*
 * No payload; its type alone reports that paying for an order timed out.
 */
package com.dalvolor.microclassroom.event;

/**
 * 订单支付超时
 */

public class OrderPayTimeOutEvent {
    public OrderPayTimeOutEvent() {
    }
}
