/*
 * A LinearLayout that takes a touch gesture away from its children once a move comes more than 600
 * ms after the finger went down, and records the raw down position as its tag.
 */
package com.belbezo.viewUi;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LongToucherLinearLayout extends LinearLayout {

    private long downtime;
    private boolean isIntercept = false;

    public LongToucherLinearLayout(Context context) {
        super(context);
    }

    public LongToucherLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LongToucherLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stored as the text "x&&y" built from integer raw screen coordinates, for code
                // that reads getTag.
                setTag((int) ev.getRawX() + "&&" + (int) ev.getRawY());
                downtime = System.currentTimeMillis();
                isIntercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                long currenttime = System.currentTimeMillis();
                // Elapsed time only grows within a gesture, so once this turns true it stays true
                // until the next down. Example: a move at 700 ms returns true, and the children
                // lose the rest of the gesture.
                isIntercept = currenttime - downtime > 600;
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        if (isIntercept) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
