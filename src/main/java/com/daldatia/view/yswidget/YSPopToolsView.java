/*
 * Builds a popup toolbar made of a triangle pointer image and a rounded inner layout of icon
 * widgets. layout() stores the peer id and direction, then rebuilds both children: with isVertical
 * the outer row holds a column of tools followed by a right-pointing triangle, otherwise a top
 * triangle sits above a row of tools. The show methods then append widgets made by the two
 * builders, and addItemView caches each widget in mTmpToolsView so layoutView(3) can re-add them
 * above a bottom triangle. Set the listener and call layout() before any show method, because
 * builders copy the listener and addItemView needs mToolsLayout.
 */
package com.daldatia.view.yswidget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daldatia.R;
import com.daldatia.listener.OnYSWidgetClickListener;
import com.daldatia.manage.RoomInfo;
import com.belbezo.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class YSPopToolsView extends LinearLayout  {

    private Context mContext;
    private LinearLayout mToolsLayout;
    private ImageView mTriangleView;

    public void setOnYSWidgetClickListener(OnYSWidgetClickListener onYSWidgetClickListener) {
        this.mOnYSWidgetClickListener = onYSWidgetClickListener;
    }

    /**
     * Builders copy this value into each widget at build time, so replacing it later does not
     * reach widgets already built.
     */
    private OnYSWidgetClickListener mOnYSWidgetClickListener;
    //temp cache view for optimize
    private List<View> mTmpToolsView = new ArrayList<>();
    private String mPeerId;
    private boolean isVertical;

    public YSPopToolsView(Context context) {
        this(context, null);
    }

    public YSPopToolsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YSPopToolsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void layout(boolean isVertical, String peerID) {
        this.mPeerId = peerID;
        // Stored before layoutView runs, because addToolsView and addItemView read it to choose
        // orientation and padding.
        this.isVertical = isVertical;
        if (isVertical) {
            this.setOrientation(HORIZONTAL);
            layoutView(2);
        } else {
            this.setOrientation(VERTICAL);
            layoutView(1);
        }
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Removing the old triangle and tools layout first keeps repeated calls from stacking extra
     * children. Clearing the old tools layout also detaches its widgets, which Android requires
     * before they can be added to the new layout in case 3.
     */
    public void layoutView(int loc) {
        if (mTriangleView != null) {
            removeView(mTriangleView);
        }
        if (mToolsLayout != null) {
            mToolsLayout.removeAllViews();
            removeView(mToolsLayout);
        }

        if (loc == 1) {
            addTriangleView(1);
            addToolsView();
        } else if (loc == 2) {
            addToolsView();
            addTriangleView(2);
        } else if (loc == 3) {
            addToolsView();
            mToolsLayout.removeAllViews();
            // Re-adding a cached widget does not grow the list, because addItemView returns early
            // on widgets it already holds, so iterating by index here stays stable.
            if (mTmpToolsView.size() != 0 && mToolsLayout != null) {
                for (int i = 0; i < mTmpToolsView.size(); i++)
                    addItemView((YSWidget) mTmpToolsView.get(i));
            }
            addTriangleView(3);
        }
    }

    /**
     * Padding is 8dp across the stacking axis and 10dp along it, so a vertical column gets 8dp
     * left and right and 10dp top and bottom.
     */
    private void addToolsView() {
        int mrginView = (int) mContext.getResources().getDimension(R.dimen.dp_8);
        int padView = (int) mContext.getResources().getDimension(R.dimen.dp_10);


        mToolsLayout = new LinearLayout(mContext);
        mToolsLayout.setOrientation(isVertical  ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        mToolsLayout.setBackgroundResource(R.drawable.ys_shape_pop_tools_bg);
        mToolsLayout.setGravity(Gravity.CENTER);
        addView(mToolsLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        if (isVertical) {
            mToolsLayout.setPadding(mrginView, padView, mrginView, padView);
        } else {
            mToolsLayout.setPadding(padView, mrginView, padView, mrginView);
        }

    }

    /**
     * Any loc other than 1, 2 or 3 still adds an ImageView, just with no image set.
     */
    public  void addTriangleView(int loc) {
        mTriangleView = new ImageView(mContext);
        if (loc == 1) {
            mTriangleView.setImageResource(R.mipmap.ys_shape_triangle_top);
        } else if (loc == 2) {
            mTriangleView.setImageResource(R.mipmap.ys_shape_triangle_right);
        } else if (loc == 3) {
            mTriangleView.setImageResource(R.mipmap.ys_shape_triangle_bottom);
        }
        addView(mTriangleView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Centres the triangle on the given offset by subtracting half its measured size; for example
     * offset 100 with a size of 20 gives a margin of 90. It casts to LinearLayout params because
     * addTriangleView added the triangle to this LinearLayout, and it must run after a layout call
     * has created mTriangleView.
     */
    public void setTriangleViewOffset(int offset) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) mTriangleView.getLayoutParams();
        if (isVertical) {
            layoutParams.topMargin = offset - ViewUtils.getViewSize(mTriangleView)[1] / 2;
        } else {
            layoutParams.leftMargin = offset - ViewUtils.getViewSize(mTriangleView)[0] / 2;
        }
        mTriangleView.setLayoutParams(layoutParams);
    }

    /**
     * Padding of 5dp goes on the two sides along the stacking axis, so items are spaced apart
     * without widening the strip.
     */
    private void addItemView(YSWidget ysWidget) {
        ysWidget.setPeerId(mPeerId);
        int mrginView = (int) mContext.getResources().getDimension(R.dimen.dp_5);
        if (isVertical) {
            ysWidget.setPadding(0, mrginView, 0, mrginView);
        } else {
            ysWidget.setPadding(mrginView, 0, mrginView, 0);
        }
        ysWidget.build();
        mToolsLayout.addView(ysWidget);
        if (mTmpToolsView.contains(ysWidget))
            return;
        mTmpToolsView.add(ysWidget);
    }

    public void showTeacherControlStuView(boolean canControlBoard, int localType) {

            // Widget types are handed unchanged to setType; the switch and single-icon builders
            // differ only in the widget class they create.
            addItemView(buildSwitchIconWidget(2001));
            addItemView(buildSwitchIconWidget(2005));
            addItemView(buildSwitchIconWidget(2007));
            addItemView(buildSwitchIconWidget(2006));
            // Room type and the two arguments decide which optional widgets are appended after the
            // four fixed switch widgets.
            if (RoomInfo.getInstance().getRoomType() != 6)
                addItemView(buildSingleIconWidget(1004));
            if (canControlBoard) {
                addItemView(buildSingleIconWidget(1006));
            }
            if (localType != 0) {
                addItemView(buildSwitchIconWidget(2008));
            }
    }

    public void showTeacherControlSelfView(boolean canControlBoard, int localType) {
        addItemView(buildSwitchIconWidget(2001));
        addItemView(buildSwitchIconWidget(2005));

        if (canControlBoard) {
            addItemView(buildSingleIconWidget(1006));
        }
        if (localType != 0) {
            addItemView(buildSwitchIconWidget(2008));
        }

            // Added last, after the optional widgets, so it ends the strip whatever the arguments
            // are.
            addItemView(buildSwitchIconWidget(2009));

    }

    public void showStuCanControlSelfView() {
        addItemView(buildSwitchIconWidget(2001));
        addItemView(buildSwitchIconWidget(2005));
    }

    public void showStuTransformView() {
        // Under room type 4 this widget is left out, and the other two still follow.
        if (RoomInfo.getInstance().getRoomType() != 4)
            addItemView(buildSwitchIconWidget(2009));

        addItemView(buildSwitchIconWidget(2001));
        addItemView(buildSwitchIconWidget(2005));
    }

    //显示课堂控制
    public void showClassControllerView() {
        addItemView(buildSwitchIconWidget(2002));
        addItemView(buildSwitchIconWidget(2004));
        if (RoomInfo.getInstance().getRoomType() != 6)
            addItemView(buildSingleIconWidget(1005));
        addItemView(buildSingleIconWidget(1007));
    }

    //显示工具箱控制
    public void showToolsBoxControllerView() {
        // Under room type 6 the first three single-icon widgets are skipped and only the last two
        // are shown.
        if (RoomInfo.getInstance().getRoomType() != 6) {
            addItemView(buildSingleIconWidget(1001));
            addItemView(buildSingleIconWidget(1008));
            addItemView(buildSingleIconWidget(1009));
        }
        addItemView(buildSingleIconWidget(1002));
        addItemView(buildSingleIconWidget(1003));
    }

    private YSWidgetSingleIcon buildSingleIconWidget(int type) {
        YSWidgetSingleIcon ysWidget = new YSWidgetSingleIcon(mContext);
        ysWidget.setOnYSWidgetClickListener(mOnYSWidgetClickListener);
        ysWidget.setType(type);
        return ysWidget;
    }

    private YSWidgetSwitchIcon buildSwitchIconWidget(int type) {
        YSWidgetSwitchIcon ysWidget = new YSWidgetSwitchIcon(mContext);
        ysWidget.setOnYSWidgetClickListener(mOnYSWidgetClickListener);
        ysWidget.setType(type);
        return ysWidget;
    }

    /**
     * Removes cached widgets only; views already attached to mToolsLayout stay where they are.
     */
    public void release() {
        mTmpToolsView.clear();
    }
}
