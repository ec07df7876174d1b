/*
 * Submits a feedback entry: the message and phone text bound from the layout, plus the picked
 * images turned into multipart request bodies. The repository's token and user id go with it. A
 * response whose data is true toasts success and closes the screen. A false value, a null response
 * or null data all toast failure.
 */
package com.dalvolor.microclassroom.ui.me;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.util.AppUtil;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import okhttp3.RequestBody;

public class FeadBackViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * Feedback text, read with get() only at submit time. It is null if never set.
     */
    public ObservableField<String> message = new ObservableField<>();

    /**
     * Contact phone, read the same way as message.
     */
    public ObservableField<String> tel = new ObservableField<>();

    public FeadBackViewModel(@NonNull Application application) {
        super(application);
    }

    public FeadBackViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }

    /**
     * Hides the right-side text, shows the back icon and sets the title.
     */
    public void initToolbar(String title) {
        //隐藏右侧文字
        setRightTextVisible(View.GONE);
        //返回
        setLeftIconVisibleObservable(View.VISIBLE);
        //标题
        setTitleText(title);
    }

    public void addFeadBacck(List<LocalMedia> selectList) {

        // Stays an empty map when nothing is picked, so the request always gets a non-null parts
        // map.
        Map<String, RequestBody> masks = new HashMap<>();
        boolean is_portrail =false;
        if(selectList!=null&&selectList.size()>0){
            masks = AppUtil.getPhotoRequestBody(selectList);
            // Sent as 1 with images and 0 without, next to the parts map.
            is_portrail = true;
        }

        // The lifecycle binding stops the request when the view model's lifecycle ends.
        // doOnSubscribe shows the progress indicator, and network failures are converted before
        // they reach the error consumer.
        addSubscribe(model.addFeedBack(model.getToken(), model.getUserId(), tel.get(), message.get(),
                is_portrail?1:0, masks )
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer()) //显示进度条
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<Boolean>>() {
                    @Override
                    public void accept(BaseResponse<Boolean> response) {
                        // A null response or null data counts as failure, the same as a false
                        // value.
                        if (response != null && response.getData() != null) {

                            if (response.getData()) {
                                ToastUtils.showShort("提交成功");
                                // Closes the feedback screen only on success, so after a failure
                                // the user can edit and retry.
                                finish();

                            } else {
                                ToastUtils.showShort("提交失败!");
                            }

                        } else {
                            ToastUtils.showShort("提交失败!");
                        }


                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
