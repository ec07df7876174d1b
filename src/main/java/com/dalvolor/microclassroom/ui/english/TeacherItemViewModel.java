/*
 * Wraps one EnglishTeacherBean as a list row. On click it opens the teacher's page in
 * X5WebViewActivity with the user's id appended, or sends a logged-out user to the login screen.
 */
package com.dalvolor.microclassroom.ui.english;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.EnglishTeacherBean;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.dalvolor.microclassroom.util.AppUtil;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 外教列表item
 */
public class TeacherItemViewModel extends ItemViewModel<EnglishIndexViewModel> {

    public EnglishTeacherBean item;


    public TeacherItemViewModel(@NonNull EnglishIndexViewModel viewModel, EnglishTeacherBean item) {
        super(viewModel);
        this.item = item;

    }


    /**
     * 老师item
     */
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (viewModel.isLogin()) {
                //跳转到web
                Bundle b=new Bundle();
                b.putString("title","外教风采");
                // The user id is appended with "&", so for user 42 a url such as page?id=5 becomes
                // page?id=5&user_id=42. The title is fixed.
                b.putString("url",item.getUrl()+"&user_id="+ viewModel.user.get().getUser_id());
                viewModel.startActivity(X5WebViewActivity.class,b);
            } else {
                AppUtil.toLoginActivity(viewModel.getApplication().getApplicationContext());
            }
        }
    });


}
