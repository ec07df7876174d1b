/*
 * Turns a list of answers into rows of adapter_answer_item. getView reuses a row through the
 * ViewHolder stored in its tag, then fills in the book name and icon, the tag line, the text, the
 * picture scaled to AppConfig.maxWidth, the time, the agree and against counts, and icons marking
 * the user's own vote. The ViewHolder keeps the row's default icons so a recycled row can be reset
 * before a status icon is applied. Tapping the picture opens AnswerPhotoDetailActivity with that
 * answer.
 */
package com.dalvolor.microclassroom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.activity.AnswerPhotoDetailActivity;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.AnswerListData;
import com.dalvolor.microclassroom.model.QuestionListData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.DensityUtil;
import com.dalvolor.microclassroom.util.TimeUtil;

import java.util.List;

public class AnswerListAdapter extends BaseAdapter {
    /**
     * Kept by reference, so the caller's list is what the adapter shows.
     */
    private List<AnswerListData.AnswerData> mDataList;
    private LayoutInflater mInflater;
    private Context mContext;

    public AnswerListAdapter(Context context, List<AnswerListData.AnswerData> list) {
        this.mDataList = list;
        this.mContext = context;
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
        // The position serves as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and bound; a recycled row gets its holder back from the tag
        // and skips the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_answer_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AnswerListData.AnswerData data = (AnswerListData.AnswerData) mDataList.get(position);
        holder.mTvTitle.setText(data.getBook_name());
        Glide.with(mContext).load(data.getBook_img()).placeholder(R.mipmap.book_pic).error(R.mipmap.book_pic).into(holder.mBookIcon);
        String title_desc = "";
        // Each tag is followed by two spaces, so "A" and "B" give "A  B  ", and a null or empty
        // list gives "".
        if (data.getTags() != null && data.getTags().size() > 0) {
            for (QuestionListData.tagName tag : data.getTags()) {
                title_desc += tag.getTag_name() + "  ";
            }
        }
        holder.mTvTitleDesc.setText(title_desc);
        // Text shows only when it is not blank after trim; otherwise the view is removed from the
        // layout.
        if (data.getAnswer_content() != null && data.getAnswer_content().trim().length() > 0) {
            holder.mTvContent.setText(data.getAnswer_content());
            holder.mTvContent.setVisibility(View.VISIBLE);
        } else {
            holder.mTvContent.setVisibility(View.GONE);
        }

        // A picture no wider than maxWidth keeps its size in dp; a wider one is scaled to maxWidth
        // keeping its aspect ratio, and multiplying before dividing keeps the integer result
        // close. For example, if maxWidth were 200, a 400 x 300 picture would become 200 x 150 dp.
        // The picture size object must be present whenever a picture URL is.
        if (data.getAnswer_pic() != null && !data.getAnswer_pic().equals("")) {
            int height=data.getAnswer_pic_size().getHeight();
            int width=data.getAnswer_pic_size().getWidth();
            android.view.ViewGroup.LayoutParams para =  holder.mImgContent.getLayoutParams();
            if (width<=AppConfig.maxWidth) {
                para.height = DensityUtil.dip2px(mContext, height);
                para.width = DensityUtil.dip2px(mContext, width);
            } else {
                para.height =  DensityUtil.dip2px(mContext, AppConfig.maxWidth*height/width);
                para.width = DensityUtil.dip2px(mContext, AppConfig.maxWidth);
            }
            holder.mImgContent.setLayoutParams(para);
            Glide.with(mContext).load(data.getAnswer_pic()).placeholder(R.mipmap.photo_pic).error(R.mipmap.photo_pic).into(holder.mImgContent);
            // The listener is set on every bind, so a recycled row opens the answer now at this
            // position.
            holder.mImgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("answer", data);
                    bundle.putSerializable("type", "myAnswer");
                    AppTools.toIntent(mContext, bundle, AnswerPhotoDetailActivity.class);
                }
            });
            holder.mImgContent.setVisibility(View.VISIBLE);
        } else {
            holder.mImgContent.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(data.getAnswer_pic()).placeholder(R.mipmap.photo_pic).error(R.mipmap.photo_pic).into(holder.mImgContent);
        // Turns the ask timestamp into year, month, day, hour and minute with TimeUtil.
        holder.mTvTime.setText(TimeUtil.TimeStamp2Date(data.getAsk_date(), "yyyy年MM月dd日 HH:mm"));
        holder.mTvYes.setText(data.getAnswers_agree());
        // Both icons are reset to the row's defaults first, because a recycled row may still show
        // icons from another item's status.
        holder.mTvYes.setCompoundDrawables(holder.mYesDefault[0], holder.mYesDefault[1], holder.mYesDefault[2], holder.mYesDefault[3]);
        holder.mTvNo.setCompoundDrawables(holder.mNoDefault[0], holder.mNoDefault[1], holder.mNoDefault[2], holder.mNoDefault[3]);
        // Status "1" marks the agree icon, "2" the against icon and "4" both; any other value
        // keeps the defaults. The status must not be null, or equals throws here.
        if (mDataList.get(position).getAnswer_user_status().equals("1")) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.approvaled);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvYes.setCompoundDrawables(drawable, null, null, null);
        }
        if (mDataList.get(position).getAnswer_user_status().equals("2")) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.opposited);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvNo.setCompoundDrawables(drawable, null, null, null);
        }
        if (mDataList.get(position).getAnswer_user_status().equals("4")) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.approvaled);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvYes.setCompoundDrawables(drawable, null, null, null);
            // The against side gets its own drawable, fetched and bounded separately.
            drawable = mContext.getResources().getDrawable(R.mipmap.opposited);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvNo.setCompoundDrawables(drawable, null, null, null);
        }
        holder.mTvNo.setText(data.getAnswers_against());
        return convertView;
    }

    /**
     * Holds one row's views so getView can refill them without searching the view tree again.
     */
    public class ViewHolder {
        @Nullable
        @Bind(R.id.book_icon)
        ImageView mBookIcon;
        @Nullable
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Nullable
        @Bind(R.id.tv_title_desc)
        TextView mTvTitleDesc;
        @Nullable
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Nullable
        @Bind(R.id.img_content)
        ImageView mImgContent;
        @Nullable
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Nullable
        @Bind(R.id.tv_yes)
        TextView mTvYes;
        @Nullable
        @Bind(R.id.tv_no)
        TextView mTvNo;
        /**
         * The four compound drawables of the agree and against texts, taken from the freshly
         * inflated row.
         */
        Drawable[] mYesDefault;
        Drawable[] mNoDefault;


        /**
         * The views must be bound before the drawables are read, since mTvYes and mTvNo are set by
         * bind. getCompoundDrawables gives left, top, right and bottom in that order, which
         * getView passes back unchanged.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            mYesDefault = mTvYes.getCompoundDrawables();
            mNoDefault = mTvNo.getCompoundDrawables();
        }
    }
}
