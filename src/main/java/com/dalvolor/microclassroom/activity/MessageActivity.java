/*
 * Lists the signed-in user's notices, showing a cached copy first and then refreshing it from the
 * server. getNotice reads the cache entry for the current user, hands any hit to showContent, then
 * posts the request. A reply that passes HttpUtils.checkMsg is written back to the cache and
 * displayed the same way. The MultiStateView moves between loading, content, empty and error
 * states, and the empty and error views retry getNotice when tapped.
 */
package com.dalvolor.microclassroom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvolor.microclassroom.app.App;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.adapter.MessageListAdapter;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.MyNoticeData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.MyStringCallback;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity {
	@Bind(R.id.listview)
	ListView mListView;
	@Bind(R.id.headerLayout)
	HeaderLayout mHeaderLayout;
	private MessageListAdapter mAdapter;
	private List<MyNoticeData.Notice> mDataList = new ArrayList<MyNoticeData.Notice>();
	@Bind(R.id.multiStateView)
	MultiStateView mMultiStateView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		ButterKnife.bind(this);
		initHead();
		initData();
	}

	private void initHead() {
		mHeaderLayout.showTitle(R.string.title_message);
		mHeaderLayout.showBackButton();
	}

	public void initData() {
		initAdapter();
		getData();
	}

	public void initAdapter() {
		// The adapter keeps this exact list, so later updates must change its contents rather than
		// replace the field.
		mDataList = new ArrayList<MyNoticeData.Notice>();
		mAdapter = new MessageListAdapter(ctx, mDataList);
		mListView.setAdapter(mAdapter);
	}

	public void getData() {
		getNotice();
	}

	/**
	 * Parses a raw reply into BaseRet<MyNoticeData> and replaces the list contents; a null string
	 * or a reply without data leaves the list untouched.
	 */
	public void showContent(String res) {
		if (res != null) {

			BaseRet<MyNoticeData> ret = new Gson().fromJson(res,
					new TypeToken<BaseRet<MyNoticeData>>() {
					}.getType());
			if (ret != null && ret.getData() != null) {
				mDataList.clear();
				mDataList.addAll(ret.getData().getNotice());
				mAdapter.notifyDataSetChanged();
				// An empty result sets no state here; onAfter later picks EMPTY or keeps ERROR
				// once the request ends.
				if (mDataList.size() > 0) {
					mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
				}
			}
		}
	}

	private void getNotice() {
		mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
		String url = "http://wxt.school.example/sapi/getNotice";
		Map<String, String> map = new HashMap<>();
		// The cache key combines the URL and the user id, so each user has a separate cached
		// notice list.
		final String mCacheFile = AppTools.md5(url
				+ App.getsInstance().getUser_2().getUser_id());

		// Show the cached response first, then refresh from the network
		String res = mAapplication.getaCache().getAsString(mCacheFile);
		// A cache hit fills the list before the request runs, so onAfter can still show CONTENT
		// when the refresh fails.
		if (res != null) {
			showContent(res);
		}
		HttpUtils.post(ctx, url, map, new MyStringCallback(ctx) {
			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				try {
					JSONObject retJson = new JSONObject(response);
					// A reply that fails checkMsg is neither cached nor shown, so the earlier
					// cached content remains.
					if (HttpUtils.checkMsg(MessageActivity.this.ctx, retJson)) {
						mAapplication.getaCache().put(mCacheFile,
								response.toString());
						showContent(response.toString());

					}
				} catch (JSONException e) {
					e.printStackTrace();
					mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
					// Tapping the error view starts a fresh request, which re-reads the cache and
					// sets LOADING again.
					mMultiStateView.getView(MultiStateView.ViewState.ERROR)
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									getNotice();
								}
							});
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
				mMultiStateView.getView(MultiStateView.ViewState.ERROR)
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								getNotice();
							}
						});
			}

			@Override
			public void onAfter() {
				super.onAfter();
				// Rows from either the cache or the reply win over an error: with cached notices
				// and a failed request the user still sees CONTENT.
				if (mAdapter.getCount() > 0) {
					mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
				} else if (mMultiStateView.getViewState() != MultiStateView.ViewState.ERROR) {
					mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
					mMultiStateView.getView(MultiStateView.ViewState.EMPTY)
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									getNotice();
								}
							});
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MessageActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MessageActivity");
		MobclickAgent.onPause(this);
	}
}
