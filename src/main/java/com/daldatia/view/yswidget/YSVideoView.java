/*
 * Shows one participant's video tile in a room. The tile holds a video surface, a placeholder
 * image, a name, a trophy count, pen and hand icons, a mic level view and a status banner, and it
 * switches these on and off as room events arrive. The constructor inflates the layout, then
 * creates an EGL context and sets up the surface renderer with it. playVideo, playMedia and
 * playScreen pass that surface to the room interface singleton for a peer. The flags
 * isCameraDisable, isNetWorkDisable and isLowVersion are shared by the banner methods, so one
 * banner can block another. resetVideoView returns a tile to its empty state for reuse, and
 * release frees the surface and EGL context.
 */
package com.daldatia.view.yswidget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldatia.R;
import com.daldatia.manage.RoomInfo;
import com.daldatia.manage.RoomSession;
import com.daldatia.utils.ResourcesUtils;
import com.daldatia.view.VolumeView;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.belbezo.bean.Msg_ToID_Type;
import com.belbezo.manage.RoomControler;
import com.belbezo.utils.ViewUtils;
import com.yswebrtc.EglBase;
import com.yswebrtc.RendererCommon;
import com.yswebrtc.SurfaceViewRenderer;

import org.json.JSONException;
import org.json.JSONObject;

import solvevia.elvishew.xlog.XLog;

/**
 * Acts as its own click listener. Only the retract arrow is registered, so onClick has a single
 * case to handle.
 */
public class YSVideoView extends RelativeLayout implements View.OnClickListener {
    private TextView mTvState;
    private LinearLayout mLlHome, mLowVersion, mLoad;
    private ImageView mIvHome, mIvPlaceHolder, mIvRetract, mIvPen, mhand;
    private TextView mTvHome, mTvName, mTvVolume;
    private TextView mTvGift;
    public SurfaceViewRenderer mSurfaceView;
    private EglBase mEglBase;
    public View mVideoView;
    private Context mContext;
    private VolumeView mMicView;
    /**
     * When true, setVideoMode hides the overlay icons and onLayout stops rescaling them.
     */
    private boolean isVideoMode = false;//大小屏切换
    /**
     * An empty string means no user is bound to this tile. resetVideoView sets it back to "", and
     * switchfocusLayout publishes it as the focus video id.
     */
    private volatile String mPeerId="";
    /**
     * -1 means unset. setGift hides the trophy only when this is 0.
     */
    private int role=-1;
    private boolean canMove=false;
    private boolean isMoved=false;
    /**
     * Stays null until setPenColor(String) is called. The int overload does not store a value
     * here, and resetVideoView clears it.
     */
    private String penColor = null;
    /**
     * When true, onLayout keeps the current sizes and onChangeVideo switches the renderer to
     * aspect-fit.
     */
    private boolean isSplitScreen=false;
    private boolean isFreeVideo=false;
    private boolean isOnlyShowTeachersAndVideos= true;
    private TextView mTVLowVersion;

    /**
     * Toggled by the retract arrow. It decides whether doRetractAnim slides the tile out or back.
     */
    private boolean isVideoRetract=false;

    private boolean isVideoScaleToLarge =false;

    /**
     * Reference tile height for onLayout's scale ratio: a tile 188 px tall gets ratio 1.0.
     */
    private static final int YS_BASE_VIDEO_HEIGHT = 188;

    private static final int YS_BASE_VIDEO_WIDTH = 328;

    /*** 是否摄像头禁用 */
    private boolean isCameraDisable = false;

    /*** 是否网络禁用 */
    private boolean isNetWorkDisable = false;
    /*** 是否是低版本 */
    private boolean isLowVersion = false;

    //是否显示加载数据
    private  boolean isShowload = false;

