/*
 * Describes one request as an int type, a sequence number and two string parameters. Every field
 * is set by the constructor and stays public and writable through setters, so a request can be
 * changed after it is built.
 */
package com.quavero.room.bean;

public class Request {
    public int reqType;//请求方法名
    public int reqSeq;//请求序号
    public String reqParam;//请求参数
    public String reqOtherParam;

    /**
     * No argument is checked, so null strings are stored as given.
     */
    public Request(int reqType,int reqSeq,String reqParam,String reqOtherParam){
        this.reqType = reqType;
        this.reqSeq = reqSeq;
        this.reqParam = reqParam;
        this.reqOtherParam = reqOtherParam;
    }

    public int getReqType() {
        return reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    public int getReqSeq() {
        return reqSeq;
    }

    public void setReqSeq(int reqSeq) {
        this.reqSeq = reqSeq;
    }

    public String getReqParam() {
        return reqParam;
    }

    public void setReqParam(String reqParam) {
        this.reqParam = reqParam;
    }

    public String getReqOtherParam() {
        return reqOtherParam;
    }

    public void setReqOtherParam(String reqOtherParam) {
        this.reqOtherParam = reqOtherParam;
    }
}
