/*
 * Backs the online Q&A screen: it sets up the toolbar, opens the teacher-choosing screen from its
 * add-question command, and loads the count of new answers into answerCount for the layout to
 * bind. The count is fetched only when isLogin passes.
 */
package com.dalvolor.microclassroom.ui.question;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.ResultBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

public class OnLineViewModel extends ToolbarViewModel<DataSourceRepository> {
    /**
     * Starts at 0 and keeps its last value when the user is not logged in or a request fails.
     */
    public ObservableField<Integer> answerCount=new ObservableField(0);
    public BindingCommand onAddQuestionClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(ChooseSubjectTeacherActivity.class);
        }
    });
    /**
     * Read once at construction, and only by the constructor that takes a repository; the other
     * constructor leaves it null.
     */
    public UserBean userInfo;

    public OnLineViewModel(@NonNull Application application) {
        super(application);
    }
    public OnLineViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application,repository);
        userInfo = model.getUser();
    }
    public void initToolbar(String title) {
        //回退图标的显示
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }
    public boolean isLogin(){
        // The token, user id and user must all be present and the token longer than five
        // characters; a five-character token counts as logged out.
        if(model.getToken()!=null && model.getUserId()!=null && model.getUser()!=null && model.getToken().length()>5){
            return true;
        }
        return false;
    }
    /**
     * 获取新回答数量
     */
    public void getAnswerCount(){
        if(isLogin()){
            addSubscribe(model.getNewAnswerCount(model.getToken(),model.getUserId())
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                    .compose(RxUtils.schedulersTransformer())  //线程调度
                    .compose(RxUtils.exceptionTransformer())   // 网络错误的异常转换
                    .doOnSubscribe(getNoLoadingDisposableConsumer())  //不显示进度条
                    .doOnError(getThrowableConsumer())
                    .subscribe(new Consumer<BaseResponse<ResultBean>>() {
                        @Override
                        public void accept(BaseResponse<ResultBean> resultBeanBaseResponse) {
                            // Replaces the count with the server's value rather than adding to
                            // earlier results.
                            answerCount.set(resultBeanBaseResponse.getData().getNew_answer());
                        }
                    },getResponseThrowableConsumer(),getAction()));
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
