/*
 * Implements a draggable horizontal toolbar for one whiteboard document page, with reload,
 * previous and next, zoom in and out, full screen, remark, reset-window and close-window buttons.
 * Clicks are routed through onClick to private handlers. These either change the page bean and
 * publish page signaling, or pass the action to the YSWhiteboardListener given in
 * setYSWhiteboardListener. setPageViewState turns page-state JSON into button states and the page
 * counter, and role and class-state rules can then disable page turning. The constructor registers
 * the view with the PPTRemarkUtil and SharePadMgr singletons, so remark changes and reload
 * completion come back as callbacks. A Timer flag blocks repeated reloads for 5 seconds.
 */
package com.belbezo.viewUi;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.belbezo.R;
import com.belbezo.bean.ShareDoc;
import com.belbezo.bean.ShowPageBean;
import com.belbezo.interfaces.ReloadListener;
import com.belbezo.interfaces.YSWhiteboardListener;
import com.belbezo.manage.MultiWhiteboardManager;
import com.belbezo.manage.RoomControler;
import com.belbezo.manage.SharePadMgr;
import com.belbezo.tools.DocumentUtil;
import com.belbezo.utils.PPTRemarkUtil;
import com.belbezo.utils.SignalingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, remark-change callback and reload-finished callback, so one
 * instance serves all three roles.
 */
public class YSPagesView extends LinearLayout implements PPTRemarkUtil.ChangePPtRemarkIF, View.OnClickListener, ReloadListener {

    private ImageView iv_reload;
    private ImageView iv_left;
    private TextView tv_nums;
    private ImageView iv_right;
    private ImageView iv_large;
    private ImageView iv_small;
    private ImageView iv_full;
    private ImageView iv_remark;         //备注
    private ImageView iv_reset_window;   //还原最大化窗口
    private ImageView iv_close_window;   //关闭窗口

    private Context mContext;
    /**
     * Remembered so that leaving full screen can bring back the reset and close buttons of a
     * maximised window.
     */
    private boolean isMaxWindow;         //是否是最大化的窗口
    /**
     * Flipped on every remark click; true means the next click shows the pressed icon.
     */
    private boolean isOpenRemark = true;
    private boolean isFullScreen = false;
    /**
     * Width at index 0 and height at index 1 of the area the bar may be dragged in; stays zero
     * until setPageParentViewSize is called.
     */
    private int[] mPageParentViewSize = {0, 0}; //父布局的宽高

    /**
     * Set from outside; resetLargeOrSmallScale does nothing while this equals 1.
     */
    private float mScale;
    private YSWhiteboardListener mOnYSWhiteboardListener;
    private ShowPageBean mShowPageBean;
    // 重新拖动位置
    public float downX;
    public float downY;
    /**
     * Volatile because the Timer thread clears it while the UI thread reads it in reload; true
     * blocks reload.
     */
    private volatile boolean mTimestatu = false;

    /**
     * At most one pending timer and task at a time, because Time releases the previous pair before
     * creating new ones.
     */
    private Timer timer;
    private TimerTask task;

    public YSPagesView(Context context) {
        this(context, null);
    }

