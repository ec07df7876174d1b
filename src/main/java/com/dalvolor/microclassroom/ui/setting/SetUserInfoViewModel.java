/*
 * Holds the profile data for the user info screen and gets it through DataSourceRepository. The
 * repository constructor seeds stage, grade, user and sex from the repository's cached values.
 * getUserInfo, saveSex and updateIcon call the server; on success they update the observable
 * fields and save the user through the repository. saveGrade stays local. updateIcon ends by
 * posting RefUserIconEvent so the screen redraws the avatar.
 */
package com.dalvolor.microclassroom.ui.setting;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.bean.SexBean;
import com.dalvolor.microclassroom.bean.StageBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.event.RefUserIconEvent;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.util.AppUtil;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class SetUserInfoViewModel extends ToolbarViewModel<DataSourceRepository> {


    /**
     * Fields read by the activity and layout. Each stays null when the repository had no cached
     * value for it.
     */
    public ObservableField<StageBean> stage = new ObservableField<>();
    public ObservableField<GradeBean> grade = new ObservableField<>();
    public ObservableField<SexBean> sex = new ObservableField<>();
    public ObservableField<UserBean> userInfo = new ObservableField<>();

    public SetUserInfoViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only this constructor loads cached state. The one-argument form leaves every field unset.
     */
    public SetUserInfoViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);

        if (model.getStage() != null)
            stage.set(model.getStage());
        if (model.getCurrGrade() != null)
            grade.set(model.getCurrGrade());
        if (model.getUser() != null) {
            userInfo.set(model.getUser());
            // user_sex is turned into a string key for SEX_MAP, so 2 becomes "2".
            sex.set(AppConfig.SEX_MAP.get(""+userInfo.get().getUser_sex()));
        }
    }

    /**
     * Logged in only when token, user id and user are all present and the token is longer than
     * five characters. For example, a 5-character token fails.
     */
    public boolean isLogin(){
        if (model.getToken() != null
                && model.getUserId() != null
                && model.getUser() != null
                && model.getToken().length() > 5)
            return true;
        return false;
    }

    public void getUserInfo(){
        // Without a login there is no token or user id to send, so no request is made.
        if (!isLogin())
            return;
        addSubscribe(model.getUserInfo(model.getToken(),model.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(getNoLoadingDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<UserBean>>() {
                    @Override
                    public void accept(BaseResponse<UserBean> userBeanBaseResponse) throws Exception {
                        // A response with null data keeps the current user. Otherwise the new bean
                        // replaces the field and is saved through the repository.
                        if (userBeanBaseResponse.getData()!=null) {
                            userInfo.set(userBeanBaseResponse.getData());
                            model.saveUserInfo(userBeanBaseResponse.getData());
                        }
                    }
                }, getNoMsgResponseThrowableConsumer(), getAction()));


    }

    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        //初始化标题
        setTitleText(title);

    }

    public BindingCommand onSetNameCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //跳转页面
            startActivity(SetNickNameActivity.class);
        }
    });

    /**
     * The grade is kept only in the repository and the field; no server request is made.
     */
    public void saveGrade(GradeBean gradeBean){
        model.saveCurrGrade(gradeBean);
        grade.set(gradeBean);
    }

    /**
     * Sends the new sex value to the server and changes local state only in the success handler.
     * userInfo must be non-null there, and user_sex must parse as an integer because
     * Integer.valueOf is applied to it.
     */
    public void saveSex(final SexBean sexBean){
        addSubscribe(model.updateUserInfo(model.getToken(),model.getUserId(),"2",sexBean.getUser_sex())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<UserBean>>() {
                    @Override
                    public void accept(BaseResponse<UserBean> userBeanBaseResponse) throws Exception {
                        sex.set(sexBean);
                        // 更新 userInfo
                        userInfo.get().setUser_sex(Integer.valueOf(sexBean.getUser_sex()));
                        model.saveUserInfo(userInfo.get());
                        ToastUtils.showShort("修改成功");
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

    /**
     * Uploads the avatar. A null or empty list still sends the request, with an empty parameter
     * map.
     */
    public void updateIcon(List<LocalMedia> list){

        Map params = new HashMap<>();
        if (list != null && list.size() > 0) {
            params = AppUtil.getPhotoRequestBody(list);
        }

        addSubscribe(model.updateUserIcon(model.getToken(),model.getUserId(),params)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> iconBeanBaseResponse) throws Exception {
                        String iconUrl = iconBeanBaseResponse.getData();
                        // The returned string is taken as the new avatar URL. It is written to
                        // both the bean in userInfo and the repository's user before userInfo is
                        // saved.
                        userInfo.get().setUser_avatar(iconUrl);
                        model.getUser().setUser_avatar(iconUrl);
                        model.saveUserInfo(userInfo.get());
                        // SetUserInfoActivity listens for this event to re-fetch the user and
                        // redraw the round avatar.
                        RxBus.getDefault().post(new RefUserIconEvent());
                    }
                }, getResponseThrowableConsumer(), getAction()));

    }

}
