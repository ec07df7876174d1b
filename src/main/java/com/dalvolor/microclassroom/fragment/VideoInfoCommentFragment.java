/*
 * Shows the comment list for one video and lets the user post a comment or reply to one.
 * onCreateView reads the video id from the fragment arguments, and onActivityCreated then calls
 * getVideoInfoComment. That method shows any cached response through showContent, then requests
 * the list and shows it again from the fresh reply. Tapping tv_my_comment or a list row opens a
 * DialogComment whose callback checks login and calls submitComment, which reloads the list once
 * the server's reply passes checkMsg. mDataList holds the rows currently shown and is read by the
 * row-click handler and by the loading-state logic.
 */
package com.dalvolor.microclassroom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.dalvolor.microclassroom.app.App;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.activity.LoginActivity;
import com.dalvolor.microclassroom.adapter.CommentListAdapter;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.CommentData;
import com.dalvolor.microclassroom.model.UniversalData;
import com.dalvolor.microclassroom.model.VideoCommentListData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.SampleCallback;
import com.dalvolor.microclassroom.view.DialogComment;
import com.dalvolor.microclassroom.view.GlideCircleTransform;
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

public final class VideoInfoCommentFragment extends BaseFragment {

    /**
     * showContent replaces this list with each parsed response rather than appending to it;
     * onItemClick indexes it by row position.
     */
    public List<CommentData> mDataList = new ArrayList<>();
    protected Context ctx;
    @Bind(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.et_comment_info)
    EditText etCommentInfo;
    @Bind(R.id.multiStateView)
    MultiStateView mMultiStateView;
    InputMethodManager inputMethodManager;
    public String mVideoId;
    private CommentListAdapter mAdapter;
    private String hitCommentInfo = "";
    private String hitCommentName = "";

    public VideoInfoCommentFragment() {
        //Empty Constructor
    }

