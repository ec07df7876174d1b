/*
 * Drives a toolbar screen whose right-hand "上课" text opens the timetable for logged-in users and
 * the login screen for everyone else.
 */
package com.dalvolor.microclassroom.ui.english;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.util.AppUtil;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

public class EnglishViewModel extends ToolbarViewModel<DataSourceRepository> {

    public ObservableField<String> order_id = new ObservableField<>();

    public EnglishViewModel(@NonNull Application application) {
        super(application);
    }

    public EnglishViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
    }

    /**
     * The right text is hidden and then shown again within the same call, so it ends visible with
     * "上课"; the left icon is shown and the title replaced.
     */
    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setRightText("上课");
        setRightTextVisible(View.VISIBLE);
        setTitleText(title);
    }

    @Override
    protected void rightTextOnClick() {
        if (isLogin()) {
            startActivity(TimeTableActivity.class);
        } else {
            AppUtil.toLoginActivity(getApplication().getApplicationContext());
        }
    }

    /**
     * Same rule as EnglishIndexViewModel.isLogin: token, user id and user must all be non-null and
     * the token longer than five characters.
     */
    public boolean isLogin() {
        if (model.getToken() != null && model.getUserId() != null && model.getUser() != null && model.getToken().length() > 5) {
            return true;
        }
        return false;
    }
}
