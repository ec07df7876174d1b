package com.dalvolor.microclassroom.binding;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Binding adapter that loads an image URL (cover, ad, video poster) into an ImageView as it is.
 */
public class ShowImageView {

    @BindingAdapter("loadimage")
    public static void loadimage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
