/*
 * Counts down on a TextView in whole seconds, in one of two modes chosen by whether a non-empty
 * message was given. Without one, the view is made unclickable and shows a resend countdown, and
 * at the end it is made clickable again and shows R.string.ref_yzm. With one, the view shows the
 * message plus the seconds left and, at the end, fires its own click listener.
 */
package com.dalvolor.microclassroom.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;

public class MyCountDownTimer extends CountDownTimer {
    private TextView mTextView;
    private String message;
    public MyCountDownTimer(long millisInFuture, long countDownInterval,TextView textView) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }
    public MyCountDownTimer(long millisInFuture, long countDownInterval,TextView textView,String msg) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.message = msg;
    }

    /**
     * @param millisUntilFinished  还有多少毫秒
     */
    @Override
    public void onTick(long millisUntilFinished) {
        if (message!=null&&message.length()>0){
            // Integer division drops the fraction, so a message "Skip " at 3,900 ms shows "Skip
            // 3"; this mode never disables clicking.
            mTextView.setText(message+millisUntilFinished/1000);
        }else {
            mTextView.setClickable(false);
            mTextView.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }
    }

    @Override
    public void onFinish() {
        mTextView.setClickable(true);
        if (message!=null&&message.length()>0){
            mTextView.performClick();
        }else {
            mTextView.setText(R.string.ref_yzm);
        }
    }
}
