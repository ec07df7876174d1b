/*
 * Shows one class's replays as a header row followed by one row per video. Position 0 is always
 * the header, bound from the ClassListBean given at construction, with its enter button and state
 * badge hidden. Position n from 1 upward binds video n - 1 of the ClassReplayBean, which setDatas
 * can replace. Each video row turns its duration text into a minutes-and-seconds label and its
 * size into megabytes. Its play button hands the replay name and https play path to the
 * OnClassReplayListener.
 */
package com.beltemex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltemex.Config;
import com.beltemex.R;
import com.beltemex.bean.ClassListBean;
import com.beltemex.bean.ClassReplayBean;
import com.ysresources.utils.Tools;

import java.util.List;
import java.util.Locale;

public class ClassReplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 1;
    private static final int LIST = 2;

    private Context mContext;
    /**
     * Must not be null, because getItemCount calls getVideo() on it at every layout.
     */
    private ClassReplayBean mDatas;
    private ClassListBean mHeaderData;

    private OnClassReplayListener mOnClassReplayListener;

    public ClassReplayAdapter(Context context, ClassListBean headerData, ClassReplayBean datas) {
        this.mContext = context;
        this.mHeaderData = headerData;
        this.mDatas = datas;
    }

    public void setDatas(ClassReplayBean datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ys_class_details_header, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ys_class_details_item, parent, false);
            viewHolder = new ClassListViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The header shifts every video down one row, so the video index is position - 1.
        if (position == 0) {
            //头部
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            Tools.loadRoundImg(headerViewHolder.mImg, mHeaderData.getImageurl(), R.mipmap.ys_image_placeholder, 8);
            headerViewHolder.mTitle.setText(mHeaderData.getPeriodname());

            final String teacherName;
            // Same choice as the class list: user type 2 shows the nickname and every other type
            // shows the teacher name.
            if (Config.getUsertype(mContext) == 2) {
                teacherName = mHeaderData.getNickname();
            } else {
                teacherName = mHeaderData.getTeachername();
            }
            headerViewHolder.mTeacher.setText(String.format("%s: %s", mContext.getResources().getString(R.string.ys_class_list_teacher), teacherName));
            headerViewHolder.mClass.setText(String.format("%s: %s", mContext.getResources().getString(R.string.ys_class_list_course), mHeaderData.getCoursename()));
            headerViewHolder.mTime.setText(String.format("%s-%s", mHeaderData.getStarttime(), mHeaderData.getEndtime()));

            headerViewHolder.mEnter.setVisibility(View.GONE);
            headerViewHolder.mState.setVisibility(View.GONE);
        } else {
            //列表
            ClassListViewHolder item = (ClassListViewHolder) holder;
            final ClassReplayBean.VideoBean data = mDatas.getVideo().get(position - 1);
            // Joins lessonsname and part with an underscore; for example, lesson "Math" with part
            // 2 gives "Math_2".
            final String name = String.format("%s_%s", mDatas.getLessonsname(), data.getPart());//回放名字
            String duration = data.getDuration();//回放时长
            if (!TextUtils.isEmpty(duration)) {
                // The text is split on the hour delimiter, then the minute delimiter, then the
                // second delimiter, and hours are folded into minutes. For example, 1 hour 2
                // minutes 3 seconds gives mintues = 1 * 60 + 2 = 62 and seconds = 3, shown as
                // 62'3''. split drops trailing empty strings, so a part is read only when text
                // follows its delimiter. With no hour delimiter, or nothing after the minute
                // delimiter, the label is 0'0''. A non-numeric part makes parseInt throw
                // NumberFormatException.
                String[] split = duration.split("时");
                int hour = 0, mintues = 0, seconds = 0;
                if (split.length > 1) {
                    hour = Integer.parseInt(split[0]);
                    String[] mst = split[1].split("分");
                    if (mst.length > 1) {
                        mintues = hour * 60 + Integer.parseInt(mst[0]);
                        String[] scd = mst[1].split("秒");
                        if (scd.length > 0) {
                            seconds = Integer.parseInt(scd[0]);
                        }
                    }
                }
                duration = mintues + "'" + seconds + "''";
                item.mTime.setText(String.format("%s: %s", mContext.getString(R.string.ys_class_details_duration), duration));
            } else {
                item.mTime.setText("");
            }
            item.mTitle.setText(name);
            double size = data.getSize();//回放大小
            // Divides the size by 1024 twice and prints two decimals; Locale.CHINA keeps '.' as
            // the decimal separator. For example, 1572864 becomes "1.50", shown with an M suffix.
            String sizeStr = String.format(Locale.CHINA, "%.2f", size / 1024 / 1024);
            item.mSize.setText(String.format("%s: %sM", mContext.getString(R.string.ys_class_details_size), sizeStr));

            // name and data are captured for this bind, so the callback reports this row's replay.
            item.mPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClassReplayListener != null) {
                        mOnClassReplayListener.onClassReplayEnter(name, data.getHttps_playpath());
                    }
                }
            });

            // Videos fill positions 1 to size, so position == size is the last row, which gets the
            // drawable background. Other rows are set to white explicitly because holders are
            // recycled.
            if (position == mDatas.getVideo().size()) {
                item.mBg.setBackgroundResource(R.drawable.list_item_tv_bg);
            } else {
                item.mBg.setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public int getItemCount() {
        List<ClassReplayBean.VideoBean> video = mDatas.getVideo();
        // A null or empty video list still gives 1, so the header alone shows. Otherwise the
        // header adds one row; for example, 3 videos give 4 rows.
        return video == null || video.size() == 0 ? 1 : video.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == 0) {
            type = HEADER;
        } else {
            type = LIST;
        }
        return type;
    }

    class ClassListViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout mBg;
        private ImageView mPlay;
        private TextView mTitle;
        private TextView mTime;
        private TextView mSize;

        ClassListViewHolder(@NonNull View itemView) {
            super(itemView);
            mBg = itemView.findViewById(R.id.ys_details_replay_bg);
            mPlay = itemView.findViewById(R.id.ys_repaly_play);
            mTitle = itemView.findViewById(R.id.ys_repaly_title);
            mTime = itemView.findViewById(R.id.ys_repaly_time);
            mSize = itemView.findViewById(R.id.ys_repaly_size);
        }
    }

    /**
     * Uses the same view ids as the class list row; onBindViewHolder hides mEnter and mState here.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImg;
        private TextView mTitle;
        private TextView mTeacher;
        private TextView mClass;
        private TextView mEnter;
        private TextView mTime;
        private TextView mState;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.class_item_img);
            mTitle = itemView.findViewById(R.id.class_item_title);
            mTeacher = itemView.findViewById(R.id.class_item_teacher);
            mClass = itemView.findViewById(R.id.class_item_class);
            mEnter = itemView.findViewById(R.id.class_item_enter);
            mTime = itemView.findViewById(R.id.class_item_time);
            mState = itemView.findViewById(R.id.class_item_state);
        }
    }

    public void setOnClassReplayListener(OnClassReplayListener listener) {
        this.mOnClassReplayListener = listener;
    }

    public interface OnClassReplayListener {
        void onClassReplayEnter(String name, String url);
    }
}
