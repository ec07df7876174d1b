package com.yswebrtc;

/**
 * Stand-in for the renamed WebRTC Logging: keeps the asked level; there is no native log.
 */
public class Logging {
    public enum Severity { LS_SENSITIVE, LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    private static Severity severity = Severity.LS_NONE;

    public static void enableLogToDebugOutput(Severity level) {
        severity = level;
    }
}
