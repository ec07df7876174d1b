/*
 * Shows a shared media stream from one remote peer on a WebRTC surface, with a paint overlay on
 * top and an optional picture-in-picture video. The host sets up the single shared instance before
 * onStart through setLiveType, setStream and setPictureVideoParam. onStart then begins playback,
 * adds a surface callback that sizes the overlay to the video, and may start a five-second timer
 * that hides the on-screen controls. In live type 1 the controls are the fullscreen buttons, and
 * pausing swaps the surface for a captured frame; in other types the control is a sliding bar.
 * onDestroyView releases the renderer, EGL context, overlay and timer, and clears the shared
 * instance.
 */
package com.daldatia.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.daldatia.R;
import com.daldatia.view.yswidget.YSPictureVideo;
import com.daldatia.view.yswidget.YSVideoView;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.belbezo.bean.Msg_ToID_Type;
import com.belbezo.common.VideoPaintView;
import com.belbezo.fragment.BaseFragment_YS;
import com.belbezo.manage.RoomControler;
import com.belbezo.utils.ScreenUtils;
import com.belbezo.viewUi.YSVideoController;
import com.yswebrtc.EglBase;
import com.yswebrtc.EglRenderer;
import com.yswebrtc.RendererCommon;
import com.yswebrtc.SurfaceViewRenderer;

import java.util.Map;

import org.json.JSONObject;

import solvevia.elvishew.xlog.XLog;

public class VideoFragment extends BaseFragment_YS implements View.OnClickListener {

    /**
     * Shared instance; onDestroyView sets it back to null, so the next getInstance call builds a
     * new fragment.
     */
    private static VideoFragment mInstance;
    private ImageView loadingImageView;
    private boolean mVideoFullScreen;
    private OnVideoListener mListener;
    /**
     * Slide distance in pixels for the fullscreen buttons, read from the 35 dp dimension in init.
     * For example, at a density of 2 it is 70 px. The exit button moves up by this amount and the
     * enter button moves down by it.
     */
    private float mAnimTransValus;

    /**
     * Creates the fragment on the first call, or on the first call after onDestroyView, and
     * returns the same object until then.
     */
    public static VideoFragment getInstance() {
        synchronized ("") {
            if (mInstance == null) {
                mInstance = new VideoFragment();
            }
            return mInstance;
        }
    }

    /**
     * Pixel size given to the picture-in-picture view's layout in onStart.
     */
    private int printWidth;
    private int printHeight;
    private YSVideoView ysVideoView;

    /**
     * Read in onStart, in clicks and in the timer, so call it before the fragment starts. Value 1
     * selects fullscreen-button mode; any other value selects control-bar mode.
     */
    public void setLiveType(int mLiveType) {
        this.mLiveType = mLiveType;
    }

    private int mLiveType;
    /**
     * When null, onStart neither plays media nor adds the surface callback.
     */
    private String shareMediaPeerId;
    private Map<String, Object> shareMediaAttrs;
    private RelativeLayout mRootView;
    private ImageView mIvFullscreen;
    private ImageView mIvExitFullscreen;
    private ImageView mIvSuf;
    /**
     * Built once by startTime and restarted by setDownTimer; only its finish does anything.
     */
    private CountDownTimer mDownTimer;
    /**
     * Kept so a repeated onStart removes the old callback before adding a new one, leaving one
     * callback that resizes the overlay.
     */
    private SurfaceHolder.Callback surfaceCallback;

    /**
     * Only stores the values; playback begins in the next onStart.
     */
    public void setStream(String shareMediaPeerId, Map<String, Object> shareMediaAttrs) {
        this.shareMediaPeerId = shareMediaPeerId;
        this.shareMediaAttrs = shareMediaAttrs;
    }

