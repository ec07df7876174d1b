/*
 * Process-wide singleton that holds whiteboard room settings parsed from a room JSON response,
 * together with document server addresses, protocol, host and port that other code sets.
 * resetInstance returns every field to its starting value and drops the shared instance.
 */
package com.belbezo.fragment;

import com.belbezo.manage.RoomControler;

import java.util.ArrayList;

import org.json.JSONObject;

public class WhiteRoomInfo {

    /**
     * Created on the first getInstance call and set back to null by resetInstance.
     */
    private static WhiteRoomInfo mInstance = null;
    private String whiteboardcolorIndex = null;
    private String serial = null;
    private ArrayList<String> DocServerAddrBackupList = null;
    private String DocServerAddr = null;
    private String DocServerAddrBackup = null;
    private String protocol = "http://";
    private String host = null;
    private int port = -1;
    private int roomType = -1;

    /**
     * Locking on the class means concurrent first calls create only one instance; every call takes
     * the lock.
     */
    public static WhiteRoomInfo getInstance() {

        synchronized (WhiteRoomInfo.class) {
            if (mInstance == null)
                mInstance = new WhiteRoomInfo();
            return mInstance;
        }
    }


    public void setWhiteRoomInfo(JSONObject object1){
        if (object1 != null) {
            // The fields are read from the nested "room" object, not from the top level of the
            // response.
            JSONObject object = object1.optJSONObject("room");
            serial =object.optString("serial");
            String chairmancontrol = object.optString("chairmancontrol");
            // optString returns an empty string for a missing key, so an absent chairmancontrol
            // keeps the previous RoomControler value instead of clearing it.
            if(!"".equals(chairmancontrol)){
                RoomControler.chairmanControl = chairmancontrol;
            }
            whiteboardcolorIndex =object.optString("whiteboardcolor");
            // optInt returns 0 when the key is missing, so after parsing roomType is 0 rather than
            // its -1 starting value.
            roomType = object.optInt("roomtype");
        }
    }
    public String getWhiteboardcolorIndex() {
        return whiteboardcolorIndex;
    }
    public String getSerial() {
        return serial;
    }
    public int getRoomType() {
        return roomType;
    }
    public ArrayList<String> getDocServerAddrBackupList() {
        return DocServerAddrBackupList;
    }

    public void setDocServerAddrBackupList(ArrayList<String> docServerAddrBackupList) {
        this.DocServerAddrBackupList = docServerAddrBackupList;
    }

    public String getDocServerAddr() {
        return DocServerAddr;
    }

    public void setDocServerAddr(String docServerAddr) {
        this.DocServerAddr = docServerAddr;
    }

    public String getDocServerAddrBackup() {
        return DocServerAddrBackup;
    }

    public void setDocServerAddrBackup(String docServerAddrBackup) {
        this.DocServerAddrBackup = docServerAddrBackup;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Nulling mInstance makes the next getInstance build a new object, while this object's fields
     * are also reset, so any code still holding it sees the starting values.
     */
    public void resetInstance(){
        if (mInstance != null) {
            mInstance = null;
        }
        whiteboardcolorIndex = null;
        serial = null;
        DocServerAddrBackupList = null;
        DocServerAddr = null;
        DocServerAddrBackup = null;
        protocol = "http://";
        host = null;
        port = -1;
        roomType = -1;
    }
}
