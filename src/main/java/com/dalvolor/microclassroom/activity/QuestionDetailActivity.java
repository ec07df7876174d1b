/*
 * Shows one question with its book, tags, text, picture, asker and time, above a paged list of
 * answers. The question comes from the launching intent. For the `"myAnswer"` type it is refetched
 * by id and rendered by `showQuestionDetail`; otherwise it is rendered straight from the passed
 * object. Either path then calls `getAnswerList`, which feeds `showContent`. The paging fields
 * `mPage`, `mPageSize` and `mTotal` are shared between the list request, the response handler and
 * the load-more callback. Network responses for the detail and the first answer page are cached
 * and shown before the live request returns.
 */
package com.dalvolor.microclassroom.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.dalvolor.microclassroom.app.App;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.adapter.QuestionAnswerAdapter;
import com.dalvolor.microclassroom.model.AnswerListData;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.QuestionDetailData;
import com.dalvolor.microclassroom.model.QuestionListData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.TimeUtil;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.MyStringCallback;
import com.dalvolor.microclassroom.util.okhttp.SampleCallback;
import com.dalvolor.microclassroom.view.DoDo_ListView;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its refresh layout's delegate, so load-more gestures on the answer list come back into
 * this class.
 */
public class QuestionDetailActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
	@Bind(R.id.headerLayout)
	HeaderLayout mHeaderLayout;

	/**
	 * These views are optional in the binding and may be null if the layout lacks them.
	 */
	@Nullable
	@Bind(R.id.book_icon)
	ImageView mBookIcon;
	@Nullable
	@Bind(R.id.tv_title_name)
	TextView mTvTitleName;
	@Nullable
	@Bind(R.id.tv_title_desc)
	TextView mTvTitleDesc;
	@Nullable
	@Bind(R.id.tv_content)
	TextView mTvContent;
	@Nullable
	@Bind(R.id.img_content)
	ImageView mImgContent;

	@Nullable
	@Bind(R.id.img_icon)
	ImageView mImgUserIcon;
	@Nullable
	@Bind(R.id.tv_user_realname)
	TextView mTvUserRealName;
	@Nullable
	@Bind(R.id.tv_time)
	TextView mTvTime;

	@Bind(R.id.listview)
	DoDo_ListView mListView;
	@Bind(R.id.refresh_layout)
	BGARefreshLayout mRefreshLayout;
	@Bind(R.id.scroll)
	ScrollView mScrollView;

	/**
	 * Question passed in the intent; its id keys both server requests, and it is forwarded to the
	 * answer and question-info screens.
	 */
	private QuestionListData.QuestionData mQuestionInfo;
	private ArrayList<AnswerListData.AnswerData> mDataList;
	private QuestionAnswerAdapter mAdapter;
	private String type;

	/**
	 * Pages are 1-based. `mTotal` holds the server's count of all answers and stays 0 until a
	 * response arrives.
	 */
	private int mPage = 1, mPageSize = 10, mTotal = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_detail_old);
		ButterKnife.bind(this);

		mRefreshLayout.setDelegate(this);
		// With pull-down disabled, only load-more can start a delegate callback.
		mRefreshLayout.setPullDownRefreshEnable(false);
		mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));

		initHead();
		// `initData` needs the bound views and the header set up before it fills them, so binding
		// and `initHead` come first.
		initData();

		// scroll slightly after layout so the view does not start at the list
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mScrollView.scrollTo(10, 10);
			}
		}, 50);
	}

	private void initHead(){
		mHeaderLayout.showTitle("问题详情");
		mHeaderLayout.showBackButton();
	}

	/**
	 * Creates the adapter before reading the extras, so both render paths append to the same
	 * `mDataList` instance.
	 */
	private void initData(){
		Bundle bundle= getIntent().getExtras();
		mDataList = new ArrayList<>();
		mAdapter = new QuestionAnswerAdapter((QuestionDetailActivity)ctx,mDataList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//点击查看照片
				Bundle bundle = new Bundle();
				// The click position indexes `mDataList` directly, so the adapter must show
				// exactly that list.
				bundle.putString("photo_url",mDataList.get(position).getAnswer_pic());
				bundle.putString("photo_text",mDataList.get(position).getAnswer_content());

				AppTools.toIntent(QuestionDetailActivity.this, bundle, AnswerInfoActivity.class);
			}
		});
		// Without extras or a question, nothing is displayed and no request is made.
		if(bundle!=null){
			mQuestionInfo = (QuestionListData.QuestionData) bundle.getSerializable("question");
			type = bundle.getString("type");
			if(mQuestionInfo!=null){
				// For the `"myAnswer"` type the question is refetched by id; for any other type
				// the fields carried in the intent are shown as they are.
				if(type.equals("myAnswer")){
					getQuestionDetail(mQuestionInfo.getId());
				}else{
					mTvTitleName.setText(mQuestionInfo.getBook_name());
					Glide.with(ctx).load(mQuestionInfo.getBook_img()).placeholder(R.mipmap.book_pic).error(R.mipmap.book_pic).into(mBookIcon);
					String title_desc="";
					// Tags are concatenated, each followed by two spaces; for example, tags "A"
					// and "B" give "A  B  ", and no tags give an empty line.
					if(mQuestionInfo.getTags()!=null&&mQuestionInfo.getTags().size()>0){
						for(QuestionListData.tagName tag:mQuestionInfo.getTags()){
							title_desc += tag.getTag_name()+"  ";
						}
					}
					mTvTitleDesc.setText(title_desc);
					// A null or whitespace-only explanation hides the text view instead of showing
					// a blank.
					if(mQuestionInfo.getFaq_explain()!=null&&mQuestionInfo.getFaq_explain().trim().length()>0){
						mTvContent.setText(mQuestionInfo.getFaq_explain());
						mTvContent.setVisibility(View.VISIBLE);
					}else{
						mTvContent.setVisibility(View.GONE);
					}
					if(mQuestionInfo.getExplain_pic()!=null&&!mQuestionInfo.getExplain_pic().equals("")){
						Glide.with(ctx).load(mQuestionInfo.getExplain_pic()).placeholder(R.mipmap.photo_pic).error(R.mipmap.photo_pic).into(mImgContent);
						mImgContent.setVisibility(View.VISIBLE);
					}else{
						mImgContent.setVisibility(View.GONE);
					}
					// `ask_date` arrives as a string and is parsed to a long; a non-numeric value
					// throws `NumberFormatException` here.
					mTvTime.setText(TimeUtil.getTimeInfo(Long.parseLong(mQuestionInfo.getAsk_date())));
					mTvUserRealName.setText(mQuestionInfo.getUser_realname());
					Glide.with(ctx).load(mQuestionInfo.getUser_img()).placeholder(R.mipmap.user_null_pic).error(R.mipmap.user_null_pic).into(mImgUserIcon);
					getAnswerList();
				}
			}
		}
	}

	/**
	 * Opening the answer screen requires a logged-in user with a non-empty user id; otherwise a
	 * toast is shown and the login screen opens instead. The question screen opens without that
	 * check.
	 */
	@OnClick({R.id.lyt_bottom,R.id.lyt_question})
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			case R.id.lyt_bottom:
				if(App.getsInstance().getUser_2()==null||App.getsInstance().getUser_2().getUser_id()==null||App.getsInstance().getUser_2().getUser_id().equals("")){
					ToastUtil.show(ctx,"请先登录");
					AppTools.toIntent(this, LoginActivity.class);
					return;
				}
				bundle.putSerializable("question",mQuestionInfo);
				AppTools.toIntent(this, bundle, AnswerActivity.class);
				break;
			case R.id.lyt_question:
				bundle.putSerializable("question",mQuestionInfo);
				AppTools.toIntent(this, bundle, QuestionInfoActivity.class);
				break;
			default:

				break;
		}
	}

	/**
	 * Parses the detail JSON into `BaseRet<QuestionDetailData>`. A null string or missing data
	 * leaves the views unchanged and skips the answer request. It can run twice per visit, once
	 * from cache and once from the network, and so can start the answer request twice.
	 */
	public void showQuestionDetail(String res){
		if (res != null) {
			BaseRet<QuestionDetailData> ret = new Gson().fromJson(res, new TypeToken<BaseRet<QuestionDetailData>>() {
			}.getType());
			if (ret != null&&ret.getData()!=null) {
				mTvTitleName.setText(ret.getData().getBook_name());
				Glide.with(ctx).load(ret.getData().getBook_img()).placeholder(R.mipmap.book_pic).error(R.mipmap.book_pic).into(mBookIcon);
				String title_desc="";
				if(ret.getData().getTags()!=null&&ret.getData().getTags().size()>0){
					for(QuestionDetailData.Tags tag:ret.getData().getTags()){
						title_desc += tag.getTag_name()+"  ";
					}
				}
				mTvTitleDesc.setText(title_desc);
				if(ret.getData().getFaq_explain()!=null&&ret.getData().getFaq_explain().trim().length()>0){
					mTvContent.setText(ret.getData().getFaq_explain());
					mTvContent.setVisibility(View.VISIBLE);
				}else{
					mTvContent.setVisibility(View.GONE);
				}
				Glide.with(ctx).load(ret.getData().getExplain_pic()).placeholder(R.mipmap.photo_pic).error(R.mipmap.photo_pic).into(mImgContent);
				mTvTime.setText(TimeUtil.getTimeInfo(ret.getData().getFaq_time()));
				mTvUserRealName.setText(ret.getData().getUser_realname());
				Glide.with(ctx).load(ret.getData().getUser_img()).placeholder(R.mipmap.book_pic).error(R.mipmap.book_pic).into(mImgUserIcon);
				getAnswerList();
			}
		}
	}

	/**
	 * Cache-first load: the cache key is derived from the URL plus parameters. A cached copy is
	 * rendered at once, then the live response replaces it, and the cache is overwritten only when
	 * `checkMsg` accepts the JSON.
	 */
	private void getQuestionDetail(String id) {
		final String url = "http://wxt.school.example/sapi/getQuesitonById";
		Map<String, String> map = new HashMap<String, String>();
		map.put("question_id", id);
		// show the cached response first, then refresh from the server
		final String mCacheFile = AppTools.getCacheFileName(url, map);
		String res = mAapplication.getaCache().getAsString(mCacheFile);
		if(res!=null){
			showQuestionDetail(res);
		}
		HttpUtils.post(ctx, url, map, new MyStringCallback(ctx) {
			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (HttpUtils.checkMsg(ctx, jsonObject)) {
						mAapplication.getaCache().put(mCacheFile,response);
						showQuestionDetail(response.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}
		});
	}

	/**
	 * Requests the answer page given by `mPage`, sized by `mPageSize`. Callers set `mPage` first:
	 * the refresh callback resets it to 1, and load-more increments it.
	 */
	private void getAnswerList(){
		if(mQuestionInfo==null){
			return;
		}
		final String url = "http://wxt.school.example/sapi/getAnswerListById";
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", mPage+"");
		map.put("num", mPageSize+"");
		map.put("question_id", mQuestionInfo.getId());
		// only the first page is cached
		final String mCacheFile = AppTools.getCacheFileName(url, map);
		// Only page 1 is read from the cache, so appending later pages never replays stale data.
		if(mPage==1){
			String res = mAapplication.getaCache().getAsString(mCacheFile);
			if(res!=null){
				showContent(res);
			}
		}
		HttpUtils.post(ctx, url, map, new SampleCallback(ctx) {
			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (HttpUtils.checkMsg(ctx, jsonObject)) {
						// `mPage` is read when the response arrives, not when the request was
						// sent.
						if(mPage==1) {
							mAapplication.getaCache().put(mCacheFile, response);
						}
						showContent(response.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
			}

			@Override
			public void onAfter() {
				super.onAfter();
				// Ends both indicators, because this request serves both the refresh and the
				// load-more gesture.
				mRefreshLayout.endRefreshing();
				mRefreshLayout.endLoadingMore();
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}
		});
	}

	/**
	 * Page 1 replaces the list and later pages append to it. If `ret`, its data or the nested
	 * answer list is missing, both the list and `mTotal` stay unchanged.
	 */
	public void showContent(String res){
		if(res!=null){
			BaseRet<AnswerListData> ret = new Gson().fromJson(res, new TypeToken<BaseRet<AnswerListData>>() {
			}.getType());
			if(ret!=null&&ret.getData()!=null&&ret.getData().getData()!=null){
				if(mPage==1){
					mDataList.clear();
				}
				mDataList.addAll(ret.getData().getData());
				// the server's count of all answers drives the load-more check
				mTotal = ret.getData().getCount();
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// Restarting at page 1 makes `showContent` clear the list before adding results.
		mPage=1;
		getAnswerList();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		Log.i("tag","onBGARefreshLayoutBeginLoadingMore");
		// More pages exist while the total exceeds the answers covered so far. For example, with
		// `mTotal` at 25, page 2 covers 20, so page 3 is loaded; at page 3, 25 is not greater than
		// 30, so the end toast is shown.
		if(mTotal>mPage*mPageSize){
			mPage++;
			getAnswerList();
			return true;
		}
		mRefreshLayout.endLoadingMore();
		ToastUtil.show(ctx,"到底了");
		// Returning false tells the refresh layout that no loading was started.
		return false;
	}

	/**
	 * Updates one answer's user status and its agree count when `type` is "agree`, or its against
	 * count for any other value, then redraws the list. `position` must index `mDataList`.
	 */
	public void refresh(int position,String state,String type,String num){
		mDataList.get(position).setAnswer_user_status(state);
		if(type.equals("agree")){
			mDataList.get(position).setAnswers_agree(num);
		}else{
			mDataList.get(position).setAnswers_against(num);
		}
		mAdapter.notifyDataSetChanged();
	}
}
