package me.goldze.mvvmhabit.utils;

import com.google.gson.JsonParseException;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import retrofit2.HttpException;

/**
 * Stand-in for MVVMHabit's request transformers, applied to every request in the order
 * bindToLifecycle, schedulersTransformer, exceptionTransformer.
 *
 * The two last ones are raw types on purpose: the view models then subscribe with a
 * {@code Consumer<ResponseThrowable>} for errors, which every error is by then.
 */
public class RxUtils {
    private RxUtils() {
    }

    /** Disposes the request when the screen that started it is destroyed. */
    public static <T> LifecycleTransformer<T> bindToLifecycle(LifecycleProvider lifecycle) {
        return lifecycle.bindToLifecycle();
    }

    /** Runs the request on the io scheduler and delivers its results on the main thread. */
    public static ObservableTransformer schedulersTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Turns a response whose envelope errcode is not 0 into a ResponseThrowable carrying the
     * server's errmsg, and every other failure into a ResponseThrowable with a short message.
     */
    public static ObservableTransformer exceptionTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        if (o instanceof BaseResponse && ((BaseResponse) o).getErrcode() != 0) {
                            throw new ResponseThrowable(((BaseResponse) o).getErrmsg(), null);
                        }
                        return o;
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                    @Override
                    public ObservableSource apply(Throwable t) {
                        return Observable.error(toResponseThrowable(t));
                    }
                });
            }
        };
    }

    private static ResponseThrowable toResponseThrowable(Throwable t) {
        if (t instanceof ResponseThrowable) {
            return (ResponseThrowable) t;
        }
        String message;
        if (t instanceof HttpException) {
            message = "网络错误(" + ((HttpException) t).code() + ")";
        } else if (t instanceof SocketTimeoutException) {
            message = "连接超时";
        } else if (t instanceof ConnectException || t instanceof UnknownHostException) {
            message = "连接失败";
        } else if (t instanceof JsonParseException) {
            message = "解析错误";
        } else {
            message = "未知错误";
        }
        return new ResponseThrowable(message, t);
    }
}
