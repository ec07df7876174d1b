/*
 * Shows one day's watched videos as list rows, with a delete-selection mode. Only the first row
 * shows the day header. When isDelState is true, each row shows its checkboxes. Selections are
 * kept in checkId as position strings, and getView restores each box from that list because rows
 * are recycled. setDelState only changes the flag, so the rows change once the list is redrawn.
 * getCheckId hands the live selection list to callers.
 */
package com.dalvolor.microclassroom.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.VideoData;

import java.util.ArrayList;
import java.util.List;

public class HistoryDayItemAdapter extends BaseAdapter {
    private List<VideoData> mDataList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * A Boolean object that getView unboxes, so it must never be set to null.
     */
    private Boolean isDelState = false;
    /**
     * Holds row positions as strings, for example "0" and "2" when the first and third rows are
     * selected.
     */
    private ArrayList<String> checkId = new ArrayList<>();
    private ArrayList<String> checkTimeId = new ArrayList<>();
    private String historyTime;


    public HistoryDayItemAdapter(Context context, String time,
                                 List<VideoData> mDataList) {
        this.mDataList = new ArrayList<>();
        // The adapter keeps the caller's list itself, so it shares that list with the caller.
        this.mDataList = mDataList;
        this.historyTime = time;
        mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The position becomes the selection key, so a selection follows the row position, not the
        // video, if the list changes.
        final String name = position + "";
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_history_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only row 0 shows the time header, so the day's time appears once at the top; other rows
        // hide it explicitly because they may be recycled from row 0.
        if (position == 0) {
            holder.llTime.setVisibility(View.VISIBLE);
        } else {
            holder.llTime.setVisibility(View.GONE);
        }


//        如果为删除状态显示删除控件
        if (isDelState) {
            // The checked state comes from checkId, not from the recycled view, so a row reused
            // for another position shows that position's selection.
            holder.cbxDataDelete.setVisibility(View.VISIBLE);
            holder.mCbxDel.setVisibility(View.VISIBLE);
            if (checkId.contains(name)) {
                holder.mCbxDel.setChecked(true);
            } else {
                holder.mCbxDel.setChecked(false);
            }

        } else {
            // Leaving delete mode hides and unchecks both boxes on screen only; checkId keeps its
            // entries, so they show as checked again when delete mode returns.
            holder.cbxDataDelete.setVisibility(View.GONE);
            holder.mCbxDel.setVisibility(View.GONE);
            holder.mCbxDel.setChecked(false);
            holder.cbxDataDelete.setChecked(false);
        }
        // The listener below is replaced on every bind and captures this call's name and holder,
        // so a recycled row always toggles its current position.
        final ViewHolder finalHolder = holder;
        holder.mCbxDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks outside delete mode change nothing. Inside it, a click flips membership
                // in checkId, then sets the box to match, overriding the checkbox's own toggle.
                // For example, clicking row 1 adds "1", and clicking it again removes it.
                if (isDelState) {
                    if (checkId.contains(name)) {
                        finalHolder.mCbxDel.setChecked(false);
                        checkId.remove(name);
                    } else {
                        finalHolder.mCbxDel.setChecked(true);
                        checkId.add(name);
                    }
                }
            }
        });

        holder.cbxDataDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDelState) {
                }
            }
        });


        return convertView;
    }

    public Boolean getDelState() {
        return isDelState;
    }

    /**
     * Takes effect only in later getView calls.
     */
    public void setDelState(Boolean isDelState) {
        this.isDelState = isDelState;
    }


    public class ViewHolder {

        @Nullable
        @Bind(R.id.ll_time)
        LinearLayout llTime;
        @Nullable
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Nullable
        @Bind(R.id.lyt_content)
        LinearLayout mLytContent;
        @Nullable
        @Bind(R.id.iv_step)
        TextView ivStep;
        //缩略图
        @Nullable
        @Bind(R.id.video_img)
        ImageView mItemIcon;
        //名字
        @Nullable
        @Bind(R.id.video_namne)
        TextView mItemName;
        //课本信息
        @Nullable
        @Bind(R.id.video_book)
        TextView mItemBook;
        //页码信息
        @Nullable
        @Bind(R.id.video_page)
        TextView mItemPage;
        //观看信息
        @Nullable
        @Bind(R.id.video_view)
        TextView mItemView;
        @Nullable
        @Bind(R.id.cbx_data_delete)
        CheckBox cbxDataDelete;
        @Nullable
        @Bind(R.id.cbx_delete)
        CheckBox mCbxDel;

        public ViewHolder(View view) {
            // Do ButterKnife injection
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes to it also change what
     * getView shows as checked.
     */
    public ArrayList<String> getCheckId() {
        return checkId;
    }

    /**
     * Replaces the selection list by reference; rows pick up the new list the next time they are
     * drawn.
     */
    public void setCheckId(ArrayList<String> checkId) {
        this.checkId = checkId;
    }
}
