package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's BasePopupView: a popup laid over the activity. show() adds it to the
 * activity's decor view (so Activity.findViewById finds its views) as a dim full-screen shadow
 * holding the subclass's layout, placed by getContentGravity(). A tap on the shadow or the back key
 * closes it, unless the callback's onBackPressed handles the key.
 */
public abstract class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = Color.parseColor("#7F000000");

    public PopupInfo popupInfo = new PopupInfo();

    private View contentView;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setBackgroundColor(SHADOW_COLOR);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** The popup's own layout. */
    protected abstract int getImplLayoutId();

    /** Where the layout sits inside the shadow. */
    protected abstract int getContentGravity();

    /** Runs once, after the layout is inflated and the popup is attached. */
    protected void onCreate() {
    }

    /**
     * The popup is added and removed at once with no animation, unlike XPopup, whose popups
     * animate the shadow and the content in and out on show and dismiss.
     */
    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("an XPopup needs an Activity context");
        }
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            lp.gravity = getContentGravity();
            // taps on the popup itself must not reach the shadow, which closes it
            contentView.setClickable(true);
            addView(contentView, lp);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!popupInfo.hasStatusBarShadow) {
            params.topMargin = statusBarHeight();
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, params);
        if (!created) {
            created = true;
            onCreate();
            if (popupInfo.callback != null) {
                popupInfo.callback.onCreated();
            }
        }
        requestFocus();
        if (popupInfo.autoOpenSoftInput) {
            EditText field = firstEditText(contentView);
            if (field != null) {
                field.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        return this;
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        ((ViewGroup) getParent()).removeView(this);
    }

    public boolean isShow() {
        return getParent() != null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP
                    && (popupInfo.callback == null || !popupInfo.callback.onBackPressed())) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private int statusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
