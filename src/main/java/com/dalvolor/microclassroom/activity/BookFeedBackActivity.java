/*
 * Collects a free-text problem report about one textbook and posts it to the feedback API. The
 * book comes from a serialized "book_info" extra and fills the cover, name, publisher and grade
 * views; the header's commit button checks that text was entered and that a user is logged in
 * before calling feedback. feedback shows a progress dialog that the user can't dismiss, posts the
 * report, and turns the dialog into a success or error state from the reply, closing the screen
 * two seconds after a success.
 */
package com.dalvolor.microclassroom.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.dalvolor.microclassroom.app.App;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.BookVideoInfoData;
import com.dalvolor.microclassroom.model.UniversalData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.MyStringCallback;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kennyc.view.MultiStateView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 教材问题反馈
 */
public class BookFeedBackActivity extends BaseActivity {

    @Bind(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @Bind(R.id.et_desc)
    EditText mFeedbackInfo;
    @Bind(R.id.iv_book_img)
    ImageView ivBookImg;//教材封面
    @Bind(R.id.book_name)
    TextView bookName;//教材名称
    @Bind(R.id.book_house)
    TextView bookHouse;//出版社
    @Bind(R.id.book_grade)
    TextView bookGrade;//年级
    @Bind(R.id.multiStateView)
    MultiStateView mMultiStateView;

    /**
     * Null when the activity starts without a "book_info" extra; the header views then keep their
     * layout defaults.
     */
    BookVideoInfoData bookInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_feed_back);
        ButterKnife.bind(this);
        initHead();
    }

    private void initHead() {
        bookInfo = (BookVideoInfoData) getIntent().getSerializableExtra("book_info");

        if (bookInfo != null) {
            // A null or empty cover URL skips loading, leaving the image view as laid out.
            if (bookInfo.getBook_img() != null && !bookInfo.getBook_img().equals("")) {
                Glide.with(ctx).load(bookInfo.getBook_img()).into(ivBookImg);
            }
            bookName.setText(bookInfo.getBook_name());
            bookHouse.setText(bookInfo.getPublish().getPublish_name());
            // Joins version and grade with a dash and appends the fascicle name directly, so "A",
            // "B" and "C" give "A-BC".
            bookGrade.setText(bookInfo.getVersion().getVersion_name() + "-"
                    + bookInfo.getBook_grade().getGrade_name()
                    + bookInfo.getFascicle().getFascicle_name());
        }
        mHeaderLayout.showTitle(R.string.title_feedback);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showRightButton(R.string.commit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty box is rejected; whitespace-only text passes this check.
                if (mFeedbackInfo.getText().toString().length() < 1) {
                    ToastUtil.show(ctx, R.string.please_input_all_data);
                } else if (App.getsInstance().getUser_2() != null && App.getsInstance().getUser_2().getUser_id() != null && !App.getsInstance().getUser_2().getUser_id().equals("")) {
                    feedback(mFeedbackInfo.getText().toString());
                } else {
                    ToastUtil.show(ctx, R.string.please_login);
                    AppTools.toIntent(ctx, LoginActivity.class);
                }
            }
        });
    }

    /**
     * The caller must have confirmed a logged-in user, because the user name is read from the
     * stored user without a null check.
     */
    public void feedback(String content) {
        final SweetAlertDialog pDialog;
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("正在提交反馈信息...");
        // Non-cancelable so the user can't back out while the request is in flight; closing is
        // left to the delayed cancels below.
        pDialog.setCancelable(false);
        pDialog.show();

        String url = "http://api.example/sapi/addFeedback";
        Map<String, String> map = new HashMap<>();
        map.put("user_name", App.getsInstance().getUser_2().getUser_name());
        // Type id is fixed at "1" for every report sent from this screen.
        map.put("type_id", "1");
        map.put("content", content);
        HttpUtils.post(ctx, url, map, new MyStringCallback(ctx) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    // When checkMsg rejects the reply or the parsed data is null, the dialog keeps
                    // spinning until the delayed cancel in onAfter.
                    if (HttpUtils.checkMsg(ctx, new JSONObject(response))) {
                        System.out.println("response=" + response);
                        BaseRet<UniversalData> ret = new Gson().fromJson(response.toString(), new TypeToken<BaseRet<UniversalData>>() {
                        }.getType());
                        if (ret != null && ret.getData() != null) {
                            if (ret.getData().getType().equals("success")) {

                                pDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("提交成功");
                                if (pDialog != null) {
                                    // Waits 2000 ms so the success message stays visible, then
                                    // cancels the dialog and closes the screen.
                                    new Handler().postDelayed(new Runnable() {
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
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    // Unparseable JSON is shown to the user as a failed submission.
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
                // Schedules a second cancel after 3000 ms; on success the 2000 ms timer has
                // already closed the dialog and finished the activity, so this one only matters
                // for error and no-result replies, where it hides the failure message.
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
