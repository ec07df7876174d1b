/*
 * Shows the signed-in user's answers as a paged list with pull-to-refresh and load-more.
 * onActivityCreated wires the refresh layout, adapter and row clicks, then calls getMyAnswerList.
 * That method checks login, shows a cached first page, posts the request, and hands the reply to
 * showContent, which fills mDataList. mPage, mTotal and mDataList are shared by the fetch, the
 * refresh-layout callbacks and the onEventMainThread methods: a refresh resets mPage to 1 so the
 * rows are replaced, while load-more advances it so rows are appended.
 */
package com.dalvolor.microclassroom.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dalvolor.microclassroom.app.App;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.activity.LoginActivity;
import com.dalvolor.microclassroom.activity.QuestionDetailActivity;
import com.dalvolor.microclassroom.adapter.AnswerListAdapter;
import com.dalvolor.microclassroom.model.AnswerListData;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.QuestionListData;
import com.dalvolor.microclassroom.model.RefreshLoginStateEvent;
import com.dalvolor.microclassroom.model.RefreshMineAnswerEvent;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.SampleCallback;
import com.dalvolor.microclassroom.view.DoDo_ListView;
import com.dalvolor.microclassroom.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kennyc.view.MultiStateView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public final class MyAnswerListFragment extends BaseFragment
        implements BGARefreshLayout.BGARefreshLayoutDelegate{

    @Bind(R.id.multiStateView) MultiStateView mMultiStateView;
    @Bind(R.id.listview)       DoDo_ListView  mListView;
    @Bind(R.id.refresh_layout) BGARefreshLayout mRefreshLayout;
    /**
     * Created in onActivityCreated, so it is null before then; showContent clears it for page 1
     * and appends to it for later pages.
     */
    private ArrayList<AnswerListData.AnswerData> mDataList;
    private AnswerListAdapter mAdapter;
    /**
     * A new dialog is made on each load-more; onAfter dismisses whichever one was made last.
     */
    private LoadingDialog dialog;

    /**
     * The page number is 1-based and is sent as "page"; mPageSize is sent as "num" and is also
     * used to work out whether more pages exist.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * Taken from the count in the last parsed reply; load-more compares it with mPage * mPageSize.
     */
    private int mTotal = 0; // 总条数

    /**
     * Rebuilt on every row click, so it only ever holds the last clicked id.
     */
    private QuestionListData.QuestionData questionData;

    public MyAnswerListFragment() {
        // Required empty public constructor
    }

    public static MyAnswerListFragment newInstance() {
        MyAnswerListFragment fragment = new MyAnswerListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the fragment stays
        // subscribed for its whole lifetime, including while its view is gone.
        EventBus.getDefault().register (this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_answer_list, container, false);
        // The views must be bound here, because onActivityCreated uses them straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        mRefreshLayout.setDelegate ( this);
        mRefreshLayout.setRefreshViewHolder( new BGANormalRefreshViewHolder (getActivity(), true));
        mDataList = new ArrayList<>();
        mAdapter = new AnswerListAdapter(getActivity(), mDataList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDataList directly, and only the answer's id is copied into an
                // otherwise empty QuestionData for the detail screen.
                AnswerListData.AnswerData data = mDataList.get(position);
                questionData = new QuestionListData().new QuestionData();
                questionData.setId(data.getId());

                Bundle bundle = new Bundle();
                bundle.putSerializable("question", questionData);
                bundle.putSerializable("type","myAnswer");
                AppTools.toIntent(getActivity(), bundle, QuestionDetailActivity.class);
            }
        });
        // First load runs with mPage still at 1, so it shows LOADING and tries the cache.
        getMyAnswerList(); //加载自己的回答
    }

    private void getMyAnswerList() {
        // Page 1 shows the spinner; later pages switch to CONTENT so the rows already loaded stay
        // visible while more arrive.
        if(mPage == 1){
            mMultiStateView.setViewState(MultiStateView.ViewState.LOADING );
        }else{
            mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT );
        }
        String url = "http://api.example/sapi/getMyAnswer";
        Map<String, String> map = new HashMap<>();
        map.put("page", mPage +"");
        map.put("num", mPageSize + "");

        // A null user, a null id or an empty id all count as signed out. The method then returns
        // before any cache read or request, so mDataList is left as it was.
        if(App.getsInstance().getUser_2() == null || App.getsInstance().getUser_2().getUser_id  () == null || App.getsInstance().getUser_2().getUser_id  ().equals("")) {
            mRefreshLayout.setPullDownRefreshEnable(false);
            // 显示未登录界面
            mMultiStateView. setViewForState(R.layout.msv_login_view , MultiStateView.ViewState.LOADING, true);
            mMultiStateView.getView( MultiStateView.ViewState.LOADING).setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    ToastUtil.show( ctx , "请先登录");
                    AppTools.toIntent(getActivity(), LoginActivity.class);
                }
            });
            return;
        }else{
            mRefreshLayout.setPullDownRefreshEnable(true);
        }

        // 加载缓存
        String mCacheFile = AppTools.getCacheFileName(url, map);
        // The cached first page is drawn at once, before the network reply. The state moves to
        // CONTENT only if parsing it produced rows; otherwise the spinner stays.
        if(mPage == 1) {
            String res = mAapplication.getaCache().getAsString(mCacheFile);
            if(res != null) {
                showContent(res);
                if(mDataList.size()>0){
                    mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT );
                }
            }
        }

        HttpUtils.post(getActivity(), url, map, new SampleCallback (getActivity()) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    // Only replies accepted by checkMsg are cached and shown. A reply that is not
                    // valid JSON is only logged and leaves the list unchanged.
                    if (HttpUtils.checkMsg(ctx, new JSONObject(response))) {
                        // Writing only page 1 means the cache always holds the latest accepted
                        // first page, replacing the previous one.
                        if(mPage == 1) {
                            mAapplication.getaCache().put(mCacheFile, response);
                        }
                        showContent(response.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Each request gets its own callback object, so this flag covers only the request it
            // belongs to.
            private boolean failed = false;
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                failed = true;
                mMultiStateView.setViewState(MultiStateView.ViewState.ERROR );
            }
            @Override
            public void onAfter() {
                // Closes the load-more dialog and both refresh indicators, then picks CONTENT or
                // EMPTY from the number of rows held; a failed request with no rows keeps its error.
                super.onAfter();
                if(dialog!=null) {
                    dialog.dismiss();
                }
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // For example, a failed first load with no rows keeps ERROR, while a failed page 2
                // with 10 rows already held goes back to CONTENT.
                if(failed && mDataList.size()==0){
                    return;
                }
                // 为空检测
                if(mDataList.size()>0){
                    mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT );
                }else{
                    mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY );
                }
            }
            @Override
            public void onBefore( Request request) {
                super.onBefore(request);
            }
        });
    }

    /**
     * Gson parses the reply into BaseRet of AnswerListData. If the reply, its data or the inner
     * list is null, nothing changes. Otherwise page 1 replaces the rows, later pages append, and
     * mTotal is overwritten from count.
     */
    public void showContent(String res){
        if (res != null) {
            BaseRet<AnswerListData> ret = new Gson().fromJson(res, new TypeToken<BaseRet<AnswerListData>>(){}.getType());
            if (ret != null && ret.getData() != null && ret.getData().getData() != null) {
                if(mPage==1){
                    mDataList.clear();
                }
                mDataList.addAll(ret.getData().getData());
                mTotal = ret.getData().getCount();
                mAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing ( BGARefreshLayout refreshLayout) {
        // Resetting to page 1 makes the next showContent clear the old rows instead of appending.
        mPage = 1;
        getMyAnswerList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore ( BGARefreshLayout refreshLayout) {
        Log.i("tag", "onBGARefreshLayoutBeginLoadingMore");
        // Example: with mTotal 25 and mPage 2, 25 > 20, so page 3 is fetched. On page 3, 25 > 30
        // fails, so the footer is closed and the toast is shown instead.
        if(mTotal > mPage*mPageSize){
            mPage++;
            getMyAnswerList();
            // The dialog is opened after the request is started, and onAfter dismisses it when
            // that request ends.
            dialog = new LoadingDialog(getActivity(), "");
            dialog.show();
        }else {
            mRefreshLayout.endLoadingMore();
            ToastUtil.show(ctx, "到底了");
            return false;
        }
        // Returns true only when a page request was started, and false when there is nothing more
        // to load.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshMineAnswerEvent event) {
        // Fetches again with whatever mPage currently holds, rather than resetting it to 1.
        getMyAnswerList();
    }

    public void onEventMainThread(RefreshLoginStateEvent event){
        getMyAnswerList();
    }
}
