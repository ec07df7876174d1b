/*
 * A movable, pinch-resizable window that hosts one shown document inside a FrameLayout, with an
 * action bar for close, maximize and minimize. Subclasses supply the content layout and the hooks,
 * and init wires the bar and content together and uses the user's role to decide whether touches
 * may move or resize the window. Geometry is kept twice: in pixels (parent size, window size,
 * margins) and as fractions of the parent (widthOfScale, xOfScale and the others).
 * pubMoreWhiteboardStateMsg sends those fractions as a room message after init, drag, resize,
 * maximize or minimize, and setViewSizeOfScale and moveWindowsOfScale apply incoming fractions.
 * Until setParentView has measured the parent, the {1,1} placeholder sizes make several sizing
 * methods return early.
 */
package com.belbezo.viewUi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.belbezo.R;
import com.belbezo.bean.Msg_ToID_Type;
import com.belbezo.bean.ShowPageBean;
import com.belbezo.bean.TL_PadAction;
import com.belbezo.interfaces.YSWhiteboardListener;
import com.belbezo.manage.RoomControler;
import com.belbezo.manage.SharePadMgr;
import com.belbezo.tools.DocumentUtil;
import com.belbezo.utils.Tools;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多窗口白板父类
 */
public abstract class BaseMultiWhiteboard extends LinearLayout implements View.OnClickListener, View.OnTouchListener, YSWhiteboardListener {
    /**
     * Set only at the end of the runnable posted by setViewSize; while true, focus,
     * setViewSizeOfScale and moveWindowsOfScale do nothing.
     */
    private boolean isFullScreen;
    /**
     * Becomes true once an action-bar drag has moved by at least one whole pixel; ACTION_UP
     * publishes "drag" only when it is set.
     */
    private boolean isMove;
    protected Context mContext;
    private String mPageKey;

    private ImageView mIvClose, mIvMax, mIvMin;

    /**
     * Parent size in pixels, where {1,1} means not measured yet; setViewSize replaces it with the
     * array it was given, so it can be the caller's own array.
     */
    private int[] mPageParentViewSize = new int[]{1, 1};
    /**
     * Unscaled window size in pixels; pinch scaling changes scaleX/scaleY, not these values.
     */
    private int[] mSelfViewSize = new int[]{1, 1};
    private View mChildView;//子控件
    private TextView mTvTitle;
    private LinearLayout mWbActionbar;
    /**
     * Subtracted from the window height to get the height of the content view.
     */
    private int mActionbarHeight;
    /**
     * True from a second pointer going down until a pointer goes up; while set, dispatchTouchEvent
     * consumes events and onTouch ignores drags.
     */
    private boolean isScale = false;
    /**
     * Finger spacing at the previous pinch event; it is updated on every move, so each step scales
     * by the change since the last event.
     */
    private float mBeforeScaleLength;
    private YSWhiteboardListener mYSWhiteboardListener;
    private ShowPageBean mShowPageBean;
    /**
     * While true, the window fills the parent with the bar hidden, and fraction-based size and
     * move requests are ignored.
     */
    private boolean isMaxWindow;
    /**
     * Action-bar touch position at ACTION_DOWN, in the bar's own coordinates.
     */
    public float downX;
    public float downY;
    /**
     * Last margins applied; drag fractions use them, and setViewSize(int[]) clamps them again when
     * the parent size changes.
     */
    private int mLeftMargin;
    private int mTopMargin;
    private FrameLayout mParentView;
    /**
     * Sent as the "type" of the next state message: "init", "drag", "resize", "full" or "small".
     */
    private String mPubMsgType = "init";
    /**
     * Window width as a fraction of parent width, sent as "width".
     */
    private double widthOfScale;
    private double heightOfScale;
    /**
     * Left margin as a fraction of the free horizontal space (parent width minus window width): 0
     * at the left edge, 1 at the right edge.
     */
    private double xOfScale;
    private double yOfScale;
    /**
     * Last requested fractions, kept so the posted part of setViewSize can apply them again after
     * the parent size changes.
     */
    private double[] mPositionOfScale;
    private double[] mSizeOfScale;
    private Map<String, List<TL_PadAction>> mFilesDataMap;
    /**
     * True only for the teacher role; gates button clicks, dragging and pinch scaling.
     */
    private boolean canOptionWindow = false;
    /**
     * When set for a student, dispatchTouchEvent passes every touch straight to the children.
     */
    private boolean stuDrawPermission = false;

