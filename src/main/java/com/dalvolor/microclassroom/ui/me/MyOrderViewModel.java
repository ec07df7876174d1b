/*
 * A toolbar view model for the orders screen. It also exposes the app version as V followed by the
 * version name, and two commands that open the user agreement and privacy pages in
 * X5WebViewActivity.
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

public class MyOrderViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * Set only in the repository constructor; for example, a version name of 1.2.0 becomes V1.2.0.
     * The one-argument constructor leaves it null.
     */
    public ObservableField<String> versionName = new ObservableField<>();

    public MyOrderViewModel(@NonNull Application application) {
        super(application);
    }

    public MyOrderViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        // Reads the version through the App singleton's context rather than the application passed
        // in.
        versionName.set("V" + AppUtil.getAppVersionName(App.getInstance().getApplicationContext()));
    }

    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    /**
     * 用户协议
     */
    public BindingCommand onXyClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Passes the agreement page and its heading under the keys url and title, matching the
            // agreement command in MemberViewModel.
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConfig.USE_AGREEMENT);
            bundle.putString("title", "用户服务协议");
            startActivity(X5WebViewActivity.class, bundle);
        }
    });

    /**
     * 隐私条款
     */
    public BindingCommand onYsClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Uses the same url and title keys as the agreement command, but points to the privacy
            // page.
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConfig.AGREEMENT);
            bundle.putString("title", "隐私策略");
            startActivity(X5WebViewActivity.class, bundle);
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
