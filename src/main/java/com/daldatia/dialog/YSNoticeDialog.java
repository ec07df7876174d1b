/*
 * Builds the confirm dialog's views in code and wires its two buttons: 取消 only closes it, while 确定
 * calls the listener's onSureClick and then closes it. initView must run before initListener and
 * updateView, because both use the views it creates. updateView copies the title and message held
 * by YSDialog into the two text views.
 */
package com.daldatia.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A question to confirm: title, message, 确定 (tells the listener) and 取消. */
public class YSNoticeDialog extends YSDialog {
    private TextView mTvTitle;
    private TextView mTvMsg;
    private Button mBtnEnsure;
    private Button mBtnCancel;

    public YSNoticeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding here and on the message is in pixels, so it does not scale with screen density;
        // the title's text size of 18 is in sp.
        root.setPadding(40, 30, 40, 30);
        mTvTitle = new TextView(c);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextSize(18);
        mTvMsg = new TextView(c);
        mTvMsg.setPadding(0, 30, 0, 30);
        LinearLayout buttons = new LinearLayout(c);
        mBtnCancel = new Button(c);
        mBtnCancel.setText("取消");
        mBtnEnsure = new Button(c);
        mBtnEnsure.setText("确定");
        // A width of 0 with weight 1 on each button splits the row's width equally between 取消 and
        // 确定.
        buttons.addView(mBtnCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mBtnEnsure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(mTvTitle);
        root.addView(mTvMsg);
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    public void initListener() {
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBtnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnYSDialogListener != null) {
                    // No data goes with the confirm. The listener is called before dismiss, so it
                    // runs while the dialog is still showing.
                    mOnYSDialogListener.onSureClick(null);
                }
                dismiss();
            }
        });
    }

    @Override
    void updateView() {
        mTvTitle.setText(mTitleMsg);
        mTvMsg.setText(mMsgText);
    }
}
