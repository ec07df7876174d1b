/*
 * Carries a question awaiting payment: its content, an attachment value, two description lines
 * desc1 and desc2, and the amount to pay, all as Strings with plain getters and setters.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * The question to be paid for and its price.
 */
public class OrderQuestionBean implements Serializable {
    private String content;
    /**
     * Stored as given; the class neither checks nor resolves the attachment value.
     */
    private String content_attach;
    private String desc1;
    private String desc2;
    /**
     * The amount is a String, so it is shown as received and must be parsed before any arithmetic.
     */
    private String order_amount;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_attach() {
        return content_attach;
    }

    public void setContent_attach(String content_attach) {
        this.content_attach = content_attach;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }
}
