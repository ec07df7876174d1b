/*
 * View model for the purchase-success screen. It holds the order id set by the activity and
 * configures a toolbar with no back icon and a "完成" text that closes the screen. onOrderClick
 * opens the order detail screen for that order and closes this one.
 */
package com.dalvolor.microclassroom.ui.english;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.me.OrderDetailActivity;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class CourseBuySuccessViewModel extends ToolbarViewModel<DataSourceRepository> {
    public ObservableField<String> order_id = new ObservableField<>();

    public CourseBuySuccessViewModel(@NonNull Application application) {
        super(application);
    }

    public CourseBuySuccessViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
    }

    public void initToolbar(String titleText) {
        //初始化标题栏
        setRightTextVisible(View.GONE);
        // The back icon is hidden. The first setRightTextVisible(GONE) is overridden by the
        // VISIBLE call two lines below, so the right text ends up shown.
        setLeftIconVisibleObservable(View.GONE);
        setRightText("完成");
        setRightTextVisible(View.VISIBLE);
        setTitleText(titleText);
    }

    //右边文字的点击事件
    @Override
    protected void rightTextOnClick() {
        finish();
    }

    //查看订单
    public BindingCommand onOrderClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", order_id.get());
            // Opens the order detail screen with the stored order id and a fixed pay_status of 2.
            // finish() then drops the success screen from the back stack.
            bundle.putInt("pay_status", 2);
            startActivity(OrderDetailActivity.class, bundle);
            finish();
        }
    });
}
