/*
 * Builds the text tool's popup in code: a white vertical panel holding a ColorSelectorView over a
 * 0-60 size SeekBar, inside a focusable PopupWindow. A colour tap and a released seek position
 * both go to the onToolsPenListener set through SetOnToolsListener. showPopPen refreshes the
 * colour row's selection before showing the panel beside the anchor, and dismisspop closes it.
 */
package com.daldatia.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.daldatia.view.ColorSelectorView;

/** The text tool's popup: the colour row and the font size. */
public class ToolsFontPopupWindow {
    public ColorSelectorView colorSelectorView;
    private final PopupWindow popupWindow;
    private onToolsPenListener listener;

    public interface onToolsPenListener {
        void SelectedColor(int color);

        void SeekBarProgress(int progress);
    }

    public ToolsFontPopupWindow(Context context, boolean isPortrait) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        colorSelectorView = new ColorSelectorView(context);
        colorSelectorView.setColorSelectResultListen(new ColorSelectorView.OnClickColorListener() {
            @Override
            public void setColor(int color) {
                // The listener is read when the tap happens, so one set after construction still
                // gets it; a tap made before any listener is set is dropped.
                if (listener != null) listener.SelectedColor(color);
            }
        });
        // LayoutParams take pixels, so the row is 480 px wide and 40 px high on every screen
        // density.
        content.addView(colorSelectorView, new LinearLayout.LayoutParams(480, 40));
        SeekBar size = new SeekBar(context);
        size.setMax(60);
        // This starting position is never reported; the listener hears a size only after the user
        // releases the thumb.
        size.setProgress(18);
        size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
                // Reports once per drag rather than on every move, raised to at least 8: a release
                // at 3 sends 8, one at 40 sends 40, so values run from 8 to 60.
                if (listener != null) listener.SeekBarProgress(Math.max(8, s.getProgress()));
            }
        });
        content.addView(size, new LinearLayout.LayoutParams(480, ViewGroup.LayoutParams.WRAP_CONTENT));
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is what lets the focusable popup be dismissed by a touch outside
        // it or by back.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void SetOnToolsListener(onToolsPenListener listener) {
        this.listener = listener;
    }

    public void showPopPen(ImageView anchor) {
        // Runs even when the popup is already showing, so the colour chosen earlier (defaultIndex)
        // is marked again on each call.
        colorSelectorView.changeColorSelect();
        if (!popupWindow.isShowing()) {
            // showAsDropDown places the popup below the anchor; the offsets move it right by the
            // anchor's width and up by its height. With a 48x48 anchor the popup's top-left corner
            // sits at the anchor's top-right corner.
            popupWindow.showAsDropDown(anchor, anchor.getWidth(), -anchor.getHeight());
        }
    }

    public void dismisspop() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
