/*
 * Wraps one PaintPad drawing surface, sized to fill this RelativeLayout and tied to the shared
 * SharePadMgr. Callers' drawing commands are forwarded to it: draw size, per-file paint data, the
 * shown page, clearing and pen changes. Touch-move coordinates from the pad are relayed to
 * whichever toMove listener SetPaintToMove installed. After release drops the pad, every
 * forwarding method returns without effect.
 */
package com.belbezo.common;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.belbezo.bean.ShowPageBean;
import com.belbezo.bean.TL_PadAction;
import com.belbezo.interfaces.EditTextInputControl;
import com.belbezo.interfaces.PaintPadActionUp;
import com.belbezo.manage.SharePadMgr;

import java.util.List;
import java.util.Map;

public class PaintPadView extends RelativeLayout {
    private PaintPad mPaint;

    public toMove mtoMove;

    public PaintPadView(@NonNull Context context) {
        this(context, null);
    }

    public PaintPadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The context is cast to Activity for the pad's input popup, so this view can only be built
     * with an Activity context.
     */
    public PaintPadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint = new PaintPad(context);
        mPaint.setPadMgr(SharePadMgr.getInstance());
        mPaint.setContext(context);
        Activity activity = (Activity) context;
        mPaint.initInputPop(activity);
        mPaint.setSoundEffectsEnabled(false);
        mPaint.setClickable(true);
        // The listener reads mtoMove on each move, so it can be set or replaced after
        // construction. Moves with no listener set are dropped.
        mPaint.setPaintPadMoveInterface(new PaintPad.PaintPadMoveInterface() {
            @Override
            public void onTouchMove(float x, float y) {
                if (mtoMove != null) {
                    mtoMove.onTouchMove(x, y);
                }
            }
        });
        addView(mPaint, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setmPaintPadActionUp(PaintPadActionUp paintPadActionUp) {
        if (mPaint == null) {
            return;
        }
        mPaint.setmPaintPadActionUp(paintPadActionUp);
    }

    //设置文本框回调
    public void setmEditTextInputControl(EditTextInputControl editTextInputControl) {
        if (mPaint == null) {
            return;
        }
        mPaint.setmEditTextInputControl(editTextInputControl);
    }


    /**
     * 画板显示区域改变
     *
     * @param showW
     * @param showH
     */
    public void setDrawSize(int showW, int showH) {
        if (mPaint == null) {
            return;
        }
        mPaint.setDrawSize(showW, showH);
    }

    /**
     * 屏幕区域显示隐藏状态
     *
     * @param hide
     */
    public void setHideDraw(boolean hide) {
        // Hiding sets the whole container to GONE, which takes it out of layout, and also tells
        // the pad to stop showing its drawing.
        if (mPaint == null) {
            return;
        }
        if (hide) {
            PaintPadView.this.setVisibility(GONE);
        } else {
            PaintPadView.this.setVisibility(VISIBLE);
        }
        mPaint.setHideDraw(hide);
    }

    /**
     * 清除事件
     */
    public void clearEvent() {
        if (mPaint == null) {
            return;
        }
        mPaint.clearEvent();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Only this reference is cleared; the pad stays a child view. Every later call on this
        // wrapper becomes a no-op.
        if (mPaint != null) {
            mPaint = null;
        }
    }

    public void SetPaintToMove(toMove move) {
        this.mtoMove = move;
    }

    /**
     * 刷新图形绘制
     *
     * @param fileid
     * @param map
     */
    public void updatePaintData(String fileid, Map<String, List<TL_PadAction>> map) {
        if (mPaint == null) {
            return;
        }
        mPaint.updatePaintData(fileid, map);
    }

    // 选择页
    public void updateShowPageBean(ShowPageBean showPageBean) {
        if (mPaint == null) {
            return;
        }
        mPaint.updateShowPageBean(showPageBean);
    }


    /**
     * Any value above 1.0 enables move mode; for example, 1.5 gives true, while exactly 1.0 gives
     * false.
     */
    public void setMove(float v) {
        if (mPaint == null) {
            return;
        }
        if (v > 1.0f) {
            mPaint.setMove(true);
        } else {
            mPaint.setMove(false);
        }
    }

    /**
     * 清空画板
     */
    public void cleanPaint() {
        if (mPaint != null) {
            mPaint.clearPaint();
        }
    }

    public void onChangeActionPen() {
        if (mPaint != null) {
            mPaint.onChangeActionPen();
        }
    }


    /**
     * Receives the pad's touch-move coordinates through SetPaintToMove.
     */
    public interface toMove{
        void onTouchMove(float toX, float toY);
    }
}
