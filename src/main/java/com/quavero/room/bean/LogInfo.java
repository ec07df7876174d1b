/*
 * Groups log settings: an int filter, a logcat on/off switch and a log file path.
 */
package com.quavero.room.bean;

public class LogInfo {
    public int filter ;
    public boolean isOutPutLogcat;
    public String logFilePath;
}
