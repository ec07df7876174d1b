/*
 * Shows an order's remaining payment time on a TextView, with whole seconds formatted by
 * DateUtils.formateTime and followed by an auto-cancel notice. When time runs out it shows a
 * cancelled label and posts an OrderPayTimeOutEvent on the default RxBus, so subscribers can react
 * to the timeout.
 */
package com.dalvolor.microclassroom.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dalvolor.microclassroom.event.OrderPayTimeOutEvent;

import me.goldze.mvvmhabit.bus.RxBus;

public class OrderPayTimer extends CountDownTimer {

    private TextView mTextView;
    public OrderPayTimer(long millisInFuture, long countDownInterval, TextView mTextView) {
        super(millisInFuture, countDownInterval);
        this.mTextView=mTextView;
    }
    @Override
    public void onTick(long l) {
        mTextView.setClickable(false);
        mTextView.setText(DateUtils.formateTime((int) (l / 1000))+"后自动取消");
    }

    @Override
    public void onFinish() {
        mTextView.setText("已取消");
        RxBus.getDefault().post(new OrderPayTimeOutEvent());
    }
}
