/*
 * Carries one page of VIP orders and the total page count as two plain fields with matching
 * getters and setters; nothing is validated or copied.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's VIP orders.
 */
public class BuyRecordBean implements Serializable {
    /**
     * Stored as given, so it is null until set, and the caller's list is shared rather than
     * copied.
     */
    private List<OrderBean> vip_order;
    private int total_page;

    public List<OrderBean> getVip_order() {
        return vip_order;
    }

    public void setVip_order(List<OrderBean> vip_order) {
        this.vip_order = vip_order;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
