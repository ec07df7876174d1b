/*
 * Plays a shared media stream from a peer in a SurfaceViewRenderer, with a loading GIF, a playback
 * controller, fullscreen toggle buttons and a paint overlay sized to the video surface. setStream
 * stores the peer id and attributes and starts playback through the room interface; hideLaoding,
 * controlMedia and setFullScreen are then called from outside as the stream state changes. One
 * five-second CountDownTimer, created on first use and restarted whenever controls are shown,
 * hides either the fullscreen buttons (live type 1) or the controller. Pausing freezes the
 * picture: a frame listener puts frame bitmaps into an ImageView and hides the renderer, and
 * resuming removes the listener and shows the renderer again. Detaching from the window stops the
 * share, deletes the whiteboard message and releases the renderer, EGL base, paint view and timer.
 */
package com.belbezo.viewUi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.quavero.room.YSRoomInterface;
import com.belbezo.R;
import com.belbezo.bean.Msg_ToID_Type;
import com.belbezo.common.VideoPaintView;
import com.belbezo.utils.ScreenUtils;
import com.yswebrtc.EglBase;
import com.yswebrtc.EglRenderer;
import com.yswebrtc.RendererCommon;
import com.yswebrtc.SurfaceViewRenderer;

import java.util.Map;

/*
    *  mp4 播放视图，支持暂停、全屏和视频画笔
* */
public class Mp4View extends RelativeLayout implements View.OnClickListener {
    //    音量
    private static final double vol = 0.5;
    /**
     * Value 1 selects the fullscreen-button behavior in the timer, tap handling and hideLaoding;
     * any other value uses the bottom controller instead.
     */
    private int mLiveType;
    private ImageView mClose;
    private YSVideoController mControl;
    private boolean isPause=false;
    private RelativeLayout mRootView;
    /**
     * The exit button slides up by this distance to hide and the enter button slides down by it.
     */
    private float mAnimTransValus;
    /**
     * Written only by setFullScreen; decides which of the two fullscreen buttons the tap handler
     * and showControllerAnimator act on.
     */
    private boolean mVideoFullScreen;
    private ImageView mIvFullscreen;
    private RelativeLayout mRLLoading;
    private ImageView mIvExitFullscreen;
    private ImageView mIvLoading;
    private String shareMediaPeerId;
    private Map<String, Object> shareMediaAttrs;
    /**
     * Created by startTime and then reused; setDownTimer does nothing while this is null, so
     * controls shown before startTime never hide on their own.
     */
    private CountDownTimer mDownTimer;
    private SurfaceViewRenderer mVideoView;
    private ImageView mIvSuf;
    /**
     * Owns the EGL context the renderer is initialised with; released after the renderer on
     * detach.
     */
    private EglBase mEglBase;
    protected Context mContext;

    public Mp4View(Context context) {
        this(context, null);
    }

