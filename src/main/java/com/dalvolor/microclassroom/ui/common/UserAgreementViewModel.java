/*
 * Backs the user agreement screen with a toolbar setup and four click commands. Two commands open
 * the service agreement or the privacy page in X5WebViewActivity, passing a url and a title in a
 * Bundle. The accept and exit commands record the choice under the shared preference key
 * "is_first", writing 1 on accept and 0 on exit. Accept then starts MainActivity, while exit
 * closes this screen. The hosting view calls initToolbar with the page title.
 */
package com.dalvolor.microclassroom.ui.common;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.main.MainActivity;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.SPUtils;

public class UserAgreementViewModel extends ToolbarViewModel<DataSourceRepository> {
    public UserAgreementViewModel(@NonNull Application application) {
        super(application);
    }

    public UserAgreementViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }
    /**
     * Hides the right-hand text and shows the back icon, so the toolbar shows only the title and
     * back navigation.
     */
    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    //用户协议点击事件
    public BindingCommand onXyClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle=new Bundle();
            // The keys "url" and "title" are the same ones CourseInfoViewModel uses when it opens
            // X5WebViewActivity.
            bundle.putString("url", AppConfig.USE_AGREEMENT);
            bundle.putString("title","用户服务协议");
            startActivity(X5WebViewActivity.class,bundle);
        }
    });

    //隐私政策点击事件
    public BindingCommand onYsClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle=new Bundle();
            bundle.putString("url", AppConfig.AGREEMENT);
            bundle.putString("title","隐私策略");
            startActivity(X5WebViewActivity.class,bundle);
        }
    });

    //点击同意事件
    public BindingCommand onYesClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Accepting stores 1 under "is_first" and then opens MainActivity; unlike the exit
            // path, this screen is not finished here.
            SPUtils.getInstance().put("is_first",1);
            startActivity(MainActivity.class);
        }
    });

    //点击退出事件
    public BindingCommand onExitClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Declining writes 0 to the same key and closes only this screen with finish().
            SPUtils.getInstance().put("is_first",0);
            finish();
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
