/*
 * Fetches reference books for a subject in the current grade and wraps each one as a
 * SubjectBookItemViewModel in observableList, which itemBinding renders with the item_subject_book
 * layout. The token and user id are read once, when the repository constructor runs, and
 * getBookList pages through the results with mPage and PAGE_SIZE.
 */
package com.dalvolor.microclassroom.ui.homework;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.BookBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SubjectBookViewModel extends BaseViewModel<DataSourceRepository> {

    /**
     * Set before getBookList runs; it is sent as the subject code of the query.
     */
    public ObservableField<String> subject_code = new ObservableField<>();
    public ObservableField<Integer> type = new ObservableField<>(3);

    public ObservableList<SubjectBookItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<SubjectBookItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_subject_book);
    public int mPage = 1;
    public int PAGE_SIZE = 50;

    /**
     * Both stay empty when the one-argument constructor is used or when the repository has no
     * token or user at construction time. A later login does not update them.
     */
    public String user_id  = "";
    public String token = "";
    public SubjectBookViewModel(@NonNull Application application) {
        super(application);
    }

    public SubjectBookViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
        if (model.getToken()!=null) {
            token = model.getToken();
        }
        if (model.getUser()!= null && model.getUser().getUser_id() != null) {
            user_id = model.getUser().getUser_id();
        }
    }

    public void getBookList() {
        // model.getCurrGrade() must not be null here, since its grade code is read directly.
        addSubscribe(model.getReferenceBook(token, user_id, model.getCurrGrade().getGrade_code(),subject_code.get(), mPage, PAGE_SIZE)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer()) //请求订阅
                .doOnError(getThrowableConsumer()) //请求出错
                .subscribe(new Consumer<BaseResponse<ArrayList<BookBean>>>() {
                    @Override
                    public void accept(BaseResponse<ArrayList<BookBean>> response) {
                        // Page 1 replaces the list and later pages append to it. Trace: a first
                        // call returning 50 books clears the list, adds 50 items and sets mPage to
                        // 2, and the next call appends page 2.
                        if(mPage==1) {
                            observableList.clear();
                        }
                        // A null response, null data or empty page adds nothing and leaves mPage
                        // unchanged, so the next call asks for the same page again.
                        if (response != null && response.getData()!= null && response.getData().size() > 0) {
                            for (BookBean book: response.getData()) {
                                SubjectBookItemViewModel itemViewModel = new SubjectBookItemViewModel(
                                        SubjectBookViewModel.this, book);
                                observableList.add(itemViewModel);
                            }
                            if (response.getData().size() > 0)  mPage++;
                        }
                    }
                }, (Consumer<? super Throwable>) getResponseThrowableConsumer(), getAction()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
