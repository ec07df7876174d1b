/*
 * Fills one inflated adapter_message_item row for each notice, with its title, content and add
 * time; TimeUtil formats the time as "yyyy-MM-dd HH:mm". Rows are reused as the list recycles
 * them.
 */
package com.dalvolor.microclassroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.MyNoticeData;
import com.dalvolor.microclassroom.util.TimeUtil;

import java.util.List;

/**
 * The user's notices: title, text and date.
 */
public class MessageListAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The caller's list is kept as is, so changes to it appear after the list is refreshed.
     */
    private final List<MyNoticeData.Notice> mList;

    public MessageListAdapter(Context context, List<MyNoticeData.Notice> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but not attaching gives the row the list's layout params;
            // the list adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_message_item, parent, false);
        }
        // All three fields are set every time, so a recycled row never shows a text or time left
        // from another notice.
        MyNoticeData.Notice notice = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(notice.getNotice_title());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(notice.getNotice_content());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(TimeUtil.TimeStamp2Date(notice.getAdd_time(), "yyyy-MM-dd HH:mm"));
        return convertView;
    }
}
