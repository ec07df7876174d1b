/*
 * Lets a signed-in user send a feedback text. A tap on submit first requires non-empty text and a
 * logged-in user; otherwise it shows a message or opens the login screen. Only then does feedback
 * post the text together with the user name. A non-cancelable progress dialog is switched to a
 * success or failure state by the response callbacks and later dismissed by delayed tasks, and
 * success also closes the activity. Page start and end are reported to the analytics agent from
 * onResume and onPause.
 */
package com.dalvolor.microclassroom.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dalvolor.microclassroom.app.App;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.UniversalData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.MyStringCallback;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明: 意见反馈
 */

public class FeedBackActivity extends BaseActivity{
    @Bind(R.id.et_text)
    EditText feedbackInfo;//内容
    @Bind(R.id.headerLayout)
    HeaderLayout mHeaderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Binding must follow setContentView so the views exist, and must come before initHead,
        // which uses mHeaderLayout.
        ButterKnife.bind(this);
        initHead();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FeedBackActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FeedBackActivity");
        MobclickAgent.onPause(this);
    }
    @OnClick(R.id.bt_commit)
    public void onClick(View v){
        String info=feedbackInfo.getText().toString();//获取反馈信息
        // Only an exactly empty string is rejected; text made only of spaces passes and is sent.
        if(info==null||info.equals("")){
            ToastUtil.show(ctx,"请填写反馈信息！");
            return;
        }
        // A user object must exist and its login state must be true; otherwise the login screen
        // opens and nothing is sent.
        if(!(mAapplication.getUser_2()!=null&&mAapplication.getUser_2().getLogin_state())){
            ToastUtil.show(ctx,"请先登录");
            AppTools.toIntent(ctx,LoginActivity.class);
            return;
        }
        feedback(info);
    }



    private void initHead() {
        mHeaderLayout.showTitle(R.string.title_feedback);
        mHeaderLayout.showBackButton();
    }
    /**
     * 意见反馈
     */
    public void feedback(String content) {
        // 进度条
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("正在提交反馈信息...");
        // Back press cannot close the dialog while the request runs; only the delayed tasks below
        // close it.
        pDialog.setCancelable(false);
        pDialog.show();
        String url = "http://api.example/sapi/suggest";
        Map<String, String> map = new HashMap<>();
        // Reads the user without a null check, so callers must already have passed the login check
        // in onClick.
        map.put("user_name", App.getsInstance().getUser_2().getUser_name());
        map.put("suggest_content", content);
        // The same text is sent under both keys.
        map.put("content", content);
        HttpUtils.post(this, url, map, new MyStringCallback(FeedBackActivity.this) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    // When the message check fails, the method returns with the dialog still
                    // showing progress; it is then closed only by the delayed cancel scheduled in
                    // onAfter.
                    if (!HttpUtils.checkMsg(FeedBackActivity.this.ctx,new JSONObject(response)))
                        return;
                    System.out.println("response="+response);
                    BaseRet<UniversalData> ret = new Gson().fromJson(response.toString(),
                            new TypeToken<BaseRet<UniversalData>>() {
                            }.getType());
                    if (ret == null || ret.getData() == null)
                        return;
                    // Only a data type equal to "success" counts as accepted; any other type shows
                    // the failure state.
                    if (ret.getData().getType().equals("success")) {
                        pDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText("提交成功");
                        if (null != pDialog) {
                            // Closes the dialog and the screen 2 s after the success title
                            // appears, ahead of the 3 s cancel posted in onAfter.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pDialog.cancel();
                                    finish();
                                }
                            }, 2000);
                        }
                    } else {
                        pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("提交失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that is not valid JSON ends here and shows the failure state.
                    pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("提交失败");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText("提交失败");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (null != pDialog) {
                    // Dismisses the dialog 3 s later whatever the outcome, so a failure title
                    // stays visible for that long.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.cancel();
                        }
                    }, 3000);
                }
            }
        });
    }
}
