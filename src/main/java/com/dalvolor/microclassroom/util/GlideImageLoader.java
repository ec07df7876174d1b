/*
 * Banner image loader that passes each page's path to Glide, which loads the image into that
 * page's ImageView asynchronously.
 */
package com.dalvolor.microclassroom.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图图片加载：用 Glide 把图片地址加载到轮播页
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
