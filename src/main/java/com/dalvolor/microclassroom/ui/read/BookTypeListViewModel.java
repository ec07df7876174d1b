/*
 * Drives the toolbar of the category screen and turns a click on its right icon into a one-shot
 * event that the activity observes to open the category popup.
 */
package com.dalvolor.microclassroom.ui.read;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Description: <精品阅读>
 */
public class BookTypeListViewModel extends ToolbarViewModel<DataSourceRepository> {
    /**
     * Filled only by the two-argument constructor; otherwise it stays null.
     */
    public UserBean userInfo;


    public BookTypeListViewModel(@NonNull Application application) {
        super(application);
    }

    //如果需要使用到model请使用带有两个参数的构造方法,
    public BookTypeListViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        userInfo = model.getUser();
    }


    /**
     * Unlike the scan result screen, this also makes the right icon visible, which opens the
     * category menu.
     */
    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
        setRightIconVisible(View.VISIBLE);
    }

    @Override
    protected void rightIconOnClick() {
        ToastUtils.showShort("选择");
        // The activity's observer opens the popup on true; a toast is shown first on every click.
        uc.toolBarRightMenuEvent.setValue(true);
    }
    public UIChangeObservable uc = new UIChangeObservable();
    public class UIChangeObservable {
        //toolbar menu 点击
        public SingleLiveEvent<Boolean> toolBarRightMenuEvent = new SingleLiveEvent<>();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
