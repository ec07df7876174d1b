/*
 * Backs the account balance screen: it sets up the toolbar with a visible right text that opens
 * the trading record screen, and it exposes a command that opens the recharge screen.
 */
package com.dalvolor.microclassroom.ui.me;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.app.App;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.util.AppUtil;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class AccountBalanceViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * Only the two-argument constructor sets this, to "V" followed by the app version name.
     */
    public ObservableField<String> versionName = new ObservableField<>();

    public AccountBalanceViewModel(@NonNull Application application) {
        super(application);
    }

    public AccountBalanceViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        versionName.set("V"+ AppUtil.getAppVersionName(App.getInstance().getApplicationContext()));
    }

    public void initToolbar(String name) {
        // Unlike on the About screen, the right text is shown here, labelled "交易记录", and its click
        // goes to rightTextOnClick below.
        setRightTextVisible(View.VISIBLE);
        setLeftIconVisibleObservable(View.VISIBLE);

        setTitleText(name);
        setRightText("交易记录");
    }

    /**
     * Overrides the toolbar's right-text handler and opens TradingRecordActivity with no extras.
     */
    @Override
    protected void rightTextOnClick() {
        startActivity(TradingRecordActivity.class);
    }

    //充值按钮的点击事件
    public BindingCommand onRechargeClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(RechargeActivity.class);
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
