package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.2 (com.luck.picture.lib, not served in its support-library
 * version): a picker over the device's own gallery and camera. openGallery/openCamera start a
 * PictureSelectionModel; its forResult starts the system picker. obtainMultipleResult turns the
 * picker's answer into LocalMedia: each picked item is copied into the picker's cache folder
 * (PictureFileUtils) so it has a file path, a camera photo (the thumbnail the camera app returns)
 * is saved there as a JPEG. The media given to selectionMedia come first; in SINGLE mode only the
 * new pick is returned; the list is cut at maxSelectNum. openExternalPreview shows the files full
 * screen, one page each, in a dialog; a tap closes it.
 */
public class PictureSelector {

    /** The pick last handed to the system picker, read back by obtainMultipleResult. */
    static PictureSelectionModel pending;
    static Context appContext;

    private final Activity activity;
    private int themeStyle;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /** Theme of the preview dialog. */
    public PictureSelector themeStyle(int themeStyleId) {
        this.themeStyle = themeStyleId;
        return this;
    }

    public void openExternalPreview(int position, final List<LocalMedia> medias) {
        final Dialog dialog = new Dialog(activity, themeStyle != 0 ? themeStyle
                : android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String path = medias.get(index).getPath();
                if (path != null) {
                    image.setImageURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position, false);
        dialog.setContentView(pager);
        dialog.show();
    }

    /** What the user picked, from the Intent the picker answered with. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel model = pending;
        List<LocalMedia> picked = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    addUri(picked, clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                addUri(picked, data.getData());
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                addBitmap(picked, (Bitmap) data.getExtras().get("data"));
            }
        }
        List<LocalMedia> result = new ArrayList<>();
        if (model != null && model.selectionMode == PictureConfig.SINGLE) {
            if (!picked.isEmpty()) {
                result.add(picked.get(0));
            }
        } else {
            if (model != null) {
                result.addAll(model.selectionMedia);
            }
            result.addAll(picked);
        }
        if (model != null && model.maxSelectNum > 0) {
            while (result.size() > model.maxSelectNum) {
                result.remove(result.size() - 1);
            }
        }
        return result;
    }

    private static void addUri(List<LocalMedia> picked, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme()) || appContext == null) {
            picked.add(new LocalMedia("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString(),
                    "image/jpeg"));
            return;
        }
        String type = appContext.getContentResolver().getType(uri);
        if (type == null) {
            type = "image/jpeg";
        }
        String ext = type.contains("/") ? type.substring(type.indexOf('/') + 1) : "jpg";
        File file = new File(PictureFileUtils.getCacheDir(appContext),
                System.currentTimeMillis() + "_" + picked.size() + "." + ext);
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return;
        }
        picked.add(new LocalMedia(file.getAbsolutePath(), type));
    }

    private static void addBitmap(List<LocalMedia> picked, Bitmap bitmap) {
        if (appContext == null) {
            return;
        }
        File file = new File(PictureFileUtils.getCacheDir(appContext), System.currentTimeMillis() + ".jpeg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        picked.add(new LocalMedia(file.getAbsolutePath(), "image/jpeg"));
    }
}
