package com.dalvolor.microclassroom.binding;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Binding adapter that loads an avatar URL into an ImageView, cropped to a circle.
 */
public class CircleImageView {

    @BindingAdapter("showimage")
    public static void showimage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
