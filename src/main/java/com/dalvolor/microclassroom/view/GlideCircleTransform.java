package com.dalvolor.microclassroom.view;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Glide transformation that crops an image to a circle (user avatars): Glide's own circle crop,
 * under the name and constructor the older screens use.
 */
public class GlideCircleTransform extends CircleCrop {

    public GlideCircleTransform(Context context) {
    }
}
