package com.daldatia.view.yswidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** The popup that carries the classroom's tools panel: wraps its content, closes on an outside tap. */
public class YSPopupWindow extends PopupWindow {

    public YSPopupWindow(Context context) {
        super(context);
    }

    public void initPop(View content) {
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
