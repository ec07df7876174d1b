/*
 * Provides a movable, resizable window that hosts one whiteboard instance inside a FrameLayout
 * parent, while subclasses supply the content layout and document handling. Size and position are
 * kept both in pixels and as ratios of the whiteboard area, so the window state can be published
 * as signaling messages and re-applied from incoming ratios. Setting the parent view sizes the
 * window, places it at random, lays it out through show() and sends a CreateMoreWB message. Later
 * drags, pinches and title-bar buttons change the layout margins and publish MoreWhiteboardState
 * messages of type drag, resize, full or small. Only the role 0 user can move, resize or close
 * windows.
 */
package com.ralvovo.viewUi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gardavex.room.YSRoomInterface;

import com.gardavex.belbezo.manage.GardaVexWhiteBoardKit;
import com.gardavex.belbezo.manage.Packager;
import com.gardavex.belbezo.manage.WhiteBoard;
import com.gardavex.belbezo.model.ShareDoc;
import com.gardavex.belbezo.model.ToolsType;
import com.gardavex.belbezo.widget.WhiteBoardView;
import com.ralvovo.R;
import com.ralvovo.bean.MsgType;
import com.ralvovo.interfaces.IWBStateCallBack;
import com.ralvovo.manage.MultiWhiteboardManager;
import com.ralvovo.manage.RoomControler;
import com.ralvovo.manage.RoomInfo;
import com.ralvovo.manage.WBSession;
import com.ralvovo.tools.DocumentUtil;
import com.ysresources.manage.ClassSizeInfo;
import com.ysresources.utils.Tools;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatLinearLayout;

/**
 * 多白板功能UI和功能实现
 *
 */

