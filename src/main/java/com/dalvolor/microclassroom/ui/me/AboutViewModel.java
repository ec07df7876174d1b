/*
 * Backs the About screen: it holds the displayed version string and sets up the shared toolbar,
 * and its two click commands open X5WebViewActivity with a URL from AppConfig and a title passed
 * in a Bundle.
 */
package com.dalvolor.microclassroom.ui.me;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.app.App;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.dalvolor.microclassroom.util.AppUtil;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class AboutViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * Only the two-argument constructor fills this, so a version name of 1.2.0 becomes "V1.2.0";
     * with the one-argument constructor it stays null.
     */
    public ObservableField<String> versionName = new ObservableField<>();

    public AboutViewModel(@NonNull Application application) {
        super(application);
    }

    public AboutViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        versionName.set("V"+ AppUtil.getAppVersionName(App.getInstance().getApplicationContext()));
    }

    public void initToolbar(String name) {
        // The About toolbar shows only the left icon and the title; the right text is hidden.
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);

        setTitleText(name);
    }

    //使用协议的按钮的点击事件
    public BindingCommand onXyClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Both commands hand X5WebViewActivity the "url" and "title" keys; the privacy command
            // below uses AppConfig.AGREEMENT instead of USE_AGREEMENT.
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConfig.USE_AGREEMENT);
            bundle.putString("title", "用户服务协议");
            startActivity(X5WebViewActivity.class,bundle);
        }
    });

    //隐私政策的按钮的点击事件
    public BindingCommand onYsClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConfig.AGREEMENT);
            bundle.putString("title", "隐私策略");
            startActivity(X5WebViewActivity.class,bundle);
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
