/*
 * Feeds an AdapterView with collected books, one row per BookCollectionData.Datas, and keeps a
 * delete mode in which each row shows a checkbox. Rows are recycled through a ViewHolder stored as
 * the view's tag. Checked rows are tracked in checkId as positions in string form. Each toggle
 * updates the header's right text: delete while any row is checked, cancel when none is. The owner
 * switches the mode with setDelState and reads or replaces the selection through getCheckId and
 * setCheckId, then needs a list refresh for rows to show the change.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.BookCollectionData;
import com.dalvolor.microclassroom.view.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:收藏列表适配器
 */
public class CollectionAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list, which is held by reference and read on
     * every getView.
     */
    private List<BookCollectionData.Datas> mDataList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    private Boolean isDelState = false;
    /**
     * Checked rows as position strings, for example row 3 is "3". contains and remove compare by
     * string equality.
     */
    private ArrayList<String> checkId = new ArrayList<String>();
    private HeaderLayout mHeaderLayout;

    public CollectionAdapter(Context context,HeaderLayout headerLayout,List<BookCollectionData.Datas> catalogItems) {
        mDataList = catalogItems;
        mContext = context;
        mHeaderLayout = headerLayout;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // A row's id is simply its position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated only when no recycled view is offered. Otherwise the holder is
        // taken from the tag set here.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_collection_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Key for this row in checkId: position 3 becomes "3".
        final String name = position + "";
        // The checked state is set on every bind because a recycled row keeps its previous item's
        // state.
        if (isDelState) {
            holder.mCbxDel.setVisibility(View.VISIBLE);
            if(checkId.contains(name)){
                holder.mCbxDel.setChecked(true);
            }else{
                holder.mCbxDel.setChecked(false);
            }
        } else {
            holder.mCbxDel.setVisibility(View.GONE);
            holder.mCbxDel.setChecked(false);
        }
        // A new listener is set on each bind so it captures this row's key and holder.
        holder.mCbxDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isDelState){
                    if(checkId.contains(name)){// Item位置已在删除列表中
                        holder.mCbxDel.setChecked(false);
                        checkId.remove(name);
                    }else{// 添加Item位置到删除列表
                        holder.mCbxDel.setChecked(true);
                        checkId.add(name) ;
                    }
                    // Example: checking rows 0 and 2 gives size 2 and shows delete. Unchecking
                    // both brings size back to 0 and shows cancel.
                    if(checkId.size()>0){// 删除列表中有值，即勾选了选择框
                        mHeaderLayout.setRightText(R.string.btn_delete);
                    }else{
                        mHeaderLayout.setRightText(R.string.btn_cancel);
                    }
                }
            }
        });

        if (mDataList.get(position).getBook_information() != null) {
            // Glide loads a non-null, non-empty image URL; otherwise the image view is cleared.
            if (mDataList.get(position).getBook_information().getBook_img()!=null&&!"".equals(mDataList.get(position).getBook_information().getBook_img())){
                Glide.with(mContext)
                        .load(mDataList.get(position).getBook_information().getBook_img())
                        .into(holder.ivBookImg);
            }else{
                Glide.with(mContext).load((String) null).into(holder.ivBookImg);
            }
            holder.mBookName.setText(mDataList.get(position).getBook_information().getBook_name());
            holder.bookPublish.setText(mDataList.get(position).getBook_information().getPublish().getPublish_name());
            // Joins version and grade with a dash, then appends the fascicle with no separator:
            // version V, grade G and fascicle F give "V-GF".
            holder.mBookGrade.setText(mDataList.get(position).getBook_information().getVersion().getVersion_name() + "-"
                    + mDataList.get(position).getBook_information().getBook_grade().getGrade_name() +
                    mDataList.get(position).getBook_information().getFascicle().getFascicle_name());
            // A price of "0" shows as free. Any other non-empty price shows with the yuan unit,
            // and a null or empty price shows nothing.
            if ("0".equals(mDataList.get(position).getBook_information().getPrice())){
                holder.mBookPrice.setText("订阅价：免费");
            }else if (mDataList.get(position).getBook_information().getPrice() != null&&!"".equals(mDataList.get(position).getBook_information().getPrice())) {
                holder.mBookPrice.setText("订阅价："+mDataList.get(position).getBook_information().getPrice()+" 元");
            }else{
                holder.mBookPrice.setText("");
            }
        }else{
            // Missing book information blanks every field so a recycled row keeps no image or text
            // from its previous item.
            Glide.with(mContext).load((String) null).into(holder.ivBookImg);
            holder.mBookName.setText("");
            holder.bookPublish.setText("");
            holder.mBookGrade.setText("");
            holder.mBookPrice.setText("");
        }

        return convertView;
    }

    public class ViewHolder {
        @Nullable
        @Bind(R.id.iv_book_img)
        ImageView ivBookImg;
        @Nullable
        @Bind(R.id.book_name)
        TextView mBookName;
        @Nullable
        @Bind(R.id.book_grade)
        TextView mBookGrade;
        @Nullable
        @Bind(R.id.book_price)
        TextView mBookPrice;
        @Nullable
        @Bind(R.id.book_publish)
        TextView bookPublish;
        @Nullable
        @Bind(R.id.cbx_delete)
        CheckBox mCbxDel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public Boolean getDelState() {
        return isDelState;
    }

    public void setDelState(Boolean delState) {
        isDelState = delState;
    }

    /**
     * Returns the live list, so edits by the caller change what getView shows.
     */
    public ArrayList<String> getCheckId() {
        return checkId;
    }

    public void setCheckId(ArrayList<String> checkId) {
        this.checkId = checkId;
    }
}