    /**
     * Tile size cached by the last onLayout that ran outside split and video mode. It stays 0
     * until then, and doRetractAnim uses the width as its slide distance.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    public YSVideoView(@NonNull Context context) {
        this(context, null);
    }

    public YSVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors both lead here. initView must run before initData, because
     * initData uses the surface found during inflation.
     */
    public YSVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initData();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this layout itself, so mVideoView refers to the
        // tile and not to a child.
        mVideoView = LayoutInflater.from(mContext).inflate(R.layout.ys_item_video, this, true);
        mTvState = findViewById(R.id.tv_state);
        mIvRetract = findViewById(R.id.iv_retract);
        mSurfaceView = findViewById(R.id.sf_video);
        mIvPlaceHolder = findViewById(R.id.iv_placeholder);
        mTvGift = findViewById(R.id.tv_gift);
        mMicView = findViewById(R.id.view_volume);
        mTvName = findViewById(R.id.tv_name);
        mIvPen = findViewById(R.id.iv_pen);
        mhand = findViewById(R.id.iv_hand);
        mLlHome = findViewById(R.id.ll_home);
        mTvHome = findViewById(R.id.tv_home);
        mIvHome = findViewById(R.id.iv_home);
        mLowVersion = (LinearLayout) findViewById(R.id.ll_low_version);
        mTVLowVersion = (TextView) findViewById(R.id.tv_low_version);
        mLoad = findViewById(R.id.ll_load);
        mTvVolume = findViewById(R.id.tv_volume);
        // Only the retract arrow gets the listener, so onClick needs to check just that one id.
        mIvRetract.setOnClickListener(this);
        // Asks to fill the parent in both directions. Layout params that a parent assigns later
        // replace these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void initData() {
        // If creating the EGL context or setting up the renderer fails, the error is only logged.
        // mEglBase may then be null, which release checks for.
        try {
            mEglBase = EglBase.create();
            mSurfaceView.init(mEglBase.getEglBaseContext(), null);
        } catch (Exception e) {
            // Index 2 of the current stack trace is the caller of this frame, so the logged number
            // is the caller's line.
            XLog.i("YSVideoView+" + "init", "YSRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    public void setRetractVisibility(int visibility){
        mIvRetract.setVisibility(visibility);
    }

    /**
     * Hiding happens only when the flag is true; passing false does not show the icons again.
     */
    public void setVideoMode(boolean isVideoMode){
        this.isVideoMode=isVideoMode;
        if(this.isVideoMode){
            mIvPen.setVisibility(GONE);
            mTvGift.setVisibility(GONE);
            mTvName.setVisibility(GONE);
            mMicView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_retract){
            // Flips the state first, so the animation and arrow image use the new value.
            isVideoRetract = !isVideoRetract;
            doRetractAnim(300);
        }
    }

    /**
     * Gives the surface an explicit size centred in the tile. It does nothing once release has
     * nulled the surface.
     */
    public void setSurfaceViewSize(int width,int height){
        if(mSurfaceView == null){
            return;
        }
        LayoutParams params = (LayoutParams) mSurfaceView.getLayoutParams();
        params.height=height;
        params.width=width;
        params.addRule(CENTER_IN_PARENT);
        mSurfaceView.setLayoutParams(params);
    }

    private void doRetractAnim(int duration){
        // translationX is an absolute target, not a delta. Retracting slides right by the tile
        // width minus the arrow width, so only the arrow stays in view: 328 minus 60 gives 268.
        // Expanding returns to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this,"translationX",
                isVideoRetract? mVideoWidth - mIvRetract.getWidth() :0);
        animator.setDuration(duration);
        animator.start();
        // The arrow image changes at once, not when the animation ends.
        mIvRetract.setImageResource(isVideoRetract?R.mipmap.ys_arrow_left:R.mipmap.ys_arrow_right);
    }

    /**
     * Acts only when retracted. Duration 0 snaps the tile back without animating.
     */
    public void resetRetractAnim(){
        if(!isVideoRetract)
            return;
        isVideoRetract = false;
        doRetractAnim(0);
    }

