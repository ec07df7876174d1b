/*
 * Bundles the room number, room password and user id that a classroom tap passes along, all as
 * strings set together by the constructor.
 */
package com.dalvolor.microclassroom.event;

/**
 * 教室点击
 */

public class RoomClickEvent {
    /**
     * None of the three fields is checked for null or empty, so receivers get exactly what the
     * constructor or setters stored.
     */
    private String room_number;
    private String room_pwd;
    private String user_id;

    public RoomClickEvent(String room_number, String room_pwd, String user_id) {
        this.room_number = room_number;
        this.room_pwd = room_pwd;
        this.user_id = user_id;
    }

    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public String getRoom_pwd() {
        return room_pwd;
    }

    public void setRoom_pwd(String room_pwd) {
        this.room_pwd = room_pwd;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
