/*
 * Hosts a paint pad and a page-number view inside a frame, and keeps the pad sized to the largest
 * 16:9 box that fits the frame. Size changes and new paint data both run through update, which
 * resizes the pad and then hands it the current page key and file data from the base class. Zoom
 * and drag go through a shared Translation object, and paging or permission changes recompute the
 * page view's prev/next state. A text field and short-lived name labels are added to the frame as
 * overlays in the pad's coordinates.
 */
package com.belbezo.viewUi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.belbezo.R;
import com.belbezo.bean.DocumentActionBean;
import com.belbezo.bean.ShowPageBean;
import com.belbezo.bean.TL_PadAction;
import com.belbezo.common.PaintPadView;
import com.belbezo.interfaces.EditTextInputControl;
import com.belbezo.interfaces.PaintPadActionUp;
import com.belbezo.manage.RoomControler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 白板view
 */

public class WhiteBoardView extends BaseMultiWhiteboard implements PaintPadActionUp, EditTextInputControl {

    private Context mContext;
    private PaintPadView mPaintPadView;
    private YSPagesView mPagesView;
    /**
     * Holds the open text input overlay, or null when none is shown; removeEditText detaches it
     * and resets it to null.
     */
    public EditText paintPadLocationEditText;

    /*平移缩放类*/
    private Translation mTranslation;

    /**
     * Last size passed to setChildViewSize, kept so that updatePaintData can redraw at that size
     * later.
     */
    private int[] mChildSize;
    private FrameLayout mFrameLayout;
    /**
     * Name labels still on screen; each label's tag holds the number of one-second ticks it has
     * left.
     */
    private ArrayList txtList = new ArrayList();
    /**
     * A single handler and runnable drive the countdown for every label in txtList.
     */
    private Handler myhandler = new Handler();
    private Runnable mRunnable;


    public WhiteBoardView(Context context) {
        this(context, null);
    }

    public WhiteBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public WhiteBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    protected int getLayoutId() {
        return R.layout.ys_white_board_view;
    }

    protected void initView() {
        mPaintPadView = findViewById(R.id.wb_paint);
        mPagesView = findViewById(R.id.wb_page);
        mFrameLayout = findViewById(R.id.frame_whiteboard);
    }

    /**
     * Uses mPagesView and mPaintPadView, so initView must have found them before this runs.
     */
    protected void initData() {
        mPagesView.setYSWhiteboardListener(this);
        mPagesView.setScale(1.0f);
        mTranslation = new Translation();
        mPaintPadView.setmPaintPadActionUp(this);
        mPaintPadView.setmEditTextInputControl(this);
        // Drag distances from the pad are passed on to Translation, which moves the pad and the
        // page view together.
        mPaintPadView.SetPaintToMove(new PaintPadView.toMove() {
            @Override
            public void onTouchMove(float distanceX, float distanceY) {
                if (mPaintPadView == null) {
                    return;
                }
                responseOnTouchMove(distanceX, distanceY);
            }
        });
    }


    /*移动画笔和页码坐标*/
    public void responseOnTouchMove(float distanceX, float distanceY) {
        mTranslation.setTranslationXY(distanceX, distanceY);
    }

    /*白板发送更新画笔的数据*/
    public void updatePaintData(String pageKey, Map<String, List<TL_PadAction>> filesDataMap) {
        // The base class keeps the new data first, because update reads it back through getPageKey
        // and getFilesDataMap.
        super.updatePaintData(pageKey, filesDataMap);
        if (mPaintPadView == null) {
            return;
        }
        update(mChildSize);
    }

    /*白板控件大小变化*/
    public void setChildViewSize(int[] pChildSize) {
        super.setChildViewSize(pChildSize);
        mChildSize = pChildSize;
        update(mChildSize);
    }

    private void update(int[] pChildSize) {
        // A null size or a zero width or height means no usable size has arrived yet, so nothing
        // is resized or redrawn.
        if (pChildSize == null || pChildSize[0] == 0 || pChildSize[1] == 0) {
            return;
        }
        checkWhiteboardSize(pChildSize);
        mPaintPadView.updatePaintData(getPageKey(), getFilesDataMap());
    }


    /*通用配置*/
    public void setShowPageBean(ShowPageBean pShowPageBean) {
        super.setShowPageBean(pShowPageBean);
        if (mPaintPadView != null) {
            mPaintPadView.updateShowPageBean(pShowPageBean);
        }
        if (mPagesView != null) {
            mPagesView.setShowPageBean(getShowPageBean());
        }
        if (mPagesView != null) {
            mPagesView.setShowPageBean(getShowPageBean());
        }
    }


