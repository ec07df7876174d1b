package com.daldatia.common;

/**
 * Build settings of the live class: the room server's host and the Bugly app id.
 */
public class BuildVars {
    /** Bugly crash-report app id (none issued for this build: reports stay local). */
    public static final String BUGLY_APP_ID = "";

    /** Host of the room (web) server that live classes are entered through. */
    public static String getWebServer() {
        return "api.media-room.example";
    }
}
