/*
 * Shows an hours:minutes:seconds clock in three text views, driven by two self-reposting runnables
 * on one shared handler. The class clock (starTimer) adds one to the shared
 * RoomOperation.serviceTime each second and derives localTime from classStartTime. It shows that
 * time while RoomSession.isClassBegin is set and keeps running until stopTimer or release. The
 * countdown (starCountTimer) counts a number of seconds down and tells the listener when it is
 * used up. Both write to the same text views, and release removes both runnables and drops the
 * handler.
 */
package com.daldatia.view.yswidget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldatia.R;
import com.daldatia.manage.RoomOperation;
import com.daldatia.manage.RoomSession;

public class YSTimerView extends LinearLayout {
    /**
     * Shared by both runnables; release sets it to null and starTimer then creates a new one.
     */
    private Handler mHandler = new Handler();
    private Runnable mTimerRunnable;
    private Runnable mCountTimerRunnable;
    /**
     * Seconds left in the countdown, decremented once per tick.
     */
    private int mCountTimerTotalTime = 0;

    private Context mContext;

    private TextView mTvHour;
    private TextView mTvMin;
    private TextView mTvSecond;
    private TextView mView1;
    private TextView mView2;
    private OnYSTimerViewListener mListener;

    public YSTimerView(Context context) {
        this(context, null);
    }