public abstract class BaseMultiWhiteboard extends SkinCompatLinearLayout implements
        android.view.View.OnClickListener, android.view.View.OnTouchListener {

    /**
     * mWindowWidth and mWindowHeight are the size used in the normal, non-maximized layout.
     * calculateSize() sets them, scaleWindow() and setViewSizeOfScale() change them, and
     * maxWindow() swaps them for the full whiteboard size.
     */
    protected int mWindowWidth;// 默认窗口宽度
    protected int mWindowHeight;// 默认窗口高度
    protected int mContentWidth;// 窗口父类宽度
    protected int mContentHeight;// 窗口父类高度
    /**
     * The whiteboard area, read from ClassSizeInfo, is the bound used by the clamps in
     * updatePosition(), scaleWindow(), calculateScale(), calculateDxDy() and moveWindows().
     */
    protected int mWhiteboardWidth;// 实际白板显示窗口宽度
    protected int mWhiteboardHeight;// 实际白板显示窗口高度
    /**
     * moveWindows() clamps these into the range 0 to whiteboard size minus window size, and the
     * position ratios below divide by that same free space.
     */
    protected int mPositionLeft;// 当前白板窗口距离父布局左边的距离
    protected int mPositionTop;// 当前白板窗口距离父布局顶部的距离

    /**
     * Set by setShowPageBean(). MP3 windows get no border in setBackground() and no action bar in
     * show().
     */
    protected DocumentUtil.DOCUMENT_TYPE document_type = DocumentUtil.DOCUMENT_TYPE.WHITEBOARD;// 当前文档类型

    protected Context mContext;
    protected WhiteBoard mWhiteBoard;
    protected String mWhiteInstanceId;//白板实例ID
    protected String mCurrentfileId;//所对应的文件ID
    protected WhiteBoardView mWhiteBoardView;
    protected FrameLayout mParentView;//白板展示父类布局
    protected IWBStateCallBack mStateCallBack;
    /**
     * Snapshot of the default size from calculateSize(). maxWindow(false) restores it, and
     * calculateScale() uses its width as the lower limit for pinch resizing.
     */
    protected int mOriginWindowWidth;//默认窗口原始宽度
    protected int mOriginWindowHeight;//默认窗口原始高度

    /**
     * Size of the content area below the action bar, passed to setChildViewSize(). It equals the
     * window size when no action bar is shown.
     */
    protected int mChildViewWidth;
    protected int mChildViewHeight;

    /**
     * init() replaces this with the dp_22 dimension when resources are available. It is subtracted
     * from the window height to get the content height.
     */
    protected int mWindowActionbarHeight = 44;//actionbar高度


    private boolean isFullScreen;// 是否全屏
    private boolean isMaxWindow;//当前要显示的窗口是否是最大窗口
    private boolean isdefaultWhiteboard;//当前要显示的窗口是否是白板窗口
    /**
     * The width and height ratios go into every state message. They are refreshed in scaleWindow()
     * and in the normal branch of show().
     */
    protected double mScaleOfWidth;// [窗口宽度/白板宽度]
    protected double mScaleOfHeight;// [窗口高度/白板高度]
    /**
     * These ratios are 0 when the window fills the whiteboard on that axis, which avoids a
     * division by zero. After a clamped move they lie between 0 and 1.
     */
    protected double mScaleOfPositionLeft;// [窗口距离其父布局左边距离/（白板宽度-窗口宽度）]
    protected double mScaleOfPositionTop;// [窗口距离其父布局顶部距离/（白板高度-窗口高度）]
    /**
     * Finger spacing when the second finger touches down; it is the baseline for the pinch
     * distance in dispatchTouchEvent().
     */
    private float mBeforeScaleLength = 0f;

    private LinearLayout mWhiteboardActionbar;

    private View mChildView;//自己的view

    /**
     * A value of -1 means no pinch is in progress; scaleView() and scaleWindow() do nothing for
     * it.
     */
    private float mSelfScale = -1f;// 手动缩放白板窗口的比例
    public float downX;
    public float downY;

    private boolean isScale = false;
    private boolean isMove = false;
    /**
     * Translucent outline added to the parent during a drag or pinch. While it is non-null,
     * focus() does nothing, and it is removed when the gesture ends.
     */
    private View mCacheView;

    /**
     * Drag offset in pixels from the touch-down point, clamped by calculateDxDy() before it is
     * applied.
     */
    private int dx;
    private int dy;

    /**
     * Type sent by the no-argument pubMoreWhiteboardStateMsg(). Each action sets it just before
     * publishing.
     */
    private String mPubMsgType = "init";// 白板状态信令消息类型

    /**
     * The call to init() runs the subclass hooks getLayoutId(), initView() and initData() from
     * inside this constructor, before any subclass field initializers have run.
     */
    public BaseMultiWhiteboard(Context context, String instanceId) {
        super(context);
        mWhiteInstanceId = instanceId;
        mContext = context;
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setFocusable(false);
        // Inflating with attachToRoot true adds the layout to this view and returns this view
        // itself, so mChildView and its click listener refer to the window.
        mChildView = LayoutInflater.from(mContext).inflate(getLayoutId(), this, true);
        mChildView.setOnClickListener(this);
        initView();
        initData();
        /**
         * 应对各窗口大小从资源文件获取action
         */
        if (getResources() != null)
            mWindowActionbarHeight = (int) getResources().getDimension(R.dimen.dp_22);
    }

    /**
     * 初始化白板视图
     */
    private void initWhiteboard() {
        // Size is calculated before position because both the random placement and the clamping
        // subtract the window size.
        initSize();
        setBackground(true);
    }

    /**
     * 展示开始传递来的坐标信息
     */
    public void setShowPageBean(DocumentUtil.DOCUMENT_TYPE document_type, boolean maxWindow) {
        this.document_type = document_type;
        // This method only ever sets the flag to true. A window already marked maximized stays
        // that way, since neither branch clears it.
        if ("default".equals(mWhiteInstanceId) && !WBSession.isClassBegin) {//未上课前，默认白板铺满窗口
            isMaxWindow = true;
        }

        if (maxWindow) {
            isMaxWindow = true;
        }
    }

    private void initSize() {
        calculateSize();
        calculatePosition();
        updatePosition();
    }

    /**
     * 计算白板窗口初始位置
     */
    private void calculatePosition() {
        // The placement leaves a 100-pixel margin. For example, whiteboard width 1600 and window
        // width 600 allow a random left between 0 and 900. The vertical range uses the content
        // height. When either range is not positive, the previous position is kept.
        int moveX = mWhiteboardWidth - mWindowWidth - 100;
        int moveY = mContentHeight - mWindowHeight - 100;
        if (moveX > 0 && moveY > 0) {
            mPositionLeft = Tools.getRandom(0, moveX);
            mPositionTop = Tools.getRandom(0, moveY);
        }
    }

    /**
     * 更新窗口位置
     */
    private void updatePosition() {
        // 刷新当前白板窗口位置，防止出现越界
        if (mPositionLeft + mWindowWidth > mWhiteboardWidth) {
            // Pulls the window back so its far edge meets the whiteboard edge. For example,
            // whiteboard width 1000, window width 600 and left 500 give left 400.
            mPositionLeft = mWhiteboardWidth - mWindowWidth;
        }
        if (mPositionTop + mWindowHeight > mWhiteboardHeight) {
            mPositionTop = mWhiteboardHeight - mWindowHeight;
        }
        // Ratio of the position to the free space on that axis. With the numbers above it is 400 /
        // (1000 - 600) = 1.0.
        mScaleOfPositionLeft = mWhiteboardWidth == mWindowWidth ? 0
                : (double) mPositionLeft / (double) (mWhiteboardWidth - mWindowWidth);
        mScaleOfPositionTop = mWhiteboardHeight == mWindowHeight ? 0
                : (double) mPositionTop / (double) (mWhiteboardHeight - mWindowHeight);
    }

    /**
     * 计算预设窗口大小
     */
    private void calculateSize() {
        // Because the sizes are read fresh here, updateWhiteboardSize() picks up a changed area.
        // It also resets the window to the default size, so any manual resize is dropped.
        mContentWidth = ClassSizeInfo.getInstance().getContentWidth();
        mContentHeight = ClassSizeInfo.getInstance().getContentHeight();
        mWhiteboardWidth = ClassSizeInfo.getInstance().getWhiteboardWidth();
        mWhiteboardHeight = ClassSizeInfo.getInstance().getWhiteboardHeight();

        // The default window is 60% of the whiteboard height at a 5:3 aspect. For example, a
        // whiteboard height of 600 gives a window 360 high and 600 wide.
        mWindowHeight = mWhiteboardHeight * 6 / 10;
        mWindowWidth = mWindowHeight * 5 / 3;
        mOriginWindowWidth = mWindowWidth;
        mOriginWindowHeight = mWindowHeight;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public DocumentUtil.DOCUMENT_TYPE getDocument_type() {
        return document_type;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public View getChildView() {
        return mChildView;
    }

    public int getChildViewWidth() {
        return mChildViewWidth;
    }

    public int getChildViewHeight() {
        return mChildViewHeight;
    }

    /**
     * Nothing happens in full screen or while a drag or pinch preview exists. The default instance
     * is never brought to front, so it stays beneath the other windows, but the manager is still
     * told about the focus.
     */
    public void focus(boolean isFocuswb) {
        if (isFullScreen || mCacheView != null) {
            return;
        }

        if (!"default".equals(mWhiteInstanceId)) {
            this.bringToFront();
        }
        MultiWhiteboardManager.getInstance().onWindowFocus(mWhiteInstanceId, isFocuswb);
    }

    /**
     * 添加头部操作条
     */
    @SuppressLint("ClickableViewAccessibility")
    public void addWhiteboardActionbar() {
        // The bar is inflated without a parent and inserted at index 0 by addView below, which
        // removeWhiteboardActionbar() relies on.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ys_whiteboard_actionbar, null);
        mWhiteboardActionbar = view.findViewById(R.id.wb_actionbar);
        TextView tv_wb_title = view.findViewById(R.id.tv_wb_title);
        ImageView iv_wb_close = view.findViewById(R.id.iv_wb_close);
        ImageView iv_wb_max = view.findViewById(R.id.iv_wb_max);
        ImageView iv_wb_min = view.findViewById(R.id.iv_wb_min);

        // Touching the bar drags the window through onTouch(); the three buttons go to onClick().
        mWhiteboardActionbar.setOnTouchListener(this);
        iv_wb_close.setOnClickListener(this);
        iv_wb_max.setOnClickListener(this);
        iv_wb_min.setOnClickListener(this);
        ShareDoc docinfo = GardaVexWhiteBoardKit.getInstance().getDocinfoByid(mCurrentfileId);
        if (docinfo != null && tv_wb_title != null) {
            tv_wb_title.setText(docinfo.getFilename());
        }

        // Only role 0 sees the close, maximize and minimize buttons.
        if (RoomInfo.getInstance().getMySelfRole() != 0) {//非老师禁止操作白板
            iv_wb_close.setVisibility(GONE);
            iv_wb_max.setVisibility(GONE);
            iv_wb_min.setVisibility(GONE);
        }

        // The bar height is mWindowActionbarHeight, the same amount show() and scaleWindow()
        // subtract to get the content height.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, mWindowActionbarHeight));
    }


    public void removeWhiteboardActionbar() {
        // Index 0 is where addWhiteboardActionbar() inserts the bar. With one child or none,
        // nothing is removed.
        if (this.getChildCount() > 1) {
            this.removeViewAt(0);
        }
    }

    public boolean isFront() {
        if (mParentView == null) {
            return false;
        }
        // Compares this window's index with the child count minus hidden children above it.
        int index = mParentView.indexOfChild(this);
        int count = mParentView.getChildCount() - 1;
        // For example, with four children, this window at index 1 and the two children above it
        // GONE, count is 3 - 2 = 1, which equals the index, so the window counts as front.
        for (int i = index + 1; i < mParentView.getChildCount(); i++) {
            if (mParentView.getChildAt(i).getVisibility() == GONE) {
                count--;
            }
        }
        return index == count;
    }

    /**
     * 设置窗口背景
     *
     * @param color
     */
    public void setWhiteBoardWindowsBgColor(int color) {
        // Each of these three setters updates the view if it exists and then has the WhiteBoard
        // reapply its theme.
        if (mWhiteBoardView != null)
            mWhiteBoardView.setWhiteWindowsBgColor(color);
        mWhiteBoard.updateTheme();
    }

    /**
     * 设置绘画背景
     *
     * @param color
     */
    public void setWhiteBoardColor(int color) {
        if (mWhiteBoardView != null) {
            mWhiteBoardView.setWhiteBoardColor(color);
        }
        mWhiteBoard.updateTheme();
    }

    /**
     * 设置绘画背景
     *
     * @param drawable
     */
    public void setWhiteBoardDrawable(Drawable drawable) {
        if (mWhiteBoardView != null) {
            mWhiteBoardView.setWhiteBoardDrawable(drawable);
        }
        mWhiteBoard.updateTheme();
    }

    private void cleanBackground() {
        this.setBackground(null);
        this.setPadding(0, 0, 0, 0);
    }

    protected void setBackground(boolean allowDoubleChoose) {
        // Maximized, full-screen, default and MP3 windows have no border. Other windows get
        // win_border at alpha 255 when allowDoubleChoose is true and 204 (80%) otherwise; show()
        // passes isFront() here.
        if (document_type == DocumentUtil.DOCUMENT_TYPE.MP3 || isMaxWindow || isFullScreen || isdefaultWhiteboard) {
            cleanBackground();
        } else {
            Drawable drawable = SkinCompatResources.getDrawable(mContext, R.drawable.win_border);
            if (allowDoubleChoose)
                drawable.setAlpha(255);
            else
                drawable.setAlpha(204);

            this.setBackground(drawable);

            if (getResources() != null) {
                // The 1dp padding keeps the child views inside the border.
                int padding = (int) getResources().getDimension(R.dimen.dp_1);
                this.setPadding(padding, padding, padding, padding);
            }
        }
    }

    /**
     * 是否更新窗口叠加主题颜色
     *
     * @param actionbar
     */
    public void updateHierarchy(boolean actionbar) {
        // Does nothing until addWhiteboardActionbar() has run.
        if (mContext == null || mWhiteboardActionbar == null) {
            return;
        }

        setBackground(actionbar);
        int color = SkinCompatResources.getColor(mContext, R.color.ch_color2);
        mWhiteboardActionbar.setBackgroundColor(color);
        // The front window gets an opaque bar and the others 80% opacity, matching the border
        // alpha.
        if (actionbar) {
            mWhiteboardActionbar.setAlpha(1.0f);
        } else
            mWhiteboardActionbar.setAlpha(0.8f);
    }

    public int getHierarchy() {
        if (mParentView == null) {
            return 0;
        }
        // Returns the z-order index in the parent, -1 if this window is not a child, and 0 when
        // there is no parent.
        return mParentView.indexOfChild(this);
    }

    /**
     * 根据不同屏幕比例缩放窗口比例大小
     *
     * @param s
     * @param isRemote 是否是针对用户操作多白板触发，还是 接受信令对多白板窗口缩放
     */
    public void setViewSizeOfScale(double[] s, boolean isRemote) {
        // Only s[1] sets the size, because the width is derived from the height at 5:3. s[0] is
        // only checked for being non-negative.
        if (s == null || s[0] < 0 || s[1] < 0) {//缩放比例不正确
            return;
        }

        double scaleHeight = s[1];
        // For example, whiteboard height 600 and s[1] = 0.5 give a window 300 high and 500 wide.
        mWindowHeight = (int) (mWhiteboardHeight * scaleHeight);//宽高比固定5:3
        mWindowWidth = mWindowHeight * 5 / 3;
        // For maximized, full-screen and remote cases only the numbers are stored, and show() uses
        // them the next time it lays out a normal window. A local call turns the target height
        // into a factor of the current layout height and calls scaleWindow() without publishing.
        if (isMaxWindow || isFullScreen) {
            return;
        }
        if (isRemote) {
            return;
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        scaleWindow((float) mWindowHeight / params.height, false);
    }

    /**
     * 缩放缓存view
     *
     * @param view
     * @param i
     */
    private void scaleView(View view, float i) {
        // -1 is the no-pinch value of mSelfScale. The pivot sits at the top-left so the preview
        // grows right and down from the window's corner, as the real resize does.
        if (view == null || i == -1f)
            return;

        view.setPivotX(0);
        view.setPivotY(0);
        view.setScaleX(i);
        view.setScaleY(i);
    }

    /**
     * 基于现有窗口比例层叠放大
     *
     * @param scale
     */
    protected void scaleWindow(float scale, boolean sendSignaling) {
        if (scale == -1f) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        int windowleft = params.leftMargin;
        int windowtop = params.topMargin;

        // The factor applies to the current layout size, not the default. For example, 360 × 600
        // times 1.5 gives 540 × 900. With left margin 200 on a 1000-wide whiteboard, the width is
        // then cut to 800, so clipping does not keep the 5:3 aspect.
        mWindowHeight = (int) (params.height * scale);
        mWindowWidth = (int) (params.width * scale);

        //超出屏幕可视范围，自适应
        if (windowleft + mWindowWidth > mWhiteboardWidth) {
            mWindowWidth = mWhiteboardWidth - windowleft;
        }

        if (windowtop + mWindowHeight > mWhiteboardHeight) {
            mWindowHeight = mWhiteboardHeight - windowtop;
        }

        // The ratios are taken from the clipped size so a published resize matches what is shown.
        mScaleOfWidth = (double) mWindowWidth / (double) mWhiteboardWidth;
        mScaleOfHeight = (double) mWindowHeight / (double) mWhiteboardHeight;

        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) getLayoutParams();
        params1.height = mWindowHeight;
        params1.width = mWindowWidth;
        this.setLayoutParams(params1);

        mChildViewWidth = mWindowWidth;
        // Assumes the action bar is present and subtracts its height for the content area.
        mChildViewHeight = mWindowHeight - mWindowActionbarHeight;
        setChildViewSize(mChildViewWidth, mChildViewHeight);

        // In this class, only the pinch release passes true. setViewSizeOfScale() passes false, so
        // applying a received size does not publish it again.
        if (sendSignaling) {//白板改变窗口比例状态
            mPubMsgType = "resize";
            pubMoreWhiteboardStateMsg();
        }
    }

    /**
     * Hook that receives the content-area size after each show() and scaleWindow(); it is empty
     * here.
     */
    public void setChildViewSize(int childviewwidth, int childviewheight) {

    }


    /**
     * 移动播放器的窗口位置
     *
     * @param s
     */
    public void moveMp3WindowsOfScale(double[] s) {
    }

    /**
     * 根据不同屏幕比例移动
     *
     * @param s
     * @param isRemote 是否是针对用户操作多白板触发，还是 接受信令对多白板移动
     */
    public void moveWindowsOfScale(double[] s, boolean isRemote) {
        // s holds ratios of the free space, in the same form as mScaleOfPositionLeft and Top. For
        // example, [0.5, 0.25] on a 1000 × 600 whiteboard with a 600 × 360 window gives left 200
        // and top 60.
        if (s == null || s[0] < 0 || s[1] < 0) {//缩放比例不正确
            return;
        }
        double scaleLeft = s[0];
        double scaleTop = s[1];

        mPositionLeft = (int) ((mWhiteboardWidth - mWindowWidth) * scaleLeft);
        mPositionTop = (int) ((mWhiteboardHeight - mWindowHeight) * scaleTop);
        // For maximized, full-screen and remote cases only the position is stored. A local call
        // animates from the current margins to the new position without publishing.
        if (isMaxWindow || isFullScreen) {
            return;
        }
        if (isRemote) {
            return;
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        moveWindows(mPositionLeft - params.leftMargin, mPositionTop - params.topMargin, false);
    }


    /**
     * 限制白板的大小 不能超出白板范围，也不能过小
     */
    private void calculateScale() {
        // Three limits apply in this order. The scaled window must end inside the bottom edge and
        // then the right edge, measured from its current top and left, and its width must not fall
        // below the default width. The last check wins. For example, width 600, default 600 and a
        // factor of 0.8 give 1.0.
        int bottom = mWhiteboardHeight - getTop();
        float bottommax = mWindowHeight * mSelfScale;
        if (bottommax > bottom) {
            mSelfScale = (float) bottom / (float) mWindowHeight;
        }

        int right = mWhiteboardWidth - getLeft();
        float rightmax = mWindowWidth * mSelfScale;
        if (rightmax > right) {
            mSelfScale = (float) right / (float) mWindowWidth;
        }

        if (mSelfScale * mWindowWidth < mOriginWindowWidth) {
            mSelfScale = (float) mOriginWindowWidth / (float) mWindowWidth;
        }
    }

    /**
     * Clamps the offset so the window's current bounds, shifted by dx and dy, stay inside the
     * whiteboard. For example, left 50 and dx -80 give dx -50. Right and bottom are checked after
     * left and top, so they win if both fail.
     */
    private void calculateDxDy() {
        int left_tmp = getLeft() + dx;
        int top_tmp = getTop() + dy;
        int right_tmp = getRight() + dx;
        int bottom_tmp = getBottom() + dy;

        //判断上下左右边界
        if (left_tmp <= 0) {
            dx = -getLeft();
        }
        if (right_tmp >= mWhiteboardWidth) {
            dx = mWhiteboardWidth - getRight();
        }
        if (top_tmp <= 0) {//上
            dy = -getTop();
        }
        if (bottom_tmp >= mWhiteboardHeight) {//下
            dy = mWhiteboardHeight - getBottom();
        }
    }

    /**
     * 拖动缓存view
     *
     * @param v
     * @param x
     * @param y
     */
    private void translationView(View v, int x, int y) {
        // A zero offset does nothing. The preview is brought to front so it draws over all
        // windows, and translation leaves its layout margins unchanged.
        if (v == null || (x == 0 && y == 0)) {
            return;
        }

        v.bringToFront();
        v.setTranslationX(x);
        v.setTranslationY(y);
    }

    /**
     * 窗口移动方法
     *
     * @param distanceX
     * @param distanceY
     */
    public void moveWindows(final int distanceX, final int distanceY, final boolean sendMessage) {
        // A zero move returns before animating, so nothing is published.
        if (distanceX == 0 && distanceY == 0) {
            return;
        }
        // The animation only shifts the drawing for 300 ms. The real move happens in
        // onAnimationEnd, which first drops the animation with clearAnimation() and then rewrites
        // the layout margins.
        TranslateAnimation anim = new TranslateAnimation(0, distanceX, 0, distanceY);
        anim.setDuration(300);
        this.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                BaseMultiWhiteboard.this.clearAnimation();

                // Maximized, full-screen and default windows are laid out by show(), so for them
                // the animation ends without changing margins or publishing.
                if (isMaxWindow || isFullScreen || isdefaultWhiteboard) {
                    return;
                }

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                int left = params.leftMargin + distanceX;
                int top = params.topMargin + distanceY;
                // right and bottom are the free space left on each side, and each edge check pins
                // the window and recomputes the opposite gap. For example, whiteboard 1000, window
                // 600, margin 350 and distance 100 give left 450 and right -50, which become left
                // 400 and right 0.
                int right = mWhiteboardWidth - mWindowWidth - left;
                int bottom = mWhiteboardHeight - mWindowHeight - top;

                if (left <= 0) {//左移出屏幕
                    left = 0;
                    right = mWhiteboardWidth - mWindowWidth;
                }
                if (top <= 0) {//上移出屏幕
                    top = 0;
                    bottom = mWhiteboardHeight - mWindowHeight;
                }
                if (right <= 0) {//右移出屏幕
                    right = 0;
                    left = mWhiteboardWidth - mWindowWidth;
                }
                if (bottom <= 0) {//下移出屏幕
                    bottom = 0;
                    top = mWhiteboardHeight - mWindowHeight;
                }

                // The ratios are recomputed from the clamped position; the drag message carries
                // these values.
                mPositionLeft = left;
                mPositionTop = top;
                mScaleOfPositionLeft = mWhiteboardWidth == mWindowWidth ? 0
                        : (double) mPositionLeft / (double) (mWhiteboardWidth - mWindowWidth);
                mScaleOfPositionTop = mWhiteboardHeight == mWindowHeight ? 0
                        : (double) mPositionTop / (double) (mWhiteboardHeight - mWindowHeight);

                params.leftMargin = left;
                params.topMargin = top;
                params.rightMargin = right;
                params.bottomMargin = bottom;

                params.width = mWindowWidth;
                params.height = mWindowHeight;

                BaseMultiWhiteboard.this.setLayoutParams(params);

                // The finished drag in onTouch() passes true; moveWindowsOfScale() passes false.
                if (sendMessage) {// 更新节点坐标位置
                    mPubMsgType = "drag";
                    pubMoreWhiteboardStateMsg();
                }
            }
        });
    }


    /**
     * 窗口最大化或者窗口恢复最小化
     *
     * @param ismax
     */
    public void maxWindow(boolean ismax) {
        // Passing false restores the size saved by calculateSize(), not the last pinch size. The
        // full message is sent after show() has laid out the window again, and it carries
        // isMaxWindow.
        isMaxWindow = ismax;
        mWindowWidth = isMaxWindow ? mWhiteboardWidth : mOriginWindowWidth;
        mWindowHeight = isMaxWindow ? mWhiteboardHeight : mOriginWindowHeight;
        show();

        mPubMsgType = "full";// 更新窗口最大化信令消息
        pubMoreWhiteboardStateMsg();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        // 如不是教师时不允许操控白板
        if (RoomInfo.getInstance().getMySelfRole() != 0) {
            return;
        }

        // Close removes and destroys the window, and maximize also notifies the state callback.
        // Minimize hides the window before publishing, because the small flag in the message is
        // read from the visibility.
        int id = v.getId();
        if (id == R.id.iv_wb_close) {//关闭并释放窗口
            closeWindow();
        } else if (id == R.id.iv_wb_max) {//窗口最大化
            maxWindow(true);
            if (mStateCallBack != null) {
                mStateCallBack.onWindowlarge();
            }
        } else if (id == R.id.iv_wb_min) {//窗口最小化,发消息，对应白板隐藏不做显示
            setVisibility(GONE);
            mPubMsgType = "small";// 更新窗口最小化信令消息
            pubMoreWhiteboardStateMsg();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // For roles other than 0, touches on a window that is not front are refused, and on the
        // front window they reach the children unchanged. Role 0 gets focus on every event plus
        // pinch handling.
        if (!isFront() && RoomInfo.getInstance().getMySelfRole() != 0) {//非最前端窗口
            return false;
        }
        if (RoomInfo.getInstance().getMySelfRole() != 0) {//非老师组件消息不拦截
            return super.dispatchTouchEvent(event);
        }
        focus(true);
        float afterScaleLength = 0f;
        // Masking the action lets POINTER_DOWN and POINTER_UP be recognised for any pointer index.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_MOVE:
                if (isScale) {
                    afterScaleLength = Tools.spacing(event);
                    double length = (double) (afterScaleLength - mBeforeScaleLength);
                    // The factor adds the change in finger spacing to the width. For example,
                    // width 600 and fingers 120 px farther apart give (600 + 120) / 600 = 1.2.
                    // Only the preview is scaled until the second finger lifts.
                    mSelfScale = (float) (mWindowWidth + length) / (float) mWindowWidth;
                    calculateScale();
                    scaleView(mCacheView, mSelfScale);
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN://第二点按下
                // Pinches on maximized or full-screen windows are ignored. The preview is created
                // once and reused if a drag already made one.
                if (!isMaxWindow && !isFullScreen) {
                    isScale = true;
                    mBeforeScaleLength = Tools.spacing(event);
                    //备份
                    if (mCacheView == null) {
                        mCacheView = createCacheView();
                    }
                }
                break;

            // Cancel discards the pinch without resizing or publishing.
            case MotionEvent.ACTION_CANCEL:
                if (isScale) {
                    isScale = false;
                    mSelfScale = -1f;
                    if (mCacheView != null) {
                        mParentView.removeView(mCacheView);
                        mCacheView = null;
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP://第二点抬起
                if (isScale) {
                    // The limits are applied again before committing. The window is then resized
                    // and a resize message sent, and the preview is reset to scale 1 and removed.
                    calculateScale();
                    scaleWindow(mSelfScale, true);
                    isScale = false;
                    mSelfScale = -1f;
                    if (mCacheView != null) {
                        mCacheView.setScaleX(1);
                        mCacheView.setScaleY(1);
                        mParentView.removeView(mCacheView);
                        mCacheView = null;
                    }
                }
                break;
        }
        //如果是多点触摸，直接拦截事件
        if (isScale) {
            // While a pinch is active, events stop here and are not passed to the child views.
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 白板移动事件处理
     *
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // For roles other than 0, the event is consumed with no effect, so the bar cannot drag the
        // window.
        if (RoomInfo.getInstance().getMySelfRole() != 0) {
            return true;
        }

        //多指缩放中，拖动无效果
        if (isScale) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The coordinates are relative to the action bar, which stays put during the drag
                // because only the preview is translated. Later positions minus these therefore
                // give the total offset.
                downX = event.getX();
                downY = event.getY();
                if (mCacheView == null) {//备份
                    mCacheView = createCacheView();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();

                dx = (int) (x - downX);
                dy = (int) (y - downY);

                // The first non-zero offset marks the gesture as a move, and every move re-clamps
                // and repositions the preview.
                if (Math.abs(dx) > 0 || Math.abs(dy) > 0) {
                    isMove = true;
                    calculateDxDy();
                    translationView(mCacheView, dx, dy);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel clears isMove and falls through to UP, so the window is not moved but the
                // preview is still removed.
                isMove = false;
            case MotionEvent.ACTION_UP:
                if (isMove) {
                    calculateDxDy();
                    // The final clamped offset animates the real window, and a drag message is
                    // sent when the animation ends. dx and dy are reset for the next gesture.
                    moveWindows(dx, dy, true);
                    isMove = false;
                    dx = 0;
                    dy = 0;
                }
                if (mCacheView != null) {
                    mParentView.removeView(mCacheView);
                    mCacheView = null;
                }
                break;
        }
        return true;
    }

    /**
     * 创建可拖动缓存view
     *
     * @return
     */
    private View createCacheView() {
        // The preview copies the window's size and margins so it starts directly over it. The cast
        // works because adding a child to a FrameLayout gives it FrameLayout params.
        View view = new View(mContext);
        view.setBackgroundResource(R.drawable.win_border_translation);
        mParentView.addView(view);

        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) getLayoutParams();
        FrameLayout.LayoutParams param1 = (FrameLayout.LayoutParams) view.getLayoutParams();
        param1.height = param.height;
        param1.width = param.width;
        param1.leftMargin = param.leftMargin;
        param1.topMargin = param.topMargin;
        view.setLayoutParams(param1);
        return view;
    }

    /**
     * When the available area changes, the window returns to the default size, and its position is
     * clamped into the new bounds before layout.
     */
    public void updateWhiteboardSize() {
        calculateSize();
        updatePosition();
        show();//刷新渲染
    }

    public void setdefaultWhiteboard(boolean isdefaultWhiteboard) {
        this.isdefaultWhiteboard = isdefaultWhiteboard;
    }

    public void setFullScreen(boolean isFullsSreen) {
        isFullScreen = isFullsSreen;
    }


    /**
     * This and the drawing and tool methods below do nothing in this class.
     */
    public void clearEvent() {

    }

    public void undoEvent() {
        //do nothing
    }

    public void redoEvent() {
        //do nothing
    }

    public void clearSelectEvent() {
        //do nothing
    }

    public void clearPaint() {
        //do nothing
    }

    public void setToolsType(ToolsType tType) {
        //do nothing
    }

    public void setDocParams(Map<String, Object> map) {
        //do nothing
    }

    public void setToolsColor(int color) {
        //do nothing
    }

    public void setToolsSize(int i) {
        //do nothing
    }

    public void exitFullScreen() {

    }

    public void removeMediaWindow() {
        //音视频流绑定在窗口上，主动退出白板销毁窗口，执行白板窗口内部方法扫除绑定音视频方法
    }

    /**
     * 设置窗口父布局
     *
     * @param parentView
     */
    public void setWhiteboardParentView(FrameLayout parentView) {
        // show() casts getLayoutParams(), so this window must already have FrameLayout params. The
        // call sizes and places the window, lays it out, then sends CreateMoreWB with the instance
        // id as the fileId argument.
        mParentView = parentView;
        initWhiteboard();//初始化
        show();//刷新渲染
        SignalingCreateWB(mWhiteInstanceId, true);
    }

    public void setStateCallBack(IWBStateCallBack stateCallBack) {
        mStateCallBack = stateCallBack;
    }


    /**
     * 通过查看doctype显示相对应的更新view
     */
    private void show() {

        // There are three layouts. Full screen and maximized or default fill the whiteboard at (0,
        // 0) without a border. Otherwise the stored position and size are used, and the border
        // alpha follows isFront().
        int leftMargins = 0;
        int topMargins = 0;
        int width = 0;
        int height = 0;
        if (isFullScreen) {//全屏
            width = mWhiteboardWidth;
            height = mWhiteboardHeight;
            cleanBackground();
            doMaxWindow(false);
        } else if (isMaxWindow || isdefaultWhiteboard) {//窗口最大化
            width = mWhiteboardWidth;
            height = mWhiteboardHeight;
            cleanBackground();
            // When maximized, only non-default whiteboard windows and MP4 windows get
            // doMaxWindow(true); the full-screen branch passes false.
            if (DocumentUtil.isWhiteboard(document_type) && !"default".equals(mWhiteInstanceId)
                    || DocumentUtil.isMp4(document_type)) {//非默认白板的白板窗口或MP4
                doMaxWindow(true);
            } else {
                doMaxWindow(false);
            }
        } else {//正常显示
            leftMargins = mPositionLeft;
            topMargins = mPositionTop;
            width = mWindowWidth;
            height = mWindowHeight;
            setBackground(isFront());
            doMaxWindow(false);


            // Size ratios are refreshed only for normal windows, so a maximized window publishes
            // its last normal ratios.
            mScaleOfWidth = (double) mWindowWidth / (double) mWhiteboardWidth;
            mScaleOfHeight = (double) mWindowHeight / (double) mWhiteboardHeight;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.leftMargin = leftMargins;
        params.topMargin = topMargins;
        params.width = width;
        params.height = height;
        setLayoutParams(params);
        // Measuring and laying out at once gives the window its new bounds immediately, so the
        // getLeft() and getTop() used by the drag and pinch limits are current.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        layout(leftMargins, topMargins, leftMargins + width, topMargins + height);

        // The bar is removed first so re-adding never stacks two. Windows without a bar give the
        // whole height to their content.
        if (isFullScreen || isMaxWindow || isdefaultWhiteboard || DocumentUtil.isMp3(document_type)) {
            removeWhiteboardActionbar();
            mChildViewWidth = width;
            mChildViewHeight = height;
        } else {
            removeWhiteboardActionbar();
            addWhiteboardActionbar();
            mChildViewWidth = width;
            mChildViewHeight = height - mWindowActionbarHeight;
        }
        setChildViewSize(mChildViewWidth, mChildViewHeight);
    }

    /**
     * 窗口最大化或窗口重置，用于环境切换，改变支持
     */
    public void doMaxWindow(boolean ismax) {

    }

    /**
     * 移动到最小窗口
     */
    public void minOrResetWindow() {
        // This only publishes and does not hide the window, so the small flag reflects the current
        // visibility.
        mPubMsgType = "small";// 更新窗口最小化信令消息
        pubMoreWhiteboardStateMsg();
    }

    /**
     * 关闭窗口
     */
    public void closeWindow() {

        // release() clears mParentView and the cache view, so it runs last, after the window has
        // left the parent and the manager and kit have dropped this instance.
        if (mParentView == null) {
            return;
        }
        mParentView.removeView(this);
        removeMediaWindow();

        //从active管理类删除并且释放白板。
        MultiWhiteboardManager.getInstance().closeWindowByAdmin(mCurrentfileId, mWhiteInstanceId);//删除
        GardaVexWhiteBoardKit.getInstance().destroyWhiteboard(mWhiteInstanceId);
        release();//释放白板，不然占用内存
    }

    /**
     * 最大窗口重置恢复原先大小
     */
    public void resetMaxWindow() {
        maxWindow(false);
    }

    /**
     * 更新多白板状态信令
     *
     * @param type
     * @param x
     * @param y
     */
    public void pubMoreWhiteboardStateMsg(String type, double x, double y) {
        // 如不是教师发布则不允许
        if (WBSession.isClassBegin && RoomControler.isMultiWhiteboard()//只发送上课后的多白板信令
                && RoomInfo.getInstance().getMySelfRole() == 0) {

            // An init message is not sent again for an instance the manager already lists.
            if ("init".equals(type) && MultiWhiteboardManager.getInstance().getInListDocs().contains(mWhiteInstanceId)) {
                return;
            }
            // 如果白板是不可见的
            boolean isSmall = this.getVisibility() == GONE;

            try {
                // Nothing is published when the file id has no document info. The payload holds
                // the file JSON, the type, the small and full flags, the caller's position ratios
                // and the current size ratios.
                ShareDoc docinfo = GardaVexWhiteBoardKit.getInstance().getDocinfoByid(mCurrentfileId);
                if (docinfo != null) {
                    // 获取当前白板文档json数据
                    JSONObject contentData = Packager.createFileDataJSON(docinfo);
                    JSONObject data = new JSONObject();
                    data.put("fileInfo", contentData);
                    data.put("type", type);// 更改窗口状态
                    data.put("small", isSmall);
                    data.put("full", isMaxWindow);
                    data.put("x", x);// [窗口距离父布局左边的距离/（白板宽度-窗口宽度）]
                    data.put("y", y);// [窗口距离父布局顶部的距离/（白板高度-窗口高度）]
                    data.put("width", mScaleOfWidth);
                    data.put("height", mScaleOfHeight);
                    data.put("instanceId", mWhiteInstanceId);
                    // The message id combines the type name and the instance id. The CreateMoreWB
                    // id of the same instance is passed as a further argument, and the name of
                    // MsgType.__allExceptSender as the third argument.
                    GardaVexWhiteBoardKit.getInstance().pubMsg("MoreWhiteboardState",
                            "MoreWhiteboardState" + "_" + mWhiteInstanceId,
                            MsgType.__allExceptSender.name(), data.toString(), true,
                            "CreateMoreWB" + "_" + mWhiteInstanceId,
                            null,
                            null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 碎片窗口内部方法，防止关联发送不同类型
     */
    public void pubMoreWhiteboardStateMsg() {
        // Sends the current type and position ratios, so callers set mPubMsgType first.
        pubMoreWhiteboardStateMsg(mPubMsgType, mScaleOfPositionLeft, mScaleOfPositionTop);
    }

    public void refreshDrawView() {
        if (mWhiteBoard != null) {
            mWhiteBoard.refreshDrawViewStatu();
        }
    }

    /**
     * This neither detaches the window nor destroys the board; closeWindow() does both before
     * calling it.
     */
    public void release() {
        isFullScreen = false;
        isMaxWindow = false;
        isScale = false;

        if (mCacheView != null && mParentView != null) {//移动过后，删除克隆缓存布局
            mParentView.removeView(mCacheView);
            mCacheView = null;
        }

        if (mParentView != null) {
            mParentView = null;
        }

        if (mChildView != null) {
            mChildView = null;
        }
    }

    public String getBaseFileID() {
        return mCurrentfileId;
    }

    public WhiteBoard getWhiteBoard() {
        if (mWhiteBoard != null) {
            return mWhiteBoard;
        }
        return null;
    }

    public abstract void setStream(String userid, Map<String, Object> streamID);

    public void reloadCurrDocument() {

    }

    public abstract void openDoc(String mCurrentfileId, boolean isShow);

    public void SignalingCreateWB(String fileId, boolean sendMessage) {

        //上课后才会创建
        if (WBSession.isClassBegin && RoomControler.isMultiWhiteboard()
                && (RoomInfo.getInstance().getMySelfRole() == 0 || !sendMessage)) {
            // The check above lets role 0 through either way, and other roles only with
            // sendMessage false. An instance the manager already lists is not announced again.
            if (MultiWhiteboardManager.getInstance().getInListDocs().contains(mWhiteInstanceId)) {
                return;
            }
            //过滤监听到新关闭的文件
            ShareDoc docinfo = GardaVexWhiteBoardKit.getInstance().getDocinfoByid(mCurrentfileId);
            // Files with no document info are skipped.
            if (docinfo == null) {
                return;
            }

            boolean isSmall = this.getVisibility() == GONE;
            try {
                JSONObject contentData = Packager.createFileDataJSON(docinfo);
                JSONObject data = new JSONObject();
                data.put("fileInfo", contentData);
                data.put("type", "init");// 更改窗口状态
                data.put("small", isSmall);
                data.put("full", isMaxWindow);
                data.put("x", mScaleOfPositionLeft);// [窗口距离父布局左边的距离/（白板宽度-窗口宽度）]
                data.put("y", mScaleOfPositionTop);// [窗口距离父布局顶部的距离/（白板高度-窗口高度）]
                data.put("width", mScaleOfWidth);
                data.put("height", mScaleOfHeight);
                data.put("instanceId", mWhiteInstanceId);
                if (contentData != null) {
                    // The document type comes from the filetype field of the file JSON. MP3 and
                    // MP4 pass the local user's peerId where other types pass an empty string. The
                    // message id uses the fileId argument rather than the instance id.
                    DocumentUtil.DOCUMENT_TYPE doctype = DocumentUtil.documentType(Tools.optString(contentData, "filetype"));
                    switch (doctype) {
                        case MP3://视频文档和音频文档
                        case MP4:
                            String teacherId = YSRoomInterface.getInstance().getMySelf().peerId;
                            GardaVexWhiteBoardKit.getInstance().pubMsg("CreateMoreWB",
                                    "CreateMoreWB" + "_" + fileId,
                                    MsgType.__allExceptSender.name(), data.toString(), true, "",
                                    teacherId,
                                    "");
                            break;
                        default:
                            GardaVexWhiteBoardKit.getInstance().pubMsg("CreateMoreWB",
                                    "CreateMoreWB" + "_" + fileId,
                                    MsgType.__allExceptSender.name(), data.toString(), true, "",
                                    "",
                                    "");
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getWhiteInstanceId() {
        return mWhiteInstanceId;
    }

    /**
     * Set this before the parent view, because the action bar title and both kinds of message look
     * up the document by this id.
     */
    public void setCurrentFileID(String fileID) {
        mCurrentfileId = fileID;
    }
}
