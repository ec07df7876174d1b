/*
 * Shows a dialog-style activity where the user rates a video and posts the score to a server.
 * onCreate inflates the layout, binds the views and reads the video id. onStart attaches the
 * listeners. The OK button sends the label text, which is the bar rating doubled, through
 * putUserScore. The reply's status is checked, the body is parsed into a BaseRet<UniversalData>,
 * and its message is shown as a toast. onResume and onPause report page start and end to the
 * analytics agent.
 */
package com.dalvolor.microclassroom.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.UniversalData;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.MyStringCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des: 评分对话框
 */
public class RatingDialogActivity extends Activity {
    @Bind(R.id.tv_score_value)
    TextView tvScoreValue;
    @Bind(R.id.rb_dialog_score)
    RatingBar rbDialogScore;
    @Bind(R.id.btn_cancel)
    TextView btnCancel;
    @Bind(R.id.btn_ok)
    TextView btnOk;
    //视频id
    public String mVideoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_rating);
        ButterKnife.bind(this);
        // The caller must put a Bundle under the key "bundle" that holds "video_id".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mVideoId = bundle.getString("video_id");
        // Five stars pairs with the label "10" because the label always shows the rating times
        // two.
        rbDialogScore.setRating(5);
        tvScoreValue.setText("10");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, and each setOn...Listener call replaces the previous listener, so
        // repeats do not stack handlers.
        initData();
    }

    private void initData() {
        rbDialogScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Maps stars to a 0–10 scale: 3.5f * 2 = 7.0f, which shows as "7.0" because float
                // concatenation keeps the decimal.
                tvScoreValue.setText(rbDialogScore.getRating() * 2 + "");
            }
        });

        rbDialogScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvScoreValue.setText(rbDialogScore.getRating() * 2 + "");
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(RatingDialogActivity.this, "取消评分！");
                finish();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules the close, so the check and request below still run.
                finish();
                if (rbDialogScore.getRating() <= 0) {
                    ToastUtil.show(RatingDialogActivity.this, "请先评分！");
                } else {
                    // The score sent is the label text, for example "7.0", not the star count.
                    putUserScore(tvScoreValue.getText().toString());
                }
            }
        });

    }

    /**
     * 视频评分
     *
     * @param score 分数
     */
    public void putUserScore(String score) {
        String url = "http://api.example/sapi/userScore";
        Map<String, String> map = new HashMap<>();
        map.put("video_id", mVideoId);
        map.put("score", score);
        HttpUtils.post(this, url, map, new MyStringCallback(this) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject jsObject = new JSONObject(response);
                    // 检查返回状态
                    if (HttpUtils.checkMsg(RatingDialogActivity.this, jsObject)) {
                        System.out.println("response=" + response);
                        //解析json数据
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic type so Gson builds UniversalData inside
                        // BaseRet.
                        BaseRet<UniversalData> ret = gson.fromJson(response.toString(), new TypeToken<BaseRet<UniversalData>>() {
                        }.getType());
                        // Both branches show the server's message. A null result or null data
                        // shows a fixed failure toast instead.
                        if (ret != null && ret.getData() != null) {
                            if (ret.getData().getType().equals("success")) {
                                ToastUtil.show(RatingDialogActivity.this, ret.getData().getMessage());
                            } else {
                                ToastUtil.show(RatingDialogActivity.this, ret.getData().getMessage());
                            }
                        } else {
                            ToastUtil.show(RatingDialogActivity.this, "评分失败,数据异常");
                        }
                    }
                } catch (JSONException e) {
                    // 发生异常
                    e.printStackTrace();
                    // Unparseable JSON ends here with the network-anomaly string.
                    ToastUtil.show(RatingDialogActivity.this, R.string.network_anomaly);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Transport failures show the communication-failure string after the base callback
                // runs.
                ToastUtil.show(RatingDialogActivity.this, R.string.communication_failure);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RatingDialogActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RatingDialogActivity");
        MobclickAgent.onPause(this);
    }

}
