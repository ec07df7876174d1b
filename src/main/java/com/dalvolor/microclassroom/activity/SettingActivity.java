/*
 * Shows settings: a checkbox for a stored wifi preference and a text holding a history count, both
 * read from App. onCreate binds the views and sets the header. onResume reloads both values
 * through initData each time the screen returns, so changes stored elsewhere appear. onClick
 * toggles the stored "on"/"off" string or opens ChooseRecordActivity with the current count.
 */
package com.dalvolor.microclassroom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvolor.microclassroom.app.App;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * des:设置页面
 */
public class SettingActivity extends BaseActivity {
    @Bind(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @Bind(R.id.cbx_network)
    CheckBox cbxNetwork;
    @Bind(R.id.tv_count)
    TextView tvCount;

    private String historyCont;
    private String wifiState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initHead();

    }

    /**
     * 加载数据
     */
    private void initData() {
        historyCont = App.getsInstance().getHistoryCount();
        tvCount.setText(historyCont);

        wifiState = App.getsInstance().getWifiState();
        // Values other than "on" or "off" leave the checkbox as it was.
        if (wifiState.equals("on")) {
            cbxNetwork.setChecked(true);
        } else if (wifiState.equals("off")) {
            cbxNetwork.setChecked(false);
        }

    }

    /**
     * 初始化标题
     */
    private void initHead() {
        mHeaderLayout.showTitle(R.string.title_setting);
        mHeaderLayout.showBackButton(R.mipmap.back_btn, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the values after returning from another
        // screen.
        initData();
        MobclickAgent.onPageStart("SettingActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingActivity");
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.cbx_network, R.id.tv_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cbx_network:
                // The toggle follows the cached wifiState, not the checkbox. It writes both App
                // storage and the cache so the two agree until the next initData.
                if (wifiState.equals("on")) {
                    App.getsInstance().setWifiState("off");
                    wifiState = "off";
                } else {
                    App.getsInstance().setWifiState("on");
                    wifiState = "on";
                }
                break;
            case R.id.tv_count:
                Bundle bundle = new Bundle();
                // Passes the count loaded by initData under the key "count".
                bundle.putString("count", historyCont);
                AppTools.toIntent(SettingActivity.this, bundle, ChooseRecordActivity.class);
                break;
        }

    }

}
