package com.dalvolor.microclassroom.binding;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalvolor.microclassroom.util.DensityUtil;

/**
 * Binding adapter that loads an image URL into a list card's ImageView, cropped to fill it with
 * rounded corners.
 */
public class ItemRoundImageView {
    private static final int RADIUS_DP = 6;

    @BindingAdapter("loadimage")
    public static void loadimage(ImageView imageView, String url) {
        int radius = DensityUtil.dip2px(imageView.getContext(), RADIUS_DP);
        Glide.with(imageView.getContext()).load(url)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .into(imageView);
    }
}
