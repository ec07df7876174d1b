/*
 * Shows a paged, filterable list of all questions fetched from a server, with pull-to-refresh and
 * load-more. Filters come from the fragment arguments or from a RefreshQaListEvent, and each fetch
 * posts the page, the page size and the filters. For the first page, a cached reply for the same
 * request is shown first and replaced when the network reply arrives. showContent parses a reply
 * into mDataList, clearing the list on page one, and the adapter redraws from that shared list.
 * mPage is advanced before a request and moved back on failure, and onAfter settles the state view
 * based on whether any rows are held.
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

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.activity.QuestionDetailActivity;
import com.dalvolor.microclassroom.adapter.QuestionListAdapter;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.QuestionListData;
import com.dalvolor.microclassroom.model.QuestionListData.QuestionData;
import com.dalvolor.microclassroom.model.RefreshQaListEvent;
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

/**
 * 所有答疑列表
 */
public final class AllQaListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private QuestionListAdapter mAdapter;
    /**
     * Shared with mAdapter by reference. Only showContent fills it, and it notifies the adapter
     * after each change.
     */
    private ArrayList<QuestionData> mDataList;
    @Bind(R.id.listview)
    DoDo_ListView mListView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.multiStateView)
    MultiStateView mMultiStateView;

    /**
     * Filters sent with each request. They stay empty until the arguments or an event set them.
     */
    private String grade="" ;
    private String subject="";
    private String type="";
    /**
     * Created only for load-more. onAfter dismisses it when it exists.
     */
    private LoadingDialog dialog;

    /**
     * mPage is the page being requested, counted from 1. mTotal is the total count from the last
     * parsed reply and decides whether more can be loaded.
     */
    private int mPage=1;
    private int mPageSize=10;
    private int mTotal=0;

    public AllQaListFragment() {
        // Required empty public constructor
    }
    /**
     * Filters go into the arguments, which onCreateView reads back into the fields.
     */
    public static AllQaListFragment newInstance(String grade,String subject,String type){
        AllQaListFragment fragment =new AllQaListFragment();
        Bundle arguments=new Bundle();
        arguments.putString("grade",grade);
        arguments.putString("subject",subject);
        arguments.putString("type",type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_qa_list, container, false);
        ButterKnife.bind(this,view);
        // Without arguments, the empty-string filters stay in place.
        if(getArguments() != null){
            grade=getArguments().getString("grade");
            subject=getArguments().getString("subject");
            type=getArguments().getString("type");
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(),true));
        // The list and adapter are created anew and mPage is reset each time this runs, then the
        // first page is fetched.
        mDataList=new ArrayList<>();
        mPage=1;
        mAdapter=new QuestionListAdapter(getActivity(),mDataList,false);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // Passes the tapped entry under "question" and the marker "QA" under "type".
                bundle.putSerializable("question",mDataList.get(position));//问题详情
                bundle.putSerializable("type","QA");
                AppTools.toIntent(getActivity(),bundle,QuestionDetailActivity.class);

            }
        });
        getAllQuestionList();
    }

    private void getAllQuestionList() {
        // The full loading view covers only a first-page fetch. Later pages keep the list visible.
        if(mPage==1){
            mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
        }else{
            mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        }
        final String url= "http://api.example/sapi/getAllQuestion";
        Map<String,String> map=new HashMap<String, String>();
        map.put("page",""+mPage);
        map.put("num",""+mPageSize);
        map.put("study_level",grade);
        map.put("study_subject",subject);
        map.put("type_id",type);

        // The cache key comes from the url and the parameters, so each filter combination and page
        // has its own entry. Only page one is read or written.
        final String mCacheFile=AppTools.getCacheFileName(url,map);
        if(mPage==1){
            // The cached reply shows immediately, before the request is sent. The network reply
            // replaces it later, because showContent clears the list on page one.
            String res = mAapplication.getaCache().getAsString(mCacheFile);
            if(res!=null){
                showContent(res);
                if(mDataList.size()>0){
                    mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
            }
        }

        HttpUtils.post(getActivity(),url,map,new SampleCallback(getActivity()){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Undoes the increment made by load-more, so mPage points at the last page
                // actually held. A failure while requesting page 2 sets it back to 1, and the next
                // load-more asks for page 2 again.
                if(mPage>1){
                    mPage--;
                }
                mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The dialog exists only after a load-more. Both refresh indicators are ended,
                // whichever one started the request.
                if(dialog!=null){
                    dialog.dismiss();
                }
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // The final state depends on whether any rows are held, keeping an error shown when
                // none are. So a failed refresh with cached rows still shows content.
                if(mDataList.size()>0){
                    mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }else if(mMultiStateView.getViewState()!=MultiStateView.ViewState.ERROR){
                    mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject object=new JSONObject(response);
                    // Only replies that pass HttpUtils.checkMsg are cached and shown. A rejected
                    // or unparsable reply rolls the page back, as onError does.
                    if(HttpUtils.checkMsg(ctx,object)){
                        if(mPage==1) {
                            // Only the first page is cached, matching the cache read above.
                            mAapplication.getaCache().put(mCacheFile,response);
                        }
                        showContent(response.toString());
                    }else if(mPage>1){
                        mPage--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(mPage>1){
                        mPage--;
                    }
                }
            }
        });



    }

    /**
     * 显示内容
     */
    public void showContent(String res) {
        if(res!=null) {
            // The TypeToken keeps the generic BaseRet<QuestionListData> type for Gson.
            BaseRet<QuestionListData> ret = new Gson().fromJson(res, new TypeToken<BaseRet<QuestionListData>>() {
            }.getType());
            if (ret != null) {
                // If any level is null, the list and mTotal stay unchanged.
                if (ret.getData()!= null) {
                    if(ret.getData().getData()!=null){
                        mTotal=ret.getData().getCount();
                        // Page one replaces the list and later pages append, so a reply for page 3
                        // lands after the rows of pages 1 and 2.
                        if(mPage==1){
                            mDataList.clear();
                        }
                        mDataList.addAll(ret.getData().getData());
                        mAdapter.notifyDataSetChanged();

                    }
                }
            }
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        Log.i("tag","onBGARefreshLayoutBeginRefreshing");
        // Pull-to-refresh always restarts from page one.
        mPage=1;
        getAllQuestionList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // More is loaded only while the total exceeds the rows covered so far. With 25 in total
        // and a page size of 10, at page 2 the check is 25 > 20, so page 3 is requested. At page
        // 3, 25 > 30 is false, so the end message shows. Returns true after starting a request and
        // false when there is nothing more.
        if(mTotal>mPage*mPageSize){
            mPage++;
            getAllQuestionList();
            dialog = new LoadingDialog(getActivity(),"");
            dialog.show();
            return true;
        }else{
            mRefreshLayout.endLoadingMore();
            ToastUtil.show(ctx,"到底了");
            return false;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEventMainThread(RefreshQaListEvent event){
        // The new filters also go into the arguments, so a recreated view reads them in
        // onCreateView instead of the original ones.
        grade=event.getGrade();
        subject=event.getSubject();
        type=event.getType();
        if(getArguments() != null){
            getArguments().putString("grade",grade);
            getArguments().putString("subject",subject);
            getArguments().putString("type",type);
        }
        // new filters start again from the first page
        mPage=1;
        getAllQuestionList();
    }
}
