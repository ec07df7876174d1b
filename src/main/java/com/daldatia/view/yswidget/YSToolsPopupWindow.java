/*
 * Keeps one shared tools popup per process and shows it beside a video or control view while class
 * is running. Each public show method returns early unless init has built the window, nothing is
 * already showing and RoomSession.isClassBegin is true. Otherwise it lays out the tool view for
 * the peer and variant, then hands off to show for placement. The type field is set only by the
 * class-controller and toolbox variants. It is reported to the window listener on dismissal and
 * then cleared to -1.
 */
package com.daldatia.view.yswidget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.daldatia.listener.OnPopWindowListener;
import com.daldatia.listener.OnYSWidgetClickListener;
import com.daldatia.manage.RoomSession;
import com.belbezo.utils.ScreenUtils;
import com.belbezo.utils.ViewUtils;

public class YSToolsPopupWindow {

    private YSPopupWindow mYSPopupWindow;
    private YSPopToolsView mYSPopToolsView;
    private OnPopWindowListener mToolsListener;
    /**
     * -1 means no tracked kind; 4 marks the class controller and 3 the toolbox, and the value is
     * passed to onPopWindowDiss when the popup is dismissed.
     */
    private int type = -1;

    private YSToolsPopupWindow(){}
    private static YSToolsPopupWindow instance;
    public static synchronized YSToolsPopupWindow getInstance() {
        if (instance == null) {
            instance = new YSToolsPopupWindow();
        }
        return instance;
    }
    /**
     * Only clears the static reference; the next getInstance builds a fresh object whose window
     * and view stay null until init runs again.
     */
    public void resetInstance(){
        instance = null;
    }

    public void onDissOfPopupWindow(){
        if(mYSPopupWindow != null){
            mYSPopupWindow.dismiss();
        }
    }

