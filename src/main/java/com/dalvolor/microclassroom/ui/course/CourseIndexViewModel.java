/*
 * Holds the course index page state for data binding: user info, current grade and balance text,
 * plus click commands that each open one screen. User info is read from the repository in the
 * constructor and again in refUserInfo. Both fill an empty nickname with the short mobile number.
 * refUserAccountBalance asks the server for the balance and writes it as the number followed by
 * the dodoMoney suffix, so the fragment sets dodoMoney before the first call.
 */
package com.dalvolor.microclassroom.ui.course;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.me.AboutActivity;
import com.dalvolor.microclassroom.ui.me.FeadBackActivity;
import com.dalvolor.microclassroom.ui.me.MemberActivity;
import com.dalvolor.microclassroom.ui.me.MyCourseActivity;
import com.dalvolor.microclassroom.ui.me.MyOrderActivity;
import com.dalvolor.microclassroom.ui.me.RechargeActivity;
import com.dalvolor.microclassroom.ui.me.TradingRecordActivity;
import com.dalvolor.microclassroom.ui.setting.SetUserInfoActivity;
import com.dalvolor.microclassroom.ui.setting.SettingActivity;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

public class CourseIndexViewModel extends BaseViewModel<DataSourceRepository> {
    /**
     * Suffix appended to every balance string; the fragment replaces this default with a string
     * resource in initData.
     */
    public ObservableField<String> dodoMoney = new ObservableField<String>("多币");

    public ObservableField<UserBean> userInfo = new ObservableField<>();

    public ObservableField<GradeBean> grade = new ObservableField<>();

    /**
     * Built once at construction from the default suffix, so it reads "0" plus that text until a
     * balance arrives. A later change to dodoMoney does not update it by itself.
     */
    public ObservableField<String> userAccountBalance = new ObservableField<String>("0" + dodoMoney.get());



    public CourseIndexViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 此处的DataSourceRepository为数据仓库，可以看成Model层，M层的入口
     *
     * @param application
     * @param model
     */
    public CourseIndexViewModel(@NonNull Application application, DataSourceRepository model) {
        // Runs the same nickname fallback as refUserInfo, so bound views have a name before the
        // fragment first resumes.
        super(application, model);
        if(model.getUser() != null){
            userInfo.set(model.getUser());
            // A null or empty nickname is replaced with the short mobile number on the bean held
            // in userInfo.
            if(userInfo.get().getUser_nice_name() == null || userInfo.get().getUser_nice_name().length() < 1){
                userInfo.get().setUser_nice_name(userInfo.get().getShort_mobile());
            }
        }
    }

    //个人信息修改
    public void refUserInfo(){
        // Each field is updated only when the repository returns a non-null value; a null leaves
        // the previous user or grade in place rather than clearing it.
        if(model.getUser() != null){
            userInfo.set(model.getUser());
            if(userInfo.get().getUser_nice_name() == null || userInfo.get().getUser_nice_name().length() < 1){
                userInfo.get().setUser_nice_name(userInfo.get().getShort_mobile());
            }
        }
        if(model.getCurrGrade() != null){
            grade.set(model.getCurrGrade());
        }
    }

    //查询多币余额
    public void refUserAccountBalance() {
        // Requests the balance only when a user name is stored; otherwise the balance text keeps
        // its last value.
        if (model.getUserName() != null) {
            addSubscribe(model.getUserAccountBalance(model.getToken(), model.getUserId())
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(getNoLoadingDisposableConsumer())
                    .doOnError(getThrowableConsumer())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> data) {
                            if (data.getData() != null) {
                                // A reply of "120" becomes "120" followed by the current suffix; a
                                // null body leaves the old text.
                                userAccountBalance.set(data.getData() + (String) dodoMoney.get());
                            }
                        }
                    }, (Consumer) getNoMsgResponseThrowableConsumer(), getAction()));
        }
    }

    //我的订单
    public BindingCommand onMyOrderClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Each of these commands starts its activity without extras.
            startActivity(MyOrderActivity.class);
        }
    });

    //交易记录点击事件
    public BindingCommand onTranceRecordClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(TradingRecordActivity.class);
        }
    });

    //我的课程点击事件
    public BindingCommand onMyCourseClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(MyCourseActivity.class);
        }
    });

    //充值点击事件
    public BindingCommand onRechargeClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(RechargeActivity.class);
        }
    });

    //问题反馈点击后
    public BindingCommand onFeadBackClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(FeadBackActivity.class);
        }
    });

    //关于
    public BindingCommand onAboutClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(AboutActivity.class);
        }
    });

    //设置
    public BindingCommand onSettingClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(SettingActivity.class);
        }
    });

    //登录
    public BindingCommand onLoginClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(SetUserInfoActivity.class);
        }
    });

    //会员升级点击事件
    public BindingCommand onMemberClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(MemberActivity.class);
        }
    });
}
