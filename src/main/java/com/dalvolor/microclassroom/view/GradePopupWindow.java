/*
 * Popup that lists grade strings through GradeListAdapter over a semi-transparent dark background.
 * Item clicks go straight to the caller's listener, and the popup does not dismiss itself on a
 * click. A tap released above the pop_layout view dismisses it. Showing the popup is left to the
 * caller.
 */
package com.dalvolor.microclassroom.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.adapter.GradeListAdapter;

import java.util.ArrayList;

public class GradePopupWindow extends PopupWindow {

    private ListView listview;
    private Context mContext;
    private ArrayList<String> mGradeList;
    private GradeListAdapter mAdapter;
    private View mMenuView;

    /**
     * A null data list leaves the ListView without an adapter or click listener; a null listener
     * keeps the list but ignores clicks.
     */
    public GradePopupWindow(Context context, ArrayList<String> data, AdapterView.OnItemClickListener itemsOnClick) {
        super(context);
        this.mContext = context;
        this.mGradeList = data;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwindow_grade, null);

        this.setContentView(mMenuView);

        listview = (ListView) mMenuView.findViewById(R.id.listview);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个半透明黑色的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Both values are relative to mMenuView: e.g. with a pop_layout top of 300, a
                // release at y 120 dismisses, while one at y 400 keeps it open.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true, so the root consumes every touch that reaches it, not only the
                // release.
                return true;
            }
        });
        if (mGradeList != null) {
            mAdapter = new GradeListAdapter(mContext, mGradeList);
            listview.setAdapter(mAdapter);
            if (itemsOnClick != null) {
                listview.setOnItemClickListener(itemsOnClick);
            }
        }

    }
}
