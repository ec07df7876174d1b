package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Stand-in for MVVMHabit's base ViewModel (this app's customised build): holds the repository
 * ({@link #model}), the requests it started ({@link #addSubscribe}, disposed in onCleared), and asks
 * its screen (BaseActivity / BaseFragment, which observe {@link #getUC()}) to start activities,
 * finish, and show or hide the loading dialog. The getXxxConsumer/getAction helpers are
 * the request callbacks every view model passes: loading dialog on subscribe, dialog closed on
 * error and on completion, the error's message toasted. The consumers are raw types, as the view
 * models cast them to the Consumer type their subscribe call wants.
 *
 * @param <M> the repository
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleObserver {
    private static final String LOADING = "请稍后...";

    protected M model;
    private final UIChangeLiveData uc = new UIChangeLiveData();
    private LifecycleProvider lifecycle;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /** Called by the screen that owns this view model, so requests can follow its lifecycle. */
    void injectLifecycleProvider(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
    }

    public LifecycleProvider getLifecycleProvider() {
        return lifecycle;
    }

    /** The requests added here are disposed when the view model is cleared. */
    protected void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    UIChangeLiveData getUC() {
        return uc;
    }

    public void showDialog() {
        send(uc.showDialogEvent, LOADING);
    }

    public void dismissDialog() {
        send(uc.dismissDialogEvent, null);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        send(uc.startActivityEvent, new StartActivity(clz, bundle));
    }

    public void finish() {
        send(uc.finishEvent, null);
    }

    /** onSubscribe: shows the loading dialog. */
    public Consumer getDisposableConsumer() {
        return new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                showDialog();
            }
        };
    }

    /** onSubscribe for requests that run without a loading dialog. */
    public Consumer getNoLoadingDisposableConsumer() {
        return new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
            }
        };
    }

    /** doOnError: logs the failure. */
    public Consumer getThrowableConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                KLog.e(throwable);
            }
        };
    }

    /** onError: closes the loading dialog and toasts the failure's message. */
    public Consumer getResponseThrowableConsumer() {
        return new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable throwable) {
                dismissDialog();
                ToastUtils.showShort(throwable.message);
            }
        };
    }

    /** onError for requests whose failure is not shown: closes the loading dialog only. */
    public Consumer getNoMsgResponseThrowableConsumer() {
        return new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable throwable) {
                dismissDialog();
            }
        };
    }

    /** onComplete: closes the loading dialog. */
    public Action getAction() {
        return new Action() {
            @Override
            public void run() {
                dismissDialog();
            }
        };
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (model != null) {
            model.onCleared();
        }
        disposables.clear();
    }

    /** setValue on the main thread, postValue from any other. */
    private static <T> void send(MutableLiveData<T> event, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            event.postValue(value);
        }
    }

    /** What the view model asks its screen to do. */
    static final class UIChangeLiveData {
        final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<StartActivity> startActivityEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }

    /** An activity to start, with its extras. */
    static final class StartActivity {
        final Class<?> clz;
        final Bundle bundle;

        StartActivity(Class<?> clz, Bundle bundle) {
            this.clz = clz;
            this.bundle = bundle;
        }
    }
}
