package com.daldatia.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the classroom SDK.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
