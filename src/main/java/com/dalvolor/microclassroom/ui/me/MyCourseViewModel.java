/*
 * Loads the current user's courses using the token and user id, and splits them into two bindable
 * lists: ongoing classes from do_class and finished classes from finish_class. Both lists use the
 * same row layout and MyCourseItemViewModel, so a course differs only in which list it lands in.
 * getData can be called again at any time, because it empties both lists before refilling them.
 */
package com.dalvolor.microclassroom.ui.me;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.MyCourseBean;
import com.dalvolor.microclassroom.bean.MyCourseResultBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class MyCourseViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * Rows for classes still in progress, filled from do_class.
     */
    public ObservableList<MyCourseItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<MyCourseItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_my_course_list);

    /**
     * Rows for finished classes, filled from finish_class, using the same layout as the ongoing
     * list.
     */
    public ObservableList<MyCourseItemViewModel> observableEndList = new ObservableArrayList<>();
    public ItemBinding<MyCourseItemViewModel> itemEndBinding = ItemBinding.of(8, R.layout.item_my_course_list);

    public MyCourseViewModel(@NonNull Application application) {
        super(application);
    }

    public MyCourseViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }

    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    /**
     * 获取课程列表
     */
    public void getData() {
        // Follows the same pipeline as the other loads: lifecycle-bound, run through the scheduler
        // and exception transformers, with the loading consumer on subscribe.
        addSubscribe(model.getMyCourseList(model.getToken(), model.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<MyCourseResultBean>>() {
                    @Override
                    public void accept(BaseResponse<MyCourseResultBean> response) {
                        // Both lists are cleared before the null check, so a response without data
                        // empties the screen instead of keeping stale rows. For example, with 2
                        // ongoing and 1 finished row, a reply with null data leaves both lists at
                        // size 0.
                        observableList.clear();
                        observableEndList.clear();
                        if (response.getData() != null) {
                            // Each group is checked on its own; a missing do_class leaves the
                            // ongoing list empty while finish_class can still fill the finished
                            // list.
                            if(response.getData().getDo_class() != null){
                                for(MyCourseBean item: response.getData().getDo_class()){
                                    MyCourseItemViewModel itemViewModel = new MyCourseItemViewModel(MyCourseViewModel.this, item);
                                    observableList.add(itemViewModel);
                                }
                            }
                            if(response.getData().getFinish_class() != null){
                                for(MyCourseBean item: response.getData().getFinish_class()){
                                    MyCourseItemViewModel itemViewModel = new MyCourseItemViewModel(MyCourseViewModel.this, item);
                                    observableEndList.add(itemViewModel);
                                }
                            }
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }
}
