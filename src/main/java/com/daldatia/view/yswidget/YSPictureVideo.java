/*
 * A draggable video tile that shows one room user's stream on a WebRTC SurfaceViewRenderer, with
 * overlays for the name, a pen icon, a mic volume indicator and a shared banner. Building the tile
 * inflates the layout, makes it fill its parent, reads the screen size and creates the EGL context
 * the renderer draws with. Callers bind a user with setYSPicVideoParam or setPeerId. They then
 * drive the tile through updatePlayState, updateVolume, updataUserProperty, onChangeMic and
 * onChangeVideoToOne, each of which reads a RoomUser's publish state and properties from
 * YSRoomInterface. The flags isCameraDisable and isNetWorkDisable decide who owns the banner: the
 * weak-network hint outranks the camera hint, and either one blocks the teacher-response banner.
 * release tears down the renderer and the EGL context.
 */
package com.daldatia.view.yswidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldatia.R;
import com.daldatia.utils.Tools;
import com.daldatia.view.VolumeView;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.belbezo.utils.ScreenUtils;
import com.belbezo.utils.ViewUtils;
import com.yswebrtc.EglBase;
import com.yswebrtc.RendererCommon;
import com.yswebrtc.SurfaceViewRenderer;

import cz.msebera.android.httpclient.util.TextUtils;

import solvevia.elvishew.xlog.XLog;

/**
 * 适用视频画面1V*的窗口
 * 添加或修改等详情请对照YSVideoView
 */
public class YSPictureVideo extends RelativeLayout {
    /**
     * Inflating with attachToRoot true returns the root, so this holds the tile itself; onLayout
     * reads its measured height.
     */
    public View mVideoView;
    public SurfaceViewRenderer mSurfaceView;                         //视频View
    private ImageView mIvPlaceHolder;                       //占位图
    private ImageView mIvPen;                               //画笔
    private TextView mTvName;
    private LinearLayout mLlHome;
    private TextView mTvHome;                               //老师响应按钮加载
    private ImageView mIvHome;
    private LinearLayout mLoad;
    private Context mContext;
    private VolumeView mMicView;                            //麦克风音量
    private TextView mTvVolume;
    /**
     * An empty string means no user is bound. The medialinebad branch of updataUserProperty
     * compares this value with the event's user to choose between the self and other network text.
     */
    private volatile String mPeerId = ""; // peerId初始值为空字符串
    private boolean isCameraDisable = false; //摄像头黄色提醒
    private boolean isNetWorkDisable = false; //网络黄色提醒
    private int role = -1; //用户角色，-1为未知
    /**
     * Finger position at ACTION_DOWN in view-local coordinates. It is not updated on move, because
     * the view itself moves under the finger (see onTouchEvent).
     */
    private int lastX;
    private int lastY;
    /**
     * Read once at construction. moveWindows uses index 0 as the horizontal bound and index 1 as
     * the vertical bound.
     */
    private int[] mScreen;
    /**
     * Owned by this tile. It is created in initData and released in release; mSurfaceView is
     * initialised with its context.
     */
    private EglBase mEglBase;
    private static final int YS_BASE_VIDEO_WIDTH = 328;
    /**
     * Reference height for onLayout. The measured height divided by 188 gives the scale factor for
     * the overlays.
     */
    private static final int YS_BASE_VIDEO_HEIGHT = 188;

    public YSPictureVideo(@NonNull Context context) {
        this(context, null);
    }

    public YSPictureVideo(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initData, because initData initialises the renderer that initView
     * looks up.
     */
    public YSPictureVideo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mVideoView = LayoutInflater.from(mContext).inflate(R.layout.ys_picture_video, this, true);
        mSurfaceView = (SurfaceViewRenderer) findViewById(R.id.sf_video);
        mIvPlaceHolder = (ImageView) findViewById(R.id.iv_placeholder);
        mMicView = (VolumeView) findViewById(R.id.view_volume);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mIvPen = (ImageView) findViewById(R.id.iv_pen);
        mLlHome = (LinearLayout) findViewById(R.id.ll_home);
        mTvHome = (TextView) findViewById(R.id.tv_home);
        mIvHome = (ImageView) findViewById(R.id.iv_home);
        mLoad = (LinearLayout) findViewById(R.id.ll_load);
        mTvVolume = findViewById(R.id.tv_volume);

        // Inside a RelativeLayout subclass, LayoutParams resolves to RelativeLayout.LayoutParams,
        // which moveWindows later casts to.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        mScreen = ScreenUtils.getInstance().getScreenSize();
    }

