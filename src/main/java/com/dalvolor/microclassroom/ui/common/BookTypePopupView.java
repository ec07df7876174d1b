/*
 * Drawer popup whose only custom part is its content layout; XPopup inflates that layout and
 * slides the drawer in and out.
 */
package com.dalvolor.microclassroom.ui.common;

import android.content.Context;

import com.dalvolor.microclassroom.R;
import com.lxj.xpopup.core.DrawerPopupView;

/**
 * 图书分类侧边弹窗（XPopup 抽屉，从 popupPosition 一侧滑出）
 */
public class BookTypePopupView extends DrawerPopupView {

    public BookTypePopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_book_type;
    }
}
