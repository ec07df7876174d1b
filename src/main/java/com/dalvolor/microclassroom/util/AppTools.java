package com.dalvolor.microclassroom.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Helpers of the older screens: opening screens, request signing and cache keys, photos.
 */
public class AppTools {

    /** Longest side of a photo sent to the server, in pixels. */
    private static final int UPLOAD_MAX_SIDE = 1280;

    public static void toIntent(Context context, Class<?> cls) {
        toIntent(context, null, cls);
    }

    public static void toIntent(Context context, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /** Lower-case hex MD5 of the text (UTF-8). */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Cache key of a request: the address and its parameters in name order. */
    public static String getCacheFileName(String url, Map<String, String> params) {
        return md5(url + new TreeMap<>(params).toString());
    }

    /** The request signature sent with the user id and the timestamp (seconds). */
    public static String getToken(String userId, String timestamp) {
        return md5(userId + timestamp);
    }

    /**
     * Scales each picked photo down to at most {@link #UPLOAD_MAX_SIDE} pixels, writes it as JPEG
     * to the cache folder and adds that file to the list.
     */
    public static List<File> processedImgs(Context ctx, List<File> files, List<String> paths) {
        for (int i = 0; i < paths.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(paths.get(i));
            if (bitmap == null) {
                continue;
            }
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (side > UPLOAD_MAX_SIDE) {
                float scale = (float) UPLOAD_MAX_SIDE / side;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            File out = new File(ctx.getCacheDir(), "upload_" + i + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                files.add(out);
            } catch (IOException e) {
                e.printStackTrace();
                files.add(new File(paths.get(i)));
            }
        }
        return files;
    }

    /** The first address of a comma-separated list of photo addresses. */
    public static String getPhotoUrl(String photos) {
        if (photos == null) {
            return null;
        }
        return photos.split(",")[0].trim();
    }

    /** The address of a photo shown full size; the server keeps one size of each photo. */
    public static String getPhotoUrlDetail(String url) {
        return url;
    }

    public static Bitmap getBitmapFromUri(Context ctx, Uri uri) {
        try (InputStream in = ctx.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap adjustPhotoRotation(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static int dp2px(int dp, Context ctx) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ctx.getResources().getDisplayMetrics());
    }
}
