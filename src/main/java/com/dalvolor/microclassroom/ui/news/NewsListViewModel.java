/*
 * Loads one category's news in pages of PAGE_SIZE and exposes them as item view models for a bound
 * RecyclerView. getDataList requests page mPage for the current type; page 1 replaces the rows and
 * later pages append to them. Refresh resets mPage to 1, and load-more moves it forward only while
 * mPage is below totalPage. totalPage is set one past the current page whenever a full page comes
 * back. A failed load-more gives its page back, so the next attempt asks for the same page again.
 */
package com.dalvolor.microclassroom.ui.news;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.NewsBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class NewsListViewModel extends BaseViewModel<DataSourceRepository> {

    public ObservableField<String> type = new ObservableField<>("0");

    //给RecyclerView添加ObservableList
    public ObservableList<NewsListItemViewModel> observableList = new ObservableArrayList<>();
    //给RecyclerView.ItemView添加ItemBinding
    public ItemBinding<NewsListItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_news_list);

    String token = "";
    String userid = "";
    /**
     * The page number starts at 1. totalPage is the highest page that load-more may ask for.
     */
    private int mPage = 1;
    private int PAGE_SIZE = 10;
    private int totalPage = 1;

    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //结束刷新
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //结束加载更多
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();

    }

    public NewsListViewModel(@NonNull Application application) {
        super(application);
    }

    public NewsListViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        if( model.getToken()!=null){
            token = model.getToken();
        }
        if( model.getUserId()!=null){
            userid = model.getUserId();
        }

    }

    /**
     * Returns true only when the token, user id and user are all present and the token is longer
     * than 5 characters.
     */
    public boolean isLogin() {
        //没有用户信息默认没有登录
        if (model.getToken() != null && model.getUserId() != null && model.getUser() != null && model.getToken().length() > 5) {

            return true;
        }

        return false;
    }

    /**
     * 获取新闻列表
     *
     */
    public void getDataList() {
        // The page is captured so the error handler can tell whether mPage changed, for example
        // through a refresh, while the request was in flight.
        final int page = mPage;
        addSubscribe(model.getNewsList(token, userid, type.get(), PAGE_SIZE, mPage)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))//请求与View周期同步
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())   //网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed load-more gives its page back so the next load-more asks for it again.
                        if (page > 1 && mPage == page) {
                            mPage = page - 1;
                        }
                    }
                })
                .subscribe(new Consumer<BaseResponse<ArrayList<NewsBean>>>() {
                    @Override
                    public void accept(BaseResponse<ArrayList<NewsBean>> response) throws Exception {
                        // Clearing on page 1 makes a refresh replace the rows instead of adding
                        // the same news again.
                        if (mPage == 1) {
                            observableList.clear();
                        }

                        if (response != null && response.getData() != null) {

                            for (NewsBean item : response.getData()) {
                                observableList.add(new NewsListItemViewModel(NewsListViewModel.this, item));
                            }
                            // With PAGE_SIZE 10, a full page 2 sets totalPage to 3 and so allows
                            // another load-more; 7 items set it to 2 and stop it. A null response
                            // or null data leaves totalPage unchanged.
                            totalPage = response.getData().size() >= PAGE_SIZE ? mPage + 1 : mPage;
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

    /**
     * 下拉刷新
     */
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            mPage = 1;
            getDataList();
            // This fires right after the request starts, not when it finishes, so the animation
            // ends without waiting for the data.
            uc.finishRefreshing.call();

        }
    });

    /**
     * 加载更多
     */
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            // Before any full page has arrived, totalPage is 1, so load-more does nothing and only
            // ends its animation.
            if (mPage < totalPage) {
                mPage++;
                getDataList();
            }
            uc.finishLoadmore.call();
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
