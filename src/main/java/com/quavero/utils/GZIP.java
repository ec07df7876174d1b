/*
 * Compresses the whole text in memory and returns the gzip bytes.
 */
package com.quavero.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * gzip of a text (UTF-8) for the log upload.
 */
public class GZIP {

    public static byte[] compress(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(text.getBytes("UTF-8"));
        // Closing finishes the gzip stream and writes its trailer before the bytes are taken.
        gzip.close();
        return out.toByteArray();
    }
}
