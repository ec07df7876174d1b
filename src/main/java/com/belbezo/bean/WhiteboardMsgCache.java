package com.belbezo.bean;

/** A whiteboard message held back until its board is created: the board's key and the arguments. */
public class WhiteboardMsgCache {
    private String key;
    private Object[] msg;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public Object[] getMsg() { return msg; }
    public void setMsg(Object[] msg) { this.msg = msg; }
}
