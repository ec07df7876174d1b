package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Stand-in for XPopup's ConfirmPopupView: a centred popup with a title, a text, and cancel and
 * confirm buttons, drawn from the layout given to bindLayout. It looks its views up in that layout
 * by the names tv_title, tv_content, tv_cancel and tv_confirm (those the layout lacks are left
 * out). Confirm calls the OnConfirmListener, cancel the OnCancelListener; with autoDismiss on
 * (XPopup.Builder's default) either button then closes the popup.
 */
public class ConfirmPopupView extends CenterPopupView {

    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;
    private int bindLayoutId;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content,
                            CharSequence cancelText, CharSequence confirmText,
                            OnConfirmListener confirmListener, OnCancelListener cancelListener,
                            boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    /** The layout the popup is drawn from. */
    public ConfirmPopupView bindLayout(int layoutId) {
        this.bindLayoutId = layoutId;
        return this;
    }

    /**
     * With no layout bound this stub has none of its own to fall back on, unlike XPopup's
     * ConfirmPopupView, which then uses the library's built-in confirm layout.
     */
    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        TextView tvTitle = find("tv_title");
        TextView tvContent = find("tv_content");
        TextView tvCancel = find("tv_cancel");
        TextView tvConfirm = find("tv_confirm");
        showText(tvTitle, title);
        showText(tvContent, content);
        if (tvCancel != null) {
            if (isHideCancel) {
                tvCancel.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(cancelText)) {
                    tvCancel.setText(cancelText);
                }
                tvCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                        if (popupInfo.autoDismiss) {
                            dismiss();
                        }
                    }
                });
            }
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(confirmText)) {
                tvConfirm.setText(confirmText);
            }
            tvConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    if (popupInfo.autoDismiss) {
                        dismiss();
                    }
                }
            });
        }
    }

    private static void showText(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }

    /**
     * Views are looked up by id name in the app's own resources, so only a bound layout with these
     * names is filled in, whereas XPopup uses its library ids.
     */
    private TextView find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (TextView) findViewById(id);
    }
}
