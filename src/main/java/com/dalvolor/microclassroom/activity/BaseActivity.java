package com.dalvolor.microclassroom.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.dalvolor.microclassroom.app.App;
import com.soundcloud.android.crop.Crop;

import java.io.File;

/**
 * Base of the older screens: gives them their context and the application.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context ctx;
    protected App mAapplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        mAapplication = (App) getApplication();
    }

    /**
     * Opens the crop screen on the photo; the cropped copy comes back to onActivityResult with
     * Crop.REQUEST_CROP, its address in Crop.getOutput(result).
     */
    protected void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
        Crop.of(source, destination).start(this);
    }

    /**
     * Asks for a permission; when the user has turned it down before, the rationale is shown
     * first. The answer comes to onRequestPermissionsResult with the request code.
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(BaseActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }
}
