/*
 * Shows viewing history as a flat list of SearchVideoData in which a row flagged as the first
 * video of its day also shows a day header with the add time. In delete mode each row shows an
 * item checkbox and a header checkbox; selections live outside the models in two string lists,
 * checkId holding row positions and checkTimeId holding add-time strings. Ticking a header selects
 * every row with the same add time and redraws with notifyDataSetChanged, and getView rebuilds
 * both checkboxes from the two lists on each bind. Callers read the selected positions through
 * getCheckId.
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

import com.bumptech.glide.Glide;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.SearchVideoData;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private Boolean isDelState = false;
    private Boolean isTimeDelState = false;

    /**
     * Positions stored as strings such as "3"; they point at the intended rows only while
     * mDataList keeps its order and size.
     */
    private ArrayList<String> checkId = new ArrayList<>();
    /**
     * Add-time strings of the days whose header is ticked; rows belong to a day when their
     * getAddTime values are equal.
     */
    private ArrayList<String> checkTimeId = new ArrayList<>();
    private List<SearchVideoData> mDataList = new ArrayList<>();

    public HistoryListAdapter(Context context, List<SearchVideoData> mDataList) {
        this.mDataList = mDataList;
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_history_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The header part is shown or hidden on every bind, since a recycled view may come from a
        // row with the other setting.
        if (mDataList.get(position).isFirstVideoOfDay()) {
            holder.llTime.setVisibility(View.VISIBLE);
            holder.mTvTime.setText(mDataList.get(position).getAddTime());
        } else {
            holder.llTime.setVisibility(View.GONE);
        }

        // Captured for the listeners below: the position is the key into checkId and the add time
        // the key into checkTimeId.
        final String name = position + "";
        final String time = mDataList.get(position).getAddTime();
        if (isDelState) {
            holder.cbxDataDelete.setVisibility(View.VISIBLE);
            holder.mCbxDel.setVisibility(View.VISIBLE);

            if (checkId.contains(name)) {
                holder.mCbxDel.setChecked(true);
            } else {
                holder.mCbxDel.setChecked(false);
            }

            if (checkTimeId.contains(time)) {

                holder.cbxDataDelete.setChecked(true);
            } else {
                holder.cbxDataDelete.setChecked(false);
            }
        } else {
            holder.cbxDataDelete.setVisibility(View.GONE);
            holder.mCbxDel.setVisibility(View.GONE);
            holder.mCbxDel.setChecked(false);
            holder.cbxDataDelete.setChecked(false);
        }
        holder.mCbxDel.setChecked(checkId.contains(name));

        holder.cbxDataDelete.setChecked(checkTimeId.contains(mDataList.get(position).getAddTime()));

        if (mDataList.get(position).getVideo_img() != null) {
            Glide.with(mContext).load(mDataList.get(position).getVideo_img()).into(holder.mItemIcon);
        } else {
            // A null model cancels any earlier load on this view and clears the image.
            Glide.with(mContext).load((String) null).into(holder.mItemIcon);
        }
        holder.mItemView.setText(mDataList.get(position).getVideo_hits() + "");
        holder.mItemBook.setText(mDataList.get(position).getBook_name() + "-" + mDataList.get(position).getBook_subject().getSubject_name());
        holder.mItemPage.setText(" 第" + mDataList.get(position).getVideo_book_page() + "页 第" + mDataList.get(position).getVideo_book_number());

        final ViewHolder finalHolder = holder;
        // Listeners are replaced on every bind, so the captured position and time match the row
        // shown; this one toggles the position in checkId together with the box and does nothing
        // outside delete mode.
        holder.mCbxDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    // Unticking a day only removes its time; the positions it added to checkId
                    // stay selected.
                    if (checkTimeId.contains(time)) {
                        finalHolder.cbxDataDelete.setChecked(false);
                        checkTimeId.remove(time);
                    } else {
                        finalHolder.cbxDataDelete.setChecked(true);
                        checkTimeId.add(time);

                        // Adds every row with the same add time, skipping ones already present;
                        // e.g. rows 0 to 2 with times A, A, B and a tick on A's header add "0" and
                        // "1".
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (mDataList.get(i).getAddTime().equals(time)) {
                                if (!checkId.contains(i + "")) {
                                    checkId.add(i + "");
                                }
                            }
                        }
                    }

                    finalHolder.mCbxDel.setChecked(checkId.contains("" + position));
                    boolean mCheckId = checkId.contains(position + "");
                    boolean mCheckTimeId = checkTimeId.contains(mDataList.get(position).getAddTime());
                    finalHolder.cbxDataDelete.setChecked(checkTimeId.contains(mDataList.get(position).getAddTime()));

                    // Redraws all rows so the other rows of that day show their new checked state.
                    notifyDataSetChanged();

                }
            }
        });

        return convertView;
    }


    /**
     * 获取列表总数
     *
     * @return 总数
     */
    @Override
    public int getCount() {
        return mDataList.size();
    }

    /**
     * 获取当前对象数据
     *
     * @param position 数据位置
     */
    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * 获取数据唯体id
     *
     * @param position 数据位置
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public Boolean getDelState() {
        return isDelState;
    }

    /**
     * Only changes the flag; a notifyDataSetChanged is needed to show or hide the checkboxes, and
     * both selection lists are kept as they are.
     */
    public void setDelState(Boolean delState) {
        isDelState = delState;
    }

    /**
     * Returns the live list, so changes made by the caller affect what getView shows and toggles.
     */
    public ArrayList<String> getCheckId() {
        return checkId;
    }

    public void setCheckId(ArrayList<String> checkId) {
        this.checkId = checkId;
    }


    public class ViewHolder {
        @Nullable
        @Bind(R.id.ll_time)
        LinearLayout llTime;
        @Nullable
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Nullable
        @Bind(R.id.cbx_data_delete)
        CheckBox cbxDataDelete;

        @Nullable
        @Bind(R.id.lyt_content)
        LinearLayout mLytContent;
        @Nullable
        @Bind(R.id.iv_step)
        TextView ivStep;
        @Nullable
        @Bind(R.id.video_img)
        ImageView mItemIcon;
        @Nullable
        @Bind(R.id.video_namne)
        TextView mItemName;
        @Nullable
        @Bind(R.id.video_book)
        TextView mItemBook;
        @Nullable
        @Bind(R.id.video_page)
        TextView mItemPage;
        @Nullable
        @Bind(R.id.video_view)
        TextView mItemView;
        @Nullable
        @Bind(R.id.cbx_delete)
        CheckBox mCbxDel;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
