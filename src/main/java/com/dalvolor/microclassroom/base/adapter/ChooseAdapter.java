/*
 * Base for single-choice RecyclerView lists. A subclass supplies valueOf and nameOf, and each bind
 * compares the row's value with selectValue to draw the name as selected and show the tick. A tap
 * does not change the selection. The click listener only receives the position, so the caller sets
 * the new value and refreshes the list.
 */
package com.dalvolor.microclassroom.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;

import java.util.List;

/**
 * 单选列表：每行一个名字，值等于 selectValue 的一行带勾选中；子类说出一项的值和名字。
 */
public abstract class ChooseAdapter<T> extends RecyclerView.Adapter<ChooseAdapter.ViewHolder> {

    private final Context mContext;
    private final List<T> mList;
    /**
     * While this is null, no row is selected.
     */
    private String selectValue;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    protected ChooseAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * The value is only stored; rows already on screen keep their old state until they are
     * rebound, for example by notifyDataSetChanged.
     */
    public void setSelectValue(String selectValue) {
        this.selectValue = selectValue;
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    protected abstract String valueOf(T item);

    protected abstract String nameOf(T item);

    @Override
    public int getItemCount() {
        // A null list is treated as an empty one.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_common_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        T item = mList.get(position);
        // equals is called on selectValue, so a null valueOf simply does not match.
        boolean selected = selectValue != null && selectValue.equals(valueOf(item));
        holder.tvName.setText(nameOf(item));
        holder.tvName.setSelected(selected);
        // INVISIBLE keeps the tick's space in the layout, so a row's size does not change when it
        // becomes selected.
        holder.ivCheck.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time, not captured at bind time, so it is the
                    // row's current place after items have moved.
                    mOnItemClickListener.OnItemClickListener(holder.getAdapterPosition());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final ImageView ivCheck;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            ivCheck = view.findViewById(R.id.iv_check);
        }
    }
}
