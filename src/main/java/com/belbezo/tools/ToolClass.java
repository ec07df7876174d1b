/*
 * Produces random version-4 UUID strings in lowercase, 36 characters long with hyphens.
 */
package com.belbezo.tools;

import java.util.UUID;

/**
 * 功能：UUID 生成
 */
public class ToolClass {

    public static String getUUID() {
        return UUID.randomUUID().toString().toLowerCase();
    }
}
