/*
 * Carries the reply of a payment request as three separate parts: an AlipayBean, a WxPayBean and a
 * recharge ResultDataBean. Any part that is never set stays null, so callers must check the one
 * they need.
 */
package com.dalvolor.microclassroom.bean;

public class PayResultBean {

    private AlipayBean alipay;
    private WxPayBean wx;
    private ResultDataBean recharge;

    public AlipayBean getAlipay() {
        return alipay;
    }

    public void setAlipay(AlipayBean alipay) {
        this.alipay = alipay;
    }

    public WxPayBean getWx() {
        return wx;
    }

    public void setWx(WxPayBean wx) {
        this.wx = wx;
    }

    public ResultDataBean getRecharge() {
        return recharge;
    }

    public void setRecharge(ResultDataBean recharge) {
        this.recharge = recharge;
    }
}