    /*权限的更新*/
    public void updatePermission(boolean pIsFullScreenModel) {
        super.updatePermission(pIsFullScreenModel);
        mPagesView.setPageViewState(calPageData());
    }

    /*  获得子控件的大小后等比例缩放*/
    public void checkWhiteboardSize(int[] pChildSize) {
        // Returns before the division below, which a zero height would make invalid.
        if (pChildSize[1] == 0 || pChildSize[0] == 0) return;
        double normalSize;// 16:9
        double normalW;
        double normalH;
        double realSize = 16.0 / 9.0;
        double currentSize = pChildSize[0] * 1.0 / pChildSize[1];
        // A frame narrower than 16:9 keeps its width, e.g. 1000x800 gives 1.25, so the pad is 1000
        // by 1000/1.778 = 562. A wider frame keeps its height, e.g. 1920x800 gives 2.4, so the pad
        // is 800*1.778 = 1422 by 800.
        if (realSize > currentSize) {
            normalW = pChildSize[0];
            normalSize = 16.0 / 9.0;
            normalH = (pChildSize[0] * 1.0) / normalSize;
        } else {
            normalH = pChildSize[1];
            normalSize = 16.0 / 9.0;
            normalW = (pChildSize[1] * 1.0) * normalSize;
        }
        // The cast needs the pad's parent to be a FrameLayout; centre gravity splits the leftover
        // space evenly on both sides.
        FrameLayout.LayoutParams wbViewParams = (FrameLayout.LayoutParams) mPaintPadView.getLayoutParams();
        wbViewParams.width = (int) normalW;
        wbViewParams.height = (int) normalH;
        wbViewParams.gravity = Gravity.CENTER;
        Log.e("@@@", "checkWhiteboardSize: " + normalW + "," + normalH);
        mPaintPadView.setLayoutParams(wbViewParams);
        mPaintPadView.setDrawSize(wbViewParams.width, wbViewParams.height);
        // Translation gets the new base size so that later zoom and drag work from it.
        mTranslation.setNormalWidthAndH(wbViewParams.width, wbViewParams.height, mPaintPadView, getChildView());
    }


    public void scaleView(float pCurrentScale) {
        // Translation and the pad get the same scale, so the view transform and the drawing stay
        // in step.
        mTranslation.setScale(pCurrentScale);
        mPaintPadView.setMove(pCurrentScale);
    }

    public void scaleView(boolean type) {
        // The zoom step is chosen inside Translation; its resulting zoom is read back and given to
        // the pad and the page view.
        mTranslation.largeOrSmallView(type);
        mPaintPadView.setMove(mTranslation.getZoom());
        mPagesView.setLargeAndSmall(mTranslation.getZoom());
    }

    /*翻页*/
    public void pageTurn(boolean pIsNext) {
        super.pageTurn(pIsNext);
        // The page changes in the base class first, so calPageData reads the new current page.
        mPagesView.setPageViewState(calPageData());
    }

    /*计算页码控件的状态*/
    public String calPageData() {
        // Builds the page view's state from the shown file's current page and page count and
        // returns it as a string.
        DocumentActionBean documentActionBean = new DocumentActionBean();
        DocumentActionBean.Page page = new DocumentActionBean.Page();
        int currentPage = getShowPageBean().getFiledata().getCurrpage();
        int pageNum = getShowPageBean().getFiledata().getPagenum();
        page.setCurrentPage(currentPage);
        page.setTotalPage(pageNum);
        RoomUser mySelf = YSRoomInterface.getInstance().getMySelf();
        // Back is off on page 1 or below. For example, page 1 of 5 gives prev false and next true,
        // and page 5 of 5 gives next false.
        if (currentPage <= 1) {
            page.setPrevPage(false);
        } else {
            page.setPrevPage(true);
        }
        if (currentPage < pageNum) {
            page.setNextPage(true);
        } else {
            // On the last page, next stays on only when the local user's role is 0 and the file id
            // is "0".
            if ((mySelf != null && mySelf.role == 0) && getShowPageBean().getFiledata().getFileid().equals("0")) {
                page.setNextPage(true);
            } else {
                page.setNextPage(false);
            }
        }
        documentActionBean.setPage(page);
        return documentActionBean.toString();
    }

    @Override
    public void setHideDraw(boolean pVisible) {
        if (mPaintPadView != null) {
            mPaintPadView.setHideDraw(pVisible);
        }
    }

