/*
 * Gives a list widget one row per VideoData. The list is the one passed at construction and is
 * read live on every call. getView reuses a recycled row when it is offered, or else inflates
 * adapter_video_item. It then loads the picture with Glide and fills the title, page and hits
 * texts, the last two from string resources with format arguments. A row's position also serves as
 * its item id.
 */
package com.dalvolor.microclassroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.VideoData;

import java.util.List;

/**
 * The videos of a book: picture, title, page and question number, plays. A play listener, when
 * given, gets the taps on a row's picture with the row's position as the view's tag.
 */
public class VideoListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<VideoData> mList;
    private final View.OnClickListener mPlayListener;

    /**
     * The list is kept by reference, not copied, so a caller that changes it must call
     * notifyDataSetChanged for the rows to follow.
     */
    public VideoListAdapter(Context context, List<VideoData> list, View.OnClickListener playListener) {
        this.mContext = context;
        this.mList = list;
        this.mPlayListener = playListener;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_video_item, parent, false);
        }
        VideoData data = mList.get(position);
        ImageView img = (ImageView) convertView.findViewById(R.id.video_img);
        // Glide shows photo_pic until the image arrives, and loading into a recycled row's
        // ImageView replaces the request that view had before.
        Glide.with(mContext).load(data.getVideo_img()).placeholder(R.mipmap.photo_pic).into(img);
        // A recycled picture keeps the tag and listener from its last binding, so every bind
        // overwrites both with this row's position.
        if (mPlayListener != null) {
            img.setTag(position);
            img.setOnClickListener(mPlayListener);
        }
        ((TextView) convertView.findViewById(R.id.video_namne)).setText(data.getVideo_title());
        ((TextView) convertView.findViewById(R.id.video_page)).setText(mContext.getString(
                R.string.video_page_number, data.getVideo_book_page(), data.getVideo_book_number()));
        ((TextView) convertView.findViewById(R.id.video_hits)).setText(mContext.getString(
                R.string.video_hits, data.getVideo_hits()));
        return convertView;
    }
}
