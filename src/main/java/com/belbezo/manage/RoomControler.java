package com.belbezo.manage;

/**
 * The room's company switches: the "chairmancontrol" string of the room, one '0'/'1' per switch.
 */
public class RoomControler {
    public static String chairmanControl = "";
}
