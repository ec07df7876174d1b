/*
 * Chat panel that displays the room's shared RoomSession.messages list and turns room events into
 * message items. setChatData and infoOfInandOut append to that shared list, then NotifyMessages
 * rebinds the adapter and scrolls to the newest entry. A tap on the input field opens a lazily
 * built ChatInputRoompop. Image clicks and photo picks are forwarded to the single OnChatListener
 * set from outside.
 */
package com.daldatia.view.yswidget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daldatia.R;
import com.daldatia.adapter.MessagesAdapter;
import com.daldatia.bean.MessageBean;
import com.daldatia.common.RoomVariable;
import com.daldatia.interfaces.UploadPhotoListener;
import com.daldatia.manage.RoomSession;
import com.daldatia.popupwindow.ChatInputRoompop;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.belbezo.fragment.WhiteRoomInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

public class YSChatView extends LinearLayout implements View.OnClickListener, MessagesAdapter.OnChatListImageClickListener, UploadPhotoListener {
    private Context mContext;

    private ListView mChatListView;
    private TextView mChatInput;
    private MessagesAdapter mAdapter;

    private int mNotchSize = 0;
    private ChatInputRoompop mChatInputRoompop;
    private OnChatListener mChatListener;

    @Override
    public void cameraClickListener(int type) {
    }

    @Override
    public void photoClickListener(int type) {
        if(mChatListener!=null){
            mChatListener.photoClickListener(type);
        }
    }
    

    /**
     * Extends UploadPhotoListener so the same listener also receives the photo picks that
     * photoClickListener forwards.
     */
    public interface OnChatListener extends UploadPhotoListener{
        void onChatListImageClick(String imagePath);
    }

    @Override
    public void onChatListImageClick(String imagePath) {
        if(mChatListener!=null) {
            mChatListener.onChatListImageClick(imagePath);
        }
    }

    public void setOnChatListener(OnChatListener listener){
        this.mChatListener = listener;
    }

    /**
     * The height is forwarded only once the popup exists, which happens after the first tap on the
     * input. Heights set earlier are not stored.
     */
    public void setKeyBoardHeight(int height) {
        if(mChatInputRoompop!=null){
            mChatInputRoompop.setKeyBoardHeight(height);
        }
    }

    public YSChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public YSChatView(Context context) {
        this(context, null);
    }

    /**
     * The one- and two-argument constructors pass through here and set vertical orientation. The
     * three-argument constructor called directly does not set it.
     */
    public YSChatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        setOrientation(VERTICAL);
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.ys_layout_chat_control, this, true);
        mChatListView = (ListView) findViewById(R.id.lv_chat);
        mChatInput = (TextView) findViewById(R.id.et_chat_input);
        // The adapter is built over the shared list, and NotifyMessages hands that list over again
        // before each refresh.
        mAdapter = new MessagesAdapter(mContext, RoomSession.messages, true);
        mChatListView.setAdapter(mAdapter);
        mAdapter.setOnChatListImageClickListener(this);
        mChatInput.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.et_chat_input) {
            if(YSRoomInterface.getInstance().getMySelf().role !=4){//旁听不能输入
                // The popup is created on the first tap and reused afterwards, anchored to the
                // input field.
                if (mChatInputRoompop == null) {
                    mChatInputRoompop = new ChatInputRoompop(mContext, this);
                }
                mChatInputRoompop.showPop(mChatInput);
            }
        }
    }

    /**
     * 设置齐刘海
     */
    public void setLiuHai(int mNotchSize) {
        this.mNotchSize = mNotchSize;
    }

    /**
     * 更新聊天列表
     */
    public void NotifyMessages(){
        if(mAdapter!=null){
            mAdapter.setList(RoomSession.messages);
            mAdapter.notifyDataSetChanged();
            // Scrolls to the last index so the newest message comes into view.
            mChatListView.smoothScrollToPosition(mAdapter.getCount() -1);
        }
    }

    /**
     * 进入、退出聊天提示
     */
    public void infoOfInandOut(RoomUser user, boolean isInrecycling, boolean isInandOut) {
        // Unescapes HTML entities in place on the user object. This runs before the role check, so
        // even role-4 users who are skipped get their nickname changed.
        user.nickName = StringEscapeUtils.unescapeHtml4(user.nickName);
        if(user.role ==4){//旁听
            return;
        }
        // Stamps the tip with local wall-clock hours and minutes, for example 14:05.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        if(!isInrecycling) {//有人加入或退出房间时添加提示消息
            RoomSession.messages.add(new MessageBean.MessageItemForTips(str, user.nickName, isInandOut));
            NotifyMessages();
        }
    }

    /**
     * 设置聊天消息
     * @param user
     * @param messages
     */
    public void setChatData(RoomUser user, JSONObject messages) {

        // optString returns an empty string for a missing key, so absent fields become empty
        // rather than null.
        String time = messages.optString("time");
        String msg = messages.optString("msg");
        String type = messages.optString("msgtype");

        RoomUser mSelfeInfo = YSRoomInterface.getInstance().getMySelf();

        String picurl = "";
        //如果是图片消息
        if("onlyimg".equals(type)){
            // The thumbnail needs exactly one dot: "/up/abc.png" splits into two parts and becomes
            // "/up/abc-1.png", prefixed with the protocol and the document server address. A name
            // like "a.b.png" splits into three parts, leaves picurl empty and falls through to a
            // text item.
            String [] filearray = msg.split("\\.");
            if(filearray.length == 2){
                String thumbFile = filearray[0] + "-1." + filearray[1];
                picurl = RoomVariable.protocol + WhiteRoomInfo.getInstance().getDocServerAddr() + thumbFile;
            }
        }

        MessageBean item;
        // Own messages are recognised by peerId. Each side then builds an image item when a
        // thumbnail URL exists, otherwise a text item carrying msg.
        if (mSelfeInfo.peerId.equals(user.peerId)) {

            if (!TextUtils.isEmpty(picurl)) {
                item = new MessageBean.MessageItemForImagesSelf(user.peerId, user.nickName, time, type, false, picurl);
            }else{
                item = new MessageBean.MessageItemForSelf(user.peerId, user.nickName, time, type, msg, false,"");
            }
        } else {
            if (!TextUtils.isEmpty(picurl)) {
                item = new MessageBean.MessageItemForImages(user.peerId, user.nickName, time, type, false, picurl);
            }else{
                item = new MessageBean.MessageItemForOthers(user.peerId, user.nickName, time, type, msg, false);
            }
        }
        RoomSession.messages.add(item);

        NotifyMessages();
    }

    /**
     * 禁言
     */
    public void disableChat(boolean isDisableChat) {
        // Disabling greys out the field, swaps the hint and dismisses any input popup, so typing
        // stops at once.
        mChatInput.setEnabled(!isDisableChat);
        mChatInput.setHint(isDisableChat?mContext.getString(R.string.ys_disable_chat_hint):mContext.getString(R.string.ys_chat_Tips));
        if (mChatInputRoompop!=null){
            mChatInputRoompop.dismiss();
        }
    }
}
