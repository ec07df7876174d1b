/*
 * Bottom-anchored, screen-wide dialog for typing a comment or a reply. The constructor does all
 * the work: it inflates the layout, sets the hint from hintInfo and wires the send button to pass
 * the text to the callback and then dismiss. It also sizes the window, shows itself and raises the
 * soft keyboard 200 ms later, so callers only construct it.
 */
package com.dalvolor.microclassroom.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.fragment.VideoInfoCommentFragment;

public class DialogComment extends Dialog {
    private Context context;

    private EditText etCommentInfo;// 评论内容
    private Button btComment;// 发表评论
    private String hintInfo;// 输入框提示

    /**
     * hintInfo must be non-null, because init compares it with equals.
     */
    public DialogComment(Context context, String hintInfo, VideoInfoCommentFragment.DialogCallBack dialogCallBack) {
        super(context, R.style.dialog_comment);
        this.context = context;
        this.hintInfo = hintInfo;
        init(dialogCallBack);
    }

    private void init(final VideoInfoCommentFragment.DialogCallBack dialogCallBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
        setContentView(view);
        etCommentInfo = (EditText) view.findViewById(R.id.et_comment_info);
        // Only this exact string is used as the hint unchanged; any other value gets the reply
        // prefix, e.g. hintInfo "abc" shows "回复 abc".
        if (hintInfo.equals("我来评价")) {
            etCommentInfo.setHint("我来评价");
        } else {
            etCommentInfo.setHint("回复 " + hintInfo);
        }
        btComment = (Button) view.findViewById(R.id.bt_comment);
        btComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed as typed, even when empty, so any trimming or emptiness check
                // is up to the callback; the dialog closes right after.
                String content = etCommentInfo.getText().toString();
                dialogCallBack.execute(content);
                dismiss();
            }
        });
        etCommentInfo.setFocusable(true);
        etCommentInfo.setFocusableInTouchMode(true);
        etCommentInfo.requestFocus();

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用

        // The full screen width in pixels, together with bottom gravity, pins the dialog along the
        // bottom edge.
        lp.width = (int) (d.widthPixels); // 宽度设置为屏幕的1.0
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        show();

        // The keyboard is requested 200 ms after show(), on the UI thread.
        etCommentInfo.postDelayed(new Runnable() {

            @Override
            public void run() {
                showKeyboard();
            }
        }, 200);
    }

    /**
    * 打开软键盘
    */
    public void showKeyboard() {
        // Null-guarded so that it does nothing before init has found the EditText; it requests
        // focus first so that showSoftInput targets the focused field.
        if (etCommentInfo != null) {
            etCommentInfo.setFocusable(true);
            etCommentInfo.setFocusableInTouchMode(true);
            etCommentInfo.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) etCommentInfo.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etCommentInfo, 0);
        }
    }
}