    /**
     * 初始化Data
     */
    private void initData() {
        // If creating the EGL context or initialising the renderer throws, the error is only
        // logged and the renderer stays uninitialised.
        try {
            mEglBase = EglBase.create();
            mSurfaceView.init(mEglBase.getEglBaseContext(), null);
        } catch (Exception e) {
            // Index 2 of the current stack trace is the caller of this method, so the log records
            // the caller's line number.
            XLog.i("YSVideoView+init", "YSRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

    }

    /**
     * 重置view为最初的状态
     */
    public void resetYSPictureVideoView() {
        // Returns the tile to its unbound state: empty peer, role -1, and the name view left
        // visible with empty text.
        setPeerId("");
        setRole(-1);
        setName("");
        if (mSurfaceView != null) {
            mSurfaceView.clearImage();
            mSurfaceView.setVisibility(View.GONE);
            mSurfaceView.setMirror(false);
        }
        mIvPlaceHolder.setVisibility(View.GONE);
        mLlHome.setVisibility(View.GONE);
        mIvHome.setVisibility(View.GONE);
        mIvPen.setVisibility(View.GONE);
        mIvPen.setImageResource(R.mipmap.ys_icon_pen);
        // openMic(true) also reshows the mic icon and hides any failure text left by showMicHint.
        openMic(true);
        // Both banner flags are cleared so that later setHome and showCameraHint calls are no
        // longer blocked.
        isCameraDisable = false;
        isNetWorkDisable = false;
        if (mLoad != null && mLoad.getVisibility() == GONE) {
            mLoad.setVisibility(VISIBLE);
        }
    }


    /**
     * 获取 PeerId
     *
     * @return
     */
    public String getPeerId() {
        return mPeerId;
    }


    /**
     * 对应的PeerId
     *
     * @param mPeerId
     */
    public void setPeerId(String mPeerId) {
        this.mPeerId = mPeerId;
    }


    /**
     * 显示无摄像头
     */
    public void showClassNoCamera() {
        setPlaceHolder(R.mipmap.ys_icon_no_camera);
    }

    /**
     * 显示摄像头关闭占位图
     */
    public void showClassCameraClose() {
        setPlaceHolder(R.mipmap.ys_icon_camera_close);
    }

    public void showClassTeacherPlaceHolder() {
        setPlaceHolder(R.mipmap.ys_placeholder_teacher);
    }

    /**
     * 设置占位图片
     *
     * @param resuid
     */
    public void setPlaceHolder(int resuid) {
        // Both views are checked because release nulls mSurfaceView, which turns this method into
        // a no-op afterwards.
        if (mSurfaceView == null || mIvPlaceHolder == null) {
            return;
        }
        // The surface and the placeholder are swapped so that only one of them is visible at a
        // time; hidePlaceHolder reverses this.
        mSurfaceView.setVisibility(View.GONE);
        mIvPlaceHolder.setVisibility(View.VISIBLE);
        mIvPlaceHolder.setImageResource(resuid);
    }

    /**
     * 隐藏占位图
     */
    public void hidePlaceHolder() {
        if (mSurfaceView == null || mIvPlaceHolder == null) {
            return;
        }
        mSurfaceView.setVisibility(View.VISIBLE);
        mIvPlaceHolder.setVisibility(View.GONE);
    }

    /**
     * 设置麦克风图标
     *
     * @param resuid
     */
    public void setMicIcon(int resuid) {
        mMicView.setVisibility(View.VISIBLE);
        mMicView.setMicIcon(resuid);
    }

    /**
     * 设置麦克风开关状态
     */
    public void openMic(boolean isOpen) {
        // Shows the mic icon again and hides the failure text, which undoes showMicHint.
        if (mMicView != null && mMicView.getVisibility() == GONE) {
            mMicView.setVisibility(VISIBLE);
        }
        if (mMicView != null) {
            mMicView.openMic(isOpen);
        }
        if (mTvVolume != null && mTvVolume.getVisibility() == VISIBLE) {
            mTvVolume.setVisibility(GONE);
        }
    }

    /**
     * 设置麦克风音量大小
     *
     * @param volume 音量大小
     */
    public void setMicVolume(int volume) {
        // updateVolume passes an index of 1 to 3 here. The view is made visible first so that a
        // level change also clears an earlier hideVolume.
        if (mMicView.getVisibility() == GONE) {
            mMicView.setVisibility(VISIBLE);
        }
        mMicView.setIndex(volume);
    }

    /**
     * 隐藏音量
     */
    public void hideVolume() {
        if (mMicView != null) {
            mMicView.setVisibility(GONE);
        }
        if (mTvVolume != null) {
            mTvVolume.setVisibility(GONE);
        }
    }

    /**
     * 设置名字
     *
     * @param name
     */
    public void setName(String name) {
        // Makes the name visible again, which undoes hideName.
        if (mTvName.getVisibility() == GONE) {
            mTvName.setVisibility(VISIBLE);
        }
        mTvName.setText(name);
    }

    /**
     * 设置是否置顶
     *
     * @param on
     */
    public void setZOrderOnTop(boolean on) {
        // Android's SurfaceView applies z-order only if it is set before the surface's window is
        // attached.
        if (mSurfaceView != null) {
            mSurfaceView.setZOrderOnTop(on);
        }
    }

    /**
     * 设置是否置于媒体层之上
     *
     * @param on
     */
    public void setZOrderMediaOverlay(boolean on) {
        if (mSurfaceView != null) {
            mSurfaceView.setZOrderMediaOverlay(on);
        }
    }

    /**
     * 隐藏Name
     */
    public void hideName() {
        mTvName.setVisibility(GONE);
    }

    /**
     * 设置画笔图标
     *
     */

    public void setPen(int rseuid) {
        // The icon is forced visible before the image changes, so setting a pen also undoes
        // setPenVisibility(GONE).
        if (mIvPen.getVisibility() == GONE) {
            mIvPen.setVisibility(VISIBLE);
        }
        mIvPen.setImageResource(rseuid);
    }


    public void setPenColor(int color) {
        ViewUtils.setImageTint(mContext, mIvPen, color);
    }

    public void setPenVisibility(int mode) {
        mIvPen.setVisibility(mode);
    }


    public void setPenColor(String color) {
        if (mIvPen.getVisibility() == View.GONE) {
            mIvPen.setVisibility(VISIBLE);
        }

        // A null or empty color skips the tint but still shows the icon. Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        if (!TextUtils.isEmpty(color)) {
            // mutate gives this drawable its own state, so the tint does not spread to other users
            // of the same resource.
            Drawable wrapDrawable = DrawableCompat.wrap(mIvPen.getDrawable().mutate());
            DrawableCompat.setTint(wrapDrawable, Color.parseColor(color));
            mIvPen.setImageDrawable(wrapDrawable);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        View rootView = mVideoView;
        int height = rootView.getMeasuredHeight();
        int width = rootView.getMeasuredWidth();

        // Only the height sets the scale, capped at 1.5. Example: a height of 94 gives 0.5, so the
        // home icon is 15 px, the home text 12.5 px, the pen 13 px, the name 11 px, the volume
        // text 9 px and the mic 12x20. A height of 400 gives 2.13, which is capped to 1.5.
        double add = height / (YS_BASE_VIDEO_HEIGHT * 1.0);
        double maxAdd = 1.5;
        if (add >= maxAdd) {
            add = maxAdd;
        }

        // The cast relies on the home icon sitting inside a LinearLayout in ys_picture_video.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mIvHome.getLayoutParams();
        lp.height = lp.width = (int) (30 * add);
        mIvHome.setLayoutParams(lp);
        mTvHome.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (25 * add));

        lp = (LinearLayout.LayoutParams) mIvPen.getLayoutParams();
        lp.width = lp.height = (int) (26 * add);
        mIvPen.setLayoutParams(lp);

        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (22 * add));

        mTvVolume.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (18 * add));

