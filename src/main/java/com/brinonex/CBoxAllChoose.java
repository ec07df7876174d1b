/*
 * Holds a single boolean flag set at construction and read back.
 */
package com.brinonex;

public class CBoxAllChoose {
    private boolean b;

    public CBoxAllChoose(boolean b) {
        this.b = b;
    }

    public boolean isB() {
        return b;
    }
}