    public YSPagesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initListener, which sets listeners on the views that initView looks
     * up.
     */
    public YSPagesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initListener();
    }

    private void initView() {
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // findViewById below can find them.
        LayoutInflater.from(mContext).inflate(R.layout.ys_item_pages_view, this, true);
        iv_reload = (ImageView) findViewById(R.id.page_iv_reload);
        iv_left = (ImageView) findViewById(R.id.page_iv_left);
        tv_nums = (TextView) findViewById(R.id.page_tv_nums);
        iv_right = (ImageView) findViewById(R.id.page_iv_right);
        iv_large = (ImageView) findViewById(R.id.page_iv_large);
        iv_small = (ImageView) findViewById(R.id.page_iv_small);
        iv_full = (ImageView) findViewById(R.id.page_iv_full_screen);
        iv_remark = (ImageView) findViewById(R.id.page_iv_remark);
        iv_reset_window = (ImageView) findViewById(R.id.page_iv_reset_max_window);
        iv_close_window = (ImageView) findViewById(R.id.page_iv_close_window);
        // The counter shows 1 / 1 until setPageViewState supplies real page numbers.
        tv_nums.setText(String.format("%s  /  %s", 1, 1));
        setBackgroundResource(R.drawable.ys_whiteboard_page_back);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setOrientation(HORIZONTAL);
        int padding = (int) mContext.getResources().getDimension(R.dimen.dp_2);
        this.setPadding(0, padding, 0, padding);
        // Reset and close only make sense with several whiteboard windows, so they start hidden in
        // single-whiteboard mode.
        if (!RoomControler.isMultiWhiteboard()) {
            iv_reset_window.setVisibility(GONE);
            iv_close_window.setVisibility(GONE);
        }

    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float mScale) {
        this.mScale = mScale;
    }

    public ShowPageBean getShowPageBean() {
        return mShowPageBean;
    }

    public void setShowPageBean(ShowPageBean mShowPageBean) {
        this.mShowPageBean = mShowPageBean;
    }

    private boolean DocType = false;

    public void setDocType(boolean docType) {
        DocType = docType;
    }

    public void setRemarkVisibility(boolean show) {
        if (iv_remark == null) return;
        if (show) {
            iv_remark.setVisibility(VISIBLE);
        } else {
            iv_remark.setVisibility(GONE);
        }
    }

    public void setMaxWindow(boolean isMaxWindow) {
        this.isMaxWindow = isMaxWindow;
        setMaxView(isMaxWindow);
    }

    /**
     * Shows reset and close only when three conditions hold: multi-whiteboard mode, a visible
     * request, and a local user in the teacher role. If any one fails, both buttons are hidden.
     */
    private void setMaxView(boolean isVisible) {
        if (RoomControler.isMultiWhiteboard() && isVisible && YSRoomInterface.getInstance().getMySelf().role == RoomUser.ROLE_TYPE_TEACHER) {
            iv_close_window.setVisibility(VISIBLE);
            iv_reset_window.setVisibility(VISIBLE);
        } else {
            iv_close_window.setVisibility(GONE);
            iv_reset_window.setVisibility(GONE);
        }
    }

    /**
     * 控制全屏按钮的布局
     *
     * @param fullScreen
     */
    public void setFullScreen(boolean fullScreen) {
        // Entering full screen hides the window buttons. Leaving restores them only when the view
        // was marked as a maximised window.
        this.isFullScreen = fullScreen;
        if (isFullScreen) {
            iv_full.setImageResource(R.drawable.ys_selector_exit_fullscreen);
            setMaxView(false);
        } else {
            if (isMaxWindow) {
                setMaxView(true);
            }
            iv_full.setImageResource(R.drawable.ys_selector_fullscreen);
        }
    }

    /**
     * 将放大或者缩小的比例还原为1.0
     */
    public void resetLargeOrSmallScale() {

        // Exact float comparison; any other value, even 1.0001, goes on to reset the buttons and
        // notify the listener.
        if (mScale == 1) return;

        setLargeAndSmall(1);
        if (mOnYSWhiteboardListener != null) {
            // Tells the listener to return the document itself to scale 1, while setLargeAndSmall
            // above only updates the buttons.
            mOnYSWhiteboardListener.scaleView(1);
        }
    }

    /**
     * 根据缩放比例设置放大缩小按钮的状态
     */
    public void setLargeAndSmall(float width) {
        // Scale runs from 1 to 3 by exact comparison. At 1 zoom-out is disabled, and at 3 zoom-in
        // is disabled. Any other value, such as 2.5, enables both.
        if (width == 1) {   //原始大小 就不能再缩小了
            iv_large.setEnabled(true);
            iv_small.setEnabled(false);
            iv_large.setImageResource(R.drawable.ys_selector_large);
            iv_small.setImageResource(R.mipmap.ys_page_icon_small_disable);
        } else if (width == 3) {     //已经放大到最大 就不能再放大了
            iv_large.setEnabled(false);
            iv_small.setEnabled(true);

            iv_large.setImageResource(R.mipmap.ys_page_icon_large_disable);
            iv_small.setImageResource(R.drawable.ys_selector_small);
        } else {
            iv_large.setEnabled(true);
            iv_small.setEnabled(true);

            iv_large.setImageResource(R.drawable.ys_selector_large);
            iv_small.setImageResource(R.drawable.ys_selector_small);
        }
    }

    /**
     * 设置翻页的状态
     *
     * @param m
     */
    public void setPageViewState(String m) {
        JSONObject json;
        try {
            // Keys missing from the "page" object default to false or 0 through optBoolean and
            // optInt. If there is no "page" object, nothing changes, and malformed JSON is only
            // printed.
            json = new JSONObject(m);
            json = json.optJSONObject("page");
            if (json != null) {
                final boolean nextPage = json.optBoolean("nextPage");
                final boolean prevPage = json.optBoolean("prevPage");
                final boolean nextStep = json.optBoolean("nextStep");
                final boolean prevStep = json.optBoolean("prevStep");
                final int currentPage = json.optInt("currentPage");
                final int totalPage = json.optInt("totalPage");
                final int pptstep = json.optInt("pptstep");
                final int steptotal = json.optInt("steptotal");
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A previous animation step also counts. A PPT on page 1 with earlier
                        // steps therefore keeps the left button usable, and the same holds for
                        // next steps on the right.
                        if (prevPage || prevStep) {//有上一页或者有上一步
                            iv_left.setImageResource(R.drawable.ys_selector_left);
                            iv_left.setEnabled(true);
                        } else {
                            iv_left.setImageResource(R.mipmap.ys_page_icon_left_disable);
                            iv_left.setEnabled(false);
                        }

                        if (nextPage || nextStep) {
                            iv_right.setImageResource(R.drawable.ys_selector_right);
                            iv_right.setEnabled(true);
                        } else {
                            iv_right.setImageResource(R.mipmap.ys_page_icon_right_disable);
                            iv_right.setEnabled(false);
                        }


                        // Zero is treated as missing, so the counter keeps its previous text.
                        if (currentPage != 0 && totalPage != 0) {
                            String s = currentPage + "  /  " + totalPage;
                            tv_nums.setText(s);
                        }

                        // For web-view documents the page data is copied into the first open
                        // shared doc and into the bean, and zoom buttons are hidden. Other
                        // documents show zoom.
                        if (DocumentUtil.isWebView(mShowPageBean) && currentPage != 0 && totalPage != 0) {
                            ArrayList<ShareDoc> shareDocs = MultiWhiteboardManager.getInstance().getOpenDocs();
                            // Only index 0 of the open documents is updated; an empty list skips
                            // this step.
                            if (shareDocs.size() > 0) {
                                ShareDoc shareDoc = shareDocs.get(0);
                                if (shareDoc != null) {
                                    shareDoc.setCurrentPage(currentPage);
                                    shareDoc.setPagenum(totalPage);
                                    shareDoc.setPptstep(pptstep);
                                    shareDoc.setSteptotal(steptotal);
                                }
                            }
                            if(mShowPageBean != null && mShowPageBean.getFiledata() != null){
                                mShowPageBean.getFiledata().setCurrpage(currentPage);
                                mShowPageBean.getFiledata().setPagenum(totalPage);
                                mShowPageBean.getFiledata().setPptstep(pptstep);
                                mShowPageBean.getFiledata().setSteptotal(steptotal);
                            }
                            iv_large.setVisibility(GONE);
                            iv_small.setVisibility(GONE);
                        } else {
                            iv_large.setVisibility(VISIBLE);
                            iv_small.setVisibility(VISIBLE);
                        }
                        // Every page-state update returns zoom to scale 1.
                        resetLargeOrSmallScale();

                        // Student rules run after the buttons are enabled above, so they override
                        // them. Before class, turning is disabled unless students may turn pages.
                        // After class, the student also needs canDraw.
                        if (YSRoomInterface.getInstance().getMySelf().role == RoomUser.ROLE_TYPE_STUDENT) {
                            if (!SharePadMgr.isClassBegin) {//上课前
                                if (!RoomControler.isStudentCanTurnPage())//课前学生不能翻页 上课后才可以翻页
                                    disablePageTurning();
                            } else {//上课后
                                if (RoomControler.isStudentCanTurnPage()) {//上课后学生可以翻页
                                    if (!YSRoomInterface.getInstance().getMySelf().canDraw) {//学生的授权权限
                                        disablePageTurning();
                                    }
                                } else {
                                    disablePageTurning();
                                }
                            }
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据PPT课件备注显示或隐藏备注按钮
     *
     * @param remark
     */
    @Override
    public void changePPtRemark(final String remark, String sourceInstancId, int currentPage) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The remark button appears only for a non-empty remark, with courseware notes
                // enabled, when the local user's role is 0.
                if (TextUtils.isEmpty(remark) || !RoomControler.isHasCoursewareNotes() || YSRoomInterface.getInstance().getMySelf().role != 0) {
                    iv_remark.setVisibility(GONE);
                } else {
                    iv_remark.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Besides the button listeners, it registers this view with the PPTRemarkUtil and SharePadMgr
     * singletons so changePPtRemark and reloadSuccess are called back.
     */
    public void initListener() {
        //初始化监听
        iv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_large.setOnClickListener(this);
        iv_small.setOnClickListener(this);
        iv_full.setOnClickListener(this);
        iv_remark.setOnClickListener(this);
        iv_reset_window.setOnClickListener(this);
        iv_close_window.setOnClickListener(this);
        PPTRemarkUtil.getInstance().setChangePPtRemarkIF(this);
        PPTRemarkUtil.getInstance().setContext(mContext);
        SharePadMgr.getInstance().setreloadListener(this);
    }

    /**
     * 设置禁止翻页  课前课中
     */
    public void disablePageTurning() {
        // Guards against being called before initView has found the views.
        if (iv_left == null || iv_right == null) {
            return;
        }
        iv_left.setImageResource(R.mipmap.ys_page_icon_left_disable);
        iv_right.setImageResource(R.mipmap.ys_page_icon_right_disable);
        iv_left.setEnabled(false);
        iv_right.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.page_iv_reload) {
            reload();
        } else if (id == R.id.page_iv_left) {
            leftAndRightTrades(false);
        } else if (id == R.id.page_iv_right) {
            leftAndRightTrades(true);
        } else if (id == R.id.page_iv_large) {
            documentZoomInAndOut(true);
        } else if (id == R.id.page_iv_small) {
            documentZoomInAndOut(false);
        } else if (id == R.id.page_iv_full_screen) {
            // The local flag flips first, so the listener receives the new full-screen state.
            setFullScreen(!isFullScreen);
            if (mOnYSWhiteboardListener != null && getShowPageBean() != null && getShowPageBean().getFiledata() != null) {
                mOnYSWhiteboardListener.setFullScreen(getShowPageBean().getFiledata().getFileid(), isFullScreen);
            }
        } else if (id == R.id.page_iv_remark) {
            // Passes the current flag; setRemarkState draws the matching icon and then inverts the
            // flag.
            setRemarkState(isOpenRemark);
        } else if (id == R.id.page_iv_reset_max_window) {
            if (mOnYSWhiteboardListener != null) {
                mOnYSWhiteboardListener.resetMaxWindow();
            }
        } else if (id == R.id.page_iv_close_window) {
            if (mOnYSWhiteboardListener != null && getShowPageBean() != null && getShowPageBean().getFiledata() != null) {
                mOnYSWhiteboardListener.closeWindow(getShowPageBean().getFiledata().getFileid(), getShowPageBean().getSourceInstanceId());
            }
        }
    }

    public void reload() {
        // Inside the 5-second window after a reload, clicks are ignored.
        if (mTimestatu) return;

        // With no file data, nothing happens and no block is started.
        if (mShowPageBean == null || mShowPageBean.getFiledata() == null)
            return;
        // File id "0" (the custom whiteboard, per the comment in leftAndRightTrades) skips the
        // reload but still starts the 5-second block below.
        if (!mShowPageBean.getFiledata().getFileid().equals("0")) {
            // The reloading icon stays until SharePadMgr calls reloadSuccess.
            loadStatus(true);
            SharePadMgr.getInstance().reloadCurrentDoc(mShowPageBean, !RoomControler.isMultiWhiteboard());
        }
        Time();
    }

    public void loadStatus(boolean isOpen) {
        if (iv_reload != null)
            iv_reload.setImageResource(isOpen ? R.mipmap.ys_page_reloading : R.mipmap.ys_page_reload);
    }

    /**
     * 文档的放大缩小
     */
    private void documentZoomInAndOut(boolean isLarge) {
        // Zoom is handed to the listener entirely; button states change only when setLargeAndSmall
        // is called.
        if (mOnYSWhiteboardListener != null) {
            mOnYSWhiteboardListener.scaleView(isLarge);
        }
    }

    /**
     * 用户点击左右翻页
     * 涉及了收发信令
     *
     * @param isRight
     */
    private void leftAndRightTrades(boolean isRight) {
        // Web-view documents skip the bean update and signaling here and only reach the listener
        // call at the end.
        if (!DocumentUtil.isWebView(mShowPageBean)) {
            resetLargeOrSmallScale();
            if (isRight) {
                // The page moves by one in the bean before deciding whether to publish it or apply
                // it locally.
                mShowPageBean.getFiledata().setCurrpage(mShowPageBean.getFiledata().getCurrpage() + 1);
            } else {
                mShowPageBean.getFiledata().setCurrpage(mShowPageBean.getFiledata().getCurrpage() - 1);
            }

            RoomUser my = YSRoomInterface.getInstance().getMySelf();
            // Publishes when class has begun and the user is role 0, or role 2 with a "candraw"
            // property set true. Otherwise the change is applied only locally through
            // acceptShowPage.
            if (SharePadMgr.isClassBegin && my != null && (my.role == 0 || (my.role == 2 && my.properties.containsKey("candraw") && (boolean) my.properties.get("candraw")))) {
                if (isRight) {
                    // A role-0 user paging past the end of whiteboard "0" adds a page. Example:
                    // pagenum 3, currpage becomes 4, so everyone except the sender receives
                    // WBPageCount with totalPage 4.
                    if (mShowPageBean.getFiledata().getFileid().equals("0") && my.role == 0 && mShowPageBean.getFiledata().getCurrpage() > mShowPageBean.getFiledata().getPagenum()) {
                        Map<String, Object> mPageCount = new HashMap<>();//自定义白板默认为0
                        mPageCount.put("totalPage", mShowPageBean.getFiledata().getCurrpage());
                        mPageCount.put("fileid", 0);
                        mPageCount.put("sourceInstanceId", "default");
                        YSRoomInterface.getInstance().pubMsg("WBPageCount", "WBPageCount", "__allExceptSender", new JSONObject(mPageCount).toString(), true, null, null);
                    }
                    // Moving right can only grow pagenum. In the example max(4, 3) gives 4, while
                    // max(2, 3) keeps 3.
                    mShowPageBean.getFiledata().setPagenum(Math.max(mShowPageBean.getFiledata().getCurrpage(), mShowPageBean.getFiledata().getPagenum()));
                }
                SignalingUtils.pubShowPageSignaling(mShowPageBean);
            } else {
                JSONObject data = null;
                try {
                    // Rebuilds JSON from the bean's toString, so that text must parse as a JSON
                    // object; a parse failure is only printed.
                    data = new JSONObject(mShowPageBean.toString());
                    SharePadMgr.getInstance().acceptShowPage(data, !RoomControler.isMultiWhiteboard());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if (mOnYSWhiteboardListener != null) {
            // Reached for every document kind, after any local change and signaling above.
            mOnYSWhiteboardListener.pageTurn(isRight);
        }
    }


    /**
     * 设置备注模式
     *
     * @param isOpenRemark
     */
    private void setRemarkState(boolean isOpenRemark) {
        //根据值去修改UI
        if (isOpenRemark) {
            // The icon follows the argument and the stored flag becomes its inverse. A first click
            // with true shows the pressed icon and stores false.
            iv_remark.setImageResource(R.mipmap.ys_page_icon_remark_press);
        } else {
            iv_remark.setImageResource(R.mipmap.ys_page_icon_remark_default);
        }
        this.isOpenRemark = !isOpenRemark;
    }

    public void setPageParentViewSize(int[] pageViewWindowSize) {
        // Keeps the caller's array itself, so later changes to that array affect clamping.
        this.mPageParentViewSize = pageViewWindowSize;
    }

    /**
     * Shifts the bar by the drag offset, then clamps it inside the parent bounds while keeping its
     * size. Example: parent width 1000, bar width 200, left 900 gives right 1100, clamped to right
     * 1000 and left 800.
     */
    private void moveWindows(int disX, int disY) {
        int left = getLeft() + disX;
        int top = getTop() + disY;
        int right = getRight() + disX;
        int bottom = getBottom() + disY;

        if (left < 0) {
            left = 0;
            right = getWidth();
        }

        // Left and top are clamped before right and bottom. If the bar is larger than the parent,
        // the later clamp wins and left or top can end up negative.
        if (top < 0) {
            top = 0;
            bottom = getHeight();
        }

        if (right > mPageParentViewSize[0]) {
            right = mPageParentViewSize[0];
            left = mPageParentViewSize[0] - getWidth();
        }

        if (bottom > mPageParentViewSize[1]) {
            bottom = mPageParentViewSize[1];
            top = mPageParentViewSize[1] - getHeight();
        }

        layout(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float locX, locY;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Coordinates are view-local and the view moves with the finger, so each move
                // offset is measured from the original grab point, keeping that point under the
                // finger.
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                locX = event.getX();
                locY = event.getY();
                moveWindows((int) (locX - downX), (int) (locY - downY));
                break;
            case MotionEvent.ACTION_UP:
                // Reports the touch as a click on release so accessibility click handling still
                // runs.
                performClick();
                break;
            default:
                break;
        }
        // Returning true for ACTION_DOWN is what makes later MOVE and UP events reach this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setYSWhiteboardListener(YSWhiteboardListener ysWhiteboardListener) {
        mOnYSWhiteboardListener = ysWhiteboardListener;
    }

    /**
     * 是否禁用重载画板
     *
     */
    public void Time() {
        // Any earlier timer is cancelled first, so a new call restarts the full 5-second window.
        release();
        mTimestatu = true;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                mTimestatu = false;
            }
        };
        // After 5000 ms the task clears the flag on the Timer's own thread, which is why the flag
        // is volatile.
        timer.schedule(task, 5000);
    }

    /**
     * Cancels and clears both timer and task; clearing makes further calls do nothing until Time
     * runs again.
     */
    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void reloadSuccess() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadStatus(false);
            }
        });
    }
}
