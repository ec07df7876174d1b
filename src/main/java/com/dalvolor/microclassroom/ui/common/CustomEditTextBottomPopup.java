/*
 * Bottom sheet for reporting an error. When submit is tapped, it posts the typed text on the RxBus
 * as a DebugEvent and then closes itself.
 */
package com.dalvolor.microclassroom.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.event.DebugEvent;
import com.lxj.xpopup.core.BottomPopupView;

import me.goldze.mvvmhabit.bus.RxBus;

/**
 * 纠错底部弹窗：输入错误描述，提交时以 DebugEvent 发出输入的文字并关闭
 */
public class CustomEditTextBottomPopup extends BottomPopupView {

    public CustomEditTextBottomPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_edit_debug;
    }

    @Override
    protected void onCreate() {
        // Views are looked up in onCreate, after XPopup has inflated the layout. The field is
        // captured as final so the click listener can read it.
        final EditText etComment = findViewById(R.id.et_comment);
        findViewById(R.id.tv_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().post(new DebugEvent(etComment.getText().toString()));
                dismiss();
            }
        });
    }
}
