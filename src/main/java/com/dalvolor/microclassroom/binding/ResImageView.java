package com.dalvolor.microclassroom.binding;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Binding adapter that shows a drawable or mipmap resource chosen by the view model (e.g. the
 * paper type icon).
 */
public class ResImageView {

    @BindingAdapter("loadimage")
    public static void loadimage(ImageView imageView, int resId) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }
}
