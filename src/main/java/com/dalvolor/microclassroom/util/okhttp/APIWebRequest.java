/*
 * Runs a JSON POST on an AsyncTask and delivers the Gson-parsed reply to a callback on the main
 * thread. startDoPost packs its arguments into execute, and doInBackground unpacks them by index.
 * It then posts through FrameHelper.DoPost and parses into the runtime class of the supplied
 * result object, after which onPostExecute picks one callback method.
 */
package com.dalvolor.microclassroom.util.okhttp;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dalvolor.microclassroom.model.BaseRet;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

public class APIWebRequest {

	private static APIWebRequest instance;

	/**
	 * Created lazily; later calls return the same object.
	 */
	public static APIWebRequest getInstance() {

		if (instance == null) {
			instance = new APIWebRequest();
		}

		return instance;
	}

	public interface IWebRequestCallback<T extends BaseRet> {
		void OnError(Exception ex);

		void OnComplated(T result);

		void UnSuccess(int errorCode);
	}

	public <T extends BaseRet> void startDoPost(Context context, String address, final JSONObject queryParams, T resultData,
			IWebRequestCallback<T> callback) {
		WeakReference<Context> wkRef = new WeakReference<Context>(context);
		new AsyncTask<Object, Void, T>() {
			private Exception ocError = null;
			private WeakReference<Context> refContext = null;
			private IWebRequestCallback<T> refCallback = null;

			@SuppressWarnings("unchecked")
			@Override
			protected T doInBackground(Object... params) {
				// These indexes must match the order of the execute arguments: address, params,
				// result, context reference, callback.
				String addr = (String)params[0];
				JSONObject pam = (JSONObject) params[1];
				T reqResult = (T)params[2];
				refContext = (WeakReference<Context>) params[3];
				refCallback = (IWebRequestCallback<T>) params[4];
				try {
					Log.d("url", "url  addr="+addr);
					// A null resultData fails here on getClass and is reported through OnError,
					// like any network or parse failure.
					reqResult = (T) new Gson().fromJson(FrameHelper.DoPost(addr, pam), reqResult.getClass());
				} catch (ClientProtocolException e) {
					ocError = e;
				} catch (IOException e) {
					ocError = e;
				} catch (Exception e) {
					ocError = e;
				}
				return reqResult;
			}

			@Override
			protected void onPostExecute(T result) {
				Context context = refContext.get();
				if (ocError != null) {
					if (refCallback != null) {
						refCallback.OnError(ocError);
					}
				} else {
					// No exception but a null parse gives UnSuccess(0), and a null callback
					// silently drops every outcome.
					if (result == null) {
						if (refCallback != null) {
							refCallback.UnSuccess(0);
						}
					} else {
						if (refCallback != null) {
							refCallback.OnComplated(result);
						}
					}
				}
			}
		}.execute(address, queryParams, resultData, wkRef, callback);
	}
}
