/*
 * Toolbar view model for the timetable screen. It holds the user's nickname and two commands, and
 * each command opens an agreement page in X5WebViewActivity. Each command puts a URL from
 * AppConfig and a title into a Bundle under the keys "url" and "title". The nickname keeps its
 * default unless the repository holds a user that has a nickname.
 */
package com.dalvolor.microclassroom.ui.english;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class TimeTableViewModel extends ToolbarViewModel<DataSourceRepository> {
    //昵称
    public ObservableField<String> userNickName = new ObservableField<>("匿名");

    public BindingCommand onXyClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // These url and title keys are the same ones HomeIndexFragment uses when it opens
            // banner links in this activity.
            bundle.putString("url", AppConfig.USE_AGREEMENT);
            bundle.putString("title","用户服务协议");
            startActivity(X5WebViewActivity.class,bundle);
        }
    });

    public BindingCommand onYsClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Same Bundle shape as the other command, only with the privacy page URL and its own
            // title.
            bundle.putString("url", AppConfig.AGREEMENT);
            bundle.putString("title","隐私策略");
            startActivity(X5WebViewActivity.class,bundle);
        }
    });

    public TimeTableViewModel(@NonNull Application application) {
        super(application);
    }

    public TimeTableViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        // Only this constructor reads the repository user; the one-argument constructor keeps the
        // default nickname.
        if(model.getUser() != null && model.getUser().getUser_nice_name() != null){
            userNickName.set(model.getUser().getUser_nice_name());
        }
    }

    /**
     * Hides the right-hand text, shows the left icon and sets the given title, all through the
     * ToolbarViewModel setters.
     */
    public void initToolbar(String title){
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
