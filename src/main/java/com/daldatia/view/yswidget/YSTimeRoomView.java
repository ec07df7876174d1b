/*
 * Shows a minutes:seconds countdown for a shared room timer and lets the role-0 user set, start,
 * pause, reset and close it. The buttons do not change the countdown themselves: StartTime,
 * resetTime and startAndstopTime publish a "timer" message to all users. setData applies a timer
 * state (total, running flag, start timestamp) by setting visibility per role and then starting,
 * resuming or pausing the count. The count itself is MyRunnable, reposted every second on
 * myhandler. Each tick decrements time and refreshes the two text fields; at zero it plays a sound
 * and shows the end layout. startTimer and stopTimer own mRunnable and myhandler, and the flags
 * isTiming and isRunnable decide whether a later start creates a new runnable or resumes the kept
 * one.
 */
package com.daldatia.view.yswidget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldatia.R;
import com.daldatia.utils.SoundPlayUtils;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.belbezo.bean.Msg_ToID_Type;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class YSTimeRoomView extends RelativeLayout implements View.OnClickListener {
    private CheckBox mCbTopMinutes;
    private CheckBox mCbBotMinutes;
    private CheckBox mCbTopSeconds;
    private CheckBox mCbBotSeconds;
    private TextView mTvTimeMiuntes;
    private TextView mTvTimeSeconds;
    private CheckBox mCbReset;
    private CheckBox mCbStopOrStart;
    /**
     * Non-null from startTimer until stopTimer; while it is kept, startTimer refuses to start
     * again and setData resumes this same runnable instead.
     */
    private Runnable mRunnable;
    /**
     * Recreated by startTimer after stopTimer nulls it; it is nulled together with mRunnable, so a
     * non-null mRunnable always has a handler.
     */
    private Handler myhandler = new Handler();
    private Context mContext;
    /**
     * Counted in seconds; the reset button also reads it to choose between republishing and going
     * back to edit mode.
     */
    private int time;// 倒计时剩余时间

    private RelativeLayout mRlTimernum;
    private LinearLayout mTimerEnd;
    private ImageView mIvClose;
    private LinearLayout mResetOrStartOrStop;

    private TextView mTvSure;

    /**
     * Total seconds of the timer as last set, either from the edit fields in StartTime or by
     * setData; the publishing methods do nothing while it is 0.
     */
    private int savetime;

    private OnChangeView onChangeView;


    /**
     * While false, MyRunnable stops decrementing and reposting.
     */
    private boolean isTiming = false;
    /**
     * Set only when startTimer really posts the runnable, so setData can tell a real start from an
     * early return.
     */
    private boolean isRunnable = false;
    /**
     * Starts true, is flipped by the start/stop button before being published as isStatus, and is
     * forced false when setData applies a paused state.
     */
    private boolean isStop = true;

    /**
     * Reused by every getTimes call, so each call overwrites the array returned by the previous
     * one.
     */
    String[] nums = new String[2];


    public YSTimeRoomView(Context context) {
        super(context);
        init(context);
    }

    public YSTimeRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public YSTimeRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * 初始化数据
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.ys_timer_room_item_view, this, true);
        bindView(view);
        bindListener();
    }

    /**
     * 同步倒计时
     *
     * @param time
     */
    public void setData(int time, boolean isStatus, boolean isShow, long startTimeStamp, boolean isRestart, int savetime) {

        this.savetime = savetime;
        // Seconds since startTimeStamp, clamped to 0; e.g. time 300 and a start 20 s ago give
        // roomTime 280, shown as 04:40.
        long timeRoomTime = System.currentTimeMillis() / (long) 1000 - startTimeStamp;
        timeRoomTime = timeRoomTime > 0 ? (int) timeRoomTime : 0;

        // Can be negative when more time has passed than time; getTimes then shows 00:00 and
        // startTimer ignores it.
        int roomTime = time - (int) timeRoomTime;

        // Clamped after roomTime is computed, so only the stored and paused values are clamped.
        time = time <= 0 ? 0 : time;

        RoomUser roomUser = YSRoomInterface.getInstance().getMySelf();
        // Without the local user no state at all is applied, neither start nor pause.
        if (roomUser == null) return;

        // role 0: 主讲, role 2: 学生
        if (isShow) {
            // Stores the full time while the display shows the elapsed-adjusted roomTime.
            this.time = time;
            setShowTimeNun(roomTime);
            if (roomUser.role == 0) {
                hideTeacher();
            } else if (roomUser.role == 2) {
                // A student whose timer has reached zero sees the end layout instead of the
                // digits, and no controls.
                if (YSTimeRoomView.this.time == 0) {
                    mRlTimernum.setVisibility(GONE);
                    mTimerEnd.setVisibility(VISIBLE);
                    mResetOrStartOrStop.setVisibility(GONE);
                }
            }
        }
        // Cleared here so the check after startTimer can tell whether startTimer really posted (it
        // sets this true) or returned early.
        isRunnable = false;

        if (isStatus) {//开始
            if (roomUser.role == 0) {
                mCbStopOrStart.setBackgroundResource(R.drawable.ys_selector_time_stop);
                hideTeacher();
            }

            // Does nothing when roomTime is 0 or less, when a runnable is kept from a pause, or
            // when already timing.
            startTimer(roomTime);

            isTiming = true;
            // Only reached when startTimer returned early with a kept runnable. This resumes
            // counting from the current field value, not from roomTime. Any pending post is
            // removed first so only one runnable is queued.
            if (isTiming && mRunnable != null && !isRunnable) {
                myhandler.removeCallbacks(mRunnable);
                myhandler.postDelayed(mRunnable, 1000);
                isRunnable = true;
            }

        } else {//暂停
            if (roomUser.role == 0) {
                mCbStopOrStart.setBackgroundResource(R.drawable.ys_selector_time_start);
                // Only a shorter time than the saved total is stored; an equal value leaves
                // this.time and the controls as they are.
                if (time < this.savetime) {
                    this.time = time;
                    hideTeacher();
                }
            }

            // mRunnable is kept, so the next running state resumes it through the block above
            // instead of restarting from roomTime.
            isStop = false;
            isTiming = false;

            setShowTimeNun(time);

            if (mRunnable != null) {
                myhandler.removeCallbacks(mRunnable);
            }
        }

    }

    /**
     * 隐藏学生的倒计时
     */
    public void hideStudentView() {
        setVisibilityArrow(View.GONE);
        mTvSure.setVisibility(View.GONE);
        mIvClose.setVisibility(View.GONE);
        mRlTimernum.setVisibility(View.VISIBLE);
        mTimerEnd.setVisibility(View.GONE);
    }

    /**
     * 主讲显示不同的view
     */
    public void hideTeacher() {
        mTvSure.setVisibility(View.GONE);
        mResetOrStartOrStop.setVisibility(View.VISIBLE);
        setVisibilityArrow(View.GONE);
        if (onChangeView != null) {
            onChangeView.changeViewWhite();
        }
    }


    /**
     * 显示停止时的状态
     */
    private void showEndView() {
        // Role 0 keeps the reset control but loses start/stop; role 2 sees no controls.
        int myRole = YSRoomInterface.getInstance().getMySelf().role;
        mRlTimernum.setVisibility(View.GONE);
        mTimerEnd.setVisibility(View.VISIBLE);
        if (myRole == 0) {
            mResetOrStartOrStop.setVisibility(VISIBLE);
            mCbStopOrStart.setVisibility(GONE);
        }
        if (myRole == 2) {
            mResetOrStartOrStop.setVisibility(GONE);
        }

        // Clearing the runnable lets a later startTimer begin anew, and time becomes 0, which
        // sends the reset button into edit mode.
        stopTimer();
    }

    /**
     * 显示timer
     *
     * @param nTimerHour
     */
    private void setShowTimeNun(int nTimerHour) {
        // getTimes folds hours into minutes, so 3725 seconds shows as 62 and 05.
        String[] strs = getTimes(nTimerHour);
        if (mTvTimeMiuntes != null) {
            mTvTimeMiuntes.setText(strs[0]);
        }
        if (mTvTimeSeconds != null) {
            mTvTimeSeconds.setText(strs[1]);
        }
    }


    /**
     * 开始计数
     *
     * @param time 总时间,以秒为单位
     */
    public void startTimer(int time) {
        // A second runnable is never created while one exists; a paused count is resumed by
        // setData instead.
        if (time <= 0 || mRunnable != null || isTiming) {
            return;
        }
        this.time = time;
        isTiming = true;
        isRunnable = true;
        setShowTimeNun(time);
        if (myhandler == null) {
            myhandler = new Handler();
        }
        if (mRunnable == null) {
            mRunnable = new MyRunnable();
        }
        // The first tick comes after one second, so the starting value stays on screen for a full
        // second.
        myhandler.postDelayed(mRunnable, 1000);
    }

    /**
     * 停止,并且清空
     */
    public void stopTimer() {
        isTiming = false;
        isRunnable = false;
        if (mRunnable != null && myhandler != null) {
            myhandler.removeCallbacks(mRunnable);
        }
        // Dropping both lets the next startTimer start fresh; startTimer recreates the handler.
        mRunnable = null;
        myhandler = null;
        time = 0;
    }


    private void bindView(View view) {
        mCbTopMinutes = (CheckBox) view.findViewById(R.id.cb_arrow_top_miuntes);
        mCbBotMinutes = (CheckBox) view.findViewById(R.id.cb_arrow_bot_miuntes);
        mCbTopSeconds = (CheckBox) view.findViewById(R.id.cb_arrow_top_seconds);
        mCbBotSeconds = (CheckBox) view.findViewById(R.id.cb_arrow_bot_seconds);

        mTvTimeMiuntes = (TextView) view.findViewById(R.id.tv_time_minutes);
        mTvTimeSeconds = (TextView) view.findViewById(R.id.tv_time_seconds);

        mCbReset = (CheckBox) view.findViewById(R.id.cb_timer_reset);
        mCbStopOrStart = (CheckBox) view.findViewById(R.id.cb_timer_start_or_stop);
        mResetOrStartOrStop = (LinearLayout) view.findViewById(R.id.ll_reset_start_stop);
        mTimerEnd = (LinearLayout) view.findViewById(R.id.ll_timer_end);
        mIvClose = (ImageView) view.findViewById(R.id.iv_timer_close);
        mRlTimernum = (RelativeLayout) view.findViewById(R.id.rl_time);

        mTvSure = (TextView) findViewById(R.id.tv_timer_sure);
    }

    private void bindListener() {
        mCbTopMinutes.setOnClickListener(this);
        mCbBotMinutes.setOnClickListener(this);
        mCbTopSeconds.setOnClickListener(this);
        mCbBotSeconds.setOnClickListener(this);

        mCbReset.setOnClickListener(this);
        mCbStopOrStart.setOnClickListener(this);

        mIvClose.setOnClickListener(this);

        mTvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_timer_close) {
            stopTimer();
            // Also deletes the shared "timer" message for all users, passing an empty map.
            YSRoomInterface.getInstance().delMsg("timer", "timer", "__all", new HashMap<>());
        } else if (id == R.id.cb_arrow_top_miuntes) {
            addTextMiuntes(mTvTimeMiuntes, mTvTimeMiuntes.getText().toString().trim());

        } else if (id == R.id.cb_arrow_bot_miuntes) {
            reduceTextMiuntes(mTvTimeMiuntes, mTvTimeMiuntes.getText().toString().trim());

        } else if (id == R.id.cb_arrow_top_seconds) {
            addTextSeconds(mTvTimeSeconds, mTvTimeSeconds.getText().toString().trim());

        } else if (id == R.id.cb_arrow_bot_seconds) {
            reduceTextSeconds(mTvTimeSeconds, mTvTimeSeconds.getText().toString().trim());

        } else if (id == R.id.cb_timer_reset) {
            // With time left, it republishes the saved total with isRestart true and the current
            // isStop. At zero, it goes back to edit mode at 300 seconds, shown as 05:00, without
            // publishing.
            if (time > 0) {
                resetTime(isStop, true, true);
            } else {
                time = 300;
                setShowTimeNun(time);

                setVisibilityArrow(View.VISIBLE);

                mTimerEnd.setVisibility(View.GONE);
                mResetOrStartOrStop.setVisibility(View.GONE);
                mRlTimernum.setVisibility(View.VISIBLE);
                mTvSure.setVisibility(View.VISIBLE);

                mCbStopOrStart.setVisibility(View.VISIBLE);
                if (onChangeView != null) {
                    onChangeView.changeView();
                }
            }

        } else if (id == R.id.cb_timer_start_or_stop) {
            // Flipped before publishing, so the message carries the new state together with the
            // current remaining time.
            isStop = !isStop;
            startAndstopTime(isStop, false, true);

        } else if (id == R.id.tv_timer_sure) {
            StartTime(true, true, true);

        }
    }

    private void setVisibilityArrow(int visivility) {
        mCbTopMinutes.setVisibility(visivility);
        mCbBotMinutes.setVisibility(visivility);
        mCbTopSeconds.setVisibility(visivility);
        mCbBotSeconds.setVisibility(visivility);
    }

    private void reduceTextSeconds(TextView mTvTimeSeconds, String textTime) {
        if (mTvTimeSeconds != null) {
            // The text must hold only digits; "00" minus one wraps to 59, and "07" becomes "06".
            int iTextTime = Integer.parseInt(textTime);
            iTextTime = iTextTime - 1;
            if (iTextTime < 10) {
                String sTextTime = String.valueOf(iTextTime == -1 ? 59 : "0" + iTextTime);
                mTvTimeSeconds.setText(sTextTime);
            } else {
                String sTextTime = String.valueOf(iTextTime == -1 ? 59 : iTextTime);
                mTvTimeSeconds.setText(sTextTime);
            }
        }
    }

    private void addTextSeconds(TextView mTvTimeSeconds, String textTime) {
        if (mTvTimeSeconds != null) {
            // Wraps upward: "59" plus one becomes "00"; values below 10 keep a leading zero.
            int iTextTime = Integer.parseInt(textTime);
            iTextTime = iTextTime + 1;
            if (iTextTime < 10) {
                String sTextTime = String.valueOf(iTextTime == 60 ? "00" : "0" + iTextTime);
                mTvTimeSeconds.setText(sTextTime);
            } else {
                String sTextTime = String.valueOf(iTextTime == 60 ? "00" : iTextTime);
                mTvTimeSeconds.setText(sTextTime);
            }

        }
    }

    private void reduceTextMiuntes(TextView mTvTimeMiuntes, String textTime) {
        if (mTvTimeMiuntes != null) {
            // Minutes wrap between 00 and 99: "00" minus one gives 99.
            int iTextTime = Integer.parseInt(textTime);
            iTextTime = iTextTime - 1;
            if (iTextTime < 10) {
                String sTextTime = String.valueOf(iTextTime == -1 ? 99 : "0" + iTextTime);
                mTvTimeMiuntes.setText(sTextTime);

            } else {
                String sTextTime = String.valueOf(iTextTime == -1 ? 99 : iTextTime);
                mTvTimeMiuntes.setText(sTextTime);

            }

        }

    }

    private void addTextMiuntes(TextView mTvTimeMiuntes, String textTime) {
        if (mTvTimeMiuntes != null) {
            // "99" plus one wraps to "00".
            int iTextTime = Integer.parseInt(textTime);
            iTextTime = iTextTime + 1;
            if (iTextTime < 10) {
                String sTextTime = String.valueOf(iTextTime == 100 ? "00" : "0" + iTextTime);
                mTvTimeMiuntes.setText(sTextTime);
            } else {
                String sTextTime = String.valueOf(iTextTime == 100 ? "00" : iTextTime);
                mTvTimeMiuntes.setText(sTextTime);


            }
        }
    }


    /**
     * Each tick decrements while timing and reposts itself. Once time is 0, just reached or
     * already there, it plays the timer sound and shows the end view, which stops and clears the
     * timer.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            if (time > 0 && isTiming) {
                time--;
                setShowTimeNun(time);
                myhandler.postDelayed(this, 1000);
            }

            if (time == 0) {
                SoundPlayUtils.getInstance().playTimerAudio(mContext);
                showEndView();
            }

        }
    }

    public void StartTime(boolean isStatus, boolean isRestart, boolean isShow) {
        // The total comes from the edit fields; e.g. "05" and "30" give 330 seconds, which becomes
        // the saved total.
        int min = Integer.parseInt(mTvTimeMiuntes.getText().toString().trim()) * 60;
        int second = Integer.parseInt(mTvTimeSeconds.getText().toString().trim());

        savetime = min + second;

        if (savetime == 0) return;// 不允许设置时间为0.不启动

        // Only the arrows change here; the countdown is not started locally, only published.
        setVisibilityArrow(View.GONE);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isStatus", isStatus);
            jsonObject.put("time", savetime);
            jsonObject.put("isRestart", isRestart);
            jsonObject.put("isShow", isShow);
            jsonObject.put("defaultTime", savetime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Published to all users and tied to "ClassBegin"; time and defaultTime both carry the new
        // total.
        YSRoomInterface.getInstance().pubMsg("timer", "timer", Msg_ToID_Type.__all.name(), jsonObject.toString(), true, "ClassBegin", null);
    }

    /**
     * Republishes the saved total as both time and defaultTime, with the given running state.
     */
    public void resetTime(boolean isStatus, boolean isRestart, boolean isShow) {

        if (savetime == 0) return;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isStatus", isStatus);
            jsonObject.put("time", savetime);
            jsonObject.put("isRestart", isRestart);
            jsonObject.put("isShow", isShow);
            jsonObject.put("defaultTime", savetime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YSRoomInterface.getInstance().pubMsg("timer", "timer", Msg_ToID_Type.__all.name(), jsonObject.toString(), true, "ClassBegin", null);
    }

    /**
     * Unlike resetTime, sends the current remaining time, so a pause or resume keeps the count
     * where it is while defaultTime keeps the total.
     */
    public void startAndstopTime(boolean isStatus, boolean isRestart, boolean isShow) {

        if (savetime == 0) return;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isStatus", isStatus);
            jsonObject.put("time", time);
            jsonObject.put("isRestart", isRestart);
            jsonObject.put("isShow", isShow);
            jsonObject.put("defaultTime", savetime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YSRoomInterface.getInstance().pubMsg("timer", "timer", Msg_ToID_Type.__all.name(), jsonObject.toString(), true, "ClassBegin", null);
    }


    /**
     * Pads only 0 to 9 to two digits; other values print as they are, e.g. 5 gives "05" and 123
     * gives "123".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * Splits seconds into total minutes and seconds. Hours are split off and folded back, so 3725
     * gives minute 62 and second 5, i.e. "62" and "05"; zero or negative input gives "00" and
     * "00".
     */
    public String[] getTimes(int nCountTime) {
        nums[0] = "00";
        nums[1] = "00";
        if (nCountTime > 0) {

            long minute = nCountTime / 60;
            long hour = 0;
            long second = 0;

            if (minute >= 60) {
                hour = minute / 60;
                minute = minute % 60;
                second = nCountTime - hour * 60L * 60L - minute * 60L;
            } else {
                second = nCountTime % 60;
            }
            minute = hour * 60 + minute;
            nums[0] = unitFormat((int) minute);
            nums[1] = unitFormat((int) second);
            return nums;

        }
        return nums;
    }

    public interface OnChangeView {
        void changeView();

        void changeViewWhite();
    }

    public void setonChangeView(OnChangeView mOnChangeView) {
        this.onChangeView = mOnChangeView;
    }

    /**
     * Stops the countdown when the view leaves the window, so no tick keeps posting for a detached
     * view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }



}
