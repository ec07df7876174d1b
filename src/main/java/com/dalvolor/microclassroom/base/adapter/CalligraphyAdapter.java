package com.dalvolor.microclassroom.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.entity.ChildEntity;
import com.dalvolor.microclassroom.entity.ExpandableGroupEntity;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

/**
 * 书法课程目录：每章一个可展开的组，展开后每节一行（标题，视频节带时长）。
 * The section at group_position/child_position (the one playing or open) is drawn selected.
 */
public class CalligraphyAdapter extends GroupedRecyclerViewAdapter {

    private final ArrayList<ExpandableGroupEntity> mGroups;
    private int group_position = -1;
    private int child_position = -1;

    public CalligraphyAdapter(Context context, ArrayList<ExpandableGroupEntity> groups) {
        super(context);
        this.mGroups = groups;
    }

    public void setGroup_position(int group_position) {
        this.group_position = group_position;
    }

    public void setChild_position(int child_position) {
        this.child_position = child_position;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ExpandableGroupEntity group = mGroups.get(groupPosition);
        if (!group.isExpand() || group.getChildren() == null) {
            return 0;
        }
        return group.getChildren().size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.adapter_expandable_header;
    }

    @Override
    public int getChildLayout() {
        return R.layout.adapter_calligraphy_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ExpandableGroupEntity group = mGroups.get(groupPosition);
        TextView tvHeader = holder.get(R.id.tv_header);
        ImageView ivState = holder.get(R.id.iv_state);
        tvHeader.setText(group.getHeader());
        ivState.setRotation(group.isExpand() ? 90 : 0);
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ChildEntity child = mGroups.get(groupPosition).getChildren().get(childPosition);
        TextView tvChild = holder.get(R.id.tv_child);
        TextView tvTime = holder.get(R.id.tv_time);
        tvChild.setText(child.getChild());
        tvChild.setSelected(groupPosition == group_position && childPosition == child_position);
        if (child.isVideo_status()) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(child.getVideo_long());
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }

    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }

    public void expandGroup(int groupPosition) {
        mGroups.get(groupPosition).setExpand(true);
        notifyDataChanged();
    }

    public void collapseGroup(int groupPosition) {
        mGroups.get(groupPosition).setExpand(false);
        notifyDataChanged();
    }
}