    /**
     * Sets no arguments, so the caller must attach a bundle with a "video_id" string before
     * onCreateView runs.
     */
    public static VideoInfoCommentFragment newInstance() {
        VideoInfoCommentFragment fragment = new VideoInfoCommentFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_videoinfo_comment, container, false);
        ctx = getActivity();
        ButterKnife.bind(this, view);
        // A missing key leaves mVideoId null, and both the request and the cache key are then
        // built with null.
        mVideoId = getArguments().getString("video_id");
        // Binding above must run first, since this lookup goes through etCommentInfo.
        inputMethodManager = (InputMethodManager) etCommentInfo.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading runs here, after onCreateView has set mVideoId and bound the MultiStateView that
        // getVideoInfoComment first switches to LOADING.
        getVideoInfoComment();
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // The dialog is seeded with the tapped comment's author name; the callback reads
        // mDataList.get(position) again only when the user submits.
        DialogComment dialogComment = new DialogComment(ctx, mDataList.get(position).getComment_rname(), new DialogCallBack() {
            @Override
            public void execute(String content) {
                if (App.getsInstance().getUser_2() == null || !App.getsInstance().getUser_2().getLogin_state()) {
                    ToastUtil.show(ctx, "请先登录!");
                    AppTools.toIntent(ctx, LoginActivity.class);
                    return;
                }
                // A reply sends the tapped comment's id as comment_ids and the user's real name;
                // the video id goes in as the comment type id.
                submitComment(mVideoId, content, mDataList.get(position).getComment_id(), App.getsInstance().getUser_2().getUser_realname());
                // Set after submitComment is called; the response handler reads these fields
                // themselves when it runs, not copies taken at submit time.
                hitCommentInfo = mDataList.get(position).getComment_content();
                hitCommentName = mDataList.get(position).getComment_rname();
            }
        });
    }

    @OnClick(R.id.tv_my_comment)
    public void onClick() {

        DialogComment dialogComment = new DialogComment(ctx, "我来评价", new DialogCallBack() {
            @Override
            public void execute(String content) {
                // Login is checked here before posting. A user who is not logged in is sent to
                // LoginActivity and nothing is posted.
                if (App.getsInstance().getUser_2() == null || !App.getsInstance().getUser_2().getLogin_state()) {
                    ToastUtil.show(ctx, "请先登录!");
                    AppTools.toIntent(ctx, LoginActivity.class);
                } else {
                    // An empty comment_ids marks a top-level comment; submitComment branches on
                    // this exact empty string.
                    submitComment(mVideoId, content, "", App.getsInstance().getUser_2().getUser_realname());
                }

            }
        });
    }

    /**
     * Once checkMsg accepts the server's reply, the list is reloaded whatever the result type. A
     * toast is shown when the type is not "success" or the data is missing.
     */
    private void submitComment(String commentTypeId, final String content, final String commentIds, String userName) {

        String url = "http://comments.example/sapi/addComment";

        Map<String, String> map = new HashMap<>();
        map.put("comment_type_id", commentTypeId);
        map.put("comment_content", content);
        map.put("comment_ids", commentIds);
        map.put("user_name", userName);

        HttpUtils.post(ctx, url, map, new SampleCallback(ctx) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    // A false result from checkMsg stops here, with no reload and no toast from
                    // this handler; a body that is not JSON throws and lands in the catch below.
                    if (!HttpUtils.checkMsg(ctx, new JSONObject(response))) {
                        return;
                    }

                    System.out.println("response=" + response);

                    BaseRet<UniversalData> ret = new Gson().fromJson(response.toString(), new TypeToken<BaseRet<UniversalData>>() {
                    }.getType());
                    // Reloading fetches the list with the new comment and also overwrites this
                    // video's cached copy.
                    getVideoInfoComment();

                    CommentData data = new CommentData();
                    if (commentIds.equals("")) {
                        data.setComment_content(content);
                        data.setComment_rname(App.getsInstance().getUser_2().getUser_name());
                    } else {
                        data.setContent(hitCommentInfo);
                        data.setComment_content(content);
                        data.setUser_name(App.getsInstance().getUser_2().getUser_name());
                        data.setComment_rname(hitCommentName);
                    }
                    data.setComment_avatar(App.getsInstance().getUser_2().getUser_iamge_url());
                    data.setComment_time(System.currentTimeMillis());

                    if (ret != null && ret.getData() != null) {

                        if (!ret.getData().getType().equals("success")) {
                            ToastUtil.show(ctx, "评论失败，" + ret.getData().getMessage());
                        }
                    } else {
                        ToastUtil.show(ctx, "评论失败,数据异常");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the response body cannot be parsed as a JSON object.
                    ToastUtil.show(ctx, R.string.network_anomaly);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtil.show(ctx, R.string.communication_failure);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });

    }

    //显示评论列表
    public void showContent(String res) {
        // Called with the cached body and again with the fresh one, so it can run twice per load;
        // each call can replace mDataList and rebuild the adapter.
        if (res != null) {

            BaseRet<VideoCommentListData> ret = new Gson().fromJson(res, new TypeToken<BaseRet<VideoCommentListData>>() {
            }.getType());

            if (ret != null && ret.getData() != null) {

                // The avatar is loaded and cropped to a circle only for a user with a non-empty
                // image URL; otherwise ivUserIcon keeps its current image.
                if (App.getsInstance().getUser_2() != null && App.getsInstance().getUser_2().getUser_iamge_url() != null && !App.getsInstance().getUser_2().getUser_iamge_url().equals("")) {
                    Glide.with(ctx)
                            .load(App.getsInstance().getUser_2().getUser_iamge_url())
                            .transform(new GlideCircleTransform(ctx))
                            .into(ivUserIcon);
                }

                // count must be a decimal integer string, since Integer.parseInt throws otherwise.
                // With "3" the loop assigns the same list three times; with "0" it never runs and
                // mDataList keeps its previous rows.
                if (ret.getData().getCount() != null && !ret.getData().getCount().equals("")) {
                    int count = Integer.parseInt(ret.getData().getCount());
                    for (int i = 0; i < count; i++) {
                        mDataList = ret.getData().getData();
                    }
                }

                // An empty list skips the adapter but still reaches CONTENT below; only onAfter on
                // the network path switches to the empty layout.
                if (mDataList.size() > 0) {

                    mAdapter = new CommentListAdapter(getActivity(), mDataList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }

                mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            }

        }
    }

    /**
     * Shows LOADING, shows any cached response for this video at once, then requests a fresh list.
     * The cache key is the MD5 of the endpoint URL plus the video id, so each video has its own
     * entry.
     */
    private void getVideoInfoComment() {

        mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);

        String url = "http://comments.example/sapi/commentList";

        Map<String, String> map = new HashMap<>();
        map.put("video_id", mVideoId);
        final String mCacheFile = AppTools.md5(url + mVideoId);

        // A cache hit whose body parses with data sets CONTENT at once, so LOADING stays visible
        // only when nothing usable is cached.
        String res = mAapplication.getaCache().getAsString(mCacheFile);
        if (res != null) {
            showContent(res);
        }

        HttpUtils.post(getActivity(), url, map, new SampleCallback(getActivity()) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    if (!HttpUtils.checkMsg(ctx, new JSONObject(response))) {
                        return;
                    }

                    System.out.println("response=" + response);

                    // Only responses accepted by checkMsg are cached, so a rejected response never
                    // replaces the last stored copy.
                    mAapplication.getaCache().put(mCacheFile, response);

                    showContent(response.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure and a network error both show the ERROR view, with a tap
                    // handler that calls this method again.
                    mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    mMultiStateView.getView(MultiStateView.ViewState.ERROR).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getVideoInfoComment();
                        }
                    });
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
                mMultiStateView.getView(MultiStateView.ViewState.ERROR).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getVideoInfoComment();
                    }
                });
            }

            @Override
            public void onAfter() {
                super.onAfter();

                //判断是否有数据  有数据显示列表，没有数据显示空状态
                if (mMultiStateView.getViewState() == MultiStateView.ViewState.ERROR) {
                    return;
                }
                if (mDataList.size() > 0) {
                    mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                } else {
                    // The true flag swaps in msv_null_view and switches to EMPTY in the same call.
                    mMultiStateView.setViewForState(R.layout.msv_null_view, MultiStateView.ViewState.EMPTY, true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start and end calls in onResume and onPause use the same page name, so each visit is
        // opened and closed under one page.
        MobclickAgent.onPageStart("VideoInfoCommentFragment");
        MobclickAgent.onResume(ctx);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoInfoCommentFragment");
        MobclickAgent.onPause(ctx);
    }

    /**
     * Passed to DialogComment; execute receives the comment text, and both implementations here
     * check login before posting it.
     */
    public interface DialogCallBack {
        public void execute(String content);
    }

}
