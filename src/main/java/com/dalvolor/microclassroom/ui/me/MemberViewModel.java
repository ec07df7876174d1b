/*
 * Backs the membership screen: it loads the member's VIP plans, copies the VIP status into the
 * stored user, turns each plan into a selectable row, and places an order for the chosen plan.
 * getMemberData fills memberInfo, isVip, userDesc and observableList, then selects the first row
 * through setCheckPostion, which stores the chosen plan in vipType. createOrder reads vipType, so
 * a plan has to be selected before an order is made. The order result goes to the view once
 * through orderInfo. The notice loader and the three link commands work on their own and do not
 * depend on this flow.
 */
package com.dalvolor.microclassroom.ui.me;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.MemberBean;
import com.dalvolor.microclassroom.bean.NoticeBean;
import com.dalvolor.microclassroom.bean.PayResultBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.bean.VipTypeBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class MemberViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * Starts from the repository's cached user; when the plan list arrives it is updated and saved
     * back.
     */
    public ObservableField<UserBean> userInfo = new ObservableField<>();
    public ObservableField<MemberBean> memberInfo = new ObservableField<>();
    public ObservableField<NoticeBean> noticeInfo = new ObservableField<>();
    /**
     * Holds a View visibility constant rather than a boolean: VISIBLE when the server reports
     * is_vip 1 and GONE otherwise, so a layout can bind it straight to visibility.
     */
    public ObservableInt isVip = new ObservableInt(View.GONE);
    public ObservableField<String> userDesc = new ObservableField<>();
    public ObservableList<MemberItemViewModel> observableList = new ObservableArrayList<>();

    public ObservableField<VipTypeBean> vipType = new ObservableField<>();

    /**
     * Sends each order result to the view as a one-shot event instead of keeping it as lasting
     * state.
     */
    public SingleLiveEvent<PayResultBean> orderInfo = new SingleLiveEvent<>();

    /**
     * Each plan row binds a MemberItemViewModel into item_member under binding variable 8.
     */
    public ItemBinding<MemberItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_member);

    public MemberViewModel(@NonNull Application application) {
        super(application);
    }

    public MemberViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        // 获得用户信息
        if(model.getUser() != null){
            userInfo.set(model.getUser());
        }
    }

    /**
     * Shows the back icon and a right-hand text that opens the purchase record. The title comes
     * from the caller.
     */
    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setRightTextVisible(View.VISIBLE);
        setRightText("购买记录");
        setTitleText(title);
    }

    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        // The base handling runs first, then the purchase record screen opens.
        startActivity(MemberBuyRecordActivity.class);
    }

    /**
     * 获取商品列表
     */
    public void getMemberData() {
        // The request is tied to the view model's lifecycle and runs through the shared scheduler
        // and exception transformers. On subscribe it uses the loading consumer, unlike getNotice.
        addSubscribe(model.getMemberVipList(model.getToken(), model.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<MemberBean>>() {
                    @Override
                    public void accept(BaseResponse<MemberBean> response) {
                        // When data is null nothing changes, so the previous plans and status stay
                        // on screen.
                        if (response.getData() != null) {
                            memberInfo.set(response.getData());
                            // The VIP flag and dates go into the cached user, which saveUserInfo
                            // then persists, so the repository's user matches the server. This
                            // expects userInfo to already hold a user.
                            userInfo.get().setIs_vip(response.getData().getIs_vip());
                            userInfo.get().setVip_start_time(response.getData().getVip_start_time());
                            userInfo.get().setVip_end_time(response.getData().getVip_end_time());
                            model.saveUserInfo(userInfo.get());
                            // Only is_vip equal to 1 counts as a member. Any other value, such as
                            // 0, hides the VIP views and shows the not-yet-member text.
                            if(response.getData().getIs_vip() == 1){
                                isVip.set(View.VISIBLE);
                                // The expiry text uses end_date from memberInfo, not the
                                // vip_end_time copied into the user above.
                                userDesc.set("会员到期日" + memberInfo.get().getEnd_date());
                            }else{
                                isVip.set(View.GONE);
                                userDesc.set("你暂时没有开通会员");
                            }
                            // The rows are rebuilt only when vip_config is present. A null
                            // vip_config keeps the old rows; an empty one clears them and selects
                            // nothing.
                            if(response.getData().getVip_config() != null) {
                                observableList.clear();
                                for (VipTypeBean item : response.getData().getVip_config()) {
                                    MemberItemViewModel itemViewModel = new MemberItemViewModel(MemberViewModel.this, item, false);
                                    observableList.add(itemViewModel);
                                }
                                if (!observableList.isEmpty()) {
                                    // Selecting index 0 after each reload keeps vipType pointing
                                    // at a plan from the current list. For example, loading three
                                    // plans checks the first row and sets vipType to its item.
                                    setCheckPostion(0);
                                }
                            }
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

    /**
     * Works as a radio-style choice: every row's isChecked is cleared, then only the row at
     * position is checked and its plan is stored in vipType. position must be between 0 and size
     * minus 1, otherwise get throws IndexOutOfBoundsException.
     */
    public void setCheckPostion(int position){
        for (MemberItemViewModel item : observableList) {
            item.isChecked.set(false);
        }
        observableList.get(position).isChecked.set(true);
        vipType.set(observableList.get(position).item);
    }

    public void createOrder(int type) {
        // type is passed through as given, together with a fixed 1. The chosen plan's pay_type
        // becomes a string by concatenation, so vipType must already be set by setCheckPostion.
        addSubscribe(model.createOrder(model.getToken(), model.getUserId(), model.getUserName(),  type, 1, vipType.get().getPay_type() + "")
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<PayResultBean>>() {
                    @Override
                    public void accept(BaseResponse<PayResultBean> response) {
                        // If the response or its data is null, orderInfo does not fire and the
                        // view gets no event.
                        if(response != null && response.getData() != null){
                            orderInfo.setValue(response.getData());
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

    /**
     * 获取公告
     */
    public void getNotice() {
        // Uses the no-loading subscribe consumer and the no-message error consumer. noticeInfo
        // changes only when data is present.
        addSubscribe(model.getNotice(model.getToken())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getNoLoadingDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<NoticeBean>>() {
                    @Override
                    public void accept(BaseResponse<NoticeBean> response) {
                        if (response.getData() != null) {
                            noticeInfo.set(response.getData());
                        }
                    }
                }, getNoMsgResponseThrowableConsumer(), getAction()));
    }

    /**
     * 用户协议
     */
    public BindingCommand onXyClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the user agreement in X5WebViewActivity, passing the page under the key url
            // and the heading under the key title.
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConfig.USE_AGREEMENT);
            bundle.putString("title", "用户服务协议");
            startActivity(X5WebViewActivity.class, bundle);
        }
    });

    /**
     * 寒暑假作业本清单
     */
    public BindingCommand onListClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // This URL is built by appending a path to the base server URL, while the other two
            // links use fixed constants.
            bundle.putString("url", AppConfig.BASE_SERVER_URL + "/Bookdetaillist/list");
            bundle.putString("title", "寒暑假作业本清单");
            startActivity(X5WebViewActivity.class, bundle);
        }
    });

    /**
     * 隐私条款
     */
    public BindingCommand onYsClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConfig.AGREEMENT);
            bundle.putString("title", "隐私策略");
            startActivity(X5WebViewActivity.class, bundle);
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
