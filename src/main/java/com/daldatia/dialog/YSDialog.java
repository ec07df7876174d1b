package com.daldatia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.app.Dialog;
import android.view.Window;

/**
 * Base of the classroom's dialogs: a title, a message, the confirm button's text and the listener
 * told when the user confirms. Subclasses set their layout (initView), wire their buttons
 * (initListener) and put the texts in (updateView).
 */
public abstract class YSDialog extends Dialog {
    protected OnYSDialogListener mOnYSDialogListener;
    protected String mTitleMsg;
    protected String mMsgText;
    protected String mEnter;

    public interface OnYSDialogListener {
        void onSureClick(String edt);
    }

    public YSDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        initListener();
        updateView();
    }

    public abstract void initView();

    public abstract void initListener();

    abstract void updateView();

    public void setTitle(String title) {
        mTitleMsg = title;
    }

    public void setMessage(String message) {
        mMsgText = message;
    }

    public void setListener(OnYSDialogListener listener) {
        mOnYSDialogListener = listener;
    }

    public void canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }
}
