/*
 * Loads the current user's asked questions or answers page by page into observableList. The type
 * field picks the endpoint, and mPage holds the next page to request. Refresh resets mPage to 1,
 * each non-empty response advances it, and page 1 replaces the list while later pages append. The
 * refresh and load-more commands also fire UI events that the fragment turns into stopping the
 * refresh layout's indicators.
 */
package com.dalvolor.microclassroom.ui.question;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.QuestionBean;
import com.dalvolor.microclassroom.bean.UserQuestioinBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class QuestionAnswerViewModel extends BaseViewModel<DataSourceRepository> {

    //类型
    public ObservableField<String> type = new ObservableField<>() ;

    //问题列表
    public ObservableList<QuestionAnswerItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<QuestionAnswerItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_question_answer);

    /**
     * Next page to request, starting at 1. It grows only after a response that returned items.
     */
    private int mPage = 1;
    /**
     * Page size sent with every request.
     */
    private int PAGE_SIZE = 10;

    public QuestionAnswerViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
    }
    public QuestionAnswerViewModel(@NonNull Application application){
        super(application);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Signals for the view. SingleLiveEvent delivers each call once.
     */
    public class UIChangeObservable {
        //刷新与加载完成信号
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
    }
    public UIChangeObservable uc = new UIChangeObservable();

    //下拉刷新命令
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
           // Resetting to page 1 makes the next response clear the list instead of appending to
           // it.
           mPage = 1;
           getQuestionList();
           // finishRefreshing fires as soon as the request is started, not when its response
           // arrives.
           uc.finishRefreshing.call();
        }
    });

    //上拉加载
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Requests the current mPage, which the previous non-empty response has already
            // advanced.
            getQuestionList();
            uc.finishLoadmore.call();
        }
    });

    private Observable<BaseResponse<UserQuestioinBean>> getObservable() {
        // Any value other than "0" falls through to the answer list. type must be non-null,
        // because equals is called on it.
        if (type.get().equals("0")){
            //获取当前用户的提问
            return  model.getMyQuestionList(model.getToken(),model.getUserId(),mPage,PAGE_SIZE);
        }else{
            //获取当前用户的回答列表
            return model.getAnswerList(model.getToken(),model.getUserId(),mPage,PAGE_SIZE);
        }
    }

    //获取问题列表
    public void getQuestionList(){
        addSubscribe(getObservable()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<UserQuestioinBean>>() {
                    @Override
                    public void accept(BaseResponse<UserQuestioinBean> response)  {

                        //这里的结构比较复杂多次判等非空判断,是防止为空异常
                        if(mPage == 1){
                            observableList.clear();
                        };
                        // When the data or its list is missing, nothing changes apart from the
                        // page-1 clear above.
                        if(response.getData() != null && response.getData().getQuestion_list() != null ){
                            for (QuestionBean item : response.getData().getQuestion_list() ) {
                                QuestionAnswerItemViewModel itemVM = new QuestionAnswerItemViewModel(QuestionAnswerViewModel.this, item);
                                observableList.add(itemVM);
                            }
                            // An empty page means there is no more data: mPage stays put and
                            // finishLoadmore is fired. For example, after pages 1 and 2 each
                            // return 10 items, mPage is 3, and an empty page 3 leaves it at 3.
                            if( response.getData().getQuestion_list().size() > 0) {
                                mPage++;
                            }else{
                                uc.finishLoadmore.call();
                            }
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }
}
