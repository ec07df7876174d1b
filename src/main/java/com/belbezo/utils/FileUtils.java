package com.belbezo.utils;

import java.io.File;

/** File helpers of the whiteboard's page cache. */
public class FileUtils {
    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
