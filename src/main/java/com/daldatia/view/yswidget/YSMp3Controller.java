/*
 * A draggable audio control panel that shows the file name, a seek bar and elapsed/total time, and
 * sends play, stop and seek actions to the YSRoomInterface singleton. updateViewState pushes in
 * the latest attribute map, position and play state. The stored map's "duration" is later used to
 * turn a user's seek bar drag back into a media position. Dragging the panel rewrites its
 * RelativeLayout margins, clamped to the parent size given through setParentSize; until that size
 * is nonzero, dragging does nothing.
 */
package com.daldatia.view.yswidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daldatia.R;
import com.quavero.room.YSRoomInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/**
 * desc：音频控制view
 */

public class YSMp3Controller extends RelativeLayout implements SeekBar.OnSeekBarChangeListener,View.OnTouchListener {

    private OnYSVideoControllerListener mListener;
    private SeekBar mSeekBar;
    private TextView mTvName;
    /**
     * Set only by user drags in onProgressChanged and cleared in onStopTrackingTouch, so progress
     * set from code never causes a seek.
     */
    private boolean isfromUser = false;
    private TextView mTvTime;
    /**
     * Last map passed to updateViewState; while it is still null, onStopTrackingTouch sends no
     * seek.
     */
    private Map<String, Object> onUpdateAttributeAttrs;
    private int curtime;
    private ImageView mPlay;
    private ImageView mClose;
    /**
     * Play state last reported through updateViewState; the play button sends it unchanged.
     */
    private boolean isPlay = false;
    private Context mContext;

    public float downX;

    public float downY;

    private boolean isMove;

    private int mLeftMargin;

    private int mTopMargin;

    private int mProgress = 0;

    /**
     * Parent width at index 0 and height at index 1; setParentSize stores the caller's array
     * reference, and a zero in either slot disables dragging.
     */
    private int[] mPageParentViewSize = {0, 0};

    public YSMp3Controller(Context context) {
        this(context, null);
    }

    public YSMp3Controller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YSMp3Controller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        init();
    }

    private View mRootView;

    private void init(){
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.ys_mp3_controller,this,true);
        mSeekBar = findViewById(R.id.ys_mp3_progress);
        mTvName=findViewById(R.id.ys_mp3_name);
        mTvTime = findViewById(R.id.ys_mp3_time);
        mPlay=findViewById(R.id.iv_mp3_play);
        mClose=findViewById(R.id.iv_mp3_close);
        mRootView.setOnTouchListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        mPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                YSRoomInterface.getInstance().playMedia(isPlay);
            }
        });
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                YSRoomInterface.getInstance().stopShareMedia();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录按下的位置
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                //移动的距离
                int distanceX = (int) (moveX - downX);
                int distanceY = (int) (moveY - downY);

                isMove = true;
                moveWindows(distanceX, distanceY);
                break;
            case MotionEvent.ACTION_UP:

                isMove = false;

                break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this
        // listener.
        return true;
    }

    private void moveWindows(int distanceX, int distanceY) {
        if (mPageParentViewSize[0] == 0 || mPageParentViewSize[1] == 0) return;

        int mLeft = getLeft() + distanceX;
        // Right and bottom margins are the space left between the moved view and the parent's far
        // edges.
        int mRight = mPageParentViewSize[0] - getRight() - distanceX;
        int mTop = getTop() + distanceY;
        int mBottom = mPageParentViewSize[1] - getBottom() - distanceY;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        // Example: parent width 1000, view width 200, left -15 gives left 0 and right 800.
        if (mLeft <= 0) {
            mLeft = 0;
            mRight = mPageParentViewSize[0] - getWidth();
        }

        if (mTop <= 0) {
            mTop = 0;
            mBottom = mPageParentViewSize[1] - getHeight();
        }

        // This runs after the left clamp, so when the view is wider than the parent the right edge
        // wins.
        if (mRight <= 0) {
            mRight = 0;
            mLeft = mPageParentViewSize[0] - getWidth();
        }

        if (mBottom <= 0) {
            mBottom = 0;
            mTop = mPageParentViewSize[1] - getHeight();
        }


        mLeftMargin = mLeft;
        mTopMargin = mTop;

        params.leftMargin = mLeft;
        params.topMargin = mTop;
        params.rightMargin = mRight;
        params.bottomMargin = mBottom;


        // Fixing the size stops the four margins from squeezing the view when it is pushed against
        // an edge.
        params.width = getWidth();
        params.height = getHeight();

        setLayoutParams(params);
    }

    public void setParentSize(int[] pageParentViewSize) {
        this.mPageParentViewSize = pageParentViewSize;
    }


    public void setMp3Namelength(){
        // setMaxEms caps the name's width at about eight characters; longer names are cut or
        // wrapped according to the layout.
        if (mTvName!=null)
            mTvName.setMaxEms(8);//设置可显示字符最大数为8
    }


    public void updateViewState(Map<String, Object> onUpdateAttributeAttrs, long time, boolean playing) {
        isPlay = playing;
        this.onUpdateAttributeAttrs = onUpdateAttributeAttrs;
            if (mSeekBar != null) {
                // "duration" must be an Integer in milliseconds. Example: time 30000 with duration
                // 120000 gives 25, a percentage of the duration.
                curtime = (int) (((double) time / (int) onUpdateAttributeAttrs.get("duration")) * 100);
                mSeekBar.setProgress(curtime);
            }
            if (mPlay != null) {
                if (!isPlay) {
                    mPlay.setImageResource(R.mipmap.ys_play_file);
                } else {
                    mPlay.setImageResource(R.mipmap.ys_pause_file);
                }
            }
            if (mTvTime != null) {
                // UTC keeps the local offset from shifting millisecond values. Example: 125000
                // formats as "02:05 ".
                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss ");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date curdate = new Date(time);
                Date alldate = new Date((int) onUpdateAttributeAttrs.get("duration"));
                String curDateStr = sdf.format(curdate);
                String allDateStr = sdf.format(alldate);
                // Example output: "00:30 / 02:00 ".
                mTvTime.setText(curDateStr + "/ " + allDateStr);
            }
            if (mTvName != null) {
                mTvName.setText((String) onUpdateAttributeAttrs.get("filename"));
            }

    }

    public void setProgress(int progress){
        this.mSeekBar.setProgress(progress);
    }

    public void setVideoName(String name){
        this.mTvName.setText(name);
    }

    public void setVideoTime(String time){
        this.mTvTime.setText(time);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code arrives with fromUser false and is ignored here.
        if (fromUser) {
            isfromUser = fromUser;
            mProgress =progress;
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (isfromUser) {
            isfromUser = false;
            if(onUpdateAttributeAttrs!=null) {
                // Maps the bar position back to milliseconds. Example: progress 50, max 100,
                // duration 120000 seeks to 60000.
                double seek = (double)mProgress / seekBar.getMax() * (int) onUpdateAttributeAttrs.get("duration");
                YSRoomInterface.getInstance().seekMedia((long) seek);
            }
        }
    }



    public void setListener(OnYSVideoControllerListener listener) {
        this.mListener = listener;
    }

    public interface OnYSVideoControllerListener {
        void onProgress(boolean play, int position, int max);
    }

}
