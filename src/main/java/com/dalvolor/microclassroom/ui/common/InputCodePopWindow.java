/*
 * Bottom popup for typing a code. Building it inflates the layout, connects the OK button to the
 * listener and at once shows the popup at the bottom of the anchor's window. Tapping OK does not
 * close it, so the caller must dismiss it.
 */
package com.dalvolor.microclassroom.ui.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dalvolor.microclassroom.R;

/**
 * 条形码输入框：创建后即在 anchor 所在窗口底部弹出，点确定把输入的编码交给监听器；
 * 弹窗留着可再次输入，由调用方 dismiss
 */
public class InputCodePopWindow extends PopupWindow {

    public interface IOnInputFinishListener {
        void onInputFinish(String code);
    }

    public InputCodePopWindow(Context context, View anchor, final IOnInputFinishListener listener) {
        // The final true makes the popup focusable, which the text field needs in order to receive
        // keyboard input.
        super(LayoutInflater.from(context).inflate(R.layout.popup_input_code, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View content = getContentView();
        final EditText etCode = content.findViewById(R.id.et_code);
        content.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, and an empty result is still passed on.
                listener.onInputFinish(etCode.getText().toString().trim());
            }
        });
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
