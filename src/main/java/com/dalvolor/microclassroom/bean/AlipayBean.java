/*
 * Carries one string, sdk_query_string, through a plain getter and setter that store and return it
 * unchanged, including null.
 */
package com.dalvolor.microclassroom.bean;

public class AlipayBean {

    private String sdk_query_string;

    public String getSdk_query_string() {
        return sdk_query_string;
    }

    public void setSdk_query_string(String sdk_query_string) {
        this.sdk_query_string = sdk_query_string;
    }
}