        RelativeLayout.LayoutParams lp2 = (LayoutParams) mMicView.getLayoutParams();
        double micHeight = 24 * add;
        lp2.height = (int) micHeight;
        // Keeps the mic indicator at a 40:24 width-to-height ratio, so a height of 36 gives a
        // width of 60.
        lp2.width = (int) (micHeight * 40 / 24);
        mMicView.setLayoutParams(lp2);
    }

    /**
     * 显示 老师响应
     *
     */

    public void setHome(String text) {
        // While a network or camera hint owns the shared banner, a teacher response is dropped and
        // not queued.
        if (isCameraDisable || isNetWorkDisable) {
            return;
        }
        if (null != mLlHome && null != mContext) {
            mLlHome.setVisibility(VISIBLE);
            mLlHome.setBackgroundColor(mContext.getResources().getColor(R.color.color_student_press_home_button));
            mIvHome.setVisibility(VISIBLE);
            mTvHome.setText(text);
        }
    }

    /**
     * 隐藏 老师响应
     */
    public void hideHome() {
        // The same guard means hideHome cannot remove a network or camera hint.
        if (isCameraDisable || isNetWorkDisable) {
            return;
        }
        if (null != mLlHome) {
            mIvHome.setVisibility(GONE);
            mLlHome.setVisibility(GONE);
        }
    }

    /**
     * 显示网络弱
     */
    public void showNetWork(String text) {
        // The flag is set first. This hint replaces any camera hint or teacher response and uses a
        // transparent background with no icon.
        isNetWorkDisable = true;
        if (null != mContext) {
            mLlHome.setVisibility(VISIBLE);
            mLlHome.setBackgroundColor(Color.TRANSPARENT);
            mIvHome.setVisibility(GONE);
            mTvHome.setText(text);
        }
    }

    /**
     * 隐藏 网络弱
     */
    public void hideNetWork() {
        // Only the network flag is cleared. If isCameraDisable is still set, the banner is hidden
        // but setHome stays blocked until hideCameraHint runs.
        isNetWorkDisable = false;
        if (null != mLlHome) {
            mIvHome.setVisibility(GONE);
            mLlHome.setVisibility(GONE);
        }
    }

    /**
     * 摄像头提示
     */
    public void showCameraHint(String text) {
        // A camera hint is ignored while the network hint is shown, so the flag stays as it was.
        if (isNetWorkDisable) {
            return;
        }
        isCameraDisable = true;
        if (null != mLlHome && null != mContext) {
            mLlHome.setVisibility(VISIBLE);
            mLlHome.setBackgroundColor(mContext.getResources().getColor(R.color.ys_tip_dialog));
            mIvHome.setVisibility(GONE);
            mTvHome.setText(text);
        }
    }

    /**
     * 麦克风提示
     */
    public void showMicHint() {
        // The mic icon and the failure text share one place: this shows the text and hides the
        // icon, the reverse of openMic.
        if (mTvVolume != null && mTvVolume.getVisibility() == GONE) {
            mTvVolume.setVisibility(VISIBLE);
        }
        if (mMicView != null && mMicView.getVisibility() == VISIBLE) {
            mMicView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏摄像头
     */
    public void hideCameraHint() {
        // Ignored while the network hint is active, so isCameraDisable can stay true after a call
        // here.
        if (isNetWorkDisable) {
            return;
        }
        isCameraDisable = false;
        if (null != mLlHome) {
            mIvHome.setVisibility(GONE);
            mLlHome.setVisibility(GONE);
        }
    }

    /**
     * 播放视频
     *
     * @param peerId 对应id
     */
    public void playVideo(String peerId) {

        if (mSurfaceView != null) {
            if (mSurfaceView.getVisibility() == View.GONE) {
                mSurfaceView.setVisibility(VISIBLE);
            }
            // Binds the peer's stream to this renderer with aspect-fill scaling, which crops
            // rather than letterboxes. mPeerId is not changed.
            YSRoomInterface.getInstance().playVideo(peerId, mSurfaceView, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        }
    }


    /**
     * 暂停渲染并移去 VideoRender
     */
    public void release() {
        if (mSurfaceView != null) {
            mSurfaceView.release();
            // The field is nulled so that later null-guarded methods and playVideo skip the
            // renderer.
            mSurfaceView = null;
        }
        if (mEglBase != null) {
            mEglBase.release();
            mEglBase = null;
        }
        // Only the camera flag is reset; the network flag keeps its value.
        isCameraDisable = false;
    }


    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 获取视频对应的角色
     *
     * @return
     */
    public int getRole() {
        return role;
    }

    /**
     * 设置视频对应的角色
     */
    public void setRole(int role) {
        this.role = role;
    }

    /**
     * 设置tvVolume 的文字
     *
     * @param reason
     */
    public void setTvVolume(String reason) {
        if (null != mTvVolume) {
            mTvVolume.setText(reason);
        }
    }

    /**
     * 麦克风失败原因
     *
     * @param reason
     */
    public void setAfailStatue(int reason) {
        // 0 and -1 mean no failure. Reasons 1 to 8 pick a message. Any other value still swaps
        // in the text view and leaves its old text. updatePlayState filters out -1 before calling.
        if (reason == 0 || reason == -1) {
            return;
        }
        showMicHint();
        switch (reason) {
            case 1:
                setTvVolume(mContext.getResources().getString(R.string.ys_unknown_error));
                break;
            case 2:
                setTvVolume(mContext.getResources().getString(R.string.ys_device_not_found));
                break;
            case 3:
                setTvVolume(mContext.getResources().getString(R.string.ys_mic_disable));
                break;
            case 4:
                setTvVolume(mContext.getResources().getString(R.string.ys_mic_occupied));
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                setTvVolume(mContext.getResources().getString(R.string.ys_device_open_erroe));
                break;
        }
    }


    /**
     * 摄像头失败原因
     *
     * @param reason
     */
    public void setvfailStatue(int reason) {
        // Unlike setAfailStatue, this shows nothing for unknown codes such as 10, since each hint
        // is posted from inside a case. Every case goes through showCameraHint, so all are
        // suppressed while the network hint is shown.
        if (reason == 0 || reason == -1) {
            return;
        }
        switch (reason) {
            case 1:
                showCameraHint(mContext.getResources().getString(R.string.ys_unknown_error));
                break;
            case 2:
                showCameraHint(mContext.getResources().getString(R.string.ys_device_not_found));
                break;
            case 3:
                showCameraHint(mContext.getResources().getString(R.string.ys_video_camera_disable));
                break;
            case 4:
                showCameraHint(mContext.getResources().getString(R.string.ys_video_camera_occupied));
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                showCameraHint(mContext.getResources().getString(R.string.ys_device_open_erroe));
                break;
            case 9:
                showCameraHint(mContext.getResources().getString(R.string.ys_device_invalid));
        }
    }

    public void onChangeMic(RoomUser user) {
        if (null != user) {
            // States 1 and 3 open the mic and states 2 and 4 close it. Any other state, or a null
            // user, leaves it unchanged.
            if (user.getPublishState() == 1
                    || user.getPublishState() == 3) {
                //控制本窗口的麦克风打开
                openMic(true);
            } else if (user.getPublishState() == 4
                    || user.getPublishState() == 2) {
                //控制本窗口的麦克风关闭
                openMic(false);
            }
        }
    }

    public void onChangeVideoToOne(RoomUser roomUser) {
        // Only states 2 and 3 count as video publishing. State 3 therefore counts both here and as
        // mic-open in onChangeMic.
        if (roomUser.getPublishState() > 1 && roomUser.getPublishState() < 4) {
            // 重新播放该用户视频
            playVideo(roomUser.peerId);
            // hideCameraHint is a no-op while the network hint is shown, so a weak-network banner
            // survives the restart.
            hideCameraHint();
            hidePlaceHolder();
        } else {
            showClassCameraClose();
        }
    }

    /**
     * 更新用户个人属性
     *
     * @param key  属性key
     * @param obj  属性值
     * @param user 对应的属性角色
     */
    public void updataUserProperty(String key, Object obj, RoomUser user) {
        switch (key) {
            case "primaryColor": {
                // The color is read from the user's properties map rather than from obj.
                setPenColor((String) user.properties.get("primaryColor"));
                break;
            }
            case "isVideoMirror": {
                if (Tools.isTrue(obj)) {
                    mSurfaceView.setMirror(true);
                } else {
                    mSurfaceView.setMirror(false);
                }
                break;
            }
            case "medialinebad": {
                boolean isBad = Tools.isTrue(obj);
                if (user != null) {
                    if (isBad) {
                        // Here self means the user this tile is bound to, while updatePlayState
                        // compares against the local user from getMySelf.
                        if (getPeerId().equals(user.peerId)) {
                            showNetWork(mContext.getString(R.string.ys_network_self));
                        } else {
                            showNetWork(mContext.getString(R.string.ys_network_other));
                        }

                    } else {
                        hideNetWork();
                    }
                }
                break;
            }
            case "vfail": {
                // 摄像头失败原因提示
                int reason = Tools.toInt(obj);
                setvfailStatue(reason);
                break;
            }
            case "afail": {
                // 麦克风失败原因提示
                int reason = Tools.toInt(obj);
                setAfailStatue(reason);
                break;
            }
        }
    }

    public void updatePlayState(String peerId) {
        if (null != mVideoView) {
            // The user is looked up by the argument, not by mPeerId. An unknown peer leaves the
            // tile untouched.
            RoomUser roomUser = YSRoomInterface.getInstance().getUser(peerId);
            if (roomUser == null) {
                return;
            } else {
                // 添加麦克风报错的权限监听
                boolean micHintShown = !roomUser.hasAudio;
                if (!roomUser.hasAudio) {
                    showMicHint();
                    setTvVolume(mContext.getString(R.string.ys_device_not_found_mic));
                } else if (roomUser.properties.containsKey("afail")) {
                    int reason = Tools.toInt(roomUser.properties.get("afail"));
                    // Both -1 and 0 mean no failure and leave micHintShown false.
                    if (reason != -1) {
                        if (reason != 0) {
                            setAfailStatue(reason);
                            micHintShown = true;
                        }
                    }
                }

                // 添加网络弱权限监听
                if (roomUser.properties.containsKey("medialinebad")) {
                    boolean isUserBad = Tools.isTrue(roomUser.properties.get("medialinebad"));
                    if (isUserBad) {
                        // The self or other network text is chosen by comparing with the local
                        // user's peerId.
                        if (roomUser.peerId.equals(YSRoomInterface.getInstance().getMySelf().peerId)) {
                            showNetWork(mContext.getString(R.string.ys_network_self));
                        } else {
                            showNetWork(mContext.getString(R.string.ys_network_other));
                        }
                    } else {
                        hideNetWork();
                    }
                }

                // 添加摄像头开关提示
                if (!roomUser.hasVideo) {
                    showCameraHint(mContext.getString(R.string.ys_device_not_found_camera));
                } else if (roomUser.properties.containsKey("vfail")) {
                    int reason = Tools.toInt(roomUser.properties.get("vfail"));
                    if (reason != -1) {
                        if (reason != 0) {
                            setvfailStatue(reason);
                        }
                    }
                }

                // States 2 and 3 clear the camera hint and the placeholder before playing. Any
                // other state shows the camera-closed placeholder.
                if (roomUser.getPublishState() > 1 && roomUser.getPublishState() < 4) {
                    hideCameraHint();
                    hidePlaceHolder();
                    playVideo(peerId);
                } else {
                    showClassCameraClose();
                }

                // With audio and state 1 or 3 the mic is opened. With audio and any state other
                // than 1 to 4 it is left as is. In state 2 or 4 it is closed. A mic hint shown
                // above is kept and the mic is left as is.
                if (!micHintShown && roomUser.hasAudio && roomUser.getPublishState() != 4
                        && roomUser.getPublishState() != 2) {
                    if (roomUser.getPublishState() == 1
                            || roomUser.getPublishState() == 3) {
                        openMic(true);
                    }
                } else if (!micHintShown) {
                    openMic(false);
                }
            }
        }
    }

    public void setYSPicVideoParam(YSVideoView ysVideoView) {
        // Copies the name, peer and pen color from another tile. It does not start playback, and
        // an unknown user leaves this tile unchanged.
        RoomUser roomUser = YSRoomInterface.getInstance().getUser(ysVideoView.getPeerId());
        if (roomUser == null) {
            return;
        } else {
            setName(roomUser.nickName);
            setPeerId(roomUser.peerId);
            if (!TextUtils.isEmpty(ysVideoView.getPenColor())) {
                setPenColor(ysVideoView.getPenColor());
            }
        }
    }


    public void updateVolume(String peerId, int volume) {
        if (null != mVideoView) {
            RoomUser roomUser = YSRoomInterface.getInstance().getUser(peerId);
            if (roomUser == null) {
                return;
            } else {
                if (roomUser.getPublishState() == 1
                        || roomUser.getPublishState() == 3) {
                    // Volume is bucketed into three levels. Example: 15000 gives level 2, and
                    // anything up to 10000, negatives included, gives level 1. Above 30000 the
                    // indicator keeps its previous level.
                    if (volume <= 10000) {
                        setMicVolume(1);
                    } else if (volume <= 20000) {
                        setMicVolume(2);
                    } else if (volume <= 30000) {
                        setMicVolume(3);
                    }
                } else {
                    // Any state other than 1 or 3 closes the mic, so a volume report for a
                    // non-publishing user also shows the mic as closed.
                    openMic(false);
                }
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK strips the pointer index bits. Returning true for every action makes this
        // tile receive the whole gesture.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                break;

            // 移动
            case MotionEvent.ACTION_MOVE:
                // Moving the margins moves the view under the finger, so the distance from the
                // fixed down point is each move's delta. Example: down at x=50, the finger moves
                // 10 px, getX reads 60, and the margin grows by 10; after the next layout the same
                // finger position reads 50 again.
                int offsetX = (int) event.getX() - lastX;
                int offsetY = (int) event.getY() - lastY;
                if (offsetX == 0 && offsetY == 0) {
                    break;
                }
                moveWindows(offsetX, offsetY);
                break;

            // 抬起
            case MotionEvent.ACTION_UP:
                // Once the drag ends, the renderer is rebound to the current peer's stream.
                invalidate();
                // 抬起后重新绑定视频渲染
                YSRoomInterface.getInstance().playVideo(getPeerId(), mSurfaceView,
                        RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 移动小窗口的位置
     *
     * @param x
     * @param y
     */
    public void moveWindows(int x, int y) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        // The new left and top margins are the old ones plus the drag delta. Right and bottom are
        // whatever space is left to the screen edge.
        int left = x + params.leftMargin;
        int top = y + params.topMargin;
        int right = mScreen[0] - getWidth() - left;
        int bottom = mScreen[1] - getHeight() - top;

        // Each edge is clamped to the screen. Example: screen width 1920, tile width 480,
        // leftMargin 1400, x=100 gives left 1500 and right -60. The right check then sets right to
        // 0 and left to 1440.
        if (left <= 0) {
            left = 0;
            right = mScreen[0] - getWidth();
        }
        if (top <= 0) {
            top = 0;
            bottom = mScreen[1] - getHeight();
        }
        if (right <= 0) {
            right = 0;
            left = mScreen[0] - getWidth();
        }
        if (bottom <= 0) {
            bottom = 0;
            top = mScreen[1] - getHeight();
        }
        params.leftMargin = left;
        params.topMargin = top;
        params.rightMargin = right;
        params.bottomMargin = bottom;
        // The current size is pinned so that the MATCH_PARENT params set in initView do not let
        // the new margins resize the tile.
        params.width = getWidth();
        params.height = getHeight();
        setLayoutParams(params);
    }
}
