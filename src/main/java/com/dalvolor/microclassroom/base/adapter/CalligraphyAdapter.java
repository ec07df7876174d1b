/*
 * Turns the answer-book catalogue adapter into a course catalogue. Group headers, counts and
 * expand/collapse come from ExpandableAdapter; only the child row is laid out and bound
 * differently. The setters only store the highlighted indices, so a rebind such as
 * notifyDataChanged is needed before the highlight moves.
 */
package com.dalvolor.microclassroom.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.entity.ChildEntity;
import com.dalvolor.microclassroom.entity.ExpandableGroupEntity;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

/**
 * 书法课程目录：每章一个可展开的组，展开后每节一行（标题，视频节带时长）。
 * The section at group_position/child_position (the one playing or open) is drawn selected.
 */
public class CalligraphyAdapter extends ExpandableAdapter {

    /**
     * With -1 no real position matches, so nothing is highlighted until both setters are called.
     */
    private int group_position = -1;
    private int child_position = -1;

    public CalligraphyAdapter(Context context, ArrayList<ExpandableGroupEntity> groups) {
        super(context, groups);
    }

    public void setGroup_position(int group_position) {
        this.group_position = group_position;
    }

    public void setChild_position(int child_position) {
        this.child_position = child_position;
    }

    @Override
    public int getChildLayout() {
        return R.layout.adapter_calligraphy_child;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ChildEntity child = mGroups.get(groupPosition).getChildren().get(childPosition);
        TextView tvChild = holder.get(R.id.tv_child);
        TextView tvTime = holder.get(R.id.tv_time);
        tvChild.setText(child.getChild());
        // Both indices must match: with group 2 and child 0, only the first section of the third
        // chapter is highlighted, not the first section of every chapter.
        tvChild.setSelected(groupPosition == group_position && childPosition == child_position);
        // The time is hidden with GONE rather than INVISIBLE, so a section without a video takes
        // no room for it.
        if (child.isVideo_status()) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(child.getVideo_long());
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }
}
