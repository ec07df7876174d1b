/*
 * Holds the state for the ask-a-question screen and sends the question to the repository. The
 * constructor restores the cached stage, current grade and user, and derives from the VIP fields
 * whether the VIP area or the next button is shown. getGradeList fills stage and caches it.
 * addQuestion posts the question and, depending on the server's is_pay flag, routes either to the
 * online screen or to the payment screen.
 */
package com.dalvolor.microclassroom.ui.question;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.bean.QuestionResultBean;
import com.dalvolor.microclassroom.bean.StageBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.event.AddQuestionSuccessRxEvent;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.util.AppUtil;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class AddQuestionViewModel extends ToolbarViewModel<DataSourceRepository> {
    /**
     * Both grade groups' lists come from here; grade holds the chosen grade, whose code is sent
     * with the question.
     */
    public ObservableField<StageBean> stage = new ObservableField<>();
    public ObservableField<GradeBean> grade = new ObservableField<>();
    public ObservableField<String> question_content = new ObservableField<>("");
    public ObservableField<String> answerUserId = new ObservableField<>();
    public ObservableField<String> answerSubjectCode = new ObservableField<>();
    public ObservableField<UserBean> userInfo = new ObservableField<>();
    /**
     * The VIP area and the next button are always set as opposites, one VISIBLE and one GONE.
     */
    public ObservableInt isVip = new ObservableInt(View.GONE);
    public ObservableInt showNextBtn = new ObservableInt(View.VISIBLE);

    public AddQuestionViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
        if (model.getStage() != null) {
            stage.set(model.getStage());
        }
        if (model.getCurrGrade() != null) {
            grade.set(model.getCurrGrade());
        }
        if (model.getUser() != null) {
            userInfo.set(model.getUser());
            // A user counts as VIP only if is_vip is 1 and vip_end_time is later than now. For
            // example, is_vip 1 with an end time already passed takes the else branch, which hides
            // the VIP area and shows the next button.
            if (userInfo.get().getIs_vip() == 1 && userInfo.get().getVip_end_time() > AppUtil.getCurrTime()) {
                isVip.set(View.VISIBLE);
                showNextBtn.set(View.GONE);
            } else {
                isVip.set(View.GONE);
                showNextBtn.set(View.VISIBLE);
            }
        }
    }

    public AddQuestionViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar(String title) {
        //初始化标题
        //右边不显示
        setRightTextVisible(View.GONE);
        //左边按钮可见
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    /**
     * Loads the stage and grade lists and, on success, stores them both in the observable and in
     * the repository, so later instances start with stage filled in.
     */
    public void getGradeList() {
        addSubscribe(model.gradeList(AppConfig.APP_SECRET)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<StageBean>>() {
                    @Override
                    public void accept(BaseResponse<StageBean> requertBeanBaseResponse) {
                        // A null response or empty data leaves stage as it was; the sheet keeps
                        // refetching until stage is set.
                        if (requertBeanBaseResponse != null && requertBeanBaseResponse.getData() != null) {
                            stage.set(requertBeanBaseResponse.getData());
                            model.saveStage(requertBeanBaseResponse.getData());
                        }
                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));
    }

    /**
     * Builds the upload body from the picked images. grade must be non-null, since its code is
     * read before the request is sent.
     */
    public void addQuestion(List<LocalMedia> list) {
        Map bodyMap = new HashMap<>();
        int imgStatus = 0;
        // With no images, imgStatus stays 0 and an empty map is sent; any image switches it to 1
        // and builds multipart parts.
        if (list != null && list.size() > 0) {
            bodyMap = AppUtil.getPhotoRequestBody(list);
            imgStatus = 1;
        }
        addSubscribe(model.addQuestion(model.getToken(), model.getUserId(), model.getUserName(), answerUserId.get(),
                grade.get().getGrade_code(), answerSubjectCode.get(), question_content.get(), imgStatus, bodyMap)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<QuestionResultBean>>() {
                    @Override
                    public void accept(BaseResponse<QuestionResultBean> requertBeanBaseResponse) {
                        if (requertBeanBaseResponse != null && requertBeanBaseResponse.getData() != null) {
                            // When is_pay is 0 the question is accepted outright: the success
                            // event is posted, which closes the teacher chooser, and the online
                            // screen opens. Any is_pay other than 0 or 1 does nothing and the
                            // screen stays open.
                            if (requertBeanBaseResponse.getData().getIs_pay() == 0) {
                                ToastUtils.showShort("提问成功");
                                RxBus.getDefault().post(new AddQuestionSuccessRxEvent());
                                startActivity(OnLineActivity.class);
                                finish();
                            } else if (requertBeanBaseResponse.getData().getIs_pay() == 1) {
                                ToastUtils.showShort(requertBeanBaseResponse.getData().getMessage());
                                Bundle bundle = new Bundle();
                                // The payment screen needs the new question's id under the "id"
                                // key.
                                bundle.putString("id", requertBeanBaseResponse.getData().getQuestion_id());
                                startActivity(PayQuestionActivity.class, bundle);
                                finish();
                            }
                        }
                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //ViewModel销毁
    }


}
