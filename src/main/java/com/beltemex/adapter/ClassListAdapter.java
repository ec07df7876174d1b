/*
 * Binds a list of class entries to rows showing an image, title, teacher, course, time span and a
 * state badge with an action button. The adapter keeps its own copy of the entries, which setDatas
 * replaces as a whole. onBindViewHolder derives a display state from each entry, using different
 * fields depending on the user type in Config. That state picks both the badge look and what the
 * button does. Row and button clicks go to the OnClassListListener set by the host, which receives
 * the bound position.
 */
package com.beltemex.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltemex.Config;
import com.beltemex.R;
import com.beltemex.bean.ClassListBean;
import com.ysresources.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Filled by copying the caller's elements, so later changes to the caller's list appear only
     * after setDatas; a null list makes addAll throw NullPointerException.
     */
    private List<ClassListBean> mDatas = new ArrayList<>();

    /**
     * May stay null, in which case every click is ignored.
     */
    private OnClassListListener mOnClassListListener;

    public ClassListAdapter(Context context, List<ClassListBean> datas) {
        this.mContext = context;
        this.mDatas.clear();
        mDatas.addAll(datas);
    }

    public void setDatas(List<ClassListBean> datas) {
        this.mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ys_class_list_item, parent, false);
        return new ClassListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ClassListViewHolder classListViewHolder = (ClassListViewHolder) holder;
        ClassListBean bean = mDatas.get(position);
        final int index = position;
        final ClassListBean data = bean;

        Tools.loadRoundImg(classListViewHolder.mImg, bean.getImageurl(), R.mipmap.ys_image_placeholder, 8);
        classListViewHolder.mTitle.setText(bean.getPeriodname());

        final String teacherName;
        final int state;
        // For user type 2 the classstatus values are remapped onto display states: 0 becomes 2
        // (finished badge, replay text), 2 becomes 0 (not-started badge) and any other value
        // becomes 1 (in-progress badge). For example, classstatus 2 shows the not-started badge
        // with the enter text. Other user types use buttonstatus unchanged and show the teacher
        // name instead of the nickname.
        if (Config.getUsertype(mContext) == 2) {
            teacherName = bean.getNickname();
            int cs = bean.getClassstatus();
            if (cs == 0) {
                state = 2;
            } else if (cs == 2) {
                state = 0;
            } else {
                state = 1;
            }
        } else {
            teacherName = bean.getTeachername();
            state = bean.getButtonstatus();
        }
        classListViewHolder.mTeacher.setText(String.format("%s: %s", mContext.getResources().getString(R.string.ys_class_list_teacher), teacherName));
        classListViewHolder.mClass.setText(String.format("%s: %s", mContext.getResources().getString(R.string.ys_class_list_course), bean.getCoursename()));
        classListViewHolder.mTime.setText(String.format("%s-%s", bean.getStarttime(), bean.getEndtime()));

        // States 0 and 1 show the enter text and states 2 and 3 the replay text. Any other value
        // keeps the finished badge but hides the button.
        switch (state) {
            case 0:
                //未开始
                classListViewHolder.mState.setBackgroundResource(R.drawable.list_item_bg_not_start);
                classListViewHolder.mState.setText(mContext.getResources().getString(R.string.ys_class_not_start));
                classListViewHolder.mEnter.setVisibility(View.VISIBLE);
                classListViewHolder.mEnter.setText(mContext.getResources().getString(R.string.ys_class_enter));
                break;
            case 1:
                //正在上课
                classListViewHolder.mState.setBackgroundResource(R.drawable.list_item_bg_classing);
                classListViewHolder.mState.setText(mContext.getResources().getString(R.string.ys_class_classing));
                classListViewHolder.mEnter.setVisibility(View.VISIBLE);
                classListViewHolder.mEnter.setText(mContext.getResources().getString(R.string.ys_class_enter));
                break;
            case 2:
            case 3:
                //上课完毕
                classListViewHolder.mState.setBackgroundResource(R.drawable.list_item_bg_finished);
                classListViewHolder.mState.setText(mContext.getResources().getString(R.string.ys_class_finished));
                classListViewHolder.mEnter.setVisibility(View.VISIBLE);
                classListViewHolder.mEnter.setText(mContext.getResources().getString(R.string.ys_replay));
                break;
            default:
                classListViewHolder.mState.setBackgroundResource(R.drawable.list_item_bg_finished);
                classListViewHolder.mState.setText(mContext.getResources().getString(R.string.ys_class_finished));
                classListViewHolder.mEnter.setVisibility(View.GONE);
                break;
        }

        // index is the position at bind time, so the listener gets the position this row had when
        // it was last bound.
        classListViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClassListListener != null) {
                    mOnClassListListener.onClassDetails(index);
                }
            }
        });

        classListViewHolder.mEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClassListListener != null) {
                    // Finished states send the same details callback as a row click. Every other
                    // state goes to onJoinRoom with the button view, position and entry, including
                    // states whose button is hidden.
                    if (state == 2 || state == 3) {
                        mOnClassListListener.onClassDetails(index);
                    } else {
                        mOnClassListListener.onJoinRoom(classListViewHolder.mEnter, index, data);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnClassListListener(OnClassListListener listener) {
        this.mOnClassListListener = listener;
    }

    /**
     * onJoinRoom receives the tapped button view along with the position and entry; onClassDetails
     * receives only the position.
     */
    public interface OnClassListListener {
        void onJoinRoom(TextView v, int position, ClassListBean data);

        void onClassDetails(int position);
    }

    class ClassListViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImg;
        private TextView mTitle;
        private TextView mTeacher;
        private TextView mClass;
        private TextView mEnter;
        private TextView mTime;
        private TextView mState;
        private RelativeLayout mRootView;

        ClassListViewHolder(@NonNull View itemView) {
            super(itemView);

            mRootView = itemView.findViewById(R.id.class_item_root);
            mImg = itemView.findViewById(R.id.class_item_img);
            mTitle = itemView.findViewById(R.id.class_item_title);
            mTeacher = itemView.findViewById(R.id.class_item_teacher);
            mClass = itemView.findViewById(R.id.class_item_class);
            mEnter = itemView.findViewById(R.id.class_item_enter);
            mTime = itemView.findViewById(R.id.class_item_time);
            mState = itemView.findViewById(R.id.class_item_state);
        }
    }
}
