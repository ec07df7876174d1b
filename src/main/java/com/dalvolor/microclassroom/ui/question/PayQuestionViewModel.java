/*
 * Backs the screen that shows an order's question before payment and then creates the order.
 * getOrderQuestion fetches the order detail for question_id and stores it in question. It also
 * turns the detail's comma-separated attachment string into one item view model per usable image,
 * and all these items share one PhotoModel list. createOrder sends the same question_id with the
 * chosen order type and publishes the server's payment result once through orderInfo for the view
 * to observe. question_id must be set before either call, because both read it when the request is
 * built.
 */
package com.dalvolor.microclassroom.ui.question;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.OrderQuestionBean;
import com.dalvolor.microclassroom.bean.PayResultBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;
import com.dalvolor.photoview.PhotoModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class PayQuestionViewModel extends ToolbarViewModel<DataSourceRepository> {

    //订单信息
    public ObservableField<OrderQuestionBean> question = new ObservableField<>() ;
    //订单ID
    public  ObservableField<String> question_id = new ObservableField<>("") ;

    public PayQuestionViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
    }

    public PayQuestionViewModel(@NonNull Application application){
        super(application);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Items are only appended here, in getOrderQuestion. Nothing in this class clears the list.
     */
    public ObservableList<PayQuestionItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Binds each image item to the item_payquestion_item row layout.
     */
    public ItemBinding<PayQuestionItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_payquestion_item);

    /**
     * Hides the right-hand toolbar text, shows the left icon and sets the title. All of this
     * toolbar state is held by ToolbarViewModel.
     */
    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    /**
     * 获取订单信息
     */
    public  void  getOrderQuestion() {
        // Errors reach getResponseThrowableConsumer and completion reaches getAction, both from
        // the base view model. The success consumer changes state only when the response and its
        // data are non-null.
        addSubscribe(model.orderQuestionDetail(model.getToken(), model.getUserId(),question_id.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<OrderQuestionBean>>() {
                    @Override
                    public void accept(BaseResponse<OrderQuestionBean> response) {
                          if(response != null && response.getData() != null){
                              question.set(response.getData());

                              // If content_attach is empty, split yields a single empty string.
                              // The length filter below drops it, so no items are added.
                              String[] imageStr = response.getData().getContent_attach().split(",");
                              ArrayList<PhotoModel> imageList = new ArrayList<>();
                              if (imageStr != null) {
                                  for (int i = 0; i < imageStr.length; i++) {
                                     // Entries of five characters or fewer are skipped. For
                                     // example, "img/a1.jpg,,b.jpg" keeps only "img/a1.jpg",
                                     // because "" and "b.jpg" are too short.
                                     if(imageStr[i] != null && imageStr[i].length() > 5) {
                                         imageList.add(new PhotoModel(imageStr[i], "", ""));
                                     }
                                  }
                                  // The full image list is built first so every item shares it;
                                  // position is the entry's index in imageList, skipping dropped entries.
                                  if(imageList.size()>0) {
                                      // For example, "img/a1.jpg,,b.jpg,img/c2.jpg" produces two
                                      // items, with positions 0 and 1.
                                      int position = 0;
                                      for (int i = 0; i < imageStr.length; i++) {
                                          if(imageStr[i] != null && imageStr[i].length() > 5) {
                                              PayQuestionItemViewModel viewModel = new PayQuestionItemViewModel(PayQuestionViewModel.this, position++, imageStr[i], imageList);
                                              observableList.add(viewModel);
                                          }
                                      }
                                  }
                              }
                          }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

    /**
     * SingleLiveEvent hands each payment result to the observer once, instead of replaying it on
     * re-observation.
     */
    public SingleLiveEvent<PayResultBean> orderInfo = new SingleLiveEvent<>();

    /**
     * Sends the user's token, id and name, the caller's orderType, a fixed 2 and question_id to
     * the repository. orderInfo is set only when the response carries data; failures go to the
     * shared error consumer.
     */
    public void createOrder( int orderType) {
        addSubscribe(model.createOrder(model.getToken(),model.getUserId(),model.getUserName(),orderType,2,question_id.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<PayResultBean>>() {
                    @Override
                    public void accept(BaseResponse<PayResultBean> response) {
                        if(response != null && response.getData() != null){
                            // LiveData.setValue must be called on the main thread, so this
                            // consumer depends on the scheduling transformer delivering results
                            // there.
                            orderInfo.setValue(response.getData());
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }
}
