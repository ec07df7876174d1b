/*
 * Shows the answers to a question as list rows and lets the user vote for or against each answer.
 * getView fills a recycled row from the shared answer list, sets the vote icons from the answer's
 * status code, and wires the two vote counters to setAgreeState. setAgreeState posts the vote to
 * the server behind a progress dialog. On success it updates the row's icon and count and passes
 * the new status and count back to the owning QuestionDetailActivity through refresh. Each
 * inflated row finds its views once through ViewHolder and keeps them in the view's tag.
 */
package com.dalvolor.microclassroom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.activity.QuestionDetailActivity;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.AnswerListData;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.UniversalData;
import com.dalvolor.microclassroom.util.DensityUtil;
import com.dalvolor.microclassroom.util.TimeUtil;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.MyStringCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:提问回答列表
 */
public class QuestionAnswerAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so the list the activity passes in is the one read here;
     * getCount, getView and the vote callbacks all index into it by position.
     */
    private List<AnswerListData.AnswerData> mDataList;

    private LayoutInflater mInflater;
    /**
     * Typed as QuestionDetailActivity rather than a plain Context because setAgreeState calls its
     * refresh method after a vote succeeds.
     */
    private QuestionDetailActivity mContext;


    public QuestionAnswerAdapter(QuestionDetailActivity context, List<AnswerListData.AnswerData> list) {
        mDataList = list;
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
    public long getItemId(final int position) {
        // The row position doubles as the id, so an id matches the same answer only while the list
        // order stays the same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A fresh row is inflated and its ViewHolder stored as the tag; a recycled row gets its
        // holder back from the tag, so the view lookups run once per inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_question_answer_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AnswerListData.AnswerData data = mDataList.get(position);
        holder.mTvUserRealName.setText(data.getAnswer_user_realname());
        Glide.with(mContext).load(data.getAnswer_user_img()).placeholder(R.mipmap.user_null_pic).error(R.mipmap.user_null_pic).into(holder.mImgUserIcon);
        // A null or empty picture path hides the picture. Otherwise the view is resized before
        // Glide loads into it, so the row keeps the picture's shape while it loads.
        if (data.getAnswer_pic() == null || data.getAnswer_pic().equals("")) {
            holder.mImgContent.setVisibility(View.GONE);
        } else {
            int height = data.getAnswer_pic_size().getHeight();
            int width = data.getAnswer_pic_size().getWidth();
            ViewGroup.LayoutParams para = holder.mImgContent.getLayoutParams();
            // Sizes are in dp and are turned into pixels. Pictures no wider than
            // AppConfig.maxWidth keep their size, and wider ones are scaled down to that width
            // with integer math. For example, if maxWidth were 200, a 400 x 300 picture would
            // become 200 x (200*300/400) = 150.
            if (width <= AppConfig.maxWidth) {
                para.height = DensityUtil.dip2px(mContext, height);//单位是像素
                para.width = DensityUtil.dip2px(mContext, width);
            } else {
                para.height = DensityUtil.dip2px(mContext, (AppConfig.maxWidth * height) / width);//单位是像素
                para.width = DensityUtil.dip2px(mContext, AppConfig.maxWidth);
            }
            holder.mImgContent.setLayoutParams(para);
            Glide.with(mContext).load(data.getAnswer_pic()).placeholder(R.mipmap.photo_pic).error(R.mipmap.photo_pic).into(holder.mImgContent);
            holder.mImgContent.setVisibility(View.VISIBLE);
        }
        // The date string is parsed as a long, so a non-numeric value makes parseLong throw
        // NumberFormatException.
        holder.mTvTime.setText(TimeUtil.getTimeInfo(Long.parseLong(data.getAnswer_date())));
        holder.mTvContent.setText(data.getAnswer_content());
        holder.mTvYes.setText(data.getAnswers_agree());
        // Both icons start from the normal image, then statuses 1, 2 and 4 set the voted icon.
        Drawable yesNormal = mContext.getResources().getDrawable(R.mipmap.approval_normal);
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds must be set
        // first or the icon has no size.
        yesNormal.setBounds(0, 0, yesNormal.getMinimumWidth(), yesNormal.getMinimumHeight());
        holder.mTvYes.setCompoundDrawables(yesNormal, null, null, null);
        Drawable noNormal = mContext.getResources().getDrawable(R.mipmap.opposite_normal);
        noNormal.setBounds(0, 0, noNormal.getMinimumWidth(), noNormal.getMinimumHeight());
        holder.mTvNo.setCompoundDrawables(noNormal, null, null, null);
        if (mDataList.get(position).getAnswer_user_status().equals("1")) {  //1已赞，2已踩，3未做操作，4均操作
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.approvaled);
            // 此为必须写的
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvYes.setCompoundDrawables(drawable, null, null, null);
        }
        if (mDataList.get(position).getAnswer_user_status().equals("2")) {  //1已赞，2已踩，3未做操作，4均操作
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.opposited);
            // 此为必须写的
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvNo.setCompoundDrawables(drawable, null, null, null);
        }
        if (mDataList.get(position).getAnswer_user_status().equals("4")) {  //1已赞，2已踩，3未做操作，4均操作
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.approvaled);
            // 此为必须写的
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvYes.setCompoundDrawables(drawable, null, null, null);
            drawable = mContext.getResources().getDrawable(R.mipmap.opposited);
            // 此为必须写的
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvNo.setCompoundDrawables(drawable, null, null, null);
        }
        // A final copy lets the click listeners reach this row's holder. The listeners also
        // capture position, and each getView call replaces the row's previous listeners, so a
        // recycled row acts on its current answer.
        final ViewHolder holderRef = holder;

        holder.mTvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the agree counter adds an agree when the user hasn't agreed yet (status
                // 2 or 3) and otherwise cancels it (status 1 or 4). The status is read from the
                // list at click time, not when the row was drawn.
                if (mDataList.get(position).getAnswer_user_status().equals("2") || mDataList.get(position).getAnswer_user_status().equals("3")) {
                    setAgreeState(position, holderRef, "agree", mDataList.get(position).getAnswer_id());//agree:赞，against:踩
                } else {
                    setAgreeState(position, holderRef, "Cancelagree", mDataList.get(position).getAnswer_id());//agree:赞，against:踩
                }
            }
        });

        holder.mTvNo.setText(data.getAnswers_against());
        holder.mTvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The against counter mirrors this: statuses 3 and 1 add an against, and statuses
                // 2 and 4 cancel it.
                if (mDataList.get(position).getAnswer_user_status().equals("3") || mDataList.get(position).getAnswer_user_status().equals("1")) {
                    setAgreeState(position, holderRef, "against", mDataList.get(position).getAnswer_id());//agree:赞，against:踩
                } else {
                    setAgreeState(position, holderRef, "Cancelagainst", mDataList.get(position).getAnswer_id());//agree:赞，against:踩
                }
            }
        });
        return convertView;
    }


    public class ViewHolder {
        @Nullable
        @Bind(R.id.img_icon)
        ImageView mImgUserIcon;
        @Nullable
        @Bind(R.id.tv_user_realname)
        TextView mTvUserRealName;
        @Nullable
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Nullable
        @Bind(R.id.tv_yes)
        TextView mTvYes;
        @Nullable
        @Bind(R.id.tv_no)
        TextView mTvNo;
        @Nullable
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Nullable
        @Bind(R.id.img_content)
        ImageView mImgContent;

        public ViewHolder(View view) {
            // ButterKnife finds the matching ViewBinder for this class and fills the @Bind fields
            // from the row view.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * agree is one of agree, Cancelagree, against or Cancelagainst, and it is sent as
     * agree_or_against together with the answer id. The dialog is shown first and can't be
     * cancelled, so the user can't vote again while it is up. holder is the row's ViewHolder
     * captured when the listener was set.
     */
    public void setAgreeState(final int position, final ViewHolder holder, final String agree, final String answerId) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("正在提交...");
        pDialog.setCancelable(false);
        pDialog.show();

        String url = "http://service.example/sapi/updateReviewNum";
        Map<String, String> map = new HashMap<String, String>();
        map.put("agree_or_against", agree);
        map.put("answer_id", answerId);
        HttpUtils.post(mContext, url, map, new MyStringCallback(mContext) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // If checkMsg rejects the reply, the method returns with the progress dialog
                    // still showing and leaves closing it to onAfter's delayed cancel.
                    if (!HttpUtils.checkMsg(mContext, jsonObject)) {
                        return;
                    } else {
                        System.out.println("response=" + response);
                        // The TypeToken keeps the generic type BaseRet<UniversalData> that erasure
                        // would otherwise lose, so Gson builds a UniversalData for data. A null
                        // result or null data ends the method without changing the dialog.
                        BaseRet<UniversalData> baseRet = new Gson().fromJson(response.toString(), new TypeToken<BaseRet<UniversalData>>() {
                        }.getType());
                        if (baseRet == null || baseRet.getData() == null) {
                            return;
                        } else if (baseRet.getData().getType().equals("success")) {
                            //赞
                            if (agree.equals("agree")) {
                                // On success, each branch sets the icon and the shown count itself
                                // and reports the new status to the activity. For agree, status 2
                                // becomes 4 and status 3 becomes 1. For example, with status 3 and
                                // a stored count of 5, the row shows 6 and refresh gets (position,
                                // "1", "agree", "6").
                                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.approvaled);
                                // 此为必须写的
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                holder.mTvYes.setCompoundDrawables(drawable, null, null, null);
                                // The new count comes from the stored string plus one, not from
                                // the text on screen, so a non-numeric stored count makes parseInt
                                // throw.
                                holder.mTvYes.setText(String.valueOf(Integer.parseInt(mDataList.get(position).getAnswers_agree()) + 1));
                                if (mDataList.get(position).getAnswer_user_status().equals("2")) {
                                    mContext.refresh(position, "4", "agree", String.valueOf(Integer.parseInt(mDataList.get(position).getAnswers_agree()) + 1));

                                }
                                if (mDataList.get(position).getAnswer_user_status().equals("3")) {
                                    mContext.refresh(position, "1", "agree", String.valueOf(Integer.parseInt(mDataList.get(position).getAnswers_agree()) + 1));
                                }


                            }
                            //取消赞
                            if (agree.equals("Cancelagree")) {
                                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.approval_normal);
                                // The shown count drops by one only when the stored count is above
                                // 1, while the count passed to refresh always drops by one. Status
                                // 1 becomes 3 and status 4 becomes 2.
                                if (Integer.parseInt(mDataList.get(position).getAnswers_agree()) > 1) {
                                    holder.mTvYes.setText(String.valueOf(Integer.parseInt(mDataList.get(position).getAnswers_agree()) - 1));
                                }
                                // 此为必须写的
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                holder.mTvYes.setCompoundDrawables(drawable, null, null, null);
                                if (mDataList.get(position).getAnswer_user_status().equals("1")) {
                                    mContext.refresh(position, "3", "agree", String.valueOf(Integer.parseInt(mDataList.get(position).getAnswers_agree()) - 1));

                                }
                                if (mDataList.get(position).getAnswer_user_status().equals("4")) {
                                    mContext.refresh(position, "2", "agree", String.valueOf(Integer.parseInt(mDataList.get(position).getAnswers_agree()) - 1));
                                }
                            }

                            if (agree.equals("against")) {
                                // The against count rises by one, and that raised count is sent to
                                // refresh. Status 1 becomes 4 and status 3 becomes 2.
                                holder.mTvNo.setText(String.valueOf(Integer.parseInt(mDataList.get(position).getAnswers_against()) + 1));

                                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.opposited);
                                // 此为必须写的
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                holder.mTvNo.setCompoundDrawables(drawable, null, null, null);
                                if (mDataList.get(position).getAnswer_user_status().equals("1")) {
                                    mContext.refresh(position, "4", "against", String.valueOf(Integer.parseInt(mDataList.get(position).getAnswers_against()) + 1));
                                }
                                if (mDataList.get(position).getAnswer_user_status().equals("3")) {
                                    mContext.refresh(position, "2", "against", String.valueOf(Integer.parseInt(mDataList.get(position).getAnswers_against()) + 1));
                                }

                            }

                            if (agree.equals("Cancelagainst")) {
                                // As with Cancelagree, the shown count falls only when it is above
                                // 1. Status 2 becomes 3 and status 4 becomes 1.
                                if (Integer.parseInt(mDataList.get(position).getAnswers_against()) > 1) {
                                    holder.mTvNo.setText(String.valueOf(Integer.parseInt(mDataList.get(position).getAnswers_against()) - 1));
                                }
                                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.opposite_normal);
                                // 此为必须写的
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                holder.mTvNo.setCompoundDrawables(drawable, null, null, null);
                                if (mDataList.get(position).getAnswer_user_status().equals("2")) {
                                    mContext.refresh(position, "3", "against", String.valueOf(Integer.parseInt(mDataList.get(position).getAnswers_against()) - 1));

                                }
                                if (mDataList.get(position).getAnswer_user_status().equals("4")) {
                                    mContext.refresh(position, "1", "against", String.valueOf(Integer.parseInt(mDataList.get(position).getAnswers_against()) - 1));
                                }
                            }

                            // The success dialog is cancelled after 2 seconds, and onAfter also
                            // schedules a cancel after 3 seconds.
                            pDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            pDialog.setTitleText("操作成功");
                            if (pDialog != null) {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        pDialog.cancel();
                                    }
                                }, 2000);

                            }
                        } else {
                            // A reply whose data type isn't success shows the error state and
                            // leaves closing it to onAfter's delayed cancel.
                            pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            pDialog.setTitleText("操作失败");
                        }
                    }
                } catch (JSONException e) {
                    // A reply that isn't valid JSON shows the error state instead of leaving the
                    // progress spinner.
                    e.printStackTrace();
                    pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("操作失败");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Network or HTTP failures switch the dialog to the error state after the base
                // callback has run.
                super.onError(call, e);

                pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText("操作失败");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Schedules the dialog's cancel 3 seconds later so the success or error message
                // stays readable. Handler() binds to the looper of the thread running this
                // callback and posts the cancel there.
                if (pDialog != null) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            pDialog.cancel();
                        }
                    }, 3000);

                }
            }
        });
    }
}
