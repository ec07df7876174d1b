package com.dalvolor.microclassroom.app;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * The older screens' response cache: one file per key under the app's cache folder, so a screen
 * shows its last answer at once and refreshes it from the network.
 */
public class ACache {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final File dir;

    ACache(File cacheDir) {
        dir = new File(cacheDir, "ACache");
        dir.mkdirs();
    }

    public void put(String key, String value) {
        try {
            Files.write(new File(dir, key).toPath(), value.getBytes(UTF8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The stored text, or null when nothing is stored under the key. */
    public String getAsString(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), UTF8);
        } catch (IOException e) {
            return null;
        }
    }
}
