/*
 * Feeds a list view with question rows, one row per QuestionData entry. The entries live in a list
 * the adapter shares with its caller by reference, so the caller changes that list and then calls
 * notifyDataSetChanged. getView inflates a row once, keeps a ViewHolder in the view's tag and
 * reuses it for recycled rows. On every call it rewrites the row from the entry: book image and
 * tags, optional text and picture, time, the user details unless the my-questions flag is set, and
 * the answer count. Tapping the picture or the answer text opens another screen, with the entry
 * passed in a Bundle under "question".
 */
package com.dalvolor.microclassroom.adapter;

import android.content.Context;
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
import com.dalvolor.microclassroom.activity.AnswerActivity;
import com.dalvolor.microclassroom.activity.QuestionInfoActivity;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.QuestionListData;
import com.dalvolor.microclassroom.model.QuestionListData.QuestionData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.DensityUtil;
import com.dalvolor.microclassroom.util.TimeUtil;

import java.util.List;

public class QuestionListAdapter extends BaseAdapter {

    private List<QuestionData> mDataList;
    private LayoutInflater mInflater;
    /**
     * Set at construction. True hides the user name and picture and adds a suffix to the time text
     * instead.
     */
    private Boolean mIsMy;
    private Context mContext;


    public QuestionListAdapter(Context c, List<QuestionData> dataList, Boolean isMy) {
        mDataList = dataList;
        mIsMy=isMy;
        mContext = c;
        this.mInflater= (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Row ids are just positions, so they change when entries shift and do not identify a
        // question.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // On first use of a row, inflate it and store the holder in the view tag. Recycled rows
        // skip the lookups by reading the tag back.
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.adapter_question_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        final QuestionData data=mDataList.get(position);
        holder.mTvTitle.setText(data.getBook_name());

        //书本图片和标签
        Glide.with(mContext).load(data.getBook_img())
                .placeholder(R.mipmap.book_pic).error(R.mipmap.book_pic)
                .into(holder.mBookIcon);
        // Each tag is followed by two spaces, so tags A and B give "A  B  ". No tags, or a null
        // tag list, leaves the line empty.
        String title_desc="";
        if(data.getTags()!=null && data.getTags().size()>0){
            for (QuestionListData.tagName qn:data.getTags()){
                title_desc=title_desc+qn.getTag_name()+"  ";//  标签单词间能加个空格
            }
        }
        holder.mTvTitleDesc.setText(title_desc);


        //问题文字描述
        if(data.getFaq_explain()!=null && data.getFaq_explain().trim().length()>0){
            holder.mTvContent.setText(data.getFaq_explain());
            holder.mTvContent.setVisibility(View.VISIBLE);
        }else{
            // Whitespace-only text counts as absent, so the view is taken out of the layout rather
            // than left as an empty block.
            holder.mTvContent.setVisibility(View.GONE);
        }

        //问题照片展示
        if(data.getExplain_pic()!=null && !data.getExplain_pic().equals("")){
            // The box is sized from the reported picture size before loading starts, so the row
            // already has its final height when the image arrives.
            int hight=data.getExplain_pic_size().getHeight();
            int width=data.getExplain_pic_size().getWidth();
            ViewGroup.LayoutParams para = holder.mImgContent.getLayoutParams();//图片大小自适应
            // Pictures no wider than AppConfig.maxWidth keep their size. Wider ones are set to
            // that width, and the height is scaled in proportion using integer division. If
            // maxWidth were 200, a 400 by 300 picture gives 200*300/400 = 150, so 200 by 150 dp,
            // which is then converted to pixels.
            if(width<=AppConfig.maxWidth){
                para.height = DensityUtil.dip2px(mContext,hight);
                para.width = DensityUtil.dip2px(mContext,width);

            }else{
                para.height=DensityUtil.dip2px(mContext,AppConfig.maxWidth*hight/width);
                para.width=DensityUtil.dip2px(mContext,AppConfig.maxWidth);

            }

            holder.mImgContent.setLayoutParams(para);
            Glide.with(mContext).load(AppTools.getPhotoUrl(data.getExplain_pic()))
                    .placeholder(R.mipmap.photo_pic).error(R.mipmap.photo_pic)
                    .into(holder.mImgContent);
            // The listener captures this row's entry. It is replaced on every getView call, so a
            // recycled row opens the question it now shows.
            holder.mImgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("question",data);
                    AppTools.toIntent(mContext,bundle, QuestionInfoActivity.class);
                }
            });
            holder.mImgContent.setVisibility(View.VISIBLE);
        }else{
            holder.mImgContent.setVisibility(View.GONE);
        }
        // The ask date arrives as a numeric string and is parsed to a long before TimeUtil formats
        // it.
        holder.mTvTime.setText(TimeUtil.getTimeInfo(Long.parseLong(data.getAsk_date())));

        //显示发布人信息，我的问题,就不显示
        if(mIsMy){
            // For the user's own questions the identity views are hidden and a suffix is added to
            // the time text set just above. This must therefore run after the setText on mTvTime.
            holder.mTvUserRealName.setVisibility(View.GONE);
            holder.mImgUserIcon.setVisibility(View.GONE);
            holder.mTvTime.setText(holder.mTvTime.getText()+" 提问");
        }else{
            holder.mTvUserRealName.setText(data.getUser_realname());
            Glide.with(mContext).load(data.getUser_img())
                    .placeholder(R.mipmap.user_null_pic)
                    .error(R.mipmap.user_null_pic)
                    .into(holder.mImgUserIcon);
        }
        holder.mTvCommentTotal.setText(data.getAnswer_num());
        // Like the picture listener, this one is replaced on each call, so it always carries the
        // row's current entry.
        holder.mTvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putSerializable("question",data);//问题详情
                AppTools.toIntent(mContext,bundle,AnswerActivity.class);

            }
        });
        return convertView;
    }


    public class ViewHolder{
        @Bind(R.id.book_icon)
        @Nullable
        ImageView mBookIcon;
        @Bind(R.id.tv_title)
        @Nullable
        TextView  mTvTitle;
        @Bind(R.id.tv_title_desc)
        @Nullable
        TextView mTvTitleDesc;
        @Bind(R.id.tv_content)
        @Nullable
        TextView mTvContent;
        @Bind(R.id.img_content)
        @Nullable
        ImageView mImgContent;
        @Bind(R.id.img_icon)
        @Nullable
        ImageView mImgUserIcon;
        @Bind(R.id.tv_user_realname)
        @Nullable
        TextView mTvUserRealName;
        @Bind(R.id.tv_time)
        @Nullable
        TextView mTvTime;
        @Bind(R.id.tv_comment)
        @Nullable
        TextView mTvCommentTotal;
        @Bind(R.id.tv_answer)
        @Nullable
        TextView mTvAnswer;

        public ViewHolder(View view){
            // Fills the fields from the row view. This must happen before getView reads any of
            // them.
            ButterKnife.bind(this,view);
        }
    }

}
