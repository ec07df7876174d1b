package com.dalvolor.microclassroom.ui.testpaper;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.bean.StageBean;
import com.dalvolor.microclassroom.bean.SubjectBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.event.ChangeGradeRxEvent;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

/**
 * 试卷列表: loads the test paper subjects of the current grade, one tab each. The toolbar's right
 * text shows the grade and opens the grade picker.
 */
public class TestPaperViewModel extends ToolbarViewModel<DataSourceRepository> {

    public SingleLiveEvent<ArrayList<SubjectBean>> subjectList = new SingleLiveEvent<>();//科目
    public ObservableField<StageBean> stage = new ObservableField<>();
    public ObservableField<GradeBean> grade = new ObservableField<>();

    public UIChangeObservable uc = new UIChangeObservable();

    public TestPaperViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Stage and grade start from the cached ones; each stays empty when nothing is cached.
     */
    public TestPaperViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        if (model.getStage() != null)
            stage.set(model.getStage());
        if (model.getCurrGrade() != null)
            grade.set(model.getCurrGrade());
    }

    public void initToolbar(String title) {
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
        // The right text names the current grade and opens the grade picker.
        setRightText(grade.get() != null ? grade.get().getGrade_name() : "选择年级");
        setRightTextVisible(View.VISIBLE);
    }

    //右边的文字被点击时候
    @Override
    protected void rightTextOnClick() {
        uc.rightTextClick.call();
    }

    //获取试卷科目列表
    public void getSubjectList() {
        // Without a current grade an empty grade code is sent, as the paper list does.
        String gradeCode = "";
        if (model.getCurrGrade() != null && model.getCurrGrade().getGrade_code() != null) {
            gradeCode = model.getCurrGrade().getGrade_code();
        }
        addSubscribe(model.getPaperSubjectList(AppConfig.APP_SECRET, gradeCode)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<ArrayList<SubjectBean>>>() {
                    @Override
                    public void accept(BaseResponse<ArrayList<SubjectBean>> response) {
                        // A null list is posted too; the activity keeps its pages then.
                        if (response != null) {
                            subjectList.setValue(response.getData());
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

    /**
     * @description 获取年级信息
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
                    public void accept(BaseResponse<StageBean> response) {
                        if (response != null && response.getData() != null) {
                            stage.set(response.getData());
                            model.saveStage(response.getData());
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

    /**
     * Stores the grade, then tells every screen that shows it (this one reloads its subjects).
     */
    public void saveGrade(GradeBean bean) {
        model.saveCurrGrade(bean);
        grade.set(bean);
        RxBus.getDefault().post(new ChangeGradeRxEvent());
    }

    public class UIChangeObservable {
        //右边的文字被点击时候
        public SingleLiveEvent rightTextClick = new SingleLiveEvent<>();
    }
}
