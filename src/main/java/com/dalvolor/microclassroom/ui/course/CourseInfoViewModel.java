/*
 * Holds the course detail page state: the course id set by the activity, the fetched detail and a
 * one-shot tag list event. getInfo requests the detail for the current id with a loading
 * indicator. It stores the result in data after turning literal backslash-n sequences in the
 * refund text into real line breaks, then publishes the tags. The close command finishes the page.
 * The agreement command opens the detail's protocol url in X5WebViewActivity once data is loaded.
 */
package com.dalvolor.microclassroom.ui.course;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.CourseDetailBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

public class CourseInfoViewModel extends BaseViewModel<DataSourceRepository> {

    /**
     * Starts as an empty string, so calling getInfo before the activity sets it sends an empty id.
     */
    public ObservableField<String> id = new ObservableField<>("");

    public ObservableField<CourseDetailBean> data = new ObservableField<>();

    /**
     * Observed by CourseInfoActivity, which builds its tag strip from each new value.
     */
    public SingleLiveEvent<ArrayList<String>> tagList = new SingleLiveEvent<>();

    /**
     * Fixed header image url that does not come from the course detail.
     */
    public ObservableField<String> bg_image = new ObservableField<>("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2489694578,1578880065&fm=26&gp=0.jpg");

    public CourseInfoViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 此处的DataSourceRepository为数据仓库，可以看成Model层，M层的入口
     *
     * @param application
     * @param model
     */
    public CourseInfoViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }

    public void getInfo() {
        // Unlike the balance and read-log calls, this one uses the loading-dialog consumer and
        // reports errors with the consumer that shows a message.
        addSubscribe(model.getCourseDetail(model.getToken(), model.getUserId(), id.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<CourseDetailBean>>() {
                    @Override
                    public void accept(BaseResponse<CourseDetailBean> data) {
                        if (data.getData() != null) {
                            CourseInfoViewModel.this.data.set(data.getData());
                            if(CourseInfoViewModel.this.data.get() !=null && CourseInfoViewModel.this.data.get().getRefund_explain() != null){
                                // The server text holds a backslash followed by n; swapping that
                                // pair for a newline lets the text wrap as written, so "a\nb"
                                // shows as two lines.
                                CourseInfoViewModel.this.data.get().setRefund_explain(CourseInfoViewModel.this.data.get().getRefund_explain().replace("\\n","\n"));
                            }
                            // When the detail has no tag list nothing is published, and the
                            // activity keeps its previous tags.
                            if(data.getData().getTags() != null) {
                                tagList.setValue(data.getData().getTags());
                            }
                        }
                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));
    }

    //关闭
    public BindingCommand onCloseClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    //服务协议
    public BindingCommand onXyClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Before getInfo succeeds there is no protocol url, so taps are ignored.
            if (data.get() == null) {
                return;
            }
            Bundle bundle=new Bundle();
            bundle.putString("title", "服务协议");
            bundle.putString("url",data.get().getProtocol());
            startActivity(X5WebViewActivity.class,bundle);

        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
