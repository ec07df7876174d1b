/*
 * Base view for a button with an icon above a label and a two-state switch flag. Subclasses supply
 * the icon, the normal and switched labels, and the action. The caller must set the type and peer
 * id and then call build, which draws the icon and text and passes the peer id to buildFinish.
 * Each click flips the flag, refreshes the icon's selected state and the label, runs switchWidget
 * with the new state, and then notifies the registered listener with the type.
 */
package com.daldatia.view.yswidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldatia.R;
import com.daldatia.listener.OnYSWidgetClickListener;

public abstract class YSWidget extends LinearLayout implements View.OnClickListener {

    //单向：q&a, 拍照, 相册, 奖杯
    public static final int TYPE_WIDGET_SINGLE_ANSWER = 1001;
    public static final int TYPE_WIDGET_SINGLE_UPLOAD_CAMERA = 1002;
    public static final int TYPE_WIDGET_SINGLE_UPLOAD_ALBUM =1003;
    public static final int TYPE_WIDGET_SINGLE_GIFT =1004;
    public static final int TYPE_WIDGET_SINGLE_GIFT_ALL =1005;
    public static final int TYPE_WIDGET_SINGLE_BACKOUT =1006;
    public static final int TYPE_WIDGET_SINGLE_BACKOUT_ALL =1007;
    public static final int TYPE_WIDGET_SINGLE_TIMER = 1008;
    public static final int TYPE_WIDGET_SINGLE_CONTEST=1009;
    //双向：麦克风, 全员静音, 文字聊天状态, 全员禁言, 摄像头状态, 画笔状态, 上台
    public static final int TYPE_WIDGET_SWITCH_AUDIO =2001;
    public static final int TYPE_WIDGET_SWITCH_AUDIO_ALL =2002;
    public static final int TYPE_WIDGET_SWITCH_CHAT =2003;
    public static final int TYPE_WIDGET_SWITCH_CHAT_ALL =2004;
    public static final int TYPE_WIDGET_SWITCH_VIDEO = 2005;
    public static final int TYPE_WIDGET_SWITCH_DRAW =2006;
    public static final int TYPE_WIDGET_SWITCH_STAGE =2007;
    public static final int TYPE_WIDGET_SWITCH_FOCUS=2008;
    public static final int TYPE_WIDGET_SWITCH_TRANSFORM=2009;
    //监听
    private OnYSWidgetClickListener mOnYSWidgetClickListener;
    /**
     * Kept public so subclasses can read it for preference access.
     */
    public Context mContext;
    private ImageView mImageView;
    private TextView mTextView;

    // list
    private int mType;
    private String mPeerId;
    // switch
    private boolean isSwitch;

    public YSWidget(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.ys_widget, this, true);
        mImageView = (ImageView) findViewById(R.id.ys_widget_iv);
        mTextView = (TextView) findViewById(R.id.ys_widget_tv);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.BOTTOM);
        this.setOnClickListener(this);
        // Width wraps the content and height fills the parent, set here before any caller adds the
        // view.
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void build() {
        //图标
        setIcon();
        //文本
        setTextView();
        //数据及监听
        buildFinish(mPeerId);
    }

    public void setOnYSWidgetClickListener(OnYSWidgetClickListener onYSWidgetClickListener) {
        mOnYSWidgetClickListener = onYSWidgetClickListener;
    }
    public void setType(int type) {
        mType = type;
    }
    public int getType() {
        return mType;
    }
    public void setPeerId(String peerId) {
        mPeerId = peerId;
    }
    public String getPeerId() {
        return mPeerId;
    }

    private void setIcon() {
        mImageView.setImageResource(setIconRes());
        // Starts selected, which matches the unswitched state that updateView maps to selected.
        mImageView.setSelected(true);
    }
    private void setTextView() {
        mTextView.setText(setText());
    }

    //切换图标及文字
    private void updateView() {
        // 图标切换
        mImageView.setSelected(!isSwitch);
        // 文本切换
        if (TextUtils.isEmpty(setSwitchText())) {
            return;
        }
        if (TextUtils.isEmpty(setText())) {
            return;
        }
        mTextView.setText(isSwitch ? setSwitchText() : setText());
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped before switchWidget runs, so subclasses get the new state: an
        // unswitched widget passes true on its first click.
        isSwitch = !isSwitch;
        // 改状态
        updateView();
        // 通信 用户ID、开关状态
        switchWidget(isSwitch, mPeerId);
        if (mOnYSWidgetClickListener != null) {
            mOnYSWidgetClickListener.onWidgetClick(mType);
        }
    }

    /**
     * Sets the state from outside without running switchWidget or the listener, so nothing is
     * sent. Subclasses use it in buildFinish to reflect the current room state.
     */
    public void setSwitch(boolean switchStatus) {
        this.isSwitch = switchStatus;
        updateView();
    }

    public abstract void buildFinish(String peerId);

    public abstract void switchWidget(boolean switchState, String peerId);

    public abstract int setIconRes();

    public abstract String setText();

    public abstract String setSwitchText();
}
