/*
 * Loads one timetable entry by schedule id and exposes it to the detail screen as observable
 * fields plus a list of file rows. getData calls the repository with the token, user id and
 * schedule_id, then on success replaces item, rewrites its title, sets status_name and rebuilds
 * observableList. schedule_id must be set before getData is called; the detail activity sets it
 * from its launch extras and calls getData again when the live class closes.
 */
package com.dalvolor.microclassroom.ui.english;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.CourseFileBean;
import com.dalvolor.microclassroom.bean.TimeTableBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class TimeTableDetailViewModel extends ToolbarViewModel<DataSourceRepository> {
    /**
     * 课表ID
     */
    public ObservableField<String> schedule_id = new ObservableField<>();
    /**
     * 数据
     */
    public ObservableField<TimeTableBean> item = new ObservableField<>();
    public ObservableField<String> status_name = new ObservableField<String>("待上课"); //0:待上课，1:已结束
    public ObservableField<String> userNickName = new ObservableField<String>("匿名");//用户昵称

    public TimeTableDetailViewModel(@NonNull Application application) {
        super(application);
    }

    //List数据
    public ObservableList<TimeTableDetailItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Each row binds under variable id 8 into the item_time_table_detail layout.
     */
    public ItemBinding<TimeTableDetailItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_time_table_detail);

    public TimeTableDetailViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);

        // Both the user and its nickname must be non-null, or the "匿名" default is kept.
        if (model.getUser() != null && model.getUser().getUser_nice_name() != null) {
            userNickName.set(model.getUser().getUser_nice_name());
        }
    }

    /**
     * Hides the right-hand text and shows the back icon before setting the title.
     */
    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    public void getData() {
        // A null or empty id returns without a request, so item and the list keep their values.
        if (schedule_id.get() == null || schedule_id.get().equals("")) {
            return;
        }

        // The request is tied to the view's lifecycle, switched between threads, and its network
        // errors are converted before the single success consumer runs.
        addSubscribe(model.getTimeTableDetail(model.getToken(),
                model.getUserId(),
                schedule_id.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<TimeTableBean>>() {
                               @Override
                               public void accept(BaseResponse<TimeTableBean> response) {
                                   // Cleared before the null check, so a response with no data
                                   // empties the list but keeps the last item.
                                   observableList.clear();
                                   if (response.getData() != null) {
                                       item.set(response.getData());

                                       // A finished entry (status 1) has its room status forced to
                                       // 0.
                                       if (response.getData().getStatus() == 1) {//已结束
                                           item.get().setRoom_status(0);
                                       }
                                       // Each response is formatted again from its own fields, so
                                       // reloading does not stack prefixes; slot 3, title "Unit 1"
                                       // and 40 minutes give "第3课 Unit 1 (40分钟)".
                                       item.get().setLson_title("第" + response.getData().getLson_slot() + "课 " + response.getData().getLson_title() + " (" + response.getData().getMinute() + "分钟)");

                                       // Only status 0 counts as waiting; any other value, not
                                       // just 1, shows the ended label.
                                       if (response.getData().getStatus() == 0) {
                                           status_name.set("待上课");
                                       } else {
                                           status_name.set("已结束");
                                       }

                                       if (response.getData().getSchedule() != null) {
                                           int size = response.getData().getSchedule().size();
                                           for (int i = 0; i < size; i++) {
                                               // With 3 files, only index 2 gets isLast true.
                                               boolean isLast = (i == size - 1);
                                               // The schedule list elements are cast to
                                               // CourseFileBean one by one.
                                               CourseFileBean bean = (CourseFileBean) response.getData().getSchedule().get(i);
                                               TimeTableDetailItemViewModel itemViewModel = new TimeTableDetailItemViewModel(TimeTableDetailViewModel.this, bean, isLast);
                                               observableList.add(itemViewModel);
                                           }
                                       }
                                   }
                               }
                           },
                        (Consumer<Throwable>) getResponseThrowableConsumer(),
                        getAction()
                ));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
