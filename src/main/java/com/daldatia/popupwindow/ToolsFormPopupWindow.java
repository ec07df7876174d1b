/*
 * Shape-tool popup combining four shape buttons, a colour selector and a size seek bar with a
 * round preview. Each choice updates the preview or button icons locally and is forwarded to
 * onToolsFormListener. A shape goes to SelectedForm, a colour to SelectedColor, and the size to
 * SeekBarProgress when a drag ends. The content view and PopupWindow are built once in the
 * constructor. showPopPen recomputes the preview scale and refreshes the colour selector before
 * showing, and dismisspop hides the window.
 */
package com.daldatia.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.daldatia.R;
import com.daldatia.view.ColorSelectorView;
import com.daldatia.view.yswidget.YSPointView;
import com.belbezo.entity.ToolsFormType;
import com.belbezo.manage.MultiWhiteboardManager;

public class ToolsFormPopupWindow {

    private PopupWindow popupWindow;
    private Context mContext;
    /**
     * Progress-to-radius factor, 60 * penWidthRatio / 100; it stays 0 until showPopPen runs, so
     * earlier seek bar moves give radius 0.
     */
    private float mPointRadio;
    private YSPointView mPointView;
    /**
     * Last shape chosen, starting at hollow rectangle; writing it directly does not change the
     * button icons.
     */
    public ToolsFormType type = ToolsFormType.hollow_rectangle;
    public ColorSelectorView colorSelectorView;
    /**
     * Callbacks to the owner; every call is skipped while listener is null.
     */
    public interface onToolsFormListener {
        void SelectedColor(int color);

        void SeekBarProgress(int process);

        void SelectedForm(ToolsFormType type);
    }

    public onToolsFormListener listener;

    public ToolsFormPopupWindow(Context context) {
        this.mContext = context;
        initview();
    }

    public void SetOnToolsListener(onToolsFormListener listener) {
        this.listener = listener;
    }


    /**
     * As a field initializer this runs before the constructor body, so it already exists when
     * initview registers it with the colour selector.
     */
    ColorSelectorView.OnClickColorListener colorListener = new ColorSelectorView.OnClickColorListener() {
        @Override
        public void setColor(int color) {

            // The preview dot takes the chosen colour before the owner is told.
            if (mPointView != null)
                mPointView.setColor(color);
            if (listener != null)
                listener.SelectedColor(color);

        }
    };


    private void initview() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ys_item_form, null, false);
        final ImageView iv_hollow_rectangle = (ImageView) view.findViewById(R.id.iv_frame_hollow_rectangle);
        final ImageView iv_solie_rectangle = (ImageView) view.findViewById(R.id.iv_frame_solie_rectangle);
        final ImageView iv_hollow_circle = (ImageView) view.findViewById(R.id.iv_frame_hollow_circle);
        final ImageView iv_solie_circle = (ImageView) view.findViewById(R.id.iv_frame_solie_circle);
        mPointView = (YSPointView) view.findViewById(R.id.point);

        colorSelectorView = (ColorSelectorView) view.findViewById(R.id.color_select);
        colorSelectorView.setColorSelectResultListen(colorListener);

        final SeekBar seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        // All four shape handlers follow one pattern: store the shape, show the selected icon for
        // that button and default icons for the other three, then notify. Adding a shape means
        // editing every handler.
        iv_hollow_rectangle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = ToolsFormType.hollow_rectangle;
                iv_hollow_rectangle.setImageResource(R.mipmap.ys_frame_icon_hollow_rectangle_selected);
                iv_solie_rectangle.setImageResource(R.mipmap.ys_frame_icon_solie_rectangle_default);
                iv_hollow_circle.setImageResource(R.mipmap.ys_frame_icon_hollow_circle_default);
                iv_solie_circle.setImageResource(R.mipmap.ys_frame_icon_solie_circle_default);
                // Icons switch even without a listener, so the popup shows the choice either way.
                if (listener != null)
                    listener.SelectedForm(type);
            }
        });

        iv_solie_rectangle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = ToolsFormType.solid_rectangle;
                iv_hollow_rectangle.setImageResource(R.mipmap.ys_frame_icon_hollow_rectangle_default);
                iv_solie_rectangle.setImageResource(R.mipmap.ys_frame_icon_solie_rectangle_selected);
                iv_hollow_circle.setImageResource(R.mipmap.ys_frame_icon_hollow_circle_default);
                iv_solie_circle.setImageResource(R.mipmap.ys_frame_icon_solie_circle_default);
                if (listener != null)
                    listener.SelectedForm(type);
            }
        });


        iv_hollow_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = ToolsFormType.hollow_circle;
                iv_hollow_rectangle.setImageResource(R.mipmap.ys_frame_icon_hollow_rectangle_default);
                iv_solie_rectangle.setImageResource(R.mipmap.ys_frame_icon_solie_rectangle_default);
                iv_hollow_circle.setImageResource(R.mipmap.ys_frame_icon_hollow_circle_selected);
                iv_solie_circle.setImageResource(R.mipmap.ys_frame_icon_solie_circle_default);
                if (listener != null)
                    listener.SelectedForm(type);
            }
        });


        iv_solie_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = ToolsFormType.solid_circle;
                iv_hollow_rectangle.setImageResource(R.mipmap.ys_frame_icon_hollow_rectangle_default);
                iv_solie_rectangle.setImageResource(R.mipmap.ys_frame_icon_solie_rectangle_default);
                iv_hollow_circle.setImageResource(R.mipmap.ys_frame_icon_hollow_circle_default);
                iv_solie_circle.setImageResource(R.mipmap.ys_frame_icon_solie_circle_selected);
                if (listener != null)
                    listener.SelectedForm(type);
            }
        });


        // The change listener is attached after setProgress, so this starting value does not
        // redraw the preview.
        int size = 10;
        seekBar.setProgress(size);
        seekBar.setMax(100);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                                               int mProgress;

                                               @Override
                                               public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                   mProgress = seekBar.getProgress();
                                                   // Values below 8 become 8; with penWidthRatio 1 the
                                                   // factor is 0.6, so progress 8 gives radius 4 and
                                                   // 100 gives 60.
                                                   if (mProgress < 8) mProgress = 8;
                                                   mPointView.setRadius((int) (mProgress * mPointRadio));
                                               }

                                               @Override
                                               public void onStartTrackingTouch(SeekBar seekBar) {

                                               }

                                               @Override
                                               public void onStopTrackingTouch(SeekBar seekBar) {
                                                   if (listener != null) {
                                                       mProgress = seekBar.getProgress();
                                                       if (mProgress < 8) mProgress = 8;
                                                       // Only the final clamped value on release is
                                                       // reported; moves during the drag just redraw the
                                                       // preview.
                                                       listener.SeekBarProgress(mProgress);
                                                   }
                                               }
                                           }

        );

        // Measuring before showing gives showPopPen the content height it needs for vertical
        // centring.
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
            // The colour selector is refreshed on every call, before the isShowing check, so it
            // runs even when the popup is already open.
            colorSelectorView.changeColorSelect();
            if (!popupWindow.isShowing()) {
                // The x offset equals the anchor width, placing the popup right of the anchor. The
                // y offset lines its centre up with the anchor's, for example -190 for a 300-high
                // popup on an 80-high anchor.
                popupWindow.showAsDropDown(view, popupWidth, -measuredHeight / 2 - popupHeight / 2);
            }
        }
    }


    public void dismisspop() {
        if (popupWindow != null) {
            // Dismisses without checking isShowing, unlike the eraser popup.
            popupWindow.dismiss();
        }
    }


}
