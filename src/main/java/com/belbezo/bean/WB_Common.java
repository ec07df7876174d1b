/*
 * Generic envelope for a shape change: sender, event and action names, shape id, board id, a
 * base-board flag and a payload of any type T. toString turns it into JSON by Gson reflection.
 */
package com.belbezo.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The data of a SharpsChange message: who added which shape to which board; toString gives its JSON.
 */
public class WB_Common<T> {
    private String codeID;
    private String eventType;
    private String actionName;
    private String shapeId;
    private String nickname;
    private String whiteboardID;
    /**
     * Gson writes this field under the key "isBaseboard" instead of its field name.
     */
    @SerializedName("isBaseboard")
    private boolean baseboard;
    private T data;

    public void setCodeID(String codeID) { this.codeID = codeID; }
    public void setEventType(String eventType) { this.eventType = eventType; }
    public void setActionName(String actionName) { this.actionName = actionName; }
    public void setShapeId(String shapeId) { this.shapeId = shapeId; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setWhiteboardID(String whiteboardID) { this.whiteboardID = whiteboardID; }
    public void setBaseboard(boolean baseboard) { this.baseboard = baseboard; }
    public void setData(T data) { this.data = data; }

    @Override
    public String toString() {
        // A new Gson is built on each call and serialises the private fields directly; with Gson's
        // default settings, null fields are left out of the output.
        return new Gson().toJson(this);
    }
}
