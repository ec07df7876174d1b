/*
 * Loads one question with its answer and exposes the detail plus two image lists for the view.
 * getQuestionDetail fetches by question_id and stores the bean in detail. It then clears both
 * lists and refills them from the question's and the answer's comma-separated attachment strings,
 * with each side's items sharing one PhotoModel list. A missing answer is replaced by an empty one
 * so that bindings can read its fields. The return-click command opens the answer's link in a web
 * page only when the link is long enough.
 */
package com.dalvolor.microclassroom.ui.question;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.AnswerBean;
import com.dalvolor.microclassroom.bean.QuestionBean;
import com.dalvolor.microclassroom.bean.QuestionDetailBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;
import com.dalvolor.photoview.PhotoModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class QuestionDetailViewModel extends ToolbarViewModel<DataSourceRepository> {

    //问题ID
    public ObservableField<String> question_id = new ObservableField<>();

    //问题详情对象
    public ObservableField<QuestionDetailBean> detail =new ObservableField<>();

    //问题图片列表
    public ObservableList<QuestionPhotoItemViewModel> observableQuestionList = new ObservableArrayList<>();
    //用户回复图片列表
    public ObservableList<QuestionPhotoItemViewModel> observableAnswerList = new ObservableArrayList<>();
    /**
     * One binding serves both image lists, since their items are the same type.
     */
    public ItemBinding<QuestionPhotoItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_question_detail_photo);

    public QuestionDetailViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
    }

    public QuestionDetailViewModel(@NonNull Application application){
        super(application);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the right-hand toolbar text, shows the left icon and sets the title through
     * ToolbarViewModel.
     */
    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }
    //获取问题详情
    public void getQuestionDetail(){
        // Errors go to the base view model's consumers. A successful response without data leaves
        // the previous detail and both lists unchanged.
        addSubscribe(model.getQuestionDetail(model.getToken(), model.getUserId(), question_id.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<QuestionDetailBean>>() {
                    @Override
                    public void accept(BaseResponse<QuestionDetailBean> response) {
                          if(response.getData() != null){
                              detail.set(response.getData());
                              // Clearing both lists before refilling keeps a repeated load from
                              // duplicating images.
                              observableQuestionList.clear();
                              observableAnswerList.clear();
                              //没有答复时设置空的答复对象
                              if(detail.get().getAnswer() == null){
                                  detail.get().setAnswer(new AnswerBean());
                              }
                              //设置问题的内容图片,先构建PhotoModel列表
                              if(response.getData().getQuestion() != null) {
                                         // Attachment strings of five characters or fewer mean no
                                         // images. Otherwise every split entry becomes an item,
                                         // and its index i is also its position in imageList. For
                                         // example, "img/a1.jpg,img/b2.jpg" gives items at
                                         // positions 0 and 1.
                                         if (response.getData().getQuestion().getContent_attach() != null
                                         && response.getData().getQuestion().getContent_attach().length() > 5) {
                                           String[] imageStr = response.getData().getQuestion().getContent_attach().split(",");
                                           ArrayList<PhotoModel> imageList = new ArrayList<>();
                                           if (imageStr != null) {
                                                    for (int i = 0; i < imageStr.length; i++) {
                                                        // The full list is built before any item, so that
                                                        // each item opens the viewer on the complete set.
                                                        imageList.add(new PhotoModel(imageStr[i], "", ""));
                                                    }
                                               for (int i = 0; i < imageStr.length; i++) {
                                                   QuestionPhotoItemViewModel viewModel = new QuestionPhotoItemViewModel(QuestionDetailViewModel.this, i, imageStr[i], imageList);
                                                   observableQuestionList.add(viewModel);
                                               }
                                          }
                                       }
                               }
                              //设置问题答复图片
                              if(response.getData().getAnswer() != null
                                      && response.getData().getAnswer().getContent_attach()!=null
                                      && response.getData().getAnswer().getContent_attach().length() > 5) {
                                  // Answer images follow the same rule, but use a separate
                                  // imageList, so their positions restart at 0.
                                  ArrayList<PhotoModel> imageList = new ArrayList<>();
                                  String[] imageStr = response.getData().getAnswer().getContent_attach().split(",");
                                  if (imageStr != null) {
                                      for (int i = 0; i < imageStr.length; i++) {
                                          imageList.add(new PhotoModel(imageStr[i], "", ""));
                                      }
                                      for (int i = 0; i <imageStr.length; i++) {
                                          QuestionPhotoItemViewModel viewModel = new QuestionPhotoItemViewModel(QuestionDetailViewModel.this, i, imageStr[i], imageList);
                                          observableAnswerList.add(viewModel);
                                      }
                                  }
                              }
                           }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

    //打开答复链接页面
    public BindingCommand onQuestionReturnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the page only when the answer has a url longer than five characters; otherwise
            // the click does nothing.
            if( detail.get() != null
                    && detail.get().getAnswer() != null
                    && detail.get().getAnswer().getUrl() != null
                    && detail.get().getAnswer().getUrl().length() > 5){
                Bundle bundle = new Bundle();
                bundle.putString("url",detail.get().getAnswer().getUrl() );
                // The page title is a fixed string, not taken from the answer.
                bundle.putString("title","退款流程");
                startActivity(X5WebViewActivity.class,bundle);
            }
        }
    });

}
