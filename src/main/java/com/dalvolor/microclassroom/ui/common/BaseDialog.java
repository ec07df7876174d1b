/*
 * Creates a themed dialog and sets its layout in the constructor, so its views can be looked up
 * right away.
 */
package com.dalvolor.microclassroom.ui.common;

import android.app.Dialog;
import android.content.Context;

/**
 * 通用对话框：给定样式和布局，创建后即可 findViewById 取其控件
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
