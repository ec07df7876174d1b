package com.quavero.room.entity;

/**
 * Room kind given to init as YS_room_type; its ordinal goes to the server as "roomtype".
 */
public enum YS_ROOM_TYPE {
    YS_ROOM_ONE_TO_MANY
}
