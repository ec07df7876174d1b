package com.qipeng.captcha;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.UUID;

/**
 * Stand-in for QPCaptcha, a slider captcha that is checked by the captcha maker's web service.
 * That service can't be had here, so the slider is checked on the device: {@link #verify} shows a
 * dialog with a slider, and the user passes by dragging it all the way to the right. Letting go
 * before the end is a failed try (onFail; the slider goes back to the start), closing the dialog
 * is onCancel. A pass gives onSuccess with a fresh validate token, which no server checks.
 */
public class QPCaptcha {
    private static final QPCaptcha INSTANCE = new QPCaptcha();

    private Context context;
    private String appId;

    public static QPCaptcha getInstance() {
        return INSTANCE;
    }

    /** @param appId the app's id with the captcha service */
    public void init(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public void verify(QPCaptchaConfig config) {
        final QPCaptchaListener listener = config.callback;
        Context ctx = config.context != null ? config.context : context;
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int pad = dp(ctx, 20);
        LinearLayout content = new LinearLayout(ctx);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(ctx);
        title.setText("请完成安全验证");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.BLACK);
        content.addView(title);

        final TextView hint = new TextView(ctx);
        hint.setText("按住滑块，拖动到最右边");
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hint.setTextColor(Color.GRAY);
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(0, pad / 2, 0, pad / 2);
        content.addView(hint);

        final SeekBar slider = new SeekBar(ctx);
        slider.setMax(100);
        content.addView(slider, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final boolean[] passed = {false};
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == seekBar.getMax() && !passed[0]) {
                    passed[0] = true;
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSuccess(UUID.randomUUID().toString());
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!passed[0] && seekBar.getProgress() < seekBar.getMax()) {
                    seekBar.setProgress(0);
                    hint.setText("验证未通过，请拖动到最右边");
                    if (listener != null) {
                        listener.onFail("slider released before the end");
                    }
                }
            }
        });

        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(config.alpha);
            window.setLayout(ctx.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        if (listener != null) {
            listener.onLoaded();
        }
    }

    private static int dp(Context ctx, int dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}
