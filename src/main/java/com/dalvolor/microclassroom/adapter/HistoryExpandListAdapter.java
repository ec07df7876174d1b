/*
 * Shows viewing history as an expandable list: each group is a HistoryData with a time label and a
 * list of SearchVideoData children, and each child row shows the video's image, title, hits, book
 * and page. A shared isDelState flag switches every row into delete mode, where checkboxes appear
 * and mirror checked flags stored on the models themselves. Ticking a child toggles that video's
 * flag, recomputes its group's flag and redraws with notifyDataSetChanged, so getGroupView and
 * getChildView must rebuild all checkbox state from the models alone. Recycled rows carry their
 * view holder in the view tag.
 */
package com.dalvolor.microclassroom.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.HistoryData;
import com.dalvolor.microclassroom.model.SearchVideoData;

import java.util.ArrayList;
import java.util.List;

public class HistoryExpandListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private Boolean isDelState = false;

    /**
     * The list is the caller's own reference, not a copy; child entries are cast to
     * SearchVideoData wherever they are read.
     */
    List<HistoryData> mData = new ArrayList<>();

    public HistoryExpandListAdapter(Context mContexts, List<HistoryData> list) {
        this.mContext = mContexts;
        this.mData = list;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<HistoryData> getmData() {
        return mData;
    }

    /**
     * Only swaps the reference; nothing is redrawn until notifyDataSetChanged is called.
     */
    public void setmData(List<HistoryData> mData) {
        this.mData = mData;
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mData.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getList().get(childPosition);
    }

    /**
     * Ids are plain positions, so child ids restart at zero in each group and are not unique
     * across groups.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * True only when every group's checked flag is set, and also true for an empty list because
     * the loop never runs; it reads the group flags, not the children.
     */
    public boolean isGroupAllTrue() {
        for (int i = 0; i < getGroupCount(); i++) {
            if (!mData.get(i).getChecked()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderTitle holderTitle = null;
        HistoryData kaoDianMoUdel = mData.get(groupPosition);
        // Only a group with at least one child gets its time and checkbox bound; an empty group
        // returns a blank inflated title or the recycled view as it is.
        if (kaoDianMoUdel.getList().size() > 0) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.adapter_history_list_title, null);
                holderTitle = new ViewHolderTitle(convertView);
                convertView.setTag(holderTitle);
            } else {
                holderTitle = (ViewHolderTitle) convertView.getTag();
            }
            // Outside delete mode the checkbox is hidden; inside it mirrors the group's stored
            // flag.
            if (isDelState) {
                holderTitle.cbxDataDelete.setVisibility(View.VISIBLE);
                if (kaoDianMoUdel.getChecked()) {
                    holderTitle.cbxDataDelete.setChecked(true);
                } else {
                    holderTitle.cbxDataDelete.setChecked(false);
                }
            } else {
                holderTitle.cbxDataDelete.setVisibility(View.GONE);
                holderTitle.cbxDataDelete.setChecked(false);
            }
            holderTitle.mTvTime.setText(mData.get(groupPosition).getDataTime());
            holderTitle.cbxDataDelete.setChecked(kaoDianMoUdel.getChecked());
            // A new listener is attached on every bind so a recycled title reports its current
            // group position, not the one it was first built for.
            holderTitle.cbxDataDelete.setOnClickListener(new HistoryCheckBox(HistoryExpandListAdapter.this, groupPosition));
        }
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_history_list_title, null);
            convertView.setTag(new ViewHolderTitle(convertView));
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Every group list must hold only SearchVideoData, or this cast throws ClassCastException.
        final SearchVideoData videoData = (SearchVideoData) mData.get(groupPosition).getList().get(childPosition);

        ViewHolderInfo holderInfo = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_history_list_item_info, null);
            holderInfo = new ViewHolderInfo(convertView);
            convertView.setTag(holderInfo);
        } else {
            holderInfo = (ViewHolderInfo) convertView.getTag();

        }
        if (isDelState.booleanValue()) {
            holderInfo.mCbxDel.setVisibility(View.VISIBLE);
            if (videoData.getChecked()) {
                holderInfo.mCbxDel.setChecked(true);
            } else {
                holderInfo.mCbxDel.setChecked(false);
            }
        } else {
            holderInfo.mCbxDel.setVisibility(View.GONE);
            holderInfo.mCbxDel.setChecked(false);
        }

        // Replaced on every bind, so the captured videoData and groupPosition always match the row
        // on screen.
        holderInfo.mCbxDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoData.toggle();
                // The group flag becomes true only when all children are checked; e.g. with three
                // children of which two are set, ticking the third sets the group flag, and
                // unticking any one clears it again.
                int childCounts = mData.get(groupPosition).getList().size();
                boolean checked = true;
                for (int i = 0; i < childCounts; i++) {
                    if (!((SearchVideoData) mData.get(groupPosition).getList().get(i)).getChecked()) {
                        checked = false;
                        break;
                    }
                }
                mData.get(groupPosition).setIsChecked(checked);
                // Redrawing the whole list lets the group title's checkbox pick up the recomputed
                // flag.
                HistoryExpandListAdapter.this.notifyDataSetChanged();
            }
        });

        if (((SearchVideoData) mData.get(groupPosition).getList().get(childPosition)).getVideo_img() != null) {
            Glide.with(mContext).load(((SearchVideoData) mData.get(groupPosition).getList().get(childPosition)).getVideo_img()).into(holderInfo.mItemIcon);
        } else {
            // A null model cancels any earlier load on this view and clears the image.
            Glide.with(mContext).load(videoData.getVideo_img()).into(holderInfo.mItemIcon);
        }
        holderInfo.mItemName.setText(((SearchVideoData) mData.get(groupPosition).getList().get(childPosition)).getVideo_title());
        holderInfo.mItemView.setText(((SearchVideoData) mData.get(groupPosition).getList().get(childPosition)).getVideo_hits() + "");
        holderInfo.mItemBook.setText(((SearchVideoData) mData.get(groupPosition).getList().get(childPosition)).getBook_name() + "-" + ((SearchVideoData) mData.get(groupPosition).getList().get(childPosition)).getBook_subject().getSubject_name());
        holderInfo.mItemPage.setText(" 第" + ((SearchVideoData) mData.get(groupPosition).getList().get(childPosition)).getVideo_book_page() + "页 第" + ((SearchVideoData) mData.get(groupPosition).getList().get(childPosition)).getVideo_book_number() + "题");

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public Boolean getDelState() {
        return isDelState;
    }

    /**
     * Changes the mode for the next bind only; a notifyDataSetChanged is needed to show or hide
     * the checkboxes.
     */
    public void setDelState(Boolean delState) {
        isDelState = delState;
    }


    public class ViewHolderInfo {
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


        public ViewHolderInfo(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of one group title row, filled the same way as ViewHolderInfo.
     */
    public class ViewHolderTitle {
        @Nullable
        @Bind(R.id.ll_time)
        LinearLayout llTime;
        @Nullable
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Nullable
        @Bind(R.id.cbx_data_delete)
        CheckBox cbxDataDelete;
        public ViewHolderTitle(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
