/*
 * Shows one book's details and its video list, and lets a logged-in user add the book to or remove
 * it from their collection. onCreate reads the book id and calls getBookInfo, which displays any
 * cached response at once and then posts to the server. Each accepted response is cached and
 * handed to showContent, which fills the header views, sets mcollectState and rebuilds two
 * parallel lists: one for the adapter and one passed to the player on item click. The collect
 * button reads mcollectState to choose between getBookAddCollect and getBookDelConnect, and each
 * of these updates the button and the state only when the server reports success. MultiStateView
 * switches among loading, content and error, and the error view retries the fetch.
 */
package com.dalvolor.microclassroom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.adapter.VideoListAdapter;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.BookVideoInfoData;
import com.dalvolor.microclassroom.model.SearchVideoData;
import com.dalvolor.microclassroom.model.UniversalData;
import com.dalvolor.microclassroom.model.VideoData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.MyStringCallback;
import com.dalvolor.microclassroom.view.DoDo_ListView;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.dalvolor.microclassroom.view.VideoPlayer;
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

/**
 * 图书简要详情
 */
public class BookInfoActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and set back to null on unbind, so
     * the views are valid only between those calls.
     */
    @Bind(R.id.multiStateView)
    MultiStateView mMultiStateView;
    @Bind(R.id.listview)
    DoDo_ListView mListView;
    @Bind(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @Bind(R.id.iv_book_img)
    ImageView ivBookImg;
    @Bind(R.id.book_name)
    TextView bookName;
    @Bind(R.id.book_house)
    TextView bookHouse;
    @Bind(R.id.book_grade)
    TextView bookGrade;
    @Bind(R.id.book_price)
    TextView bookPrice;
    @Bind(R.id.ll_collect)
    LinearLayout llCollect;
    @Bind(R.id.img_collection)
    ImageView imgCollection;
    @Bind(R.id.tv_add_collect)
    TextView tvAddCollect;
    @Bind(R.id.sv_book_list)
    ScrollView svBookList;

    /**
     * A new adapter is created on each showContent call that yields entries, rather than the old
     * one being reused.
     */
    private VideoListAdapter mAdapter;
    /**
     * Backs the adapter; its size also decides between the content and error views after each
     * fetch.
     */
    private List<VideoData> mDataList = new ArrayList<VideoData>();
    /**
     * Kept in the same order as mDataList, so a list position picks the matching entry here for
     * the player.
     */
    List<SearchVideoData> searchVideoData = new ArrayList<SearchVideoData>();
    /**
     * Null when the starting intent carries no "book_id" extra; it is sent as-is in every request
     * and is also used in the cache key.
     */
    public String mBookId;
    /**
     * Collection state: -1 means unknown or not yet loaded, 0 means not collected and 1 means
     * collected; the click handler does nothing while it is -1.
     */
    private int mcollectState = -1;
    /**
     * ButterKnife.bind must follow setContentView, because the views it looks up exist only after
     * the layout is inflated; mBookId must be read before initHead, since the fetch started there
     * uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_info);
        ButterKnife.bind(this);
        mBookId = getIntent().getStringExtra("book_id");
        initHead();
        // Scrolls the page to 20 pixels from the top; onRestart repeats this when the user comes
        // back to the screen.
        svBookList.smoothScrollTo(0, 20);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        svBookList.smoothScrollTo(0, 20);
    }
    /**
     * Sets the header title and back button, then starts the first fetch through getData.
     */
    private void initHead(){
        mHeaderLayout.showTitle("图书详情");
        mHeaderLayout.showBackButton();
        getData();
    }

    /**
     * position indexes searchVideoData, which holds the same entries in the same order as the
     * adapter's list; the chosen entry is passed as a Serializable under "videoInfo" to
     * VideoPlayer.
     */
    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent,View view,int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("videoInfo", searchVideoData.get(position));
        AppTools.toIntent(this,bundle, VideoPlayer.class);
    }

    /**
     * Only a user returned by getUser_2 with a true login state may change the collection; anyone
     * else gets a prompt and is sent to LoginActivity.
     */
    @OnClick(R.id.tv_add_collect)
    public void onClick(View v) {
        if (mAapplication.getUser_2() != null && mAapplication.getUser_2().getLogin_state()) {
            // With state 0 the book is added and with 1 it is removed; with -1 (details not loaded
            // yet, or no status given) the click does nothing.
            if (mcollectState == 0) {
                getBookAddCollect();
            } else if (mcollectState == 1) {
                getBookDelConnect();
            }
        } else {
            ToastUtil.show(ctx, "请先登录");
            AppTools.toIntent(ctx, LoginActivity.class);
        }
    }


    /**
     * Delegates entirely to getBookInfo; it is the method initHead calls to load the screen's
     * data.
     */
    public void getData() {
        getBookInfo();
    }


    /**
     * 添加收藏
     */
    private void getBookAddCollect(){
        // Posts only book_id; the server's reply, not the local state, decides whether the UI
        // switches to collected.
        String url = "http://api.lessons.example/sapi/videoCollection";
        Map<String,String> map = new HashMap<String,String>();
        map.put("book_id", mBookId);
        HttpUtils.post(ctx,url,map,new MyStringCallback(ctx){
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    // The parsed JSON goes to checkMsg first, and the body is decoded into BaseRet
                    // only when checkMsg returns true; a body that is not valid JSON throws
                    // JSONException and shows the network anomaly toast.
                    if(HttpUtils.checkMsg(ctx,new JSONObject(response))){
                        System.out.println("response=" + response);
                        BaseRet<UniversalData> ret = new Gson().fromJson(response.toString(), new TypeToken<BaseRet<UniversalData>>() {}.getType());
                        if (ret != null && ret.getData() != null) {
                            // Only a "success" type switches the button to the filled star and
                            // sets state 1; any other type shows the server's message and leaves
                            // state 0, so the user can try again.
                            if (ret.getData().getType().equals("success")){
                                ToastUtil.show(ctx, ret.getData().getMessage());
                                llCollect.setBackgroundResource(R.drawable.collection_btn_bg);
                                imgCollection.setBackgroundResource(R.mipmap.full_star);
                                tvAddCollect.setText(R.string.del_collect);
                                mcollectState = 1;
                            }else{
                                ToastUtil.show(ctx, ret.getData().getMessage());
                            }

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(ctx, R.string.network_anomaly);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A failed request leaves the collection state and the button as they were.
                ToastUtil.show(ctx, R.string.communication_failure);
            }

            @Override
            public void onAfter() {
                super.onAfter();

            }
        });
    }

    /**
     * The page name passed to onPageStart matches the one passed to onPageEnd in onPause, so each
     * visit gets a matching start and end call.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BookInfoActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BookInfoActivity");
        MobclickAgent.onPause(this);
    }
    //显示图书相应信息
    public void showContent(String res){
        // Called with the cached body first and then with the network body, so each call rebuilds
        // everything it shows; a null body changes nothing.
        if (res != null) {
            BaseRet<BookVideoInfoData> ret = new Gson().fromJson(res, new TypeToken<BaseRet<BookVideoInfoData>>() {}.getType());
            if (ret != null && ret.getData() != null) {
                // The cover is loaded only when a non-empty image URL is present; otherwise the
                // image view keeps what it already shows.
                if (ret.getData().getBook_img() != null && !ret.getData().getBook_img().equals("")) {
                    Glide.with(ctx).load(ret.getData().getBook_img()).into(ivBookImg);
                }
                bookName.setText(ret.getData().getBook_name());
                bookHouse.setText(ret.getData().getPublish().getPublish_name());
                // Joins the version, grade and fascicle names, with a dash only after the version:
                // version "X", grade "Y" and fascicle "Z" give "X-YZ".
                bookGrade.setText(ret.getData().getVersion().getVersion_name() + "-" + ret.getData().getBook_grade().getGrade_name() + ret.getData().getFascicle().getFascicle_name());
                // A price of "0" shows the free label; any other non-empty price, such as "12.5",
                // becomes "订阅价：12.5 元"; a null or empty price leaves the text unchanged.
                if ("0".equals(ret.getData().getPrice())) {
                    bookPrice.setText("订阅价：免费");
                } else if ((ret.getData().getPrice()) != null && !(ret.getData().getPrice()).equals("")) {
                    bookPrice.setText("订阅价：" + ret.getData().getPrice() + " 元");
                }
                // A missing or empty book_status resets the state to -1, which leaves the button's
                // look as it was and turns the click handler into a no-op.
                if (ret.getData().getBook_status() != null && !ret.getData().getBook_status().equals("")) {
                    mcollectState = Integer.parseInt(ret.getData().getBook_status());
                } else {
                    mcollectState = -1;
                }
                if (mcollectState == 0) {
                    llCollect.setBackgroundResource(R.drawable.del_collection_btn_bg);
                    imgCollection.setBackgroundResource(R.mipmap.empty_star);
                    tvAddCollect.setText(R.string.add_collect);
                } else if (mcollectState == 1) {
                    llCollect.setBackgroundResource(R.drawable.collection_btn_bg);
                    imgCollection.setBackgroundResource(R.mipmap.full_star);
                    tvAddCollect.setText(R.string.del_collect);
                }
                // Replace entries already shown from the cache
                searchVideoData.clear();
                mDataList.clear();
                // Each video yields two entries built from the same fields and added at the same
                // index in both lists; the SearchVideoData copy keeps the whole subject object,
                // while the VideoData copy keeps only its name.
                for(int i = 0;i<ret.getData().getVideo().size();i++){
                    VideoData data = new VideoData();
                    SearchVideoData sData = new SearchVideoData();
                    sData.setVideo_img(ret.getData().getVideo().get(i).getVideo_img());
                    sData.setBook_subject(ret.getData().getBook_subject());
                    sData.setVideo_title(ret.getData().getVideo().get(i).getVideo_title());
                    sData.setVideo_hits(ret.getData().getVideo().get(i).getVideo_hits());
                    sData.setBook_name(ret.getData().getBook_name());
                    sData.setVideo_book_page(ret.getData().getVideo().get(i).getVideo_book_page());
                    sData.setVideo_book_number(ret.getData().getVideo().get(i).getVideo_book_number());
                    sData.setMp4_1(ret.getData().getVideo().get(i).getMp4_1());
                    sData.setMp4_2(ret.getData().getVideo().get(i).getMp4_2());
                    sData.setMp4_3(ret.getData().getVideo().get(i).getMp4_3());
                    sData.setVideo_node(ret.getData().getVideo().get(i).getVideo_node());
                    sData.setVideo_id(ret.getData().getVideo().get(i).getVideo_id());
                    sData.setPrice(ret.getData().getVideo().get(i).getPrice());
                    searchVideoData.add(sData);

                    data.setVideo_img(ret.getData().getVideo().get(i).getVideo_img());
                    data.setVideo_title(ret.getData().getVideo().get(i).getVideo_title());
                    data.setVideo_hits(ret.getData().getVideo().get(i).getVideo_hits());
                    data.setBook_name(ret.getData().getBook_name());
                    data.setBook_subject(ret.getData().getBook_subject().getSubject_name());
                    data.setVideo_book_page(ret.getData().getVideo().get(i).getVideo_book_page());
                    data.setVideo_book_number(ret.getData().getVideo().get(i).getVideo_book_number());
                    data.setMp4_1(ret.getData().getVideo().get(i).getMp4_1());
                    data.setMp4_2(ret.getData().getVideo().get(i).getMp4_2());
                    data.setMp4_3(ret.getData().getVideo().get(i).getMp4_3());
                    data.setVideo_id(ret.getData().getVideo().get(i).getVideo_id());
                    data.setVideo_node(ret.getData().getVideo().get(i).getVideo_node());
                    data.setPrice(ret.getData().getVideo().get(i).getPrice());
                    mDataList.add(data);
                }

            }
            // The list is checked even when ret was null; in that case the lists were not cleared,
            // so entries kept from an earlier call are shown again in a new adapter.
            if (mDataList.size() > 0) {
                mAdapter = new VideoListAdapter(ctx, mDataList, null);
                mListView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            }
        }
    }

    /**
     * 获取图书详情
     */
    private void getBookInfo() {
        // Each call, including a retry from the error view, starts by showing the loading state.
        mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
        String url = "http://api.lessons.example/sapi/bookInformation";
        Map<String,String> map = new HashMap<String,String>();
        map.put("book_id", mBookId);

        // The cache key is AppTools.md5 of the URL followed by the book id, so each book has its
        // own cached response.
        final String mCacheFile = AppTools.md5(url + mBookId);
        String res =  mAapplication.getaCache().getAsString(mCacheFile);
        // Showing the cached body before the request lets a book seen earlier appear at once; the
        // network result then replaces it through showContent.
        if(res != null){
            showContent(res);
        }
        HttpUtils.post(ctx,url,map,new MyStringCallback(ctx){
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    if(HttpUtils.checkMsg(ctx, new JSONObject(response))){
                        // Only bodies accepted by checkMsg are cached, and they are cached before
                        // being displayed.
                        mAapplication.getaCache().put(mCacheFile, response);
                        showContent(response.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON switches the screen to the error view, and
                    // clicking that view runs getBookInfo again.
                    mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    mMultiStateView.getView(MultiStateView.ViewState.ERROR).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBookInfo();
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
                        getBookInfo();
                    }
                });
            }

            // Sets the view state from mDataList, whether its entries came from the cache or from
            // this response: a non-empty list shows content, and an empty one shows the error view
            // with a retry click.
            @Override
            public void onAfter() {
                super.onAfter();

                if (mDataList.size() > 0) {
                    mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                } else {
                    mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    mMultiStateView.getView(MultiStateView.ViewState.ERROR).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBookInfo();
                        }
                    });
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void getBookDelConnect(){
        // Mirrors getBookAddCollect with the removal endpoint; on a "success" type the button goes
        // back to the empty star and the state to 0.
        String url = "http://api.lessons.example/sapi/delCollect";
        Map<String,String> map = new HashMap<String,String>();
        map.put("book_id", mBookId);
        HttpUtils.post(ctx,url,map,new MyStringCallback(ctx){
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    if (HttpUtils.checkMsg(ctx,new JSONObject(response))) {
                        System.out.println("response=" + response);
                        BaseRet<UniversalData> ret = new Gson().fromJson(response.toString(), new TypeToken<BaseRet<UniversalData>>() {}.getType());
                        if (ret != null && ret.getData() != null) {
                            if (ret.getData().getType().equals("success")){
                                ToastUtil.show(ctx, ret.getData().getMessage());
                                llCollect.setBackgroundResource(R.drawable.del_collection_btn_bg);
                                imgCollection.setBackgroundResource(R.mipmap.empty_star);
                                tvAddCollect.setText(R.string.add_collect);
                                mcollectState = 0;
                            }else{
                                ToastUtil.show(ctx, ret.getData().getMessage());
                            }
                        }else{
                            // A response that passes checkMsg but carries no data gets a fixed
                            // failure toast, and the state stays 1.
                            ToastUtil.show(ctx, "取消收藏失败,数据异常");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(ctx, R.string.network_anomaly);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // As with adding, a failed request leaves mcollectState and the button unchanged.
                ToastUtil.show(ctx, R.string.communication_failure);
            }

            @Override
            public void onAfter() {
                super.onAfter();

            }
        });
    }
}
