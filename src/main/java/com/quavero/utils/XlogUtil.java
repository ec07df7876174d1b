package com.quavero.utils;

import com.quavero.room.bean.LogInfo;

import solvevia.elvishew.xlog.XLog;

/**
 * Sets up XLog from the SDK's log settings: level filter, logcat output and log folder.
 */
public class XlogUtil {

    public static void initXlog(LogInfo logInfo) {
        XLog.init(logInfo.filter, logInfo.isOutPutLogcat, logInfo.logFilePath);
    }
}
