/*
 * Loads one course and its lessons for CourseDetailActivity. class_id must be set before getData
 * and getList run, because both send class_id.get() to the repository. getData stores the course
 * in item and rewrites its lesson total for display. getList clears the list and then adds one
 * CourseDetailItemViewModel per returned lesson, each with a numbered title. Both requests are
 * bound to the view's lifecycle, run through RxUtils scheduling and error conversion, and are
 * added to the base view model's subscriptions.
 */
package com.dalvolor.microclassroom.ui.me;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.MyCourseBean;
import com.dalvolor.microclassroom.bean.MyCourseLessonBean;
import com.dalvolor.microclassroom.bean.MyCourseLessonResultBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class CourseDetailViewModel extends BaseViewModel<DataSourceRepository> {
    /**
     * Starts as "匿名" and is replaced in the two-argument constructor when the repository user has
     * a non-null nice name; loginRoom sends it as the nickname.
     */
    public ObservableField<String> userNickName = new ObservableField<>("匿名");
    public ObservableField<String> class_id = new ObservableField<>();
    public ObservableField<MyCourseBean> item = new ObservableField<>();

    public ObservableList<CourseDetailItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Each row is bound to item_course_detail_list through variable id 8.
     */
    public ItemBinding<CourseDetailItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_course_detail_list);

    public CourseDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public CourseDetailViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
        if (model.getUser() != null && model.getUser().getUser_nice_name() != null){
            userNickName.set(model.getUser().getUser_nice_name());
        }
    }

    //关闭
    public BindingCommand onCloseClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    //获取课程详情
    public void getData(){
        addSubscribe(model.getMyCourseDetail(model.getToken(),model.getUserId(),class_id.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())                // 网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer())//显示进度条
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<MyCourseBean>>() {
                    @Override
                    public void accept(BaseResponse<MyCourseBean> response) {
                        if (response.getData() != null){
                            item.set(response.getData());
                            // The bean already set in item is edited in place, so a total of 12
                            // becomes "共12课时"; a null total is left as it is.
                            if (response.getData().getTotal_lson() != null){
                                item.get().setTotal_lson("共"+response.getData().getTotal_lson()+"课时");
                            }
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

    public void getList() {
        //请求接口
        observableList.clear();
        addSubscribe(model.getCourseLesson(model.getToken(),model.getUserId(),model.getUserName(),class_id.get(),1000,1)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())                // 网络错误的异常转换
                .doOnSubscribe(getNoLoadingDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<MyCourseLessonResultBean>>() {
                    @Override
                    public void accept(BaseResponse<MyCourseLessonResultBean> response) {
                        if (response.getData() != null && response.getData().getData() != null){
                            for (MyCourseLessonBean bean :  response.getData().getData()) {
                                // Each lesson title gets its slot as a prefix, so slot 3 with
                                // title "Intro" gives "第3课 Intro", before the item view model is
                                // created.
                                bean.setLson_title("第"+bean.getLson_slot()+"课 "+bean.getLson_title());
                                // Building the item view model may also reset the bean's
                                // room_status when its status is 1.
                                CourseDetailItemViewModel courseViewModel = new CourseDetailItemViewModel(CourseDetailViewModel.this, bean);
                                observableList.add(courseViewModel);
                            }
                        }
                    }
                }, getNoMsgResponseThrowableConsumer(), getAction()));
    }

}
