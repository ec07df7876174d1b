package com.ysresources.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for the classroom SDK's resource helpers (com.ysresources.utils.Tools): loads a picture
 * with Glide, cropped to fill the view with rounded corners, the placeholder shown until it comes
 * and when it fails.
 */
public class Tools {

    /** radius is in dp. */
    public static void loadRoundImg(ImageView view, String url, int placeholder, int radius) {
        int px = (int) (radius * view.getResources().getDisplayMetrics().density + 0.5f);
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .transform(new CenterCrop(), new RoundedCorners(px))
                .into(view);
    }
}