    @Override
    public void clearEvent() {
        if (mPaintPadView != null) {
            mPaintPadView.clearEvent();
        }
    }

    @Override
    public void showTextInput(float x, float y, int textSize, int textColor) {
        paintPadLocationEditText = new EditText(getContext());
        paintPadLocationEditText.setTextColor(textColor);
        paintPadLocationEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        paintPadLocationEditText.setPadding(0, 0, 0, 0);
        paintPadLocationEditText.setBackground(getResources().getDrawable(R.drawable.ys_paintpad_ed_bg));
        // Caps the width at the space between the touch point and the frame's right edge, so the
        // field ends at that edge.
        paintPadLocationEditText.setMaxWidth((int) (mFrameLayout.getMeasuredWidth() - x - mPaintPadView.getLeft()));
        paintPadLocationEditText.setMinWidth(30);
        paintPadLocationEditText.setCursorVisible(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The touch point is in pad coordinates, so the pad's left and top offsets are added to
        // place the field in the frame.
        params.leftMargin = (int) (x + mPaintPadView.getLeft());
        params.topMargin = (int) (y + mPaintPadView.getTop());
        paintPadLocationEditText.setLayoutParams(params);
        mFrameLayout.addView(paintPadLocationEditText);

    }

    @Override
    public void changeTextInput(String changeText) {
        if (paintPadLocationEditText != null) {
            paintPadLocationEditText.setText(changeText);
        }
    }

    @Override
    public void removeEditText() {
        if (paintPadLocationEditText != null) {
            mFrameLayout.removeView(paintPadLocationEditText);
            paintPadLocationEditText = null;
        }
    }

    @Override
    public void drawActionUp(PointF point, String peerId) {
        // Labels appear only when the room setting allows it, and never for strokes from the local
        // user's own peer id.
        if (!RoomControler.isShowWriteUpTheName()) return;
        if (!TextUtils.isEmpty(peerId) && !peerId.equals(YSRoomInterface.getInstance().getMySelf().peerId)) {
            RoomUser user = YSRoomInterface.getInstance().getUser(peerId);
            if (user != null) {
                TextView textView = new TextView(getContext());
                textView.setTextColor(Color.BLACK);
                textView.setText(user.nickName);
                textView.setTextSize(8);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The pad is centred in the frame, so half of each size gap converts the stroke's
                // end point into frame coordinates.
                int marginLeft = (mFrameLayout.getMeasuredWidth() - mPaintPadView.getMeasuredWidth()) / 2;
                int marginTop = (mFrameLayout.getMeasuredHeight() - mPaintPadView.getMeasuredHeight()) / 2;
                params.setMargins((int) (point.x + marginLeft), (int) (point.y + marginTop), 0, 0);
                textView.setLayoutParams(params);
                // Starts the label at 3 ticks, so it is removed on the third run of MyRunnable.
                textView.setTag(3);
                txtList.add(textView);
                mFrameLayout.addView(textView);
                if (myhandler == null) {
                    myhandler = new Handler();
                }
                // The runnable is made once. A new label restarts the one-second delay, so the
                // next tick for older labels is pushed back too.
                if (mRunnable == null) {
                    mRunnable = new MyRunnable();
                    myhandler.postDelayed(mRunnable, 1000L);
                } else {
                    myhandler.removeCallbacks(mRunnable);
                    myhandler.postDelayed(mRunnable, 1000L);

                }
            }
        }
    }

    /*每秒递减名字标签的计数，计数为0时移除*/
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            // Walks the list backwards so that removing the current label does not skip the one
            // after it.
            for (int i = txtList.size() - 1; i >= 0; i--) {
                TextView remove = (TextView) txtList.get(i);
                int tag = (int) remove.getTag();
                tag = tag - 1;
                remove.setTag(tag);
                if (tag == 0) {
                    mFrameLayout.removeView(remove);
                    txtList.remove(remove);
                }
            }
            // Posts itself again only while labels remain; once the list is empty, the next label
            // schedules it again.
            if (txtList.size() > 0)
                myhandler.postDelayed(this, 1000L);
        }
    }

    @Override
    public void exitFullScreen() {
        super.exitFullScreen();
        if (mPagesView != null) {
            mPagesView.setFullScreen(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (myhandler != null) {
            // Stops any pending tick before the handler is dropped, so the runnable does not run
            // after the view is detached.
            myhandler.removeCallbacks(mRunnable);
            mRunnable = null;
            myhandler = null;
        }
        if (mPagesView != null) {
            mPagesView.release();
        }
    }

}
