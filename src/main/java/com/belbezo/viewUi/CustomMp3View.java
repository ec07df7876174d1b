/*
 * Shows a draggable audio-player window. A teacher gets a seek bar, file name, time, play and
 * close; other roles get only an animated GIF that starts and stops with playback.
 * setChildViewSize fixes the window size and the parent size, and both drags and remote position
 * fractions go through moveMp3Windows, which keeps the window inside the parent. updateViewState
 * fills the controls from media attributes, and a finished user drag of the seek bar becomes a
 * seekMedia call in milliseconds.
 */
package com.belbezo.viewUi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.belbezo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class CustomMp3View extends BaseMultiWhiteboard implements SeekBar.OnSeekBarChangeListener{

    private SeekBar mSeekBar;
    private TextView mTvName;
    private TextView mTvTime;
    private ImageView mPlay;
    private ImageView mClose;
    private ImageView mStuMp3;
    /**
     * Last play state from updateViewState; it is handed back to playMedia when play is tapped.
     */
    private boolean isPlay = false;
    private Map<String,Object> onUpdateAttributeAttrs;
    private int curtime;
    //数据槽，用de移动窗口
    private int[] mPageParentViewSize = {0,0};   //主frame的大小[w,h]
    private int[] mSelfViewSize = {0,0};      //自身的宽高大小[w,h]
    /**
     * Read once in initData; the sizing and update methods branch on it.
     */
    private int mRole;
    private RelativeLayout mRootView;

    public CustomMp3View(Context context) {
        super(context);
    }

    public CustomMp3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMp3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.ys_mp3_view;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        mRootView = findViewById(R.id.rel_mp3);
        mStuMp3 = findViewById(R.id.iv_stu_mp3);
        mSeekBar = findViewById(R.id.ys_mp3_progress);
        mTvName = findViewById(R.id.ys_mp3_name);
        mTvTime = findViewById(R.id.ys_mp3_time);
        mPlay = findViewById(R.id.iv_mp3_play);
        mClose = findViewById(R.id.iv_mp3_close);

        mRootView.setOnTouchListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);

        mPlay.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setActionbarVisibility(View.GONE);
       // The role is taken from the local room user, which must already exist here, or the field
       // access fails.
       RoomUser roomUser= YSRoomInterface.getInstance().getMySelf();
        mRole = roomUser.role;
        if(mRole==RoomUser.ROLE_TYPE_TEACHER) {
            mRootView.setBackgroundResource(R.drawable.ys_video_control_bg);
            mStuMp3.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);
            mPlay.setVisibility(View.VISIBLE);
            mClose.setVisibility(View.VISIBLE);
        }else {
            mStuMp3.setVisibility(View.VISIBLE);
            mSeekBar.setVisibility(View.GONE);
            mTvName.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
            mPlay.setVisibility(View.GONE);
            mClose.setVisibility(View.GONE);
            Glide.with(this).asGif().load(R.drawable.ys_mp3).into(mStuMp3);
        }

    }

    /**
     * 设置父view大小；
     */
    public void setChildViewSize(int[] pageParentViewSize) {
        super.setChildViewSize(pageParentViewSize);
        mPageParentViewSize = pageParentViewSize;
        if (getChildView() != null){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getChildView().getLayoutParams();
            // Teacher window: half the parent's width and dp_35 high, e.g. 600 px wide in a 1200
            // px parent. Other roles get a dp_45 square. The size is kept in mSelfViewSize for
            // clamping and scaling.
            if(mRole==RoomUser.ROLE_TYPE_TEACHER) {
                layoutParams.width = pageParentViewSize[0] / 2;
                layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.dp_35);
                mSelfViewSize[0] = layoutParams.width;
                mSelfViewSize[1] = layoutParams.height;
            }else{
                layoutParams.width =(int)mContext.getResources().getDimension(R.dimen.dp_45);
                layoutParams.height = (int)mContext.getResources().getDimension(R.dimen.dp_45);
                mSelfViewSize[0] = layoutParams.width;
                mSelfViewSize[1] = layoutParams.height;
            }
            getChildView().setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_mp3_play) {
            //音频播放点击
            YSRoomInterface.getInstance().playMedia(isPlay);
        } else if (id == R.id.iv_mp3_close) {
            YSRoomInterface.getInstance().stopShareMedia();
            //关闭音频
        }
    }

    public float downX, downY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Event coordinates are relative to the touched view, which moves with the window, so each
        // move is measured from the down point inside the view. Returning true takes every touch
        // event, so taps inside the window are used for dragging.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                int dx = (int) (moveX - downX);
                int dy = (int) (moveY - downY);
                moveMp3Windows(dx,dy);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }

    @Override
    public void moveMp3WindowsOfScale(double[] wb_scale){
        super.moveMp3WindowsOfScale(wb_scale);
        if(wb_scale == null)
            return;
        double x = wb_scale[0];
        double y = wb_scale[1];
        //宽高与主块比列缩放，调整位置，需要相减
        double newXDiff = (mPageParentViewSize[0] - mSelfViewSize[0])*x;
        double newYDiff = (mPageParentViewSize[1] - mSelfViewSize[1])*y;
        int offsetXDiff = (int) (newXDiff - getLeft());
        int offsetYDiff = (int) (newYDiff - getTop());

        moveMp3Windows(offsetXDiff,offsetYDiff);
    }


    /**
     * Turns an offset into margins on all four sides and clamps them so the window stays inside
     * the parent.
     */
    private void moveMp3Windows(int offsetXDiff,int offsetYDiff){
        if(mPageParentViewSize[0] ==0 || mPageParentViewSize[1] ==0)
            return;
        int left = getLeft() + offsetXDiff;
        int top = getTop() + offsetYDiff;
        // Right and bottom margins are the space left after the moved edge. Example: parent 1200,
        // window 600, left 500, offset 200 gives left 700 and right -100. The right clamp then
        // sets right to 0 and left to 600.
        int right = mPageParentViewSize[0] - getRight() - offsetXDiff;
        int bottom = mPageParentViewSize[1] - getBottom() - offsetYDiff;
        FrameLayout.LayoutParams baseLp = (FrameLayout.LayoutParams) getLayoutParams();

        // When one side hits 0, the opposite margin is reset from the window size, so left plus
        // width plus right still equals the parent width.
        if(left <= 0){
            left = 0;
            right = mPageParentViewSize[0] - mSelfViewSize[0];
        }
        if(top <= 0){
            top = 0;
            bottom = mPageParentViewSize[1] - mSelfViewSize[1];
        }
        if(right <= 0){
            right = 0;
            left = mPageParentViewSize[0] - mSelfViewSize[0];
        }
        if(bottom <= 0){
            bottom = 0;
            top = mPageParentViewSize[1] - mSelfViewSize[1];
        }
        baseLp.leftMargin = left;
        baseLp.topMargin = top;
        baseLp.rightMargin = right;
        baseLp.bottomMargin = bottom;
        // Width and height are set again so the margins cannot stretch or shrink the window.
        baseLp.width = mSelfViewSize[0];
        baseLp.height = mSelfViewSize[1];
        setLayoutParams(baseLp);


    }
    public void setMp3Namelength(){
        if(mTvName!=null)
            mTvName.setMaxEms(8);
    }
    public void updateViewState(Map<String,Object> attributeAttrs,long curtime,boolean isPlay){
       if(mRole==RoomUser.ROLE_TYPE_TEACHER) {
           this.isPlay = isPlay;
           onUpdateAttributeAttrs = attributeAttrs;
           if (mSeekBar != null) {
               // Duration is read as an Integer from the attributes. The progress is a percentage,
               // e.g. 30000 of 120000 ms gives 25.
               int duration = (int) attributeAttrs.get("duration");
               this.curtime = (int) ((curtime / (double) duration) * 100);
               mSeekBar.setProgress(this.curtime);
           }
           if (mPlay != null) {
               if (!isPlay) {
                   mPlay.setImageResource(R.mipmap.ys_play_file);
               } else {
                   mPlay.setImageResource(R.mipmap.ys_pause_file);
               }
           }
           if (mTvTime != null) {
               // Times are treated as milliseconds and formatted in UTC so the local time zone
               // does not shift them. Example: 75000 shows as 01:15.
               SimpleDateFormat format = new SimpleDateFormat("mm:ss ");
               format.setTimeZone(TimeZone.getTimeZone("UTC"));
               Date d1 = new Date(curtime);
               Date d2 = new Date((Integer) attributeAttrs.get("duration"));
               String p = format.format(d1);
               String t = format.format(d2);
               mTvTime.setText(p + "/ " + t);
           }
           if (mTvName != null) {
               String filename = (String) attributeAttrs.get("filename");
               mTvName.setText(filename);
           }
       }else{
           // The GIF drawable is null until Glide has loaded it, and then no start or stop
           // happens.
           GifDrawable gifDrawable = (GifDrawable) mStuMp3.getDrawable();
           if(gifDrawable!=null){
               if(isPlay){
                   gifDrawable.start();
               }else{
                   gifDrawable.stop();
               }
           }
       }
    }
    private boolean isfromUser = false;
    private int mProgress = 0;
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are recorded, so the setProgress calls in updateViewState never cause a
        // seek.
        if (fromUser) {
            isfromUser = fromUser;
            mProgress = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (isfromUser) {
            isfromUser = false;
            if (onUpdateAttributeAttrs != null) {
                // Converts progress back to milliseconds. Example: 50 of max 100 with duration
                // 120000 seeks to 60000.
                double percent = (mProgress * 1.0 /seekBar.getMax()) * (int) (onUpdateAttributeAttrs.get("duration"));
                YSRoomInterface.getInstance().seekMedia((long)percent);
            }
        }
    }

    /**
     * The audio window has no drawing layer, so this and setHideDraw do nothing.
     */
    @Override
    public void clearEvent() {

    }

    @Override
    public void setHideDraw(boolean isHideDraw) {

    }
}
