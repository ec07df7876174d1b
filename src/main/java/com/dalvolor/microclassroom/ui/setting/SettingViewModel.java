/*
 * Backs the settings screen with two commands bound from the layout. One opens SendSmsActivity
 * with the current user id and token; the other clears the stored login, announces it on RxBus and
 * closes the screen.
 */
package com.dalvolor.microclassroom.ui.setting;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.event.LogoutRxEvent;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;

public class SettingViewModel extends ToolbarViewModel<DataSourceRepository> {
    public SettingViewModel(@NonNull Application application) {
        super(application);
    }

    public SettingViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }

    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        //初始化标题
        setTitleText(title);
    }

    public BindingCommand onSetPwdClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //跳转页面
            Bundle bundle = new Bundle();
            // Both values are read from the repository at tap time and may be null when no one is
            // logged in.
            bundle.putString("user_id",model.getUserId());
            bundle.putString("token",model.getToken());
            startActivity(SendSmsActivity.class,bundle);
        }
    });

    public BindingCommand onLogoutClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // 清除登录信息
            model.saveToken(null);
            model.saveUserInfo(null);
            model.saveUserId(null);
            // Posted after token, user info and user id are cleared, so subscribers that read the
            // repository see the logged-out state.
            RxBus.getDefault().post(new LogoutRxEvent());
            finish();
        }
    });


}
