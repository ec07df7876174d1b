/*
 * Shows a list of CommentData entries, one row each, in a BaseAdapter. getView reuses a recycled
 * row through the ViewHolder stored in its tag, then shows one of two blocks inside that row. When
 * the entry's user_name is null or empty it fills the plain block. Otherwise it fills the reply
 * block, which adds a reply line. Both branches set the name, the converted content, the formatted
 * time and a circle-cropped avatar loaded with Glide. The list is kept by reference, so changes a
 * caller makes to it show up after notifyDataSetChanged.
 */
package com.dalvolor.microclassroom.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalvolor.emojj.FaceConversionUtil;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.CommentData;
import com.dalvolor.microclassroom.util.TimeUtil;
import com.dalvolor.microclassroom.view.GlideCircleTransform;

import java.util.List;

/**
 * 评论界面Adpter
 */
public class CommentListAdapter extends BaseAdapter {
    private List<CommentData> mDataList;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Stores the caller's list itself, not a copy, and gets the inflater once from the context for
     * use in getView.
     */
    public CommentListAdapter(Context context, List<CommentData> mDataList) {
        this.mDataList = mDataList;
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
        // Ids are just positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; its holder is kept as the
        // tag so later calls skip the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_comment_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null or empty user_name picks the plain block. Both blocks always get an explicit
        // visibility, because a recycled row may still show the block from its previous position.
        if (mDataList.get(position).getUser_name() == null||mDataList.get(position).getUser_name().equals("")) {
            holder.llHasReplay.setVisibility(View.GONE);
            holder.llNoReplay.setVisibility(View.VISIBLE);
            holder.mChildName.setText(mDataList.get(position).getComment_rname());


            // Content goes through FaceConversionUtil.getExpressionString before display, and so
            // does the reply line below.
            holder.mChildDesc.setText(FaceConversionUtil.getExpressionString(mContext, mDataList.get(position).getComment_content()));

            String mTime;
            // The raw comment_time is turned into display text by TimeUtil.getTimeInfo; the same
            // call is used in both branches.
            mTime = TimeUtil.getTimeInfo(mDataList.get(position).getComment_time());
            holder.childTime.setText(mTime);
            // Glide loads the avatar asynchronously into the ImageView, applying
            // GlideCircleTransform, so the image may appear after getView returns.
            Glide.with(mContext).load(mDataList.get(position).getComment_avatar()).transform(new GlideCircleTransform(mContext)).into(holder.mItemIcon);
        } else {
            holder.llHasReplay.setVisibility(View.VISIBLE);
            holder.llNoReplay.setVisibility(View.GONE);
            holder.mChildName1.setText(mDataList.get(position).getComment_rname());
            holder.mChildDesc1.setText(FaceConversionUtil.getExpressionString(mContext, mDataList.get(position).getComment_content()));

            String mTime;
            mTime = TimeUtil.getTimeInfo(mDataList.get(position).getComment_time());
            holder.childTime1.setText(mTime);
            Glide.with(mContext).load(mDataList.get(position).getComment_avatar()).transform(new GlideCircleTransform(mContext)).into(holder.mItemIcon1);
            // The reply line is user_name, a full-width colon, then content; for example,
            // user_name "Li" and content "ok" gives "Li：ok".
            holder.tvReplyComment1.setText(FaceConversionUtil.getExpressionString(mContext, mDataList.get(position).getUser_name()+"："+mDataList.get(position).getContent()));
        }


        return convertView;
    }


    public static class ViewHolder {

        @Nullable
        @Bind(R.id.item_icon)
        ImageView mItemIcon;
        @Nullable
        @Bind(R.id.child_namne)
        TextView mChildName;
        @Nullable
        @Bind(R.id.child_time)
        TextView childTime;
        @Nullable
        @Bind(R.id.child_desc)
        TextView mChildDesc;
        @Nullable
        @Bind(R.id.item_icon1)
        ImageView mItemIcon1;
        @Nullable
        @Bind(R.id.child_namne1)
        TextView mChildName1;
        @Nullable
        @Bind(R.id.child_time1)
        TextView childTime1;
        @Nullable
        @Bind(R.id.child_desc1)
        TextView mChildDesc1;
        @Nullable
        @Bind(R.id.tv_reply_comment1)
        TextView tvReplyComment1;
        @Nullable
        @Bind(R.id.ll_has_replay)
        LinearLayout llHasReplay;
        @Nullable
        @Bind(R.id.ll_no_replay)
        LinearLayout llNoReplay;

        public ViewHolder(View view) {
            // Do ButterKnife injection
            ButterKnife.bind(this, view);
        }
    }
}
