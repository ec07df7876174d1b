package com.daldatia.common;

/**
 * State of the current join shared by the classroom code: the room server's scheme, host and port,
 * the kick-out reasons, and the device-model list of the server.
 */
public class RoomVariable {
    /** Kicked out by the teacher (chairman). */
    public static final int Kickout_ChairmanKickout = 0;
    /** Kicked out because the same user entered the room elsewhere. */
    public static final int Kickout_Repeat = 1;

    public static String protocol = "https://";
    public static String host = "";
    public static int port = 443;

    /** The server's model list (JSON text), and whether this device is missing from it. */
    public static String mobilename = "";
    public static boolean mobilenameNotOnList = true;
}
