/*
 * Holds the state of the "Me" page: cached user, grade, balance text and VIP expiry text, plus
 * click commands that open other screens. The constructor seeds the user from the repository
 * cache. getUserInfo fetches the user, saves it, formats the expiry, copies the grade and fires
 * uc.RefCall. refUserInfo does the same from the cache without a network call, and it does not
 * fire RefCall. refUserAccountBalance fetches the balance and appends the currency label. The same
 * nickname fallback to the short mobile number runs in the constructor, getUserInfo and
 * refUserInfo.
 */
package com.dalvolor.microclassroom.ui.me;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.question.OnLineActivity;
import com.dalvolor.microclassroom.ui.setting.SetUserInfoActivity;
import com.dalvolor.microclassroom.ui.setting.SettingActivity;
import com.dalvolor.microclassroom.util.DateTimeUtil;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

public class MeIndexViewModel extends BaseViewModel<DataSourceRepository> {
    /**
     * Label appended to every balance. The fragment overwrites it with a string resource in
     * initData.
     */
    public ObservableField<String> dodoMoney = new ObservableField<>("多币");

    public ObservableField<UserBean> userInfo = new ObservableField<>();
    public ObservableField<GradeBean> grade = new ObservableField<>();
    /**
     * Computed once at construction from the default label, so it keeps the old label until a
     * balance reply rewrites it.
     */
    public ObservableField<String> userAccountBalance = new ObservableField<>("0"+dodoMoney.get());
    /**
     * Placeholder until getUserInfo or refUserInfo formats the real expiry.
     */
    public ObservableField<String> vip_time = new ObservableField<>("2021-01-01到期");

    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();


    public MeIndexViewModel(@NonNull Application application) {
        super(application);
    }

    public MeIndexViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        // The cached user is null when nobody is logged in, and then userInfo stays empty.
        if (model.getUser() != null) {
            userInfo.set(model.getUser());
            //这里做个默认value
            if (userInfo.get().getUser_nice_name() == null || userInfo.get().getUser_nice_name().length() < 1) {
                userInfo.get().setUser_nice_name(userInfo.get().getShort_mobile());
            }

        }

    }

    public boolean isLogin() {
        // True only with a token, a user id and a cached user present, and a token longer than 5
        // characters. For example, a 5-character token counts as logged out.
        return model.getToken() != null && model.getUserId() != null && model.getUser() != null && model.getToken().length() > 5;
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
         // When not logged in, no request is sent and RefCall never fires.
         if (isLogin()) {
             addSubscribe(model.getUserInfo(model.getToken(), model.getUserId())
                     .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                     .compose(RxUtils.schedulersTransformer()) //线程调度
                     .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                     .doOnSubscribe(getNoLoadingDisposableConsumer()) //不显示进度条
                     .doOnError(getThrowableConsumer())
                     .subscribe(new Consumer<BaseResponse<UserBean>>() {
                         @Override
                         public void accept(BaseResponse<UserBean> response) throws Exception {
                             if (response.getData() != null) {
                                 userInfo.set(response.getData());
                                 // Saving to the repository lets the constructor and refUserInfo
                                 // later start from this fresh user.
                                 model.saveUserInfo(response.getData());
                                 if (userInfo.get().getUser_nice_name() == null || userInfo.get().getUser_nice_name().length() < 1) {
                                     userInfo.get().setUser_nice_name(userInfo.get().getShort_mobile());
                                 }
                                 try {
                                     // The end time is turned into a string and formatted as
                                     // yyyy-MM-dd, then " 到期" is appended. Any exception during
                                     // formatting blanks the text.
                                     vip_time.set(DateTimeUtil.timedate("yyyy-MM-dd", userInfo.get().getVip_end_time() + "") + " 到期");
                                 } catch (Exception e) {
                                     vip_time.set("");
                                 }

                                 if (model.getCurrGrade() != null) {
                                     grade.set(model.getCurrGrade());
                                 }
                                 // Fires only when data came back, telling the fragment to redraw
                                 // the avatar and VIP border.
                                 uc.RefCall.call();
                             }
                         }
                     }, (Consumer) getResponseThrowableConsumer(), getAction()));
         }


    }

    /**
     * 同步刷新用户信息以及界面,一般用于与网络无关的信息刷新
     */
    public void refUserInfo() {
        // Reads only the cache, so it can run without a network; it never fires RefCall.
        if (model.getUser() != null) {
            userInfo.set(model.getUser());
            //这里做个默认value
            if (userInfo.get().getUser_nice_name() == null || userInfo.get().getUser_nice_name().length() < 1) {
                userInfo.get().setUser_nice_name(userInfo.get().getShort_mobile());
            }
            try {
                vip_time.set(DateTimeUtil.timedate("yyyy-MM-dd", userInfo.get().getVip_end_time() + "") + " 到期");
            } catch (Exception e) {
                vip_time.set("");
            }

        }
        // Copies the grade even when no user is cached.
        if (model.getCurrGrade() != null) {
            grade.set(model.getCurrGrade());
        }

    }

    public void refUserAccountBalance() {
        // Requests only when a user name is cached; token and user id are passed without a check
        // here.
        if (model.getUserName() != null) {
            addSubscribe(model.getUserAccountBalance(model.getToken(), model.getUserId())
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .compose(RxUtils.schedulersTransformer()) //线程调度
                    .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                    .doOnSubscribe(getNoLoadingDisposableConsumer()) //不显示进度条
                    .doOnError(getThrowableConsumer())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> response) {
                            if (response.getData() != null) {
                                // The number and the label are joined directly. For example, "12"
                                // plus "多币" gives "12多币".
                                userAccountBalance.set(response.getData() + dodoMoney.get());
                            }
                        }
                    }, (Consumer) getNoMsgResponseThrowableConsumer(), getAction()));
        }
    }


    // 登录
    public BindingCommand onLoginClickCommand = new BindingCommand(new BindingAction() {
        // Each of these commands starts its screen with no extras and no login check.
        @Override
        public void call() {
            startActivity(SetUserInfoActivity.class);
        }
    });

    //我的学习
    public BindingCommand onMyCourseClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(MyCourseActivity.class);
        }
    });

    //vip会员
    public BindingCommand onMemberClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(MemberActivity.class);

        }
    });

    //多币账户
    public BindingCommand onRechargeClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(RechargeActivity.class);
        }
    });

    //交易记录
    public BindingCommand onTranceRecordClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(TradingRecordActivity.class);

        }
    });

    //我的订单
    public BindingCommand onMyOrderClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(MyOrderActivity.class);
        }
    });

    //常见问题
    public BindingCommand onFqaClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The FAQ entry opens OnLineActivity from the question package.
            startActivity(OnLineActivity.class);

        }
    });

    //意见反馈
    public BindingCommand onFeadBackClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the feedback screen, whose submit goes through FeadBackViewModel.addFeadBacck.
            startActivity(FeadBackActivity.class);

        }
    });

    //关于我们
    public BindingCommand onAboutClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(AboutActivity.class);
        }
    });

    //设置
    public BindingCommand onSettingClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(SettingActivity.class);

        }
    });


    //封装一个界面发生改变的观察者
    public class UIChangeObservable {
        //刷新用户信息、界面
        public SingleLiveEvent RefCall = new SingleLiveEvent<>();
    }
}
