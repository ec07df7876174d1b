/*
 * Retries a request once when the server reports an expired token. It reads each response body as
 * a BaseResult. When errcode is 403, it synchronously fetches a new token for the stored user id,
 * saves it through LocalDataSourceImpl, puts it into a POST form's token field, and replays the
 * request through the same chain. A non-JSON body, any other errcode, or a refresh reply with no
 * body or data returns the first response unchanged.
 */
package com.dalvolor.microclassroom.model.data.api;

import com.dalvolor.microclassroom.bean.BaseResult;
import com.dalvolor.microclassroom.bean.RefTokenBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.data.local.LocalDataSourceImpl;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.Charset;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Call;

public class HttpTokenInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Buffers the entire body in memory so it can be inspected. Reading a clone below leaves
        // the original bytes in place for whoever consumes the returned response.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        // Falls back to UTF-8 when the body has no Content-Type, or when its Content-Type names no
        // charset.
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        String body = buffer.clone().readString(charset);
        Gson gson = new Gson();
        BaseResult baseResult = null;
        try {
            baseResult = gson.fromJson(body, BaseResult.class);
        } catch (JsonParseException e) {
            // Not a JSON body, so it carries no expired-token signal.
        }
        if (baseResult != null && baseResult.getErrcode() == 403) {
            Call<BaseResponse<RefTokenBean>> call = RetrofitClient.getInstance().create(ApiService.class)
                    .refToken(AppConfig.APP_SECRET,LocalDataSourceImpl.getInstance().getUserId());
            BaseResponse<RefTokenBean> refTokenBeanBaseResponse = call.execute().body();
            // Without a usable refresh result, the 403 response is returned as is. It is still
            // readable because only a clone of its buffer was consumed.
            if (refTokenBeanBaseResponse == null || refTokenBeanBaseResponse.getData() == null) {
                return response;
            }
            LocalDataSourceImpl.getInstance().saveToken(refTokenBeanBaseResponse.getData().getToken());

            if ("POST".equals(request.method())) {
                //判断请求方式必须是post
                if (request.body() instanceof FormBody) {
                    //判断的类型为表单类型
                    FormBody.Builder bodyBuilder = new FormBody.Builder();
                    FormBody formBody = (FormBody) request.body();
                    //往表单类型中的body参数列表中放入了原有的参数
                    for (int i = 0; i < formBody.size(); i++) {
                        // The name check uses the encoded name. The replacement goes through add,
                        // which encodes the new token, while every other field is copied already
                        // encoded so nothing gets encoded twice.
                        if (formBody.encodedName(i).equals("token")) {
                            bodyBuilder.add(formBody.name(i), refTokenBeanBaseResponse.getData().getToken());
                        } else {
                            bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                        }
                    }
                    formBody = bodyBuilder.build();
                    //rebuild request with the refreshed token field in request body
                    request = request.newBuilder().post(formBody).build();
                }
            }
            // The first response is closed before the chain proceeds again. Requests that are not
            // POST forms are replayed unchanged, so they still carry the old token. The replay's
            // response is returned without another 403 check.
            response.body().close();
            return chain.proceed(request);
        } else {
            return response;
        }
    }

}