    /**
     * Creates and starts the timer only when none exists, so repeated calls do not stack timers.
     * The timer runs 5000 ms with 1000 ms ticks, and only its finish matters.
     */
    public void startTime() {
        if (mDownTimer == null) {
            mDownTimer = new CountDownTimer(5 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Hides the same control that controllerOfdisplayHiding shows for this live
                    // type.
                    if (mLiveType == 1) {
                        showControllerAnimator(false);
                    } else {
                        videoControlAnimator(false);//隐藏控制栏
                    }
                }
            }.start();
        }
    }

    private void videoControlAnimator(boolean b) {
        // 显示/隐藏控制栏动画
        ObjectAnimator animator;
        if (b) {
            animator = ObjectAnimator.ofFloat(mVideoControl, "translationY", 0);
            // Showing restarts the countdown, so the bar hides again once the timer finishes.
            setDownTimer();
        } else {
            // Moving the bar down by its own height plus 15 px takes it fully past its edge.
            animator = ObjectAnimator.ofFloat(mVideoControl, "translationY", mVideoControl.getHeight() + 15);
        }
        // Both showing and hiding take 300 ms.
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Restarts the full five seconds. Before startTime has created the timer this does nothing, so
     * controls shown then stay visible.
     */
    public void setDownTimer() {
        if (mDownTimer != null) {
            mDownTimer.cancel();
            mDownTimer.start();
        }
    }

    @Override
    public void init(View view) {
        mRootView = (RelativeLayout) view.findViewById(R.id.rel_video_play);
        mIvFullscreen = (ImageView) view.findViewById(R.id.video_fullscreen);
        mIvExitFullscreen = (ImageView) view.findViewById(R.id.video_exit_fullscreen);
        mIvSuf = (ImageView) view.findViewById(R.id.suf_img);
        mClose = (ImageView) view.findViewById(R.id.iv_close);
        suf_mp4 = (SurfaceViewRenderer) view.findViewById(R.id.suf_mp4);
        // If EGL creation or renderer init throws, the error is only logged and the fragment goes
        // on with an uninitialized renderer.
        try {
            mEglBase = EglBase.create();
            suf_mp4.init(mEglBase.getEglBaseContext(), null);
        } catch (Exception e) {
            XLog.i("VideoFragment+init", "YSRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        mVideoControl = (YSVideoController) view.findViewById(R.id.ys_video_control);
        re_laoding = (RelativeLayout) view.findViewById(R.id.re_laoding);
        loadingImageView = (ImageView) view.findViewById(R.id.loadingImageView);
        videoPaint = (VideoPaintView) view.findViewById(R.id.video_paint);
        mPicVideo = (YSPictureVideo) view.findViewById(R.id.ys_pic_video);

        mRootView.setOnClickListener(this);
        mIvFullscreen.setOnClickListener(this);
        mIvExitFullscreen.setOnClickListener(this);
        mClose.setOnClickListener(this);

        // The loading GIF keeps playing until hideLaoding hides it.
        Glide.with(this).asGif().load(R.drawable.ys_mp4).into(loadingImageView);
        // Converts 35 dp to pixels for the current screen density.
        mAnimTransValus = this.getResources().getDimension(R.dimen.dp_35);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_video_ys;
    }

    private SurfaceViewRenderer suf_mp4;
    private EglBase mEglBase;
    private YSVideoController mVideoControl;
    private VideoPaintView videoPaint;
    private RelativeLayout re_laoding;
    private ImageView mClose;
    private YSPictureVideo mPicVideo;

    @Override
    public void onStart() {
        super.onStart();
        if (null != shareMediaPeerId) {
            // Plays the shared peer with aspect-fit scaling, then applies the stored volume of
            // 0.5.
            YSRoomInterface.getInstance().playMedia(shareMediaPeerId, suf_mp4, RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            YSRoomInterface.getInstance().setRemoteAudioVolume(vol, shareMediaPeerId, 2);
            if (surfaceCallback != null) {
                suf_mp4.getHolder().removeCallback(surfaceCallback);
            }
            surfaceCallback = new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    // Centers the overlay and gives it exactly the surface's size, so strokes line
                    // up with the video. For example, a 1280x720 surface yields a 1280x720 overlay
                    // with pad mode 3.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPaint.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    layoutParams.width = width;
                    layoutParams.height = height;
                    videoPaint.setLayoutParams(layoutParams);
                    videoPaint.setPadSizeAndMode(3, width, height);
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                }
            };
            suf_mp4.getHolder().addCallback(surfaceCallback);
        }
        // The timer starts only in the same cases where a tap shows controls: live type 1, or a
        // local user whose role is 0.
        if (mLiveType == 1 || YSRoomInterface.getInstance().getMySelf().role == 0) {
            startTime();
        }
        // The picture-in-picture view appears only when setPictureVideoParam supplied a view with
        // a non-empty peer id. It is put on top in Z order so it draws above the main surface.
        if (null != mPicVideo && null != ysVideoView && !TextUtils.isEmpty(ysVideoView.getPeerId())) {
            mPicVideo.setVisibility(View.VISIBLE);
            mPicVideo.setYSPicVideoParam(ysVideoView);
            mPicVideo.setZOrderOnTop(true);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPicVideo.getLayoutParams();
            layoutParams.width = printWidth;
            layoutParams.height = printHeight;
            mPicVideo.setLayoutParams(layoutParams);
            mPicVideo.updatePlayState(ysVideoView.getPeerId());
        }
    }

    /**
     * Stops the shared peer's playback. In live type 1 it also leaves fullscreen, so the listener
     * can restore the layout.
     */
    public void stopVideo() {
        YSRoomInterface.getInstance().unPlayMedia(shareMediaPeerId);
        if (mLiveType == 1) {
            setFullScreen(false);
        }
    }

    /**
     * Hides the loading indicator once media arrives. Only live type 1 then shows the fullscreen
     * button; other types use the control bar instead.
     */
    public void hideLaoding() {
        if (re_laoding != null) {
            re_laoding.setVisibility(View.GONE);
        }
        if (loadingImageView != null) {
            loadingImageView.setVisibility(View.GONE);
        }
        if (mLiveType == 1) {
            mIvFullscreen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Playback volume passed to setRemoteAudioVolume in onStart.
     */
    private double vol = 0.5;

    /**
     * On the first media update this reveals the control bar and close button, then passes the
     * attributes on. It relies on init having run, because mVideoControl is used without a check.
     */
    public void controlMedia(Map<String, Object> mediaAttrs, long spaceTime, boolean allClose) {
        if (mVideoControl != null && mVideoControl.getVisibility() == View.GONE)
            mVideoControl.setVisibility(View.VISIBLE);
        if (mClose != null && mClose.getVisibility() == View.GONE)
            mClose.setVisibility(View.VISIBLE);
        mVideoControl.updateViewState(mediaAttrs, spaceTime, allClose);
    }

    @Override
    public void onDestroyView() {
        // Removes the frame listener before releasing the renderer so no frame reaches a released
        // surface. The removal is guarded because the listener may never have been added.
        if (suf_mp4 != null) {
            if (mFrameListener != null) {
                try {
                    suf_mp4.removeFrameListener(mFrameListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            suf_mp4.release();
            suf_mp4 = null;
        }
        if (mEglBase != null) {
            mEglBase.release();
            mEglBase = null;
        }
        if (videoPaint != null) {
            videoPaint.release();
            videoPaint = null;
        }
        if (null != mPicVideo) {
            mPicVideo.release();
        }
        if (mDownTimer != null) {
            mDownTimer.cancel();
            mDownTimer = null;
        }
        // Resets pause state and the shared instance, so a later fragment starts unpaused.
        isPause = false;
        mInstance = null;
        super.onDestroyView();
    }

    @Override
    public void onRemoteMsg(String id, final String name, long ts, Object data, boolean
            inlist, String fromID, String associatedMsgID, String associatedUserID, JSONObject extensionObject) {
        // Room callbacks are moved to the UI thread before views are touched. They are dropped
        // while the fragment has no activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a VideoWhiteboard message in single-whiteboard mode reveals the
                    // overlay.
                    if (name.equals("VideoWhiteboard")) {
                        if (!RoomControler.isMultiWhiteboard() && videoPaint != null)
                            videoPaint.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onRemoteDelMsg(String id, final String name, long ts, Object data, boolean inlist, String
            fromID, String associatedMsgID, String associatedUserID, JSONObject extensionObject) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Deleting the VideoWhiteboard message clears the strokes but leaves the
                    // overlay visible.
                    if (!RoomControler.isMultiWhiteboard()) {
                        if (name.equals("VideoWhiteboard") && videoPaint != null) {
                            videoPaint.clearPaint();
                        }
                    }
                }
            });
        }
    }

    /**
     * Set by pauseMedia. The frame listener reads it to size the overlay to the frozen frame.
     */
    private boolean isPause = false;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.video_fullscreen) {
            setFullScreen(true);
        } else if (i == R.id.video_exit_fullscreen) {
            setFullScreen(false);
        } else if (i == R.id.rel_video_play) {
            controllerOfdisplayHiding();
        } else if (i == R.id.iv_close) {
            // Ends the share, removes the VideoWhiteboard message for every user, and stops
            // further clicks on the close button so the requests are not sent twice.
            YSRoomInterface.getInstance().stopShareMedia();
            YSRoomInterface.getInstance().delMsg("VideoWhiteboard", "VideoWhiteboard", Msg_ToID_Type.__all.name(), null);
            mClose.setClickable(false);
        }
    }

    /**
     * A button that is GONE counts as hidden, so a tap shows it; otherwise the tap hides it. The
     * button checked is the one that matches the fullscreen state. In other live types, only role
     * 0 reacts, and it only shows the bar; the timer hides it again.
     */
    private void controllerOfdisplayHiding() {
        if (mLiveType == 1) {
            if (mVideoFullScreen) {
                showControllerAnimator(mIvExitFullscreen.getVisibility() == View.GONE);
            } else {
                showControllerAnimator(mIvFullscreen.getVisibility() == View.GONE);
            }
        } else {
            if (YSRoomInterface.getInstance().getMySelf().role == 0) {
                videoControlAnimator(true);
            }
        }
    }

    /**
     * In fullscreen, the exit button slides between -offset (above) and 0. Otherwise, the enter
     * button slides between +offset (below) and 0. When showing, visibility is set at animation
     * start so the slide can be seen, and the timer restarts. When hiding, GONE is set only at
     * animation end so the button stays visible while it slides out.
     */
    private void showControllerAnimator(boolean b) {
        if (mVideoFullScreen) {
            if (b) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mIvExitFullscreen, "translationY", -mAnimTransValus, 0);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mIvExitFullscreen.setVisibility(View.VISIBLE);
                        mIvExitFullscreen.clearAnimation();
                    }
                });
                animator.start();
                setDownTimer();
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mIvExitFullscreen, "translationY", 0, -mAnimTransValus);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mIvExitFullscreen.setVisibility(View.GONE);
                    }
                });
                animator.start();
            }
        } else {
            if (b) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mIvFullscreen, "translationY", mAnimTransValus, 0);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mIvFullscreen.setVisibility(View.VISIBLE);
                        mIvFullscreen.clearAnimation();
                    }
                });
                animator.start();
                setDownTimer();
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mIvFullscreen, "translationY", 0, mAnimTransValus);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mIvFullscreen.setVisibility(View.GONE);
                    }
                });
                animator.start();
            }
        }
    }

    /**
     * Receives a captured frame from the renderer and moves to the UI thread. There it puts the
     * bitmap in mIvSuf and hides the surface, so the paused picture stays on screen. It is added
     * at scale 1.0f in pauseMedia, so the bitmap has the stream's full resolution.
     */
    EglRenderer.FrameListener mFrameListener = new EglRenderer.FrameListener() {
        @Override
        public void onFrame(final Bitmap bitmap) {
            final FragmentActivity activity = VideoFragment.this.getActivity();
            if (activity == null) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mIvSuf != null) {
                        mIvSuf.setImageBitmap(bitmap);
                    }

                    if (suf_mp4 != null) {
                        suf_mp4.setVisibility(View.GONE);
                    }

                    // While paused, the overlay's pad takes the bitmap's pixel size so strokes map
                    // onto the frozen frame.
                    if (isPause && null != mIvSuf && videoPaint != null) {
                        videoPaint.setPadSizeAndMode(3, bitmap.getWidth(),
                                bitmap.getHeight());
                    }
                }
            });
        }
    };

    /**
     * Stores the mode that controllerOfdisplayHiding and showControllerAnimator read. It lets the
     * listener do the layout switch, then shows only the button that leads to the other mode.
     */
    public void setFullScreen(boolean fullscreen) {
        mVideoFullScreen = fullscreen;
        if (null != mListener) {
            mListener.switchFullscreen(fullscreen);
        }
        if (mIvExitFullscreen != null) {
            mIvExitFullscreen.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        }
        if (mIvFullscreen != null) {
            mIvFullscreen.setVisibility(!fullscreen ? View.VISIBLE : View.GONE);
        }
    }

    public void setListener(OnVideoListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the host to resize the video container when fullscreen changes.
     */
    public interface OnVideoListener {
        void switchFullscreen(boolean fullscreen);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Width becomes match-parent with adjusted bounds, so the frozen frame keeps its aspect
        // ratio. The size is read in a post because it is known only after layout. A zero width or
        // height means not yet laid out, and the overlay is not resized then.
        if (mIvSuf != null && videoPaint != null) {
            RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) mIvSuf.getLayoutParams();
            ivLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mIvSuf.setLayoutParams(ivLayoutParams);
            mIvSuf.setAdjustViewBounds(true);
            mIvSuf.post(new Runnable() {
                @Override
                public void run() {
                    int height = mIvSuf.getHeight();
                    int width = mIvSuf.getWidth();
                    if (videoPaint != null && height != 0 && width != 0)
                        videoPaint.setPadSizeAndMode(3, width, height);
                }
            });
        }
    }

    /**
     * Every live type records the pause flag, but only live type 1 switches to frame capture. On
     * resume it removes the listener, shows the live surface again and clears the frozen bitmap.
     */
    public void pauseMedia(boolean isPause) {
        this.isPause = isPause;
        if (suf_mp4 != null && mIvSuf != null) {
            if (!isPause) {
                if (mLiveType == 1)
                    suf_mp4.removeFrameListener(mFrameListener);
                suf_mp4.setVisibility(View.VISIBLE);
                mIvSuf.setImageBitmap(null);
            } else {
                if (mLiveType == 1)
                    suf_mp4.addFrameListener(mFrameListener, 1.0f);
            }
        }
    }


    /**
     * Stored only; onStart applies these to the picture-in-picture view.
     */
    public void setPictureVideoParam(int printWidth, int printHeight, YSVideoView ysVideoView) {
        this.printWidth = printWidth;
        this.printHeight = printHeight;
        this.ysVideoView = ysVideoView;
    }

    /**
     * This and the next three methods forward to the picture-in-picture view and do nothing before
     * init has found it.
     */
    public void updatePictureVideoPlayState(String peerId) {
        if (null != mPicVideo) {
            mPicVideo.updatePlayState(peerId);
        }
    }

    public void updataUserProperty(String name, Object value, RoomUser roomUser) {
        if (null != mPicVideo) {
            mPicVideo.updataUserProperty(name, value, roomUser);
        }
    }

    public void updateVolume(String peerId, int audioLevel) {
        if (null != mPicVideo) {
            mPicVideo.updateVolume(peerId, audioLevel);
        }
    }

    public void hidePicVideo() {
        if (null != mPicVideo) {
            mPicVideo.setVisibility(View.GONE);
        }
    }
}
