/*
 * Grid of share targets, where each ShareDataBean gives an icon resource id and a label. It uses
 * the holder pattern: a newly inflated cell stores its ViewHolder as the view tag, and a recycled
 * cell takes it back. This way the two findViewById lookups run once per cell view instead of on
 * every bind.
 */
package com.dalvolor.microclassroom.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.ShareDataBean;

import java.util.List;

/**
 * 分享弹窗的宫格适配器：每项一个图标和名称
 */
public class ShareAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShareDataBean> mList;

    public ShareAdapter(Context context, List<ShareDataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return mList == null ? 0 : mList.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_share_grid, parent, false);
            holder = new ViewHolder();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_share_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_share_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShareDataBean item = mList.get(position);
        // share_img_id must be a drawable resource id, because setImageResource looks it up in the
        // app's resources.
        holder.ivIcon.setImageResource(item.getShare_img_id());
        holder.tvName.setText(item.getShare_name());
        return convertView;
    }

    /**
     * Holds the cell's two child views; it is stored in the cell view's tag.
     */
    static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
    }
}
