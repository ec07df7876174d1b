/*
 * Loads a subject's test papers page by page and exposes them as row view models for a bound list.
 * getTestPaperList reads the current grade code and subject_code, then requests page mPage of
 * PAGE_SIZE items. It clears the list when that page is 1, appends one
 * SubjectTestPaperItemViewModel per paper, and advances mPage after a non-empty page. The refresh
 * command resets mPage to 1 before loading, while load-more reuses the current mPage. Both
 * commands fire the uc events that the fragment uses to stop the refresh layout's indicators.
 */
package com.dalvolor.microclassroom.ui.testpaper;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.TestPaperBean;
import com.dalvolor.microclassroom.bean.TestPaperResultBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SubjectTestPaperViewModel extends BaseViewModel<DataSourceRepository> {

    public SingleLiveEvent<TestPaperBean> testPaperInfo = new SingleLiveEvent<>();

    public ObservableField<String> subject_code = new ObservableField<>();

    public ObservableList<SubjectTestPaperItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<SubjectTestPaperItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_test_paper);
    /**
     * The next page to request, starting at 1. It moves forward only after a page with at least
     * one paper: for example, after pages 1 and 2 load it is 3. An empty page leaves it unchanged,
     * so the same page is requested again on the next load-more.
     */
    private int mPage = 1;
    private int PAGE_SIZE = 10;

    public SubjectTestPaperViewModel(@NonNull Application application) {
        super(application);
    }

    public SubjectTestPaperViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }

    public void getTestPaperList(){
        // Falls back to an empty grade code when no grade is selected or the grade has no code, so
        // the request is still sent.
        String mGradeCode = "";
        if (model.getCurrGrade() != null){
            if (model.getCurrGrade().getGrade_code() != null){
                mGradeCode = model.getCurrGrade().getGrade_code();
            }
        }
        addSubscribe(model.getSubjectPaperList(AppConfig.APP_SECRET,mGradeCode,this.subject_code.get(),this.mPage,this.PAGE_SIZE)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))//自动管理ViewModel的生命周期
                .compose(RxUtils.schedulersTransformer())//线程调度
                .compose(RxUtils.exceptionTransformer())//网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<TestPaperResultBean>>() {
                    @Override
                    public void accept(BaseResponse<TestPaperResultBean> baseResponse) {
                        // Checked before the response contents, so a refresh that returns no
                        // papers still empties the old list.
                        if (mPage == 1){
                            observableList.clear();
                        }
                        if (baseResponse != null && baseResponse.getData() != null && baseResponse.getData().getData() != null && baseResponse.getData().getData().size() > 0){
                            SubjectTestPaperItemViewModel viewModel;
                            for(TestPaperBean item : baseResponse.getData().getData()){
                                viewModel = new SubjectTestPaperItemViewModel(SubjectTestPaperViewModel.this,item);
                                observableList.add(viewModel);
                            }
                            if (baseResponse.getData().getData().size() > 0){
                                mPage++;
                            } else {
                                uc.finishLoadmore.call();
                            }
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            mPage = 1;
            getTestPaperList();
            // Signals the layout as soon as the request is started. The list changes later, when
            // the response arrives.
            uc.finishRefreshing.call();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getTestPaperList();
            // Requests the current mPage, for example page 3 after pages 1 and 2 have loaded. Like
            // refresh, it signals the layout immediately rather than on completion.
            uc.finishLoadmore.call();
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Holds the two events the fragment observes. Each call() on one of them triggers the matching
     * finish method on the refresh layout.
     */
    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
    }
}
