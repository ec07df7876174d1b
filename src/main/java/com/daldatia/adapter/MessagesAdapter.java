/*
 * Turns a list of chat MessageBean entries into list rows. Each call builds a new vertical
 * LinearLayout and never reuses convertView. A tip becomes one grey line with the name and the
 * tip. Any other entry gets a header with the nickname, plus the time when showTime is on and a
 * time exists. The row is aligned to the end for own messages, then gets either a 200x200 picture
 * loaded by Glide, which reports its URL to the click listener, or the text. setList only swaps
 * the backing list, so the caller must ask the view to refresh.
 */
package com.daldatia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldatia.bean.MessageBean;

import java.util.List;

/**
 * The chat list: a row per message, "name: text" (own ones on the right), pictures shown and
 * tappable, tips in grey.
 */
public class MessagesAdapter extends BaseAdapter {
    private final Context context;
    private List<MessageBean> list;
    private final boolean showTime;
    private OnChatListImageClickListener imageClickListener;

    public interface OnChatListImageClickListener {
        void onChatListImageClick(String imagePath);
    }

    public MessagesAdapter(Context context, List<MessageBean> list, boolean showTime) {
        this.context = context;
        this.list = list;
        this.showTime = showTime;
    }

    public void setList(List<MessageBean> list) {
        this.list = list;
    }

    public void setOnChatListImageClickListener(OnChatListImageClickListener listener) {
        imageClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when setList replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageBean bean = list.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(10, 6, 10, 6);
        TextView head = new TextView(context);
        row.addView(head);
        // Tips return early with only the header line, so they get no alignment and no body.
        if (bean instanceof MessageBean.MessageItemForTips) {
            head.setTextColor(Color.GRAY);
            head.setText(bean.nickName + " " + ((MessageBean.MessageItemForTips) bean).tip);
            return row;
        }
        head.setText(showTime && bean.time != null ? bean.nickName + "  " + bean.time : bean.nickName);
        // MessageItemForImagesSelf extends MessageItemForImages, so own pictures are aligned to
        // the end here and still take the picture branch below.
        boolean self = bean instanceof MessageBean.MessageItemForSelf || bean instanceof MessageBean.MessageItemForImagesSelf;
        row.setGravity(self ? android.view.Gravity.END : android.view.Gravity.START);
        if (bean instanceof MessageBean.MessageItemForImages) {
            final String url = ((MessageBean.MessageItemForImages) bean).picurl;
            ImageView image = new ImageView(context);
            Glide.with(context).load(url).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after the row was built still
                    // gets the URL.
                    if (imageClickListener != null) imageClickListener.onChatListImageClick(url);
                }
            });
            row.addView(image, new LinearLayout.LayoutParams(200, 200));
        } else {
            TextView text = new TextView(context);
            // Any text entry that is not my own is cast to MessageItemForOthers.
            text.setText(bean instanceof MessageBean.MessageItemForSelf
                    ? ((MessageBean.MessageItemForSelf) bean).msg : ((MessageBean.MessageItemForOthers) bean).msg);
            row.addView(text);
        }
        return row;
    }
}
