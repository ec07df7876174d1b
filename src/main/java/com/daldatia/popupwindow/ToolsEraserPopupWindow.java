/*
 * Eraser-size popup: a seek bar drives a round preview and reports its value through
 * onToolsListener when the drag ends. The constructor builds the content view and PopupWindow
 * once. The three show methods position that same window in different ways, and each first
 * recomputes mPointRadio from the whiteboard pen width ratio. The preview radius therefore matches
 * the current ratio only after a show call. dismisspop hides the window again.
 */
package com.daldatia.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.daldatia.R;
import com.daldatia.view.yswidget.YSPointView;
import com.belbezo.manage.MultiWhiteboardManager;
import com.belbezo.utils.FullScreenTools;

public class ToolsEraserPopupWindow {

    private PopupWindow popupWindow;
    private Context mContext;
    /**
     * Factor from seek bar progress to preview radius in pixels; it is 0 until a show method sets
     * it, so earlier moves give radius 0.
     */
    private float mPointRadio;
    private   ImageView frame_eraser_left;
    private   ImageView frame_eraser_bottom;

    public  interface  onToolsListener {
        void SeekBarSize(int progress);
    }
    /**
     * Receives the final clamped size when the user lifts off the seek bar; may be null, in which
     * case nothing is reported.
     */
    public onToolsListener listener;
    public  void SetonToolsListener(onToolsListener listener){
        this.listener = listener;
    }

    public ToolsEraserPopupWindow(Context context, boolean isLeft) {
        this.mContext = context;
        initview(isLeft);
    }

    private void initview(boolean isLeft) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ys_item_eraser, null, false);
        final YSPointView pointView = (YSPointView) view.findViewById(R.id.point);
        frame_eraser_left = (ImageView) view.findViewById(R.id.frame_eraser_left);
        frame_eraser_bottom = (ImageView) view.findViewById(R.id.frame_eraser_bottom);
        // Only one arrow frame is made visible, chosen by the side the popup opens on; the other
        // keeps its layout visibility.
        if (isLeft){
            frame_eraser_left.setVisibility(View.VISIBLE);
        }else {
            frame_eraser_bottom.setVisibility(View.VISIBLE);
        }

        final SeekBar seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        int size = 10;
        seekBar.setProgress(size);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    int mProgress;

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        mProgress = seekBar.getProgress();
                        // Progress below 8 is raised to 8, so the preview never shrinks below that
                        // size.
                        if (mProgress < 8) mProgress = 8;
                        // mPointRadio is set each time the popup is shown. With penWidthRatio 2
                        // it is 1.2, and progress 50 gives radius 60.
                        pointView.setRadius((int) (mProgress * mPointRadio));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (listener!=null){
                            mProgress = seekBar.getProgress();
                            if (mProgress < 8) mProgress = 8;
                            // The listener gets the same clamped value, so it never sees a size
                            // below 8.
                            listener.SeekBarSize(mProgress);
                        }
                    }
                }

        );

        // Measuring with unspecified specs gives the content's natural size before it is shown,
        // which the show methods use to centre it on the anchor.
        view.measure(0, 0);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
        }

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
    }


    public void showPopPen(View view) {
        if (popupWindow != null) {
            float dpi = MultiWhiteboardManager.getInstance().penWidthRatio();
            mPointRadio = 60 * dpi / 100;
            int popupWidth = view.getWidth(); // 宽度
            int popupHeight = view.getHeight();
            int measuredHeight = popupWindow.getContentView().getMeasuredHeight();
            if (!popupWindow.isShowing()) {
                // Offsets place the popup right of the anchor and vertically centred on it. For an
                // 80-high anchor and 300-high content, yoff is -150-40=-190, which lines the
                // popup's centre up with the anchor's. Arrow visibility is left as it was.
                popupWindow.showAsDropDown(view, popupWidth, -measuredHeight / 2 - popupHeight / 2);
            }
        }
    }

    public void showPopEraserToRight(View view, int offcetx) {
        if (popupWindow != null) {
            // Both arrows are hidden here, and no method in this class makes them visible again.
            frame_eraser_left.setVisibility(View.GONE);
            frame_eraser_bottom.setVisibility(View.GONE);
            mPointRadio = 60 * MultiWhiteboardManager.getInstance().penWidthRatio() / 100;
            int popupHeight = view.getHeight();
            int measuredHeight = popupWindow.getContentView().getMeasuredHeight();
            if (!popupWindow.isShowing()) {
                // The caller chooses the horizontal offset; the vertical offset centres the popup
                // on the anchor as in showPopPen.
                popupWindow.showAsDropDown(view, offcetx, -measuredHeight / 2 - popupHeight / 2);
            }
        }
    }

    // 显示橡皮擦
    public void showPopPenSmall(View relativeLayout, View view2, boolean isPhone) {
        if (popupWindow != null) {
            mPointRadio = 60 * MultiWhiteboardManager.getInstance().penWidthRatio() / 100;
            int popupWidth = popupWindow.getContentView().getMeasuredWidth(); // 获取寬度
            int measuredHeight = popupWindow.getContentView().getMeasuredHeight();
            int[] location = new int[2];
            int offsetX = 0;
            view2.getLocationOnScreen(location); // 获取在当前窗口内的绝对坐标
            // Screen coordinates centre the popup above view2: view2 at x 500 and 60 wide, with
            // 200-wide content, gives 500-100+30=430. offsetY puts the popup's bottom at view2's
            // top.
            offsetX = location[0] - popupWidth / 2 + view2.getWidth() / 2;
            int offsetY = location[1] - measuredHeight;
            if (isPhone) {
                // On phones the status bar height is subtracted from the x offset.
                offsetX = offsetX - FullScreenTools.getStatusBarHeight(mContext);
            }
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(relativeLayout, Gravity.NO_GRAVITY, offsetX, offsetY);
            }
        }
    }


    /**
     * Does nothing when the window is not showing.
     */
    public void dismisspop() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

    }

}