    public BaseMultiWhiteboard(Context context) {
        this(context, null);
    }

    public BaseMultiWhiteboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs inside this constructor, so the subclass's initView and initData run before the
     * subclass's own field initializers and constructor body.
     */
    public BaseMultiWhiteboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        // The bar layout is attached first and the content is added after it; with vertical
        // orientation the content sits below the bar.
        LayoutInflater.from(mContext).inflate(R.layout.ys_multi_board_base_view, this, true);

        mWbActionbar = findViewById(R.id.wb_actionbar);
        mTvTitle = findViewById(R.id.tv_wb_title);
        mIvClose = findViewById(R.id.iv_wb_close);
        mIvMax = findViewById(R.id.iv_wb_max);
        mIvMin = findViewById(R.id.iv_wb_min);
        mActionbarHeight = (int) mContext.getResources().getDimension(R.dimen.dp_22);
        mWbActionbar.setOnTouchListener(this);
        mIvClose.setOnClickListener(this);
        mIvMax.setOnClickListener(this);
        mIvMin.setOnClickListener(this);

        setOrientation(VERTICAL);
        // Inflated without a parent and then added with MATCH_PARENT in both directions.
        mChildView = LayoutInflater.from(mContext).inflate(getLayoutId(), null, false);
        // Content clicks also reach onClick, but their id matches none of the bar buttons, so they
        // do nothing there.
        mChildView.setOnClickListener(this);
        addView(mChildView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Called after the content view is added, so subclasses can look up views inside it.
        initView();
        initData();

        //老师才可以操作窗口
        int role = YSRoomInterface.getInstance().getMySelf().role;
        canOptionWindow = role == RoomUser.ROLE_TYPE_TEACHER;
        // Roles other than teacher and student keep the buttons visible, but canOptionWindow is
        // false, so clicks on them do nothing.
        if (role == RoomUser.ROLE_TYPE_STUDENT) {
            mIvClose.setVisibility(View.GONE);
            mIvMax.setVisibility(View.GONE);
            mIvMin.setVisibility(View.GONE);
        }
        setBackground(true);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void setHideDraw(boolean isHide);

    /**
     * 设置文件信息
     *
     * @param showPageBean
     */
    public void setShowPageBean(ShowPageBean showPageBean) {
        mShowPageBean = showPageBean;
        if (mTvTitle != null && showPageBean != null && showPageBean.getFiledata() != null) {
            mTvTitle.setText(showPageBean.getFiledata().getFilename());
        }
        // A type 1 page before class begins sets isMaxWindow and calls the doMaxWindow hook; the
        // layout itself follows when setViewSize or setParentView next reads isMaxWindow.
        if (showPageBean != null && !SharePadMgr.isClassBegin) {
            if (showPageBean.getType() == 1) {//课前展示的
                isMaxWindow = true;
                doMaxWindow(isMaxWindow);
            }
        }
    }

    public ShowPageBean getShowPageBean() {
        return mShowPageBean;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setYSWhiteboardListener(YSWhiteboardListener listener) {
        mYSWhiteboardListener = listener;
    }

    /**
     * Subclass hook with no body here; maxWindow calls it after the layout has been resized.
     */
    public void doMaxWindow(boolean isMaxWindow) {
    }

    public void exitFullScreen() {

    }

    @Override
    public void pageTurn(boolean isLast) {

    }

    public void setDocParams(Map<String, Object> map) {
    }

    @Override
    public void windowFocus(ShowPageBean showPageBean) {
    }

    @Override
    public void scaleView(boolean isEnlarge) {

    }

    @Override
    public void scaleView(float rote) {

    }

    @Override
    public void isCreateFinish(String fid) {

    }

    public void updatePermission(boolean hasPermission) {
        stuDrawPermission = hasPermission;
    }

    public String getPageKey() {
        return mPageKey;
    }

    /**
     * The map reference is kept as is, and release clears this same map, so a caller holding it
     * sees it emptied.
     */
    public void updatePaintData(String pageKey, Map<String, List<TL_PadAction>> filesDataMap) {
        mPageKey = pageKey;
        mFilesDataMap = filesDataMap;
    }

    public View getChildView() {
        return mChildView;
    }

    /**
     * 获取当前文件的画笔记录数据
     *
     * @return
     */
    public Map<String, List<TL_PadAction>> getFilesDataMap() {
        return mFilesDataMap;
    }

    /**
     * Whiteboard-type windows keep their place in the parent's child order, while other windows
     * move to the top; the listener is told either way.
     */
    public void focus() {
        if (isFullScreen) {
            return;
        }
        if (!DocumentUtil.isWhiteboard(mShowPageBean)) {
            bringToFront();
        }
        if (mYSWhiteboardListener != null && mShowPageBean != null) {
            mYSWhiteboardListener.windowFocus(mShowPageBean);
        }
    }

    /**
     * 设置标题栏状态
     *
     * @param visibility
     */
    public void setActionbarVisibility(int visibility) {
        if (mWbActionbar == null) {
            return;
        }
        mWbActionbar.setVisibility(visibility);
    }

    /**
     * 是否在前端
     *
     * @return
     */
    public boolean isFront() {
        // Returns false when not attached, so dispatchTouchEvent drops non-teacher touches until
        // setParentView has run.
        if (mParentView == null) {
            return false;
        }
        // The window is front when its index equals the child count minus one, less the GONE
        // children above it. For example, with 4 children and the last one GONE, index 2 is front.
        int childIndex = mParentView.indexOfChild(this);
        int count = mParentView.getChildCount() - 1;
        for (int i = childIndex + 1; i < mParentView.getChildCount(); i++) {
            if (mParentView.getChildAt(i).getVisibility() == GONE) {
                count--;
            }
        }
        return childIndex == count;
    }

    /**
     * MP3 windows get no border and no padding; other windows get 1dp padding on the left, right
     * and bottom but not the top, and only the border drawable differs between front and back.
     */
    private void setBackground(boolean isFront) {
        if (DocumentUtil.isMp3(mShowPageBean)) {
            setBackgroundDrawable(null);
            setPadding(0, 0, 0, 0);
            return;
        }
        int padding = (int) mContext.getResources().getDimension(R.dimen.dp_1);
        if (isFront) {
            setBackgroundResource(R.drawable.win_border);
            setPadding(padding, 0, padding, padding);
        } else {
            setBackgroundResource(R.drawable.win_border_unselect);
            setPadding(padding, 0, padding, padding);
        }
    }

    public abstract void clearEvent();

    /**
     * Styles the window as active or inactive: the border, the bar colour and the three button
     * icons all switch together.
     */
    public void updateHierarchy(boolean isFront) {
        if (mContext == null || mWbActionbar == null || mIvMin == null || mIvMax == null || mIvClose == null) {
            return;
        }
        setBackground(isFront);
        if (isFront) {
            mWbActionbar.setBackgroundColor(mContext.getResources().getColor(R.color.ys_multi_action_bar));
            mIvClose.setImageResource(R.mipmap.ys_action_bar_icon_close);
            mIvMax.setImageResource(R.mipmap.ys_action_bar_icon_magnify);
            mIvMin.setImageResource(R.mipmap.ys_action_bar_icon_small);
        } else {
            mWbActionbar.setBackgroundColor(mContext.getResources().getColor(R.color.ys_multi_action_bar_unselect));
            mIvClose.setImageResource(R.mipmap.ys_action_bar_icon_close_unselect);
            mIvMax.setImageResource(R.mipmap.ys_action_bar_icon_magnify_unselect);
            mIvMin.setImageResource(R.mipmap.ys_action_bar_icon_small_unselect);
        }
    }

    /**
     * 获取当前控件显示的层级
     *
     * @return
     */
    public int getHierarchy() {
        if (mParentView == null) {
            return 0;
        }
        return mParentView.indexOfChild(this);
    }

    /**
     * 根据缩放比例设置大小
     *
     * @param sizeOfScale 传入长宽的缩放比例
     */
    public void setViewSizeOfScale(double[] sizeOfScale) {
        // The fractions are stored before the other checks, so the posted part of setViewSize can
        // apply them once the parent is measured.
        if (sizeOfScale == null || sizeOfScale[0] < 0 || sizeOfScale[1] < 0) {
            return;
        }
        mSizeOfScale = sizeOfScale;
        if (mPageParentViewSize[0] == 1 || mPageParentViewSize[1] == 1) {
            return;
        }
        if (isMaxWindow) {
            return;
        }
        if (isFullScreen) {
            return;
        }
        // Only the height fraction drives the size, and the width follows at 5:3. Example: parent
        // height 800 and fraction 0.5 give height 400 and width 666; the content then gets 400
        // minus the bar height.
        double height = mPageParentViewSize[1] * sizeOfScale[1];

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.height = (int) height;
        layoutParams.width = (int) (height * 5 / 3);
        setLayoutParams(layoutParams);

        mSelfViewSize[0] = layoutParams.width;
        mSelfViewSize[1] = layoutParams.height;
        setChildViewSize(new int[]{layoutParams.width, layoutParams.height - mActionbarHeight});
    }

    /**
     * 缩放窗口
     *
     * @param scaleSize
     */
    private void scaleWindows(float scaleSize) {
        // Never shrinks the window below its unscaled size; the scale is then capped so the scaled
        // bottom and right edges stay inside the parent.
        if (scaleSize < 1) {
            scaleSize = 1;
        }
        //重置窗口不能超过父控件范围
        int bottom = mPageParentViewSize[1] - getTop();
        // Example: parent height 1000, top 200 and window height 400 turn a requested 2.5 into 800
        // / 400 = 2.0, and then the width check may lower it further.
        if (mSelfViewSize[1] * scaleSize > bottom) {
            scaleSize = bottom / (float) mSelfViewSize[1];
        }
        int right = mPageParentViewSize[0] - getLeft();
        if (mSelfViewSize[0] * scaleSize > right) {
            scaleSize = right / (float) (mSelfViewSize[0]);
        }
        // A top-left pivot makes the window grow right and down, which matches the edge checks
        // above that use only the top and left positions.
        setPivotX(0);
        setPivotY(0);
        setScaleX(scaleSize);
        setScaleY(scaleSize);

        widthOfScale = (double) mSelfViewSize[0] * getScaleX() / mPageParentViewSize[0];
        // getScaleX is used for both fractions; the two scales are always set to the same value
        // just above.
        heightOfScale = (double) mSelfViewSize[1] * getScaleX() / mPageParentViewSize[1];
    }

    /**
     * 根据比例移动到指定位置
     *
     * @param positionOfScale 传入长宽的坐标
     */
    public void moveWindowsOfScale(double[] positionOfScale) {
        // Stored before the checks, so setViewSize can apply it again once both sizes are known.
        if (positionOfScale == null || positionOfScale[0] < 0 || positionOfScale[1] < 0) {
            return;
        }

        mPositionOfScale = positionOfScale;
        if (mSelfViewSize[0] == 1 || mSelfViewSize[1] == 1 || mPageParentViewSize[0] == 1 || mPageParentViewSize[1] == 1) {
            return;
        }
        if (isMaxWindow) {
            return;
        }
        if (isFullScreen) {
            return;
        }
        if (DocumentUtil.isMp3(mShowPageBean)) {
            moveMp3WindowsOfScale(positionOfScale);
            return;
        }
        double x = positionOfScale[0];
        double y = positionOfScale[1];

        // The fraction becomes a target margin of x times the free space, then an offset from the
        // current left edge, because moveWindows adds its offset to the current margin. Example:
        // parent 1000, window 400, x 0.5 gives target 300; with left at 100 the offset is 200.
        moveWindows((int) (x * (mPageParentViewSize[0] - mSelfViewSize[0]) - getLeft()), (int) (y * (mPageParentViewSize[1] - mSelfViewSize[1]) - getTop()));
    }

    public void moveMp3WindowsOfScale(double[] positionOfScale) {
    }

    /**
     * 移动窗口
     *
     * @param offsetX 坐标偏移值
     * @param offsetY 坐标偏移值
     */
    public void moveWindows(int offsetX, int offsetY) {
        // Does nothing until the parent has been measured.
        if (mPageParentViewSize[0] == 1 || mPageParentViewSize[1] == 1) {
            return;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();

        int leftMargin = offsetX + layoutParams.leftMargin;
        int topMargin = offsetY + layoutParams.topMargin;
        int rightMargin = mPageParentViewSize[0] - mSelfViewSize[0] - leftMargin;
        int bottomMargin = mPageParentViewSize[1] - mSelfViewSize[1] - topMargin;

        // Left and top are clamped first, then right and bottom, so the right and bottom clamps
        // win. Example: parent 1000, window 400, margin 500 plus offset 300 gives left 800 and
        // right -200, which ends as right 0 and left 600.
        if (leftMargin <= 0) {
            leftMargin = 0;
            rightMargin = mPageParentViewSize[0] - mSelfViewSize[0] - leftMargin;
        }
        if (topMargin <= 0) {
            topMargin = 0;
            bottomMargin = mPageParentViewSize[1] - mSelfViewSize[1] - topMargin;
        }
        if (rightMargin <= 0) {
            rightMargin = 0;
            leftMargin = mPageParentViewSize[0] - mSelfViewSize[0] - rightMargin;
        }
        if (bottomMargin <= 0) {
            bottomMargin = 0;
            topMargin = mPageParentViewSize[1] - mSelfViewSize[1] - bottomMargin;
        }
        mLeftMargin = leftMargin;
        mTopMargin = topMargin;
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = rightMargin;
        layoutParams.bottomMargin = bottomMargin;
        // Width and height are set again from mSelfViewSize so the margin changes cannot alter the
        // window size.
        layoutParams.width = mSelfViewSize[0];
        layoutParams.height = mSelfViewSize[1];
        setLayoutParams(layoutParams);
    }

    /**
     * 最大化
     *
     * @param max
     */
    public void maxWindow(final boolean max) {
        // The resize is posted so it runs after pending layout work; it uses the cached parent
        // size and the current isFullScreen, and publishes "full" both for maximize and for
        // restore, with isMaxWindow as the "full" flag.
        isMaxWindow = max;
        post(new Runnable() {
            @Override
            public void run() {
                setViewSize(isFullScreen, mPageParentViewSize);
                doMaxWindow(max);
                mPubMsgType = "full";
                pubMoreWhiteboardStateMsg();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only teachers act on these buttons.
        if (!canOptionWindow) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_wb_close) {//关闭
            if (mShowPageBean != null && mShowPageBean.getFiledata() != null) {
                closeWindow(mShowPageBean.getFiledata().getFileid(), mShowPageBean.getSourceInstanceId());
            }
        } else if (id == R.id.iv_wb_max) {//最大化
            maxWindow(true);
        } else if (id == R.id.iv_wb_min) {//最小化
            // A GONE window is skipped by isFront, and the message reports small=true because
            // visibility is read when it is sent.
            setVisibility(GONE);
            mPubMsgType = "small";
            pubMoreWhiteboardStateMsg();
        }
    }

    /**
     * 最小化或者重置窗口
     */
    public void minOrResetWindow() {
        // The "small" flag is read from the current visibility, so the same call reports both a
        // hidden window and a shown one.
        mPubMsgType = "small";
        pubMoreWhiteboardStateMsg();
    }

    /**
     * 关闭窗口
     */
    public void closeWindow() {
        // Whiteboard-type windows are never removed; other windows leave the parent and release
        // drops their references and permissions.
        if (mParentView == null) {
            return;
        }
        if (DocumentUtil.isWhiteboard(mShowPageBean)) {
            return;
        }
        mParentView.removeView(this);
        release();
    }

    @Override
    public void resetMaxWindow() {
        maxWindow(false);
    }

    @Override
    public void setFullScreen(String fid, boolean isOpen) {
        if (mYSWhiteboardListener != null) {
            mYSWhiteboardListener.setFullScreen(fid, isOpen);
        }
    }

    @Override
    public void closeWindow(String fileId, String filePageId) {
        // The listener is told even when the window was not removed, such as a whiteboard or a
        // window with no parent.
        closeWindow();
        if (mYSWhiteboardListener != null) {
            mYSWhiteboardListener.closeWindow(fileId, filePageId);
        }
    }

    public void updatePage(ShowPageBean pageInfo) {
        if (pageInfo == null) {
            return;
        }
        // Pages whose media plays in a web view leave the title and the stored page unchanged.
        if (!pageInfo.isMediaOfWebView()) {
            setShowPageBean(pageInfo);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A student with draw permission gets plain dispatch: no focus, no pinch and no window
        // moves.
        if (stuDrawPermission && (YSRoomInterface.getInstance().getMySelf().role == RoomUser.ROLE_TYPE_STUDENT)) {
            return super.dispatchTouchEvent(event);
        }

        // Returning false leaves the touch unhandled, so the parent can offer it to the windows
        // below.
        if (!isFront() && !canOptionWindow) {
            return false;
        }

        // A non-teacher on the front window gets normal dispatch without focus or scaling.
        if (!canOptionWindow) {
            return super.dispatchTouchEvent(event);
        }

        // For teachers, every event focuses the window and so raises it.
        focus();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch, and the current Tools.spacing of the event
                // becomes the baseline.
                isScale = true;
                mBeforeScaleLength = Tools.spacing(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Any pointer lifting ends the pinch and publishes "resize", even if no scaling
                // took place.
                mPubMsgType = "resize";
                pubMoreWhiteboardStateMsg();
                isScale = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScale) {
                    break;
                }
                float endedLength = Tools.spacing(event);
                // a is the change in finger spacing since the previous event of the pinch, divided
                // by the unscaled width. For example, a spacing growth of 100 px on a 500 px window
                // gives a = 0.2, which is added to the current scale.
                double a = (endedLength - mBeforeScaleLength) / (double) mSelfViewSize[0];
                scaleWindows((float) (getScaleX() + a));
                mBeforeScaleLength = endedLength;
                break;
        }
        // While pinching, events are consumed so the content does not also react to the moves.
        if (isScale) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes bar touches for everyone, so non-teachers cannot drag.
        if (!canOptionWindow) {
            return true;
        }
        if (isScale) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The bar moves with the window, so the distance from the down point in bar
                // coordinates is the movement since the last applied move, and downX does not need
                // updating.
                float currentX = event.getX();
                float currentY = event.getY();
                float xOffset = currentX - downX;
                float yOffset = currentY - downY;
                int x = (int) xOffset;
                int y = (int) yOffset;
                // Moves smaller than a whole pixel are truncated to zero and ignored.
                if (x == 0 && y == 0) {
                    return true;
                }
                isMove = true;
                moveWindows(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (isMove) {
                    // Example: parent width 1000, window 400 and left margin 300 give xOfScale 300
                    // / 600 = 0.5.
                    xOfScale = mLeftMargin / (double) (mPageParentViewSize[0] - mSelfViewSize[0]);
                    yOfScale = mTopMargin / (double) (mPageParentViewSize[1] - mSelfViewSize[1]);
                    mPubMsgType = "drag";
                    pubMoreWhiteboardStateMsg();
                }
                isMove = false;
                break;
        }
        return true;
    }

    /**
     * 设置父布局控件
     *
     * @param parentView
     */
    public void setParentView(final FrameLayout parentView, final boolean isFullScreen) {
        mParentView = parentView;
        // Posted so the parent's width and height are known by the time it runs.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                int parentViewWidth = parentView.getWidth();
                int parentViewHeight = parentView.getHeight();

                // Only floating windows (not whiteboard, full-screen or maximized) get a starting
                // place and an "init" message.
                if (!DocumentUtil.isWhiteboard(mShowPageBean) && !isFullScreen && !isMaxWindow) {
                    // Example: a 1000x600 parent gives height 360 and width 600, free space
                    // 400x240, and random margins up to 300 and 140; without 100 px of slack on
                    // both axes the margins keep their previous values.
                    int height = parentViewHeight * 6 / 10;
                    int width = height * 5 / 3;
                    int freeWidth = parentViewWidth - width;
                    int freeHeight = parentViewHeight - height;
                    //设置初始位置
                    int maxLeftMargin = freeWidth - 100;
                    int maxTopMargin = freeHeight - 100;
                    if (maxLeftMargin > 0 && maxTopMargin > 0) {
                        mLeftMargin = Tools.getRandom(0, maxLeftMargin);
                        mTopMargin = Tools.getRandom(0, maxTopMargin);
                    }
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                    layoutParams.leftMargin = mLeftMargin;
                    layoutParams.topMargin = mTopMargin;
                    setLayoutParams(layoutParams);
                    widthOfScale = width / (double) parentViewWidth;
                    heightOfScale = height / (double) parentViewHeight;
                    xOfScale = mLeftMargin / (double) freeWidth;
                    yOfScale = mTopMargin / (double) freeHeight;

                    mPubMsgType = "init";
                    pubMoreWhiteboardStateMsg();
                }

                // MP3 content is sized to the whole parent and reports creation here, without
                // going through setViewSize.
                if (DocumentUtil.isMp3(mShowPageBean)) {
                    setChildViewSize(new int[]{parentViewWidth, parentViewHeight});
                    if (mYSWhiteboardListener != null && mShowPageBean != null && mShowPageBean.getFiledata() != null) {
                        mYSWhiteboardListener.isCreateFinish(mShowPageBean.getFiledata().getFileid());
                    }
                } else {
                    setViewSize(isFullScreen, new int[]{parentViewWidth, parentViewHeight});
                }
            }
        });
    }

    /**
     * Replaces the parent size and pulls the margins back so the window fits, leaving the window
     * size and fractions unchanged. Example: parent width 800, window 600 and left 300 become left
     * 200.
     */
    public void setViewSize(int[] parentViewSize) {
        mPageParentViewSize = parentViewSize;
        if (mLeftMargin + mSelfViewSize[0] > mPageParentViewSize[0]) {
            mLeftMargin = mPageParentViewSize[0] - mSelfViewSize[0];
        }

        if (mTopMargin + mSelfViewSize[1] > mPageParentViewSize[1]) {
            mTopMargin = mPageParentViewSize[1] - mSelfViewSize[1];
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.leftMargin = mLeftMargin;
        layoutParams.topMargin = mTopMargin;
        setLayoutParams(layoutParams);
    }

    /**
     * 设置白板控件大小
     *
     * @param size
     */
    public void setViewSize(final boolean fullScreen, final int[] size) {
        // Sizes of 1 or less are treated as not measured, matching the placeholder.
        if (size == null || size[0] <= 1 || size[1] <= 1) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (DocumentUtil.isWhiteboard(mShowPageBean) || fullScreen || isMaxWindow) {
            setActionbarVisibility(View.GONE);
            mSelfViewSize[0] = size[0];
            mSelfViewSize[1] = size[1];
            layoutParams.width = size[0];
            layoutParams.height = size[1];

            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = 0;

            widthOfScale = 1;
            heightOfScale = 1;
        } else {
            setActionbarVisibility(View.VISIBLE);
            // Uses the old sizes, since it runs before mSelfViewSize changes: if the saved margin
            // already reaches the old free space, the window restarts at 0. Example: old parent
            // 1000, window 600 and left 400 give 0.
            int ralLeftMargin = (mPageParentViewSize[0] != 1 && mSelfViewSize[0] != 1 && mPageParentViewSize[0] > mSelfViewSize[0] && mLeftMargin >= mPageParentViewSize[0] - mSelfViewSize[0]) ? 0 : mLeftMargin;
            int ralTopMargin = (mPageParentViewSize[1] != 1 && mSelfViewSize[1] != 1 && mPageParentViewSize[1] > mSelfViewSize[1] && mTopMargin >= mPageParentViewSize[1] - mSelfViewSize[1]) ? 0 : mTopMargin;

            // A floating window is 60% of the parent height, with width at 5:3.
            mSelfViewSize[1] = size[1] * 6 / 10;
            mSelfViewSize[0] = mSelfViewSize[1] * 5 / 3;
            layoutParams.height = mSelfViewSize[1];
            layoutParams.width = mSelfViewSize[0];
            layoutParams.leftMargin = ralLeftMargin;
            layoutParams.topMargin = ralTopMargin;

            widthOfScale = layoutParams.width / (double) size[0];
            heightOfScale = layoutParams.height / (double) size[1];
        }
        // In fill mode the free space is zero, so xOfScale and yOfScale keep their earlier values
        // for a later restore.
        if (size[0] - layoutParams.width != 0) {
            xOfScale = layoutParams.leftMargin / (double) (size[0] - layoutParams.width);
        }
        if (size[1] - layoutParams.height != 0) {
            yOfScale = layoutParams.topMargin / (double) (size[1] - layoutParams.height);
        }
        setLayoutParams(layoutParams);

        if (mChildView == null) {
            return;
        }

        // Posted so it runs after the new layout params have been applied.
        mChildView.post(new Runnable() {
            @Override
            public void run() {
                if (mChildView == null) {
                    return;
                }
                // Clamps the caller's array in place to the parent's current size.
                if (size[0] > mParentView.getWidth()) {
                    size[0] = mParentView.getWidth();
                }
                if (size[1] > mParentView.getHeight()) {
                    size[1] = mParentView.getHeight();
                }
                if (DocumentUtil.isWhiteboard(mShowPageBean) || fullScreen || isMaxWindow) {
                    setChildViewSize(size);
                } else {
                    // A floating window's content gets the window size minus the action bar.
                    setChildViewSize(new int[]{mSelfViewSize[0], mSelfViewSize[1] - mActionbarHeight});
                }
                if (mYSWhiteboardListener != null && mShowPageBean != null && mShowPageBean.getFiledata() != null) {
                    mYSWhiteboardListener.isCreateFinish(mShowPageBean.getFiledata().getFileid());
                }

                // A reference comparison: only a different array object becomes the parent size
                // and re-applies the stored fractions, and that step still sees the previous
                // isFullScreen, which is set just after it.
                if (mPageParentViewSize != size) {
                    mPageParentViewSize = size;
                    setViewSizeOfScale(mSizeOfScale);
                    moveWindowsOfScale(mPositionOfScale);

                }
                isFullScreen = fullScreen;
            }
        });
    }

    /**
     * 设置子控件大小
     *
     * @param size
     */
    public void setChildViewSize(int[] size) {

    }

    public void release() {
        // Resets the window flags and drops its references; canOptionWindow false stops any
        // further button, drag or pinch handling.
        isFullScreen = false;
        if (mParentView != null) {
            mParentView = null;
        }
        if (mChildView != null) {
            mChildView = null;
        }
        if (mFilesDataMap != null) {
            mFilesDataMap.clear();
            mFilesDataMap = null;
        }
        if (mPageKey != null) {
            mPageKey = null;
        }
        isMaxWindow = false;
        isMove = false;
        isScale = false;
        canOptionWindow = false;
    }

    public void pubMoreWhiteboardStateMsg(String opt, double xset, double yset) {
        // A message is sent only in multi-whiteboard mode, after class begins, by a non-student,
        // and for a page with file data.
        if (!RoomControler.isMultiWhiteboard()) {
            return;
        }
        if (!SharePadMgr.isClassBegin) {
            return;
        }
        if (YSRoomInterface.getInstance().getMySelf().role == RoomUser.ROLE_TYPE_STUDENT) {
            return;
        }
        if (mShowPageBean == null || mShowPageBean.getFiledata() == null) {
            return;
        }
        boolean isSmall = getVisibility() == GONE;
        try {
            JSONObject properties1 = new JSONObject();
            properties1.put("type", opt);
            properties1.put("small", isSmall);
            properties1.put("full", isMaxWindow);
            properties1.put("x", xset);
            properties1.put("y", yset);
            properties1.put("width", widthOfScale);
            properties1.put("height", heightOfScale);
            properties1.put("instanceId", mShowPageBean.getSourceInstanceId());
            YSRoomInterface ysRoomInterface = YSRoomInterface.getInstance();
            // The message name and id include the source instance id so each window has its own
            // state entry; it goes to everyone except the sender and is tied to the matching
            // DocumentFilePage_ExtendShowPage_ id.
            ysRoomInterface.pubMsg("MoreWhiteboardState", "MoreWhiteboardState_" + mShowPageBean.getSourceInstanceId(), Msg_ToID_Type.__allExceptSender.name(), properties1.toString(), true, "DocumentFilePage_ExtendShowPage_" + mShowPageBean.getSourceInstanceId(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void pubMoreWhiteboardStateMsg() {
        // Sends the stored type with the current position fractions.
        pubMoreWhiteboardStateMsg(mPubMsgType, xOfScale, yOfScale);
    }

    /**
     * Subclass hook with no body here.
     */
    public void onChangeActionPen() {
    }
}
