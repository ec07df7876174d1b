package com.dalvolor.microclassroom.util.okhttp;

import android.content.Context;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.zhy.http.okhttp.callback.Callback;

import me.goldze.mvvmhabit.http.NetworkUtil;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Text callback of the older screens' requests: the body as a string; on a failed request it
 * tells the user whether the network is down or the server could not be reached.
 */
public class MyStringCallback extends Callback<String> {

    protected Context ctx;

    public MyStringCallback(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        if (call.isCanceled()) {
            return;
        }
        int msg = NetworkUtil.isNetworkAvailable(ctx) ? R.string.communication_failure : R.string.network_anomaly;
        ToastUtil.show(ctx, msg);
    }

    @Override
    public void onResponse(String response) {
    }

    @Override
    public void onAfter() {
    }
}
