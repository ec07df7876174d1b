/*
 * Custom title bar that inflates header_layout into itself and exposes a back image, left and
 * right text buttons, a right image button and a title. The show methods that take a listener,
 * except showBackButton(OnClickListener), fall back to finishing the host Activity when the
 * listener is null. These default handlers cast getContext() to Activity, so the view must live in
 * an Activity's context.
 */
package com.dalvolor.microclassroom.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;

public class HeaderLayout extends LinearLayout {
    /**
     * The inflated root; the other views are looked up inside it once, in init.
     */
    RelativeLayout header;

    LayoutInflater mInflater;

    TextView left_btn;

    ImageView backbtn, rightImgBtn;

    RelativeLayout rty_top;

    TextView tv_title;

    TextView right_btn;

    /**
     * Set only by the one-argument constructor; the methods use getContext() instead.
     */
    Context mContext;

    public HeaderLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mInflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so layout_ attributes on the root of header_layout are not
        // applied; addView then gives it this LinearLayout's default params.
        header = (RelativeLayout) mInflater.inflate(R.layout.header_layout, null, false);
        left_btn = (TextView) header.findViewById(R.id.left_btn);
        right_btn = (TextView) header.findViewById(R.id.right_btn);
        tv_title = (TextView) header.findViewById(R.id.tv_title);
        backbtn = (ImageView) header.findViewById(R.id.backbtn);
        rightImgBtn = (ImageView) header.findViewById(R.id.right_imgbtn);
        rty_top = (RelativeLayout) header.findViewById(R.id.rty_top);
        addView(header);
    }

    public void showBackButton() {
        backbtn.setVisibility(View.VISIBLE);
        // Always finishes the Activity; getContext() must be an Activity, or the click throws
        // ClassCastException.
        backbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void showBackButton(OnClickListener listener) {
        backbtn.setVisibility(View.VISIBLE);
        // A null listener leaves the previous click listener, if any, in place rather than
        // installing finish.
        if (listener != null) {
            backbtn.setOnClickListener(listener);
        }
    }

    public void showTitleBgColor(int color) {
        rty_top.setBackgroundColor(color);
    }

    public void showTitleTextColor(int color) {
        tv_title.setTextColor(color);
    }

    public void showBackButton(int resId, OnClickListener listener) {
        OnClickListener mListener = listener;
        backbtn.setVisibility(View.VISIBLE);
        // Replaces the back icon with resId before attaching the listener or the finish fallback.
        backbtn.setImageResource(resId);
        if (mListener == null) {
            mListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            };
        }
        backbtn.setOnClickListener(mListener);
    }

    public void showTitle(int textId) {
        tv_title.setVisibility(View.VISIBLE);
        // textId is a string resource id; use the String overload for literal text.
        tv_title.setText(textId);
    }

    public void showTitle(String text) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(text);
    }

    public void showLeftButton(int backTextId, OnClickListener listener) {
        left_btn.setVisibility(View.VISIBLE);
        left_btn.setText(backTextId);
        // A null listener falls back to finishing the Activity, as in the right-button methods.
        OnClickListener mListener = listener;
        if (mListener == null) {
            mListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            };
        }
        left_btn.setOnClickListener(mListener);
    }

    public void showLeftTextColor(int color) {
        left_btn.setTextColor(color);
    }

    public void showRightButton(int backTextId, OnClickListener listener) {
        right_btn.setVisibility(View.VISIBLE);
        right_btn.setText(backTextId);
        OnClickListener mListener = listener;
        if (mListener == null) {
            mListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            };
        }
        right_btn.setOnClickListener(mListener);
    }

    public void showRightButton(String backTextId, OnClickListener listener) {
        right_btn.setVisibility(View.VISIBLE);
        right_btn.setText(backTextId);
        OnClickListener mListener = listener;
        if (mListener == null) {
            mListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            };
        }
        right_btn.setOnClickListener(mListener);
    }

    /**
     * Changes only the text and leaves visibility as it is; see visibleRright and hiddenRright.
     */
    public void setRightText(int textId) {
        right_btn.setText(textId);
    }

    public void setRightText(String text) {
        right_btn.setText(text);
    }

    public void visibleRright() {
        right_btn.setVisibility(View.VISIBLE);
    }

    public void hiddenRright() {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the bar.
        right_btn.setVisibility(View.GONE);
    }

    public void showRightImgButton(int resId, OnClickListener listener) {
        rightImgBtn.setVisibility(View.VISIBLE);
        // The image button is separate from the right text button, so both can be visible at once.
        rightImgBtn.setImageResource(resId);
        OnClickListener mListener = listener;
        if (mListener == null) {
            mListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            };
        }
        rightImgBtn.setOnClickListener(mListener);
    }
}
