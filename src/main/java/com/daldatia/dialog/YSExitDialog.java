/*
 * Two-button confirmation dialog built on YSDialog, using the shared listener and message fields
 * it inherits. initView inflates the layout and looks up the message text and both buttons.
 * initListener and updateView dereference those views, so initView has to run before either of
 * them. Cancel only closes the dialog, while ensure also notifies the listener.
 */
package com.daldatia.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldatia.R;

public class YSExitDialog extends YSDialog {
    private TextView mTvMsg;
    private Button mBtnEnsure;
    private Button mBtnCancel;


    public YSExitDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        setContentView(R.layout.ys_dialog_exit);
        mTvMsg = (TextView) findViewById(R.id.ys_dialog_exit_msg);
        mBtnEnsure = (Button) findViewById(R.id.ys_dialog_exit_ensure);
        mBtnCancel = (Button) findViewById(R.id.ys_dialog_exit_cancle);
    }

    @Override
    public void initListener() {
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Notifies the listener, if one is set, passing null as the argument, then closes the
        // dialog whether or not a listener exists.
        mBtnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnYSDialogListener!=null){
                    mOnYSDialogListener.onSureClick(null);
                }
                dismiss();
            }
        });
    }

    @Override
    void updateView() {
        // A null or empty message keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(mMsgText)){
            mTvMsg.setText(mMsgText);
        }
    }
}
