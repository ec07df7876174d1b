/*
 * Builds a single Retrofit lazily, on the first getInstance call, and hands out service proxies
 * from it. Every service shares one OkHttp client, with its token interceptor, its timeouts and
 * the base URL.
 */
package com.dalvolor.microclassroom.model.data.api;

import com.dalvolor.microclassroom.config.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance over the app's backend: OkHttp with the token refresh, Gson for the
 * JSON envelopes and RxJava 2 for the Observable calls.
 */
public class RetrofitClient {

    /**
     * volatile makes the double-checked locking in getInstance safe: other threads see only a
     * fully built instance.
     */
    private static volatile RetrofitClient INSTANCE;

    private final Retrofit retrofit;

    private RetrofitClient() {
        // Connect and read each time out after 20 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpTokenInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(AppConfig.BASE_SERVER_URL + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance() {
        if (INSTANCE == null) {
            synchronized (RetrofitClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RetrofitClient();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Each call returns a new proxy, and all of them share this Retrofit and its client.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
