/*
 * Single-button notice dialog built on YSDialog, showing a title, a message and a confirm button.
 * initView finds the views that initListener and updateView later use, so it must run first.
 * updateView copies the inherited title, message and button label fields onto those views.
 */
package com.daldatia.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldatia.R;

public class YSTipDialog extends YSDialog {
    private TextView mTvtitle;
    private TextView mTvMsg;
    private Button mBtnEnsure;
    public YSTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        setContentView(R.layout.ys_dialog_tip);
        mTvtitle = (TextView) findViewById(R.id.tv_tip_title);
        mTvMsg = (TextView) findViewById(R.id.ys_tip_msg);
        mBtnEnsure = (Button) findViewById(R.id.ys_exit_ensure);
    }

    @Override
    public void initListener() {
        // This handler never calls dismiss, so the dialog stays on screen after the click unless
        // other code closes it.
        mBtnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnYSDialogListener!=null){
                    mOnYSDialogListener.onSureClick(null);
                }
            }
        });
    }

    /**
     * Each of the three texts is applied only when it is non-empty. A null or empty field leaves
     * the layout's default text in place.
     */
    @Override
    void updateView() {
        if (!TextUtils.isEmpty(mMsgText)){
            mTvMsg.setText(mMsgText);
        }
        if (!TextUtils.isEmpty(mTitleMsg)){
            mTvtitle.setText(mTitleMsg);
        }
        if (!TextUtils.isEmpty(mEnter)){
            mBtnEnsure.setText(mEnter);
        }
    }
}