    public void init(Context context){
        mYSPopupWindow = new YSPopupWindow(context);
        mYSPopToolsView = new YSPopToolsView(context);
        mYSPopupWindow.initPop(mYSPopToolsView);
        // Every dismissal releases the tool view, but type is reset only inside the listener
        // check, so without a window listener type keeps its last value.
        mYSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mYSPopToolsView.release();
                if(mToolsListener != null){
                    mToolsListener.onPopWindowDiss(type);
                    type = -1;
                }
            }
        });
    }

    /**
     * Throws NullPointerException if called before init, because the tool view is created there.
     */
    public void setListener(OnYSWidgetClickListener listener){
        mYSPopToolsView.setOnYSWidgetClickListener(listener);
    }

    public void setToolsWindowListener(OnPopWindowListener listener) {
        mToolsListener = listener;
    }

    /**
     * 老师控制学生视频
     * @param anchor
     * @param flag
     * @param videoPeerId
     */
    public void showTeacherControlStuView(final View anchor, final boolean flag, final String videoPeerId, boolean isPublish, int remotePublishCount) {
        // The isShowing check stops a second call from re-laying out the view that is already
        // visible.
        if(mYSPopupWindow == null || mYSPopupWindow.isShowing() || !RoomSession.isClassBegin) return;
        mYSPopToolsView.layout(flag, videoPeerId);
        mYSPopToolsView.showTeacherControlStuView(isPublish, remotePublishCount);
        show(anchor, flag);
    }

    /**
     * 学生控制自己
     * @param anchor
     * @param flag
     * @param videoPeerId
     */
    public void showStuCanControlSelfView(final View anchor, final boolean flag, final String videoPeerId) {
        if(mYSPopupWindow == null || mYSPopupWindow.isShowing() || !RoomSession.isClassBegin) return;
        mYSPopToolsView.layout(flag, videoPeerId);
        mYSPopToolsView.showStuCanControlSelfView();
        show(anchor, flag);
    }

    /**
     * 学生切流
     * @param anchor
     * @param flag
     * @param videoPeerId
     */
    public void showStuTransformView(final View anchor, final boolean flag, final String videoPeerId) {
        if(mYSPopupWindow == null || mYSPopupWindow.isShowing() || !RoomSession.isClassBegin) return;
        mYSPopToolsView.layout(flag, videoPeerId);
        mYSPopToolsView.showStuTransformView();
        show(anchor, flag);
    }

    /**
     * 老师默认显示控制自己
     * @param anchor
     * @param flag
     * @param videoPeerId
     */
    public void showTeacherControlSelfView(final View anchor, final boolean flag, final String videoPeerId,
                                           boolean isPublish, int remotePublishCount) {
        if(mYSPopupWindow == null || mYSPopupWindow.isShowing() || !RoomSession.isClassBegin) return;
        mYSPopToolsView.layout(flag, videoPeerId);
        mYSPopToolsView.showTeacherControlSelfView(isPublish, remotePublishCount);
        show(anchor, flag);
    }

    /**
     * 课堂控制窗口
     * @param anchor
     */
    public void showClassControllerView(View anchor, final boolean flag, String peerId) {
        if(mYSPopupWindow == null || mYSPopupWindow.isShowing() || !RoomSession.isClassBegin) return;
        // Set before layout so that a later dismissal reports 4 to the window listener.
        type = 4;
        mYSPopToolsView.layout(flag, peerId);
        mYSPopToolsView.showClassControllerView();
        show(anchor, flag);
    }

    public void showToolsBoxControllerView(View anchor, final boolean flag, String peerId) {
        if(mYSPopupWindow == null || mYSPopupWindow.isShowing() || !RoomSession.isClassBegin) return;
        type = 3;
        mYSPopToolsView.layout(flag, peerId);
        mYSPopToolsView.showToolsBoxControllerView();
        show(anchor, flag);
    }

    // Positions the popup relative to the anchor and points its triangle at the anchor
    private void show(final View anchor, final boolean flag) {
        // The position comes from getLocationInWindow, but further down it is compared against the
        // full screen size.
        int[] viewOutLocationOnScreen = new int[2];
        anchor.getLocationInWindow(viewOutLocationOnScreen);
        int w,h;
        int[] popShowSize = ViewUtils.getViewSize(mYSPopToolsView);
        w = anchor.getWidth();
        h =anchor.getHeight();
        if (anchor instanceof YSVideoView) {
            // Enlarged, split-screen or free videos get the popup centred over the video. Example:
            // anchor x=100 and width 400 with popup width 200 gives offsetX = 100 + (400 - 200) /
            // 2 = 200.
            if (((YSVideoView) anchor).isVideoScaleToLarge() || ((YSVideoView) anchor).isSplitScreen() || ((YSVideoView) anchor).isFreeVideo()) {
                int offsetX  = viewOutLocationOnScreen[0] + (w - popShowSize[0]) / 2;
                int offsetY = viewOutLocationOnScreen[1] + (h - popShowSize[1]) / 2;
                int offset = popShowSize[0] / 2;
                mYSPopToolsView.setTriangleViewOffset(offset);
                mYSPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX,offsetY);
            }else {
                int xOffset, yOffset;
                // When the popup fits inside the anchor on both axes, it drops down from the
                // anchor. With flag it sits to the left, raised by half of popup plus anchor
                // height so the two centres line up. Without flag it is centred under the anchor.
                if (popShowSize[0] < w && popShowSize[1] < h) {
                    yOffset = 0;
                    xOffset = flag? -popShowSize[0] : -(popShowSize[0] - w) / 2;
                    if (flag) {
                        yOffset = -(popShowSize[1] + h) / 2;
                    }

                    boolean assign = flag;
                    // The triangle offset is half the popup height when flag puts the popup to the
                    // side, otherwise half its width.
                    int i1 = assign ? popShowSize[1] / 2 : popShowSize[0] / 2;
                    mYSPopToolsView.setTriangleViewOffset(i1);
                } else {
                    // The free space below and to the right of the anchor decides which way the
                    // larger popup can extend.
                    int bottomSpace = ScreenUtils.getInstance().getScreenSize()[1] - viewOutLocationOnScreen[1] - h;
                    int rightSpace = ScreenUtils.getInstance().getScreenSize()[0] - viewOutLocationOnScreen[0] - w;
                    int offset;
                    if(flag) {
                        yOffset = 0;
                        xOffset = -popShowSize[0];
                        // If there is more room below than above, the popup top aligns with the
                        // anchor top and the triangle sits at h/2. Otherwise the bottoms align.
                        // Example: popup height 300 and h 100 give yOffset -300 and triangle
                        // offset 250.
                        if (bottomSpace > viewOutLocationOnScreen[1]) {
                            offset = h / 2;
                            yOffset = -h;
                        } else {
                            yOffset = -popShowSize[1];
                            offset = popShowSize[1] - h + h / 2;
                        }
                    } else{
                        yOffset = 0;
                        xOffset = 0;
                        // The overhang is popup width/2 - w/2. Centre the popup if the overhang
                        // fits on both sides, else clamp it to the left or right screen edge.
                        // Example: popup 300, w 100, x 50 gives overhang 100; since 50 < 100,
                        // xOffset is -50 and the triangle offset is 100, the anchor centre.
                        if (viewOutLocationOnScreen[0] > (popShowSize[0] / 2 - w / 2) && rightSpace > (popShowSize[0] / 2 - w / 2)) {

                            xOffset = -(popShowSize[0] / 2 - w / 2);
                            offset = popShowSize[0] / 2;
                        } else if (viewOutLocationOnScreen[0] < (popShowSize[0] / 2 - w / 2)) {
                            xOffset = -viewOutLocationOnScreen[0];
                            offset = viewOutLocationOnScreen[0] + w / 2;
                        } else if (rightSpace < (popShowSize[0] / 2 - w / 2)) {

                            xOffset = -(popShowSize[0] - w - rightSpace);
                            offset = popShowSize[0] - rightSpace - w / 2;
                        } else {
                            // Reached when x or rightSpace equals the overhang exactly; the popup
                            // stays at the anchor's left edge with the triangle at 0.
                            offset = 0;
                        }
                        // With less room below than above, the popup is lifted above the anchor
                        // and the tool view is re-laid out with layoutView(3).
                        if (bottomSpace < viewOutLocationOnScreen[1]) {
                            yOffset = -(popShowSize[1] + h);
                            mYSPopToolsView.layoutView(3);
                        }
                    }
                    mYSPopToolsView.setTriangleViewOffset(offset);
                }
                mYSPopupWindow.showAsDropDown(anchor, xOffset, yOffset);
            }
        } else {
            // Anchors that are not video views always get a centred drop-down with the triangle in
            // the middle.
            int xOffset = -(popShowSize[0] - w) / 2;
            int offset = popShowSize[0] / 2;
            mYSPopToolsView.setTriangleViewOffset(offset);
            mYSPopupWindow.showAsDropDown(anchor, xOffset, 0);
        }
    }

    public void dismiss() {
        // Returns quietly when init has never run.
        if(mYSPopupWindow == null || mYSPopToolsView == null){
            return;
        }
        // The view is released here before dismissing; if the dismiss listener from init fires,
        // release runs a second time and type is reported.
        mYSPopToolsView.release();
        mYSPopupWindow.dismiss();
    }
}
