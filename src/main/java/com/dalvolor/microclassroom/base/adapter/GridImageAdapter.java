/*
 * Shows the pictures in the caller's list, followed by one extra "add" cell at index list.size()
 * while there are fewer than selectMax pictures. The view type decides how a cell is bound, but
 * both kinds use the same layout. Taps on a picture and on its delete mark go to
 * OnItemClickListener; taps on the add cell go to the constructor's listener. A delete edits the
 * shared list and then sends fine-grained notifications, so the add cell comes back when the grid
 * drops below the limit.
 */
package com.dalvolor.microclassroom.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvolor.microclassroom.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片九宫格：已选图片各一格（右上角删除），未选满时最后一格是“添加图片”。
 * The item layout holds an ImageView fiv and a delete ImageView iv_del. The adapter works on the
 * very list given to setList, so a delete removes the picture from the caller's list too.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * Two view types over one layout: the type only chooses how a cell is bound.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private final int layoutRes;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Up to nine picture cells unless setSelectMax changes the limit.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    /** Called when the "add picture" cell is tapped. */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        /** Called after the picture at position was removed from the list. */
        void onItemDelClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener, int layoutRes) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = listener;
        this.layoutRes = layoutRes;
    }

    /**
     * Read only by getItemCount and the delete handler, so a grid already on screen shows the new
     * limit only after a refresh.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Stores the reference, so from here on the adapter and the caller share one list.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With a limit of 9, four pictures give 5 cells, the last being the add cell; nine
        // pictures give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, position list.size() lies past the last cell, so every cell is a
        // picture.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.ic_add_image);
            // INVISIBLE hides the delete mark on the add cell while keeping its layout the same as
            // a picture cell's.
            holder.ivDel.setVisibility(View.INVISIBLE);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time because earlier deletes shift the cells;
                // NO_POSITION or an index past the list ends the handler without changing
                // anything.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // With a limit of 9 and nine pictures, deleting one leaves 8 (selectMax - 1).
                    // getItemCount now also counts the add cell at index 8, so that cell is
                    // announced as inserted to keep the count and the notifications in step.
                    if (list.size() == selectMax - 1) notifyItemInserted(list.size());
                    // Rebinds the cells from the removed index onward, add cell included, so the
                    // cells that moved show the right picture.
                    notifyItemRangeChanged(index, list.size() + 1);
                    if (mItemClickListener != null) {
                        // The listener is told after the removal; index is where the removed
                        // picture used to be.
                        mItemClickListener.onItemDelClick(index, view);
                    }
                }
            }
        });
        LocalMedia media = list.get(position);
        // Uses the compressed file when there is one, otherwise the original path.
        String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        Glide.with(mContext).load(path)
                .apply(new RequestOptions().centerCrop().placeholder(R.color.common_image_placeholder))
                .into(holder.mImg);
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Passes the cell's current position, which can differ from the bind-time one
                    // after deletes.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView ivDel;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            ivDel = view.findViewById(R.id.iv_del);
        }
    }
}
