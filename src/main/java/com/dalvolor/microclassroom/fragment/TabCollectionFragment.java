/*
 * Lists the logged-in user's collected books in a swipe-menu list and lets the user remove them,
 * either one row by swiping or several rows through an edit mode. getCollectList first shows any
 * cached response, then posts to the server, and showContent refills mDataList in place from
 * either source before notifying mAdapter. Both delete paths put book ids into bookIds and call
 * DelCollectBook, whose onAfter calls getCollectList again so the list is rebuilt from the server.
 * mMultiStateView moves between LOADING, CONTENT, EMPTY and ERROR as these steps finish. With no
 * user id, the loading view is replaced by a login prompt.
 */
package com.dalvolor.microclassroom.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dalvolor.microclassroom.app.App;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.activity.BookInfoActivity;
import com.dalvolor.microclassroom.activity.LoginActivity;
import com.dalvolor.microclassroom.adapter.CollectionAdapter;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.BookCollectionData;
import com.dalvolor.microclassroom.model.UniversalData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.MyStringCallback;
import com.dalvolor.microclassroom.util.okhttp.SampleCallback;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class TabCollectionFragment extends BaseFragment {
    @Bind(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @Bind(R.id.listView)
    SwipeMenuListView mSwMenuListView;
    @Bind(R.id.multiStateView)
    MultiStateView mMultiStateView;
    /**
     * Replaced by initAdapter each time getData runs, and always built over mDataList.
     */
    private CollectionAdapter mAdapter;
    /**
     * Cleared and refilled but never reassigned, so the list object handed to the adapter stays
     * the one this fragment edits.
     */
    private List<BookCollectionData.Datas> mDataList = new ArrayList<>();
    /**
     * Comma-separated type_id values sent as book_ids. Both delete paths overwrite it before
     * calling DelCollectBook.
     */
    private String bookIds = "";
    private String selectBookId = "";
    /**
     * True while edit mode is on, where rows can be checked for deletion.
     */
    private boolean isDel = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_collection, container, false);
        // Must run before onViewCreated, because initHead and initData use the bound fields
        // straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHead();
        initData();
    }

    private void initHead() {
        mHeaderLayout.showTitle("收藏");
    }

    public void initData() {
        // An empty header row, so every list position is one more than its mDataList index;
        // onItemClick subtracts one for that reason. It is added before initAdapter calls
        // setAdapter, since older platform versions reject headers added afterwards.
        View v = new View(ctx);
        mSwMenuListView.addHeaderView(v);
        // Each tap toggles edit mode. A tap that leaves edit mode with rows checked deletes those
        // rows first.
        mHeaderLayout.showRightButton(R.string.btn_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checked ids are mDataList indices held as strings. They are sorted
                // numerically because string order would put "10" before "2".
                if (mAdapter.getCheckId().size() > 0) {
                    Collections.sort(mAdapter.getCheckId(), new Comparator<String>() {
                        @Override
                        public int compare(String a, String b) {
                            return Integer.valueOf(a).compareTo(Integer.valueOf(b));
                        }
                    });
                    // isDel is still true here when this tap leaves edit mode, so deletion happens
                    // only on that confirming tap.
                    if(isDel){
                        bookIds = "";
                        // Joins the type_ids of the checked rows. For example, checked indices 0
                        // and 2 with type_ids 7 and 9 give "7,9".
                        for (int i = 0; i < mAdapter.getCheckId().size(); i++) {
                            if (i == 0) {
                                bookIds=bookIds+mDataList.get(Integer.parseInt(mAdapter.getCheckId().get(i))).getType_id();
                            } else {
                                bookIds=bookIds+","+mDataList.get(Integer.parseInt(mAdapter.getCheckId().get(i))).getType_id();
                            }
                        }
                        // Removes rows from the highest index down. With checked indices [0, 2],
                        // removing 0 first would shift the old row 2 to index 1, and the wrong row
                        // would go.
                        for (int i = mAdapter.getCheckId().size() - 1; i >= 0; i--) {
                            if (i < mDataList.size()) {
                                mDataList.remove(Integer.parseInt(mAdapter.getCheckId().get(i)));
                            }
                        }
                        // Once the request ends, the callback reloads the whole list from the
                        // server.
                        DelCollectBook();
                    }

                }
                // Runs whether or not anything was deleted, so the button always switches between
                // edit and cancel.
                isDel = !isDel;
                mAdapter.setDelState(isDel);
                if (isDel) {
                    mHeaderLayout.setRightText(R.string.btn_cancel);
                } else {
                    mHeaderLayout.setRightText(R.string.btn_edit);
                    // Clears the checks on leaving edit mode so the next session starts with none.
                    mAdapter.getCheckId().clear();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        getData();
        setListMenu();
    }

    public void getData() {
        initAdapter();
        getCollectList();

    }

    public void initAdapter() {
        mDataList.clear();
        mAdapter = new CollectionAdapter(ctx, mHeaderLayout, mDataList);
        mSwMenuListView.setAdapter(mAdapter);
    }

    /**
     * Every row gets one red "delete" swipe item, which is why the click listener only handles
     * index 0.
     */
    public void setListMenu() {
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        ctx);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xfb,
                        0x45, 0x58)));
                // set item width
                deleteItem.setWidth(AppTools.dp2px(90,ctx));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        mSwMenuListView.setMenuCreator(creator);
        // step 2. listener item click event

        mSwMenuListView
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu,
                                                   int index) {
                        switch (index) {
                            case 0:
                                // Sends only this row's type_id. DelCollectBook copies bookIds
                                // into its request map before returning, so removing the row
                                // afterwards does not change what is sent. The row disappears at
                                // once, and the reload in onAfter then replaces the list from the
                                // server.
                                bookIds = mDataList.get(position).getType_id();
                                DelCollectBook();
                                mDataList.remove(position);
                                mAdapter.notifyDataSetChanged();
                                break;
                        }
                        //false : close the menu; true : not close the menu
                        return false;
                    }
                });
        // 正常点击
        mSwMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Bundle bundle = new Bundle();
                // Minus one to skip the empty header view added in initData.
                bundle.putString("book_id", mDataList.get(position - 1).getType_id());
                AppTools.toIntent(ctx, bundle, BookInfoActivity.class);
            }
        });
    }
    /**
     * Posts bookIds to the cancel endpoint, then reloads the list once the request ends. A
     * response whose data type is not "success" shows the server message in a toast, and a JSON
     * parse failure is only printed.
     */
    private void DelCollectBook() {
        String url = "http://api.example/sapi/cancelTheCollection";
        // bookIds is read here, at call time, not when the response arrives.
        Map<String, String> map = new HashMap<>();
        map.put("book_ids", bookIds);
        HttpUtils.post(ctx, url, map, new MyStringCallback(ctx) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    // Only a response that HttpUtils.checkMsg accepts is parsed further.
                    if (HttpUtils.checkMsg(ctx, new JSONObject(response))) {
                        System.out.println("response="+response);
                        BaseRet<UniversalData> ret = new Gson().fromJson(
                                response.toString(),
                                new TypeToken<BaseRet<UniversalData>>() {
                                }.getType());
                        if (ret != null && ret.getData() != null ) {
                            if (ret.getData().getType().equals("success")) {
                                // The list itself is refreshed by getCollectList in onAfter.
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.show(ctx, "取消收藏失败，" + ret.getData().getMessage());
                            }
                        } else {
                            ToastUtil.show(ctx, "取消失败,数据异常");
                        }
                    }
                } catch (org.json.JSONException e) {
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
                // Reloads from the server whatever the outcome, so the list matches what is
                // still collected.
                getCollectList();
            }
        });
    }
    /**
     * Parses a list response, from the cache or the network, and replaces mDataList's contents in
     * place. If the parse gives null or has no data, the current rows and view state are left
     * unchanged. It switches to CONTENT only when rows exist; an empty list leaves the choice of
     * EMPTY to getCollectList's onAfter.
     */
    public void showContent(String res) {
        BaseRet<BookCollectionData> ret = new Gson().fromJson(res,
                new TypeToken<BaseRet<BookCollectionData>>() {
                }.getType());
        if (ret != null && ret.getData() != null) {
            mDataList.clear();
            mDataList.addAll(ret.getData().getList());
            mAdapter.notifyDataSetChanged();
            if(mDataList.size()>0){mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);}

        }

    }

    private void getCollectList() {
        // Set first, so every outcome starts from LOADING, including the logged-out branch below.
        mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
        String url = "http://api.example/sapi/collectList";
        Map<String, String> map = new HashMap<>();
        // Loads only when the user id is non-null and non-empty.
        if(App.getsInstance().getUser_2()!=null&&App.getsInstance().getUser_2().getUser_id()!=null&&!App.getsInstance().getUser_2().getUser_id().equals("")){
            // The cache key includes the user id, so each user reads only their own cached list.
            final String mCacheFile = AppTools.md5(url + App.getsInstance().getUser_2().getUser_id());
            String res = (String) mAapplication.getaCache().getAsString(mCacheFile);
            // Cached rows are shown at once, before the network reply, so the list is not blank
            // while the request runs.
            if (res != null) {
                showContent(res);
                if(mDataList.size()>0){mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);}
            }
            HttpUtils.post(getActivity(), url, map, new SampleCallback(getActivity()) {
                @Override
                public void onResponse(String response) {
                    super.onResponse(response);
                    try {
                        if (HttpUtils.checkMsg(ctx, new JSONObject(response))) {
                            showContent(response.toString());
                            // Only a response that passed checkMsg is cached, so the next cache
                            // read sees the same data that was just shown.
                            mAapplication.getaCache().put(mCacheFile, response);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    // Once set, ERROR stays unless rows exist, as onAfter below checks.
                    mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    // CONTENT or EMPTY is chosen from the row count, so cached rows still show
                    // if the request produced nothing new; with no rows an error stays shown.
                    if(mDataList.size()>0){
                        mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    }else if(mMultiStateView.getViewState()!=MultiStateView.ViewState.ERROR){
                        mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    }

                }

                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                }
            });
        }else{
            mMultiStateView.setViewForState(R.layout.msv_login_view, MultiStateView.ViewState.LOADING, true);
            mMultiStateView.getView(MultiStateView.ViewState.LOADING).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.show(ctx,"请先登录");
                    AppTools.toIntent(getActivity(), LoginActivity.class);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume. On first display this follows the load that onViewCreated
        // already started.
        getCollectList();
        // The page name must match the one passed to onPageEnd in onPause so the analytics pair
        // the two calls.
        MobclickAgent.onPageStart("TabCollectionFragment"); //统计页面
        MobclickAgent.onResume(ctx);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TabCollectionFragment");
        MobclickAgent.onPause(ctx);
    }


}