    public Mp4View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs once per instance.
     */
    public Mp4View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.ys_play_mp4_view, this, true);
        mRootView = findViewById(R.id.rel_video_play);
        mIvFullscreen = findViewById(R.id.video_fullscreen);
        mIvExitFullscreen = findViewById(R.id.video_exit_fullscreen);
        mIvSuf = findViewById(R.id.suf_img);
        mClose = findViewById(R.id.iv_close);
        mVideoView = findViewById(R.id.suf_mp4);
        mControl = findViewById(R.id.ys_video_control);
        mRLLoading = findViewById(R.id.re_laoding);
        mIvLoading = findViewById(R.id.loadingImageView);
        mPaintView = findViewById(R.id.video_paint);
        setBackgroundColor(Color.BLACK);
        // Errors from EGL creation or renderer init are caught and printed, so the rest of the
        // setup still runs.
        try {
            mEglBase = EglBase.create();
            mVideoView.init(mEglBase.getEglBaseContext(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRootView.setOnClickListener(this);
        mIvFullscreen.setOnClickListener(this);
        mIvExitFullscreen.setOnClickListener(this);
        mClose.setOnClickListener(this);
        //        接口回调 reset、close
        mControl.setYSVideoControllerListener(new YSVideoController.YSVideoControllerListenerAdapter() {
            @Override
            public void onReset() {
                super.onReset();
                if (mListener != null) {
                    mListener.resetMaxWindow();
                }
            }

            @Override
            public void onClose() {
                super.onClose();
                if (mListener != null) {
                    mListener.closeWindow();
                }
            }
        });
        // Loads the ys_mp4 drawable as an animated GIF into the loading image, which stays visible
        // until hideLaoding hides it.
        Glide.with(this)
            .asGif()
            .load(R.drawable.ys_mp4)
            .into(mIvLoading);
        //                按钮垂直移动距离
        mAnimTransValus = getResources().getDimension(R.dimen.dp_35);
    }

    public void setCloseVisibility(int visibility) {
        mClose.setVisibility(visibility);
    }

    public void setVideoControllerResetAndCLoseVisibility(int visibility) {
        mControl.setResetAndCLoseVisibility(visibility);
    }

    public void setLiveType(int liveType) {
        mLiveType = liveType;
    }

    /**
     * Call setLiveType first, because onStart reads mLiveType to decide whether to start the hide
     * timer.
     */
    public void setStream(String peerid, Map<String, Object> attrs) {
        shareMediaPeerId = peerid;
        shareMediaAttrs = attrs;
        onStart();
    }

    /**
     * Five-second timer with one-second ticks that do nothing; on finish it hides the buttons when
     * mLiveType is 1, otherwise the controller. Only the first call creates and starts it; later
     * calls leave the running timer alone.
     */
    public void startTime() {
        if (mDownTimer == null) {
            mDownTimer = new CountDownTimer(5 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (mLiveType == 1) {
                        showControllerAnimator(false);
                    } else {
                        videoControlAnimator(false);
                    }
                }
            }.start();
        }
    }

    //    显示/隐藏控制器
    private void videoControlAnimator(boolean show) {
        ObjectAnimator animator;
        if (show) {
            animator = ObjectAnimator.ofFloat(mControl, "translationY", 0);
            setDownTimer();
        } else {
            // Moves the controller below its own bottom edge plus 15 px. For example, a height of
            // 120 gives an offset of 135. Showing restarts the countdown, so it hides again after
            // 5 seconds.
            animator = ObjectAnimator.ofFloat(mControl, "translationY", mControl.getHeight() + 15);
        }
        // Both directions run over 300 ms.
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Cancelling before starting makes the full five seconds count again from now, so each show
     * gets a fresh delay.
     */
    public void setDownTimer() {
        if (mDownTimer != null) {
            mDownTimer.cancel();
            mDownTimer.start();
        }
    }

    /**
     * With a null peer id no playback is started, but the hide timer can still be started below.
     */
    private void onStart() {
//        视频播放
        if (shareMediaPeerId != null) {
//            播放音视频媒体流并指定渲染效果，自适应窗口是全屏但可能会导致画面拉伸或者黑边；自动裁剪是可能会裁剪部分图像
            YSRoomInterface.getInstance().playMedia(shareMediaPeerId, mVideoView, RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            //        音量，2=share
            YSRoomInterface.getInstance().setRemoteAudioVolume(vol, shareMediaPeerId, 2);
            mVideoView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {

                }

                // Sizes and centres the paint view to the surface, so strokes line up with the
                // rendered video; a 1280x720 surface gives a 1280x720 paint view.
                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int viewWidth, int viewHeight) {
//                    裁剪paintview大小
                    RelativeLayout.LayoutParams paintParams = (LayoutParams) mPaintView.getLayoutParams();
                    paintParams.addRule(CENTER_IN_PARENT);
                    paintParams.width = viewWidth;
                    paintParams.height = viewHeight;
                    mPaintView.setLayoutParams(paintParams);
                    mPaintView.setPadSizeAndMode(3, viewWidth, viewHeight);
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

                }
            });
        }
        //        直播或角色为0时显示分享控制器
        if (mLiveType == 1 || YSRoomInterface.getInstance().getMySelf().role == 0) {
            //            5秒隐藏分享控制器
            startTime();
        }
    }

    /**
     * The frame listener is removed before the renderer is released, and the renderer before the
     * EGL base it was initialised with. Fields are nulled so that frame callbacks and posted
     * runnables arriving later skip their work, and the timer is cancelled so onFinish cannot
     * animate a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        YSRoomInterface.getInstance().stopShareMedia();
        YSRoomInterface.getInstance().delMsg("VideoWhiteboard", "VideoWhiteboard", Msg_ToID_Type.__all.name(), null);
//        释放view
        if (mVideoView != null) {
            if (mFrameListener != null) {
                try {
                    mVideoView.removeFrameListener(mFrameListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mVideoView.release();
            mVideoView = null;
        }
        if (mEglBase != null) {
            mEglBase.release();
            mEglBase = null;
        }
        if (mPaintView != null) {
            mPaintView.release();
            mPaintView = null;
        }
        if (mDownTimer != null) {
            mDownTimer.cancel();
            mDownTimer = null;
        }
        isPause=false;
    }

    //    发布mp4画笔消息，显示画笔
    public void pubVideoWhiteboard() {
        final Activity activity = (Activity) mContext;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPaintView != null) {
//                    显示画笔
                    mPaintView.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Clears the strokes on the UI thread but leaves the paint view's visibility unchanged.
     */
    public void delVideoWhiteboard() {
        final Activity activity = (Activity) mContext;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPaintView != null) {
                    mPaintView.clearPaint();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the root layout id covers taps anywhere on the video area.
        int id = v.getId();
        if (id == R.id.video_fullscreen) {
//                横屏
            setFullScreen(true);
        } else if (id == R.id.video_exit_fullscreen) {
//                竖屏
            setFullScreen(false);
        } else if (id == R.id.rel_video_play) {
//                显示或隐藏控制按钮
            controllerOfdisplayHiding();
        } else if (id == R.id.iv_close) {
//                关闭视频流
            closeMedia();
            // The share is stopped first, then the owner is told to close the window.
            if (mListener != null) {
                mListener.closeWindow();
            }
        }
    }

    /** Stops playing the shared media stream in this view. */
    public void stopVideo() {
        if (shareMediaPeerId != null) {
            YSRoomInterface.getInstance().unPlayMedia(shareMediaPeerId);
        }
    }

    /**
     * Sends the same stop and whiteboard-delete calls as detach; the close button is made
     * unclickable so a second tap cannot send them again.
     */
    public void closeMedia() {
        YSRoomInterface.getInstance().stopShareMedia();
        YSRoomInterface.getInstance().delMsg("VideoWhiteboard", "VideoWhiteboard", Msg_ToID_Type.__all.name(), null);
        mClose.setClickable(false);
    }

    //    点击显示按钮，再次点击隐藏；直播时切换全屏按钮，否则显示控制器
    private void controllerOfdisplayHiding() {
        if (mLiveType == 1) {
            if (mVideoFullScreen) {
                showControllerAnimator(mIvExitFullscreen.getVisibility() == GONE);
            } else {
                showControllerAnimator(mIvFullscreen.getVisibility() == GONE);
            }
        } else {
            if (YSRoomInterface.getInstance().getMySelf().role == 0) {
                videoControlAnimator(true);
            }
        }
    }

    //    显示/隐藏全屏按钮
    private void showControllerAnimator(boolean show) {
        // Sets visibility to VISIBLE when a show animation starts and to GONE when a hide
        // animation ends, which is the state the tap toggle checks. Only showing restarts the
        // countdown.
        if (mVideoFullScreen) {
//            横屏
            if (show) {
                // The exit button starts one slide distance above its place and returns to 0.
                ObjectAnimator cancelAnimator = ObjectAnimator.ofFloat(mIvExitFullscreen, "translationY", -mAnimTransValus, 0);
                cancelAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mIvExitFullscreen.setVisibility(VISIBLE);
                        mIvExitFullscreen.clearAnimation();
                    }
                });
                cancelAnimator.start();
                setDownTimer();
            } else {
                ObjectAnimator cancelAnimator = ObjectAnimator.ofFloat(mIvExitFullscreen, "translationY", 0, -mAnimTransValus);
                cancelAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mIvExitFullscreen.setVisibility(GONE);
                    }
                });
                cancelAnimator.start();
            }
        } else {
//            竖屏
            if (show) {
                // The enter button starts one slide distance below its place and returns to 0.
                ObjectAnimator cancelAnimator = ObjectAnimator.ofFloat(mIvFullscreen, "translationY", mAnimTransValus, 0);
                cancelAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mIvFullscreen.setVisibility(VISIBLE);
                        mIvFullscreen.clearAnimation();
                    }
                });
                cancelAnimator.start();
                setDownTimer();
            } else {
                ObjectAnimator cancelAnimator = ObjectAnimator.ofFloat(mIvFullscreen, "translationY", 0, mAnimTransValus);
                cancelAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mIvFullscreen.setVisibility(GONE);
                    }
                });
                cancelAnimator.start();
            }
        }
    }

    //    隐藏loading
    public void hideLaoding() {
        if (mRLLoading != null) {
            mRLLoading.setVisibility(GONE);
        }
        if (mIvLoading != null) {
            mIvLoading.setVisibility(GONE);
        }
        //        直播显示全屏按钮
        if (mLiveType == 1) {

            mIvFullscreen.setVisibility(VISIBLE);
        }
    }

    //    视频状态更新,显示分享媒体控制器，原本mp4状态，暂停
    public void controlMedia(final Map<String, Object> mediaAttrs, final long totalDuration, final boolean isFirst) {
        if (mControl != null) {
            if (mControl.getVisibility() == GONE) {
                mControl.setVisibility(VISIBLE);
            }
        }
        mControl.updateViewState(mediaAttrs, totalDuration, isFirst);
        pauseMedia(isFirst);
    }

    //    横竖屏
    public void setFullScreen(boolean isFull) {
        mVideoFullScreen = isFull;
        if (mListener != null) {
            mListener.switchFullscreen(isFull);
        }
//        收回按钮
        if (mIvExitFullscreen != null) {
            mIvExitFullscreen.setVisibility(isFull ? VISIBLE : GONE);
        }
//        全屏按钮
        if (mIvFullscreen != null) {
            mIvFullscreen.setVisibility(isFull ? GONE : VISIBLE);
        }
    }

    //    配置发生改变回调
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mIvSuf == null || mPaintView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mIvSuf.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        mIvSuf.setLayoutParams(layoutParams);
//只针对imageview 根据自身的高宽比例，自动调整自身view的上下左右位置，
        mIvSuf.setAdjustViewBounds(true);
        mIvSuf.post(new Runnable() {
            @Override
            public void run() {
                int height = mIvSuf.getHeight();
                int width = mIvSuf.getWidth();
                if (mPaintView != null && height != 0 && width != 0) {
                    mPaintView.setPadSizeAndMode(3, width, height);
                }
            }
        });
    }

    /**
     * Callbacks to the owner for closing the window, switching fullscreen and resetting to the
     * maximised window.
     */
    public interface OnVideoListener {
        void closeWindow();

        void switchFullscreen(boolean isFull);

        void resetMaxWindow();
    }

    private OnVideoListener mListener;

    //    暂停播放
    public void pauseMedia(boolean isPause) {
        this.isPause=isPause;
        if (mVideoView != null && mIvSuf != null) {
            if (!isPause) {
//                画笔消失
                if (mPaintView!=null){
                    mPaintView.clearPaint();
                }
                mVideoView.removeFrameListener(mFrameListener);
                mVideoView.setVisibility(VISIBLE);
                mIvSuf.setImageBitmap(null);
            } else {
                mVideoView.addFrameListener(mFrameListener, 1);
            }
        }

    }

    /**
     * Frames arrive off the UI thread, so the bitmap and visibility changes are posted to it; the
     * bitmap is set before the renderer is hidden so the frozen frame replaces the live picture.
     */
    EglRenderer.FrameListener mFrameListener = new EglRenderer.FrameListener() {
        @Override
        public void onFrame(final Bitmap bitmap) {
            final Activity activity = (Activity) mContext;
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mIvSuf != null) {
                        mIvSuf.setImageBitmap(bitmap);
                    }
                    if (mVideoView != null) {
                        mVideoView.setVisibility(GONE);
                    }
                }
            });

        }

    };

    /**
     * Stores the single owner callback; passing null stops all notifications.
     */
    public void setVideoListener(OnVideoListener listener) {
        mListener = listener;
    }

    /**
     * Overlay for drawing on the video, sized from the surface and from the snapshot image; nulled
     * on detach.
     */
    private VideoPaintView mPaintView;
}
