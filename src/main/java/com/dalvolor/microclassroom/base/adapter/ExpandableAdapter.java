/*
 * Drives a GroupedRecyclerViewAdapter from a list of ExpandableGroupEntity. Each group has one
 * header row and, only while it is expanded, its child rows. The expanded state lives in the
 * entities themselves, so expandGroup and collapseGroup flip that flag and then ask the library to
 * recount and rebind. Subclasses share mGroups and the header and counting logic, and override
 * only the child layout and binding.
 */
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
 * 书本答案目录：每页一个可展开的组（页码标题），展开后每道题一格。
 * Children of a collapsed group are not shown. A child that was opened (is_click 1) is drawn in
 * the visited colour; one with a video carries the video mark.
 */
public class ExpandableAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Held by reference; expandGroup and collapseGroup write the entities' expand flags in this
     * shared list.
     */
    protected final ArrayList<ExpandableGroupEntity> mGroups;

    public ExpandableAdapter(Context context, ArrayList<ExpandableGroupEntity> groups) {
        super(context);
        this.mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null group list shows nothing.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ExpandableGroupEntity group = mGroups.get(groupPosition);
        // A null children list counts as empty even when the group is expanded.
        if (!group.isExpand() || group.getChildren() == null) {
            return 0;
        }
        return group.getChildren().size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header row, even one with no children.
        return true;
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.adapter_expandable_header;
    }

    @Override
    public int getChildLayout() {
        return R.layout.adapter_expandable_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ExpandableGroupEntity group = mGroups.get(groupPosition);
        TextView tvHeader = holder.get(R.id.tv_header);
        ImageView ivState = holder.get(R.id.iv_state);
        tvHeader.setText(group.getHeader());
        // The arrow is turned 90 degrees while the group is expanded and sits at 0 while it is
        // collapsed.
        ivState.setRotation(group.isExpand() ? 90 : 0);
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ChildEntity child = mGroups.get(groupPosition).getChildren().get(childPosition);
        TextView tvChild = holder.get(R.id.tv_child);
        ImageView ivVideo = holder.get(R.id.iv_video);
        tvChild.setText(child.getChild());
        tvChild.setSelected(child.getIs_click() == 1);
        ivVideo.setVisibility(child.isVideo_status() ? View.VISIBLE : View.GONE);
    }

    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }

    public void expandGroup(int groupPosition) {
        mGroups.get(groupPosition).setExpand(true);
        // The notify makes the library reread getChildrenCount; without it the changed flag would
        // not add or remove any rows.
        notifyDataChanged();
    }

    public void collapseGroup(int groupPosition) {
        mGroups.get(groupPosition).setExpand(false);
        notifyDataChanged();
    }
}