    public YSTimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YSTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
        initData();

    }

    private void initData() {
        mTvHour.setText(mContext.getString(R.string.ys_clock_zero));
        mTvMin.setText(mContext.getString(R.string.ys_clock_zero));
        mTvSecond.setText(mContext.getString(R.string.ys_clock_zero));
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View rootView = inflater.inflate(R.layout.ys_timer_room, this, true);

        mTvHour = (TextView) rootView.findViewById(R.id.ys_timer_hour);
        mTvMin = (TextView) rootView.findViewById(R.id.ys_timer_min);
        mTvSecond = (TextView) rootView.findViewById(R.id.ys_timer_second);
        mView1 = (TextView) rootView.findViewById(R.id.ys_timer_view1);
        mView2 = (TextView) rootView.findViewById(R.id.ys_timer_view2);

        setGravity(Gravity.CENTER);
        setHorizontalGravity(Gravity.NO_GRAVITY);
    }


    /**
     * 签到样式 专属
     */
    public void setSignStyle() {
        // Enlarges the whole view threefold and draws digits and separators in gray, with the
        // separators semi-transparent and padded.
        this.setScaleX(3f);
        this.setScaleY(3f);
        int color = mContext.getResources().getColor(R.color.ys_color_gray);
        mTvHour.setTextColor(color);
        mTvMin.setTextColor(color);
        mTvSecond.setTextColor(color);
        mView1.setTextColor(color);
        mView2.setTextColor(color);

        mView1.setAlpha(0.53f);
        mView2.setAlpha(0.53f);

        int padding = (int) mContext.getResources().getDimension(R.dimen.dp_6);
        mView1.setPadding(padding, 0, padding, 0);
        mView2.setPadding(padding, 0, padding, 0);
    }

    /**
     * 开始课堂计时
     */
    public void starTimer() {
        if (null == mTimerRunnable) {
            mTimerRunnable = new TimerRunnable();
        }
        if (null != mHandler) {
            // Removing before posting keeps only one class-clock runnable queued, and the first
            // tick runs at once.
            mHandler.removeCallbacks(mTimerRunnable);
            mHandler.post(mTimerRunnable);
        } else {
            mHandler = new Handler();
            mHandler.removeCallbacks(mTimerRunnable);
            mHandler.post(mTimerRunnable);
        }
    }

    /**
     * 课堂计时开始后，下课进行复位
     */
    public void stopTimer() {
        // Stops only the class clock and resets the digits to the zero text; the countdown and the
        // shared service time are left as they are.
        if (null != mHandler && null != mTimerRunnable) {
            mHandler.removeCallbacks(mTimerRunnable);
        }
        initData();
    }

    /**
     * 启动倒计时
     *
     * @param countTime 倒计时时间，以秒为单位
     */
    public void starCountTimer(int countTime) {
        // A new call replaces the remaining time and restarts the chain; e.g. 3 shows 00:00:02 at
        // once, then 00:00:01 and 00:00:00 one and two seconds later, and calls onTimerFinish
        // after three.
        mCountTimerTotalTime = countTime;
        if (null == mCountTimerRunnable) {
            mCountTimerRunnable = new CountTimerRunnable();
        }
        mHandler.removeCallbacks(mCountTimerRunnable);
        mHandler.post(mCountTimerRunnable);
    }

    private class TimerRunnable implements Runnable {

        @Override
        public void run() {
            // Advances the shared time by one second per tick, so it relies on this runnable being
            // queued only once.
            RoomOperation.serviceTime += 1;
            RoomOperation.localTime = RoomOperation.serviceTime - RoomOperation.classStartTime;

            if (RoomSession.isClassBegin) {
                showTime();
            }

            // Reposts even before class begins, so the service time keeps advancing while the
            // display stays unchanged.
            mHandler.postDelayed(this, 1000);
        }
    }

    /**
     * 定时计时器
     */
    private class CountTimerRunnable implements Runnable {

        @Override
        public void run() {
            // Finishing ends the chain by not reposting; a countdown started at 0 or less finishes
            // on its first run.
            if (mCountTimerTotalTime <= 0) {
                if (null != mListener) {
                    mListener.onTimerFinish();
                }
                return;
            }

            mCountTimerTotalTime -= 1;

            showCountTimer(mCountTimerTotalTime);
            mHandler.postDelayed(this, 1000);
        }
    }

    private void showTime() {
        long hour = 0;
        long min = 0;
        long second = 0;

        long nTime = RoomOperation.localTime;
        String txtHour = "";
        String txtMin = "";
        String txtSecond = "";

        // E.g. localTime 3725 gives min 62, hour 1, second 5 and then min 2, shown as 01:02:05;
        // hours of 10 or more print unpadded.
        min = nTime / 60;
        hour = min / 60;

        second = nTime - min * 60;
        min = min - hour * 60;

        if (hour == 0) {
            txtHour = "00";
        } else {
            txtHour = hour >= 10 ? hour + "" : "0" + hour;
        }

        if (min == 0) {
            txtMin = "00";
        } else {
            txtMin = min >= 10 ? min + "" : "0" + min;
        }

        if (second == 0) {
            txtSecond = "00";
        } else {
            txtSecond = second >= 10 ? second + "" : "0" + second;
        }

        mTvHour.setText(txtHour);
        mTvMin.setText(txtMin);
        mTvSecond.setText(txtSecond);
    }

    private void showCountTimer(int localTime) {
        long sumHour = 0;
        long sumMin = 0;
        long sumSecond = 0;

        long nTime = localTime;
        String txtHour = "";
        String txtMin = "";
        String txtSecond = "";

        // Same split as showTime, applied to the remaining countdown seconds.
        sumMin = nTime / 60;
        sumHour = sumMin / 60;

        sumSecond = nTime - sumMin * 60;
        sumMin = sumMin - sumHour * 60;

        if (sumHour == 0) {
            txtHour = "00";
        } else {
            txtHour = sumHour >= 10 ? sumHour + "" : "0" + sumHour;
        }

        if (sumMin == 0) {
            txtMin = "00";
        } else {
            txtMin = sumMin >= 10 ? sumMin + "" : "0" + sumMin;
        }

        if (sumSecond == 0) {
            txtSecond = "00";
        } else {
            txtSecond = sumSecond >= 10 ? sumSecond + "" : "0" + sumSecond;
        }

        mTvHour.setText(txtHour);
        mTvMin.setText(txtMin);
        mTvSecond.setText(txtSecond);
    }

    public void release() {
        if (null != mHandler) {
            // Removes both chains; starTimer creates a new handler afterwards.
            mHandler.removeCallbacks(mTimerRunnable);
            mHandler.removeCallbacks(mCountTimerRunnable);
            mHandler = null;
        }
    }

    public void setListener(OnYSTimerViewListener listener) {
        mListener = listener;
    }

    public interface OnYSTimerViewListener {
        /**
         * 自定义计时器完成计时
         */
        void onTimerFinish();
    }
}
