/*
 * Holds the splash screen's ad data and decides where the app goes next. Ads cached under
 * AppConfig.APP_SECRET are read in the constructor, and one of them is picked at random for
 * display. getAdList downloads the current list and only saves it, so new ads appear on the next
 * launch. startMainActivity routes by the stored is_first flag.
 */
package com.dalvolor.microclassroom.ui.splash;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.AdBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.common.UserAgreementActivity;
import com.dalvolor.microclassroom.ui.main.MainActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.SPUtils;

public class SplashViewModel extends BaseViewModel<DataSourceRepository> {
    /**
     * Cached ads read at construction; left null when is_first is not 1.
     */
    public List<AdBean> adList;

    public ObservableField<AdBean> adInfo = new ObservableField<>();

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }

    public SplashViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
        //获取本地存储  广告链接
        if (SPUtils.getInstance().getInt("is_first", 0) == 1) {
            adList = model.readAdList(AppConfig.APP_SECRET);
            if (adList != null && adList.size() > 0) {
                // The random index falls in [0, size), so with three cached ads each has an equal
                // chance of being shown.
                adInfo.set(adList.get(new Random().nextInt(adList.size())));
            }
        }

    }

    public void getAdList() {
        // Without a network nothing is requested and the cache stays as it is.
        if (NetworkUtil.isNetworkAvailable(getApplication())) {
            addSubscribe(model.getAdList(AppConfig.APP_SECRET).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(getNoLoadingDisposableConsumer())
                    .doOnError(getThrowableConsumer())
                    .subscribe(new Consumer<BaseResponse<ArrayList<AdBean>>>() {
                        @Override
                        public void accept(BaseResponse<ArrayList<AdBean>> response) throws Exception {
                            // A null response or null data keeps the old cache; adList and adInfo
                            // are never updated here.
                            if (response != null && response.getData() != null) {
                                //保存本地  下次启动时展示
                                model.saveAdList(AppConfig.APP_SECRET, response.getData());
                            }
                        }
                    }, (Consumer) getNoMsgResponseThrowableConsumer(), getAction()));

        }
    }


    /**
     * Ending the ad goes to the next screen through the same routing as an ad click.
     */
    public BindingCommand endAdClickCommand = new BindingCommand(() -> startMainActivity());

    public void startMainActivity() {
        // is_first 0, the default when the flag is unset, sends the user to the user agreement;
        // any other value goes straight to the main screen.
        if (SPUtils.getInstance().getInt("is_first", 0) == 0) {
            startActivity(UserAgreementActivity.class);
        } else {
            startActivity(MainActivity.class);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
