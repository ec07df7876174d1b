package com.dalvolor.microclassroom.util.okhttp;

import android.content.Context;

/**
 * Text callback of the question and answer uploads; reports failures like MyStringCallback.
 */
public class SampleCallback extends MyStringCallback {

    public SampleCallback(Context ctx) {
        super(ctx);
    }
}