    //统一重置mVideoView
    public void resetVideoView() {
        // Undoes the retract first so the reused tile is in place. setName("") leaves the name
        // view visible but empty.
        resetRetractAnim();
        setPeerId("");
        setRole(-1);
        setName("");
        if (mSurfaceView != null) {
            mSurfaceView.clearImage();
            mSurfaceView.setZOrderOnTop(false);
            mSurfaceView.setVisibility(VISIBLE);
            mSurfaceView.setMirror(false);
        }
        mIvPlaceHolder.setVisibility(GONE);
        mTvState.setVisibility(GONE);
        mTvState.setText("");
        mLlHome.setVisibility(GONE);
        mIvHome.setVisibility(GONE);
        mTvGift.setText(String.format("x%s", "1"));
        mTvGift.setVisibility(VISIBLE);
        mhand.setVisibility(GONE);
        mIvPen.setVisibility(GONE);
        mIvPen.setImageResource(R.mipmap.ys_icon_pen);
        // Shows the mic level view again and hides any failure text left by showMicHint.
        openMic(true);
        // The banner flags are cleared after the banner is hidden directly, so later setHome,
        // showNetWork and showCameraHint calls work from a clean state.
        isLowVersion = false;
        isCameraDisable = false;
        isNetWorkDisable = false;
        penColor = null;
        if(this.mLowVersion != null && this.mLowVersion.getVisibility() == View.VISIBLE) {
            this.mLowVersion.setVisibility(GONE);
        }
        // The loading panel starts visible again, and isShowload is false so onChangeVideo will
        // track it afresh.
        if(this.mLoad != null && this.mLoad.getVisibility() == View.GONE) {
            this.mLoad.setVisibility(VISIBLE);
        }
        isShowload = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // In split or video mode, sizes come from elsewhere; the cached size is not updated
        // either.
        if(isSplitScreen||isVideoMode)
            return;
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // Recomputes only when the measured size changed. Each setLayoutParams below asks for
        // another layout pass, so without this check every pass would trigger one more.
        if(mVideoWidth != width || mVideoHeight != height) {
            mVideoHeight = height;
            mVideoWidth = width;
            LayoutParams retractParams = (LayoutParams) mIvRetract.getLayoutParams();
            retractParams.height = mVideoHeight;
            // The arrow spans the full height and is height/3.2 wide; a 188 px tile gets a 58 px
            // arrow.
            retractParams.width = (int) (mVideoHeight / 3.2);
            mIvRetract.setLayoutParams(retractParams);
            // Scale relative to the 188 px base, capped at 1.5 with no lower bound: 376 px gives
            // 2.0, capped to 1.5; 94 px gives 0.5.
            double ratio = height * 1.0 / YS_BASE_VIDEO_HEIGHT;
            if (ratio >= 1.5)
                ratio = 1.5;
            LinearLayout.LayoutParams paramsHome = (LinearLayout.LayoutParams) mIvHome.getLayoutParams();
            paramsHome.width = (int) (30 * ratio);
            paramsHome.height = (int) (30 * ratio);
            mIvHome.setLayoutParams(paramsHome);
            // Sizes are in pixels, so text scales with the tile and not with the user's font-size
            // setting.
            mTvHome.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (25 * ratio));
            //加奖杯
            ViewUtils.setDrawable(mContext, mTvGift, 0, R.mipmap.ys_icon_trophy, (int) (30 * ratio));
            mTvGift.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (22 * ratio));
            //画笔
            LinearLayout.LayoutParams penParams = (LinearLayout.LayoutParams) mIvPen.getLayoutParams();
            penParams.height = (int) (26 * ratio);
            penParams.width = (int) (26 * ratio);
            mIvPen.setLayoutParams(penParams);
            //举手
            LinearLayout.LayoutParams handParams = (LinearLayout.LayoutParams) mhand.getLayoutParams();
            handParams.height = (int) (26 * ratio);
            handParams.width = (int) (26 * ratio);
            mhand.setLayoutParams(handParams);
            mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (22 * ratio));
            mTvVolume.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (18 * ratio));
            mTvState.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (20 * ratio));
            mTVLowVersion.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (12 * ratio));

            //音量显示动画
            LayoutParams micParams = (LayoutParams) mMicView.getLayoutParams();
            micParams.height = (int) (24 * ratio);
            // Works out to 40 × ratio, a 24:40 height-to-width shape; at ratio 1.5 the view is 36
            // px high and 60 px wide.
            micParams.width = (int) (ratio * 24 * 40 / 24);
            mMicView.setLayoutParams(micParams);
        }
    }

    /**
     * The source of the video shown: the user's default camera, which has no source name (its
     * stream id is "peerId:video:").
     */
    public String getSourceId() {
        // Always the default camera here, so the returned name is empty.
        return "";
    }

    public String getPeerId() {
        return mPeerId;
    }

    public void setPeerId(String peerId){
        mPeerId=peerId;
    }

    /**
     * Each show* method below picks one placeholder image and goes through setPlaceHolder.
     */
    public void showLiveNoVideo() {
        setPlaceHolder(R.mipmap.ys_closecamera);
    }

    public void showLiveNoAdmin() {
        setPlaceHolder(R.mipmap.ys_teacher);
    }

    public void showClassNoCamera() {
        setPlaceHolder(R.mipmap.ys_icon_no_camera);
    }

    public void showClassCameraClose() {
        setPlaceHolder(R.mipmap.ys_icon_camera_close);
    }

    public void showClassStuPlaceHolder() {//学生默认占位图
        setPlaceHolder(R.mipmap.ys_placeholder_student);
    }

    public void showClassTeacherPlaceHolder() {//老师默认占位图
        setPlaceHolder(R.mipmap.ys_placeholder_teacher);
    }

    /**
     * 占位图片显示 逻辑层统一控制
     *
     * @param resId 图片id
     */

    public void setPlaceHolder(int resId) {
        if (mSurfaceView == null || mIvPlaceHolder == null) {
            return;
        }
        // Hides the surface rather than clearing it. hidePlaceHolder reverses this, and both do
        // nothing after release.
        mSurfaceView.setVisibility(GONE);
        mIvPlaceHolder.setVisibility(VISIBLE);
        mIvPlaceHolder.setImageResource(resId);
    }

    /**
     * 隐藏占位图片显示 逻辑层统一控制
     */

    public void hidePlaceHolder() {
        if (mSurfaceView == null || mIvPlaceHolder == null) {
            return;
        }
        mSurfaceView.setVisibility(VISIBLE);
        mIvPlaceHolder.setVisibility(GONE);
    }
    public void hideLoadData(){
        if(this.mLoad == null) {
            return;
        }

        // The loading panel is left alone while the low-version state is active. It changes only
        // when its current visibility differs.
        if(!this.isLowVersion && this.mLoad.getVisibility() == View.VISIBLE) {
            this.mLoad.setVisibility(GONE);
        }
    }
    public void showLoadData(){
        if(this.mLoad == null) {
            return;
        }

        if(!this.isLowVersion && this.mLoad.getVisibility() == View.GONE) {
            this.mLoad.setVisibility(VISIBLE);
        }
    }
    public void showLowVersionState(){
        // The flag is set before the views change. From then until resetVideoView, the load, home
        // and network banner methods return early.
        isLowVersion = true;
        if(this.mLowVersion != null && this.mLowVersion.getVisibility() == View.GONE) {
            this.mLowVersion.setVisibility(VISIBLE);
        }

        if(this.mSurfaceView != null && mSurfaceView.getVisibility() == View.VISIBLE) {
            this.mSurfaceView.setVisibility(GONE);
        }
    }

    /**
     * Brings up the status text if hidden. The live variant reads resources directly, while the
     * class variant goes through ResourcesUtils.
     */
    public void showLiveTeacherJoinRoomState() {
        if (mTvState.getVisibility() == GONE) {
            mTvState.setVisibility(VISIBLE);
        }
        mTvState.setText(mContext.getResources().getString(R.string.ys_video_lecturer_join_room));
    }

    public void showClassTeacherJoinRoomState() {
        if (mTvState.getVisibility() == GONE) {
            mTvState.setVisibility(VISIBLE);
        }
        mTvState.setText(ResourcesUtils.getStrings(mContext, R.string.ys_video_teacher_join_room));
    }

    public void hideTeacherJoinRoomState() {
        if (mTvState.getVisibility() == VISIBLE) {
            mTvState.setVisibility(GONE);
        }
    }

    public void setGift(String gift) {
        // Role 0 hides the trophy. Other roles show it except in room type 6.
        if (role==0) {
            if(mTvGift.getVisibility() == VISIBLE){
                mTvGift.setVisibility(GONE);
            }
        } else {
            if (RoomInfo.getInstance().getRoomType() != 6) {
                if (mTvGift.getVisibility() == GONE) {
                    mTvGift.setVisibility(VISIBLE);
                }
            }
        }
        // The text is updated even while hidden, so a later show displays the current count: "3"
        // becomes "x3".
        mTvGift.setText(String.format("x%s", gift));
    }

    public void hideGift() {
        mTvGift.setVisibility(GONE);
    }

    /**
     * Makes the mic view visible before changing its icon.
     */
    public void setMicIcon(int resId) {
        mMicView.setVisibility(VISIBLE);
        mMicView.setMicIcon(resId);
    }

    /**
     * The counterpart of showMicHint: it brings back the level view and hides the failure text.
     */
    public void openMic(boolean flag) {

        if (mMicView != null && mMicView.getVisibility() == GONE) {
            mMicView.setVisibility(VISIBLE);
        }
        if (mMicView != null) {
            mMicView.openMic(flag);
        }

        if (mTvVolume != null && mTvVolume.getVisibility() == VISIBLE) {
            mTvVolume.setVisibility(GONE);
        }

    }

    /**
     * Ensures the mic view is visible before setting its level index.
     */
    public void setMicVolume(int index) {
        if (mMicView.getVisibility() == GONE) {
            mMicView.setVisibility(VISIBLE);
        }
        mMicView.setIndex(index);
    }

    /**
     * Hides both the level view and the failure text, leaving no audio indicator.
     */
    public void hideVolume() {
        if (mMicView != null) {
            mMicView.setVisibility(GONE);
        }

        if (mTvVolume != null) {
            mTvVolume.setVisibility(GONE);
        }

    }

    public void setName(String name) {
        if (mTvName.getVisibility() == GONE) {
            mTvName.setVisibility(VISIBLE);
        }
        mTvName.setText(name);
    }

    public void hideName() {
        mTvName.setVisibility(GONE);
    }

    /**
     * Makes the pen visible and replaces its image. This replaces any tint set through
     * setPenColor(String).
     */
    public void setPen(int resId) {
        if (mIvPen.getVisibility() == GONE) {
            mIvPen.setVisibility(VISIBLE);
        }
        mIvPen.setImageResource(resId);
    }

    /**
     * Tints through ViewUtils without storing penColor, so getPenColor reflects only the String
     * overload.
     */
    public void setPenColor(int color) {
        ViewUtils.setImageTint(mContext, mIvPen, color);
    }

    public void setPenVisibility(int visibility) {
        mIvPen.setVisibility(visibility);
    }

    public void setHandVisibility(int visibility) {
        mhand.setVisibility(visibility);
    }

    public void setPenColor(String penColor) {
        this.penColor = penColor;
        if (mIvPen.getVisibility() == GONE) {
            mIvPen.setVisibility(VISIBLE);
        }
        // mutate() keeps the tint from spreading to other views that share the same drawable
        // state. An image must already be set on the pen.
        Drawable drawable = DrawableCompat.wrap(mIvPen.getDrawable().mutate());
        // Color.parseColor accepts forms such as "#ff0000" and throws IllegalArgumentException for
        // strings it does not recognise.
        DrawableCompat.setTint(drawable, Color.parseColor(penColor));
        mIvPen.setImageDrawable(drawable);
    }

    public void setHome(String name) {

        // The home banner gives way to camera, network and low-version states, so it cannot cover
        // their messages.
        if(isCameraDisable || isNetWorkDisable || isLowVersion){
            return;
        }

        if (mLlHome == null || mContext == null)
            return;

        mLlHome.setVisibility(VISIBLE);
        mLlHome.setBackgroundColor(mContext.getResources().getColor(R.color.color_student_press_home_button));
        mIvHome.setVisibility(VISIBLE);
        mTvHome.setText(name);
    }

    public void hideHome() {
        // Same blocking as setHome, so a home hide cannot clear another state's banner.
        if(isCameraDisable || isNetWorkDisable || isLowVersion){
            return;
        }
        if (mLlHome == null)
            return;
        mIvHome.setVisibility(GONE);
        mLlHome.setVisibility(GONE);
    }

    public void showNetWork(String name) {
        // Low version blocks the network banner. The flag is set before the context check, so it
        // can be set even when nothing is drawn.
        if(isLowVersion){
            return;
        }
        isNetWorkDisable = true;
        if (mContext == null ) return;
        mLlHome.setVisibility(VISIBLE);
        // A transparent background sets this banner apart from the home and camera variants that
        // share the same views.
        mLlHome.setBackgroundColor(Color.TRANSPARENT);
        mIvHome.setVisibility(GONE);
        mTvHome.setText(name);
    }

    public void hideNetWork() {
        if(isLowVersion){
            return;
        }
        // Clears the flag, then hides the shared banner.
        isNetWorkDisable = false;
        if (mLlHome == null) return;
        mIvHome.setVisibility(GONE);
        mLlHome.setVisibility(GONE);
    }

    public void showCameraHint(String name) {
        // An active network banner blocks camera hints; low version does not.
        if(isNetWorkDisable){
            return;
        }
        isCameraDisable = true;
        if (mLlHome == null || mContext == null)
            return;
        mLlHome.setVisibility(VISIBLE);
        mLlHome.setBackgroundColor(mContext.getResources().getColor(R.color.ys_tip_dialog));
        mIvHome.setVisibility(GONE);
        mTvHome.setText(name);
    }

    public void showMicHint() {
        // Swaps the mic level view for the text set by setTvVolume.
        if (mTvVolume != null && mTvVolume.getVisibility() == GONE) {
            mTvVolume.setVisibility(VISIBLE);
        }

        if (mMicView != null && mMicView.getVisibility() == VISIBLE) {
            mMicView.setVisibility(GONE);
        }
    }

    public void hideCameraHint() {
        // While the network banner is up, this neither clears the camera flag nor hides the
        // banner.
        if(isNetWorkDisable){
            return;
        }
        isCameraDisable = false;
        if (mLlHome == null)
            return;
        mIvHome.setVisibility(GONE);
        mLlHome.setVisibility(GONE);
    }

    public void setSurfaceViewVisibility(int visibility) {
        mSurfaceView.setVisibility(visibility);
    }

    public void setScalingType(RendererCommon.ScalingType type) {
        // invalidate asks for a redraw so the new scaling can take effect.
        mSurfaceView.setScalingType(type);
        mSurfaceView.invalidate();
    }

    public void playVideo(String peerId) {
        // Camera video fills and crops; media and screen shares below fit the whole frame.
        YSRoomInterface.getInstance().playVideo(peerId, mSurfaceView, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
    }

    public void playMedia(String peerId) {
        YSRoomInterface.getInstance().playMedia(peerId, mSurfaceView, RendererCommon.ScalingType.SCALE_ASPECT_FIT);
    }

    public void playScreen(String peerId) {
        YSRoomInterface.getInstance().playScreen(peerId, mSurfaceView, RendererCommon.ScalingType.SCALE_ASPECT_FIT);
    }


    public void switchfocusLayout(int role){
        // Clears the surface first, then broadcasts a room-layout message to everyone. Role 3 asks
        // for the focus layout centred on this tile's peer; any other role asks for the plain
        // video layout. A JSON error is only printed.
        mSurfaceView.clearImage();
        JSONObject object=new JSONObject();
        try {
            if(role==3) {
                object.put("roomLayout", "focusLayout");
                object.put("focusVideoId", getPeerId());
                YSRoomInterface.getInstance().pubMsg("SetRoomLayout", "SetRoomLayout", Msg_ToID_Type.__all.name(), object.toString(), true, null, null);
            }else{
                object.put("roomLayout", "videoLayout");
                YSRoomInterface.getInstance().pubMsg("SetRoomLayout", "SetRoomLayout", Msg_ToID_Type.__all.name(), object.toString(), true, null, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setZOrderOnTop(boolean flag) {
        mSurfaceView.setZOrderOnTop(flag);
    }

    public void setZOrderMediaOverlay(boolean flag) {
        mSurfaceView.setZOrderMediaOverlay(flag);
    }

    /**
     * Releases the renderer before the EGL base whose context it was set up with. Both are nulled,
     * so the null-guarded methods become no-ops afterwards.
     */
    public void release() {
        if (mSurfaceView != null) {
            mSurfaceView.release();
            mSurfaceView = null;
        }
        if (mEglBase != null) {
            mEglBase.release();
            mEglBase = null;
        }
        isCameraDisable = false;
    }

    public TextView getTvGift() {
        return mTvGift;
    }


    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isCanMove() {
        return canMove;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public boolean isMoved() {
        return isMoved;
    }

    public void setMoved(boolean moved) {
        isMoved = moved;
    }

    public boolean isSplitScreen() {
        return isSplitScreen;
    }

    public void setSplitScreen(boolean isSplitScreen) {
        this.isSplitScreen = isSplitScreen;
    }

    public boolean isOnlyShowTeachersAndVideos() {
        return isOnlyShowTeachersAndVideos;
    }

    public void setOnlyShowTeachersAndVideos(boolean onlyShowTeachersAndVideos) {
        isOnlyShowTeachersAndVideos = onlyShowTeachersAndVideos;
    }

    public boolean isVideoScaleToLarge() {
        return isVideoScaleToLarge;
    }

    public void setVideoScaleToLarge(boolean videoScaleToLarge) {
        isVideoScaleToLarge = videoScaleToLarge;
    }

    public boolean isFreeVideo() {
        return isFreeVideo;
    }

    public void setFreeVideo(boolean isFreeVideo) {
        this.isFreeVideo = isFreeVideo;
    }

    //Set Tip Volume Text
    public void setTvVolume(String message){
        // Sets the failure text that showMicHint reveals.
        if(mTvVolume != null){
            this.mTvVolume.setText(message);
        }
    }

    //Set Tip Audio Fail Statue
    public void setAfailStatue(int afailReason){
        // 0 means no failure. Any other code swaps in the text hint and hides the loading panel.
        // Codes outside 1–8 do this but keep the previous text. Codes 5–8 share one message.
        if (afailReason == 0)
            return;

        this.showMicHint();
        hideLoadData();
        switch (afailReason){
            case 1://未知错误
                this.setTvVolume(mContext.getResources().getString(R.string.ys_unknown_error));
                break;

            case 2:
                this.setTvVolume(mContext.getResources().getString(R.string.ys_device_not_found));
                break;

            case 3://disable
                this.setTvVolume(mContext.getResources().getString(R.string.ys_mic_disable));
                break;

            case 4:
                this.setTvVolume(mContext.getResources().getString(R.string.ys_mic_occupied));//占用
                break;

            case 5:
            case 6:
            case 7:
            case 8:
                this.setTvVolume(mContext.getResources().getString(R.string.ys_device_open_erroe));
                break;
        }
    }

    //Set Tip Video Fail Statue
    public void setvfailStatue(int vfailReason){
        // 0 and -1 are ignored. Codes 1–9 map to camera hints, with 5–8 sharing one message, and
        // other values do nothing. Hints are skipped while the network banner is up.
        if (vfailReason  == 0 || vfailReason == -1)
            return;

        switch (vfailReason){
            case 1://未知错误
                this.showCameraHint(mContext.getResources().getString(R.string.ys_unknown_error));
                break;

            case 2://摄像头不存在
                this.showCameraHint(mContext.getResources().getString(R.string.ys_device_not_found));
                break;

            case 3://disable
                this.showCameraHint(mContext.getResources().getString(R.string.ys_video_camera_disable));
                break;

            case 4://摄像头已被占用
                this.showCameraHint(mContext.getResources().getString(R.string.ys_video_camera_occupied));//占用
                break;

            case 5:
            case 6:
            case 7:
            case 8:
                this.showCameraHint(mContext.getResources().getString(R.string.ys_device_open_erroe));
                break;

            case 9:
                this.showCameraHint(mContext.getResources().getString(R.string.ys_device_invalid));
                break;

        }
    }

    //麦克风改变
    public void onChangeMic(RoomUser user){
        // States 1 and 3 open the mic, and 2 and 4 close it. Other states and a null user leave it
        // unchanged.
        if(user != null){
            if(user.getPublishState() == 1 || user.getPublishState() == 3){
                this.openMic(true);
            }else if(user.getPublishState() == 4 || user.getPublishState() == 2){
                this.openMic(false);
            }
        }
    }

    public void onChangeVideo(RoomUser user){
        // Publishing means state 2 or 3. The camera-closed placeholder is shown only when the user
        // is not publishing and the class has begun or is released before class. Otherwise the
        // stream plays: a state-1 user before class with that condition false is still played.
        boolean isPublishing = (user.getPublishState() > 1 && user.getPublishState() < 4);
        boolean isOnlyShowTeachers = (RoomSession.isClassBegin||RoomControler.isReleasedBeforeClass());
        if(!isPublishing && isOnlyShowTeachers){
            this.showClassCameraClose();
            hideLoadData();
            isShowload = false;
        }else{
            // Shows the loading panel once per playback run. It is re-armed when the camera-closed
            // branch clears isShowload.
            if(!isShowload) {
                this.showLoadData();
                isShowload = true;
            }
            this.playVideo(user.peerId);

            if(this.isSplitScreen()){
                this.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            }
            this.hideCameraHint();
            this.hidePlaceHolder();
        }
    }

    public void onChangeVideoToOne(RoomUser user){
        // Same publishing test as onChangeVideo, but without the class-begun condition and without
        // handling the loading panel.
        if(user.getPublishState() > 1 && user.getPublishState() < 4){
            this.playVideo(user.peerId);
            this.hideCameraHint();
            this.hidePlaceHolder();
        }else{
            this.showClassCameraClose();
        }
    }

    public void setShowloadStatu(boolean isShow){
        // Lets callers re-arm or suppress the one-time loading panel in onChangeVideo.
        this.isShowload = isShow;
    }

    public boolean getShowloadStatu(){
        return this.isShowload;
    }

    public  String getPenColor(){
        return this.penColor;
    }

}
