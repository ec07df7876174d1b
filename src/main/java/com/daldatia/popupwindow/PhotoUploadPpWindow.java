/*
 * A single shared helper that drops a two-button menu below an anchor view and starts the system
 * camera or image picker for a result. Each initPopupWindow builds a new popup. start closes the
 * most recent one before launching the chosen intent with its request code, and the code tells the
 * two results apart in onActivityResult.
 */
package com.daldatia.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 照片上传: below the upload button, 拍照 (camera) or 相册 (gallery); the picture comes back to the
 * classroom screen's onActivityResult with REQUEST_CAMERA / REQUEST_ALBUM.
 */
public class PhotoUploadPpWindow {
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_ALBUM = 1002;
    private static PhotoUploadPpWindow instance;
    private PopupWindow popupWindow;

    public static synchronized PhotoUploadPpWindow getInstance() {
        if (instance == null) {
            instance = new PhotoUploadPpWindow();
        }
        return instance;
    }

    public void initPopupWindow(final Context context, View anchor) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        Button camera = new Button(context);
        camera.setText("拍照");
        Button album = new Button(context);
        album.setText("相册");
        content.addView(camera);
        content.addView(album);
        // Focusable with a background, so back or a touch outside closes the menu without a
        // choice.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No output Uri is given, so the camera app returns only a small bitmap in the
                // result intent's "data" extra.
                start(context, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back as the result intent's content Uri.
                start(context, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    private void start(Context context, Intent intent, int request) {
        popupWindow.dismiss();
        // With a non-Activity context the popup closes but nothing is started.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, request);
        }
    }
}
