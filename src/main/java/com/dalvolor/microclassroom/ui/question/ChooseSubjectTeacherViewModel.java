/*
 * Backs the screen that pages through the subject teachers a user can ask a question of, and
 * checks the user's asking status once a teacher is picked. getTeacherData requests page mPage of
 * PAGE_SIZE rows. It wraps each teacher in an item view model and appends it to observableList,
 * which itemBinding renders one layout per row. The bound refresh and load-more commands drive it,
 * and refresh resets mPage to 1 so the list is cleared. getUserInfo publishes the chosen teacher
 * and the status through two single-fire events for the view to observe.
 */
package com.dalvolor.microclassroom.ui.question;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.AskQuestionStatusBean;
import com.dalvolor.microclassroom.bean.SubjectTeacherBean;
import com.dalvolor.microclassroom.bean.TeacherBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ChooseSubjectTeacherViewModel extends ToolbarViewModel<DataSourceRepository>{
    //选中的老师及提问状态
    public SingleLiveEvent<TeacherBean> teacherInfo=new SingleLiveEvent<>();
    public SingleLiveEvent<AskQuestionStatusBean> askInfo=new SingleLiveEvent<>();
    //列表数据集合
    public ObservableList<ChooseSubjectTeacherItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * The first argument is the binding variable id each row's item view model is bound to, and
     * every entry uses the item_choose_subject_teacher layout.
     */
    public ItemBinding<ChooseSubjectTeacherItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_choose_subject_teacher);

    //页数
    private int mPage =1;
    private int PAGE_SIZE = 10;

    public ChooseSubjectTeacherViewModel(@NonNull Application application) {
        super(application);
    }
    public ChooseSubjectTeacherViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application,model);
    }

    //刷新监听
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Payload-free signals the view observes to stop its pull-to-refresh and load-more indicators.
     */
    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
    }
    public void initToolbar(String title) {
        //回退图标的显示
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }
    /**
     * Loads page mPage and appends its teachers; only page 1 clears the list first, so the caller
     * must set mPage before calling.
     */
    public void getTeacherData(){
        addSubscribe(model.getAllSubjectTeacherList(model.getToken(),model.getUserId(),mPage,PAGE_SIZE)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())   // 网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer())  //显示进度条
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<SubjectTeacherBean>>() {
                    @Override
                    public void accept(BaseResponse<SubjectTeacherBean> subjectTeacherBeanBaseResponse) {
                        // Clearing runs before the null check, so a first page with no data still
                        // empties the shown list.
                        if(mPage==1){
                            observableList.clear();
                        }
                        // A missing body or teacher list returns here without changing mPage or
                        // firing finishLoadmore.
                        if(subjectTeacherBeanBaseResponse.getData()==null || subjectTeacherBeanBaseResponse.getData().getData()==null){
                            return;
                        }
                        for (TeacherBean obj:subjectTeacherBeanBaseResponse.getData().getData()) {
                            ChooseSubjectTeacherItemViewModel itemViewModel = new ChooseSubjectTeacherItemViewModel(ChooseSubjectTeacherViewModel.this, obj);
                            observableList.add(itemViewModel);
                        }
                        // Example: with mPage at 2, a reply of 10 teachers moves it to 3; a reply
                        // of 0 keeps it at 2 and tells the view there is nothing more to load.
                        if(subjectTeacherBeanBaseResponse.getData().getData().size()>0){
                            mPage++;
                        }else{
                            //上提加载完成
                            uc.finishLoadmore.call();
                        }
                    }
                },getResponseThrowableConsumer(),getAction()));
    }
    //获取提问状态
    public void getUserInfo(TeacherBean teacherBean){
        // Fetches the user's status and, only if the reply has data, emits the passed teacher and
        // then the status; a null data body emits neither.
        addSubscribe(model.getAskQuestionStatus(model.getToken(),model.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())   // 网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer())  //显示进度条
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<AskQuestionStatusBean>>() {
                    @Override
                    public void accept(BaseResponse<AskQuestionStatusBean> askQuestionStatusBeanBaseResponse) {
                        if(askQuestionStatusBeanBaseResponse.getData()!=null){
                            teacherInfo.setValue(teacherBean);
                            askInfo.setValue(askQuestionStatusBeanBaseResponse.getData());
                        }
                    }
                },getResponseThrowableConsumer(),getAction()));
    }
    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //从第一页重新加载
            mPage =1;
            // mPage was reset just above, so this reply clears the list before adding page 1.
            getTeacherData();
            uc.finishRefreshing.call();
        }
    });

    //上提加载
    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //上提加载获取下一页数据
             getTeacherData();
            uc.finishLoadmore.call();
        }
    });
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
