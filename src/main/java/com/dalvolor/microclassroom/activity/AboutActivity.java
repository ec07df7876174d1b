/*
 * Shows the about screen. onCreate inflates the layout, binds the views, and fills the header and
 * a version label taken from the installed package. Tapping the update button starts an update
 * check that is set to hint at a newer version and install it automatically. Resume and pause
 * report the start and end of the page to analytics. getVersionInfo posts to the same address and
 * parses the reply into an update data object.
 */
package com.dalvolor.microclassroom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvolor.microclassroom.app.App;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.DodoUpdataData;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.MyStringCallback;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdevia.update.UpdateHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于页
 */
public class AboutActivity extends BaseActivity {
    @Bind(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_app_info)
    TextView tvAppInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding has to come after setContentView because the views are looked up in the inflated
        // layout. initHead runs after binding, since otherwise its fields would still be null.
        ButterKnife.bind(this);
        initHead();
    }

    private void initHead() {
        mHeaderLayout.showTitle(R.string.title_about);
        mHeaderLayout.showBackButton();

        // A versionName of "1.2.0", for example, is shown as "V1.2.0".
        tvVersion.setText("V"+ App.getsInstance().getPackageInfo(this).versionName);
    }

    @OnClick({R.id.bt_update})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_update:
                // Passes true, so the helper is told to show a hint when a newer version is found.
                checkUpdate(true);
                break;
        }
    }

    /**
     * The flag is passed straight to the builder. build() must finish before check() starts the
     * request.
     */
    public void checkUpdate(boolean isHintNewVersion) {
        UpdateHelper updateHelper = new UpdateHelper.Builder(this)
                .isHintNewVersion(isHintNewVersion)
                .checkUrl("http://www.updates.example/DDApi/mobile/getAppinfo?key=app_key&val=dodo_wxt")
                .isAutoInstall(true)
                .build();
        updateHelper.check();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onPageStart here is paired with an onPageEnd under the same page name in onPause.
        MobclickAgent.onPageStart("AboutActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AboutActivity");
        MobclickAgent.onPause(this);
    }

    private void getVersionInfo(){
        String url ="http://www.updates.example/DDApi/mobile/getAppinfo?key=app_key&val=dodo_wxt";

        // The request is posted with no parameters; the key and value travel in the query string.
        Map<String, String> map = new HashMap<>();

        HttpUtils.post(ctx, url, map, new MyStringCallback(ctx) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    // Parsing continues only when checkMsg accepts the JSON. A reply that is not
                    // valid JSON throws a JSONException, and the catch below only prints its stack
                    // trace.
                    if(HttpUtils.checkMsg(AboutActivity.this.ctx,new JSONObject(response))){
                        System.out.println("response="+response);

                        DodoUpdataData ret = new Gson().fromJson(response.toString(), new TypeToken<DodoUpdataData>() {
                        }.getType());
                        // Gson can return null, for example for an empty body, so the result is
                        // checked first.
                        if(ret!=null){
                            ret.getData();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Errors and completion are passed on unchanged to the handling in
                // MyStringCallback.
                super.onError(call, e);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }
}
