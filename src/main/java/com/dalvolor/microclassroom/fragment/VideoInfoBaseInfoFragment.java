/*
 * Shows base information about one video and its book, then lets the user rate or share it. After
 * the activity is created, the score button is wired up and getBookBaseInfo posts the video id.
 * Any cached response is shown first and then the fresh one. showContent parses the JSON, fills
 * the views, and records videoBaseInfomationData and mBookId; both the share click and the final
 * view state depend on that field being set. The video id is read from the "video_id" argument in
 * onCreateView, so arguments must be set before the view is created.
 */
package com.dalvolor.microclassroom.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.activity.LoginActivity;
import com.dalvolor.microclassroom.activity.RatingDialogActivity;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.ShareData;
import com.dalvolor.microclassroom.model.VideoBaseInfomationData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.SampleCallback;
import com.dalvolor.microclassroom.util.SharePopupWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoInfoBaseInfoFragment extends BaseFragment {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and are used only after
     * that call.
     */
    @Bind(R.id.img_book_img)
    ImageView imgBookImg;
    @Bind(R.id.ll_base_info)
    LinearLayout llBaseInfo;
    @Bind(R.id.tv_book_name)
    TextView tvBookName;
    @Bind(R.id.tv_book_grade)
    TextView tvBookGrade;
    @Bind(R.id.tv_book_price)
    TextView tvBookPrice;
    @Bind(R.id.tv_video_name)
    TextView tvVideoName;
    @Bind(R.id.tv_video_page)
    TextView tvVideoPage;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.rb_score)
    RatingBar rbScore;
    @Bind(R.id.tv_video_score)
    TextView tvVideoScore;
    @Bind(R.id.btn_score)
    TextView btnScore;
    @Bind(R.id.multiStateView)
    MultiStateView mMultiStateView;
    /**
     * A new popup is built on every share click.
     */
    private SharePopupWindow mSharePopupWindow;
    /**
     * mVideoId is sent in the request and passed to the rating and share screens; mBookId is taken
     * from getVideo_book() in showContent.
     */
    public String mVideoId, mBookId;

    /**
     * Set once any response, cached or fresh, parses with data; while null, sharing is refused and
     * onAfter shows the error view.
     */
    private VideoBaseInfomationData videoBaseInfomationData;

    /**
     * No arguments are attached here, so the caller must add a Bundle holding "video_id" before
     * the view is created.
     */
    public static VideoInfoBaseInfoFragment newInstance() {
        VideoInfoBaseInfoFragment fragment = new VideoInfoBaseInfoFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The hosting activity, captured in onCreateView and used for toasts, Glide, intents and
     * analytics.
     */
    protected Context ctx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_videoinfo_baseinfo, container, false);
        ctx = getActivity();
        ButterKnife.bind(this, view);
        // The id is read here so that it is set before onActivityCreated starts the request.
        mVideoId = getArguments().getString("video_id");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached before the data request starts, so the views are already wired
        // when content arrives.
        initData();
        getBookBaseInfo();
    }

    private void initData() {
        // An empty listener makes the row consume taps without doing anything.
        llBaseInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing user or a false login state both send the user to the login screen
                // instead of rating.
                if (mAapplication.getUser_2() == null || mAapplication.getUser_2().getLogin_state() == false) {
                    ToastUtil.show(ctx, "请先登录！");
                    AppTools.toIntent(ctx, LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    // The video id travels inside a Bundle stored under the extra "bundle", so the
                    // rating screen has to unwrap it in that form.
                    Intent intent = new Intent();
                    bundle.putString("video_id", mVideoId);
                    intent.putExtra("bundle", bundle);
                    intent.setClass(ctx, RatingDialogActivity.class);
                    ctx.startActivity(intent);
                }
            }
        });

    }

    /**
     * Runs up to twice per load, first with cached text and then with the network body, and each
     * call overwrites the views; a null res leaves everything unchanged.
     */
    public void showContent(String res) {
        if (res != null) {
            // The TypeToken keeps the generic type, so Gson builds a VideoBaseInfomationData
            // inside BaseRet.
            BaseRet<VideoBaseInfomationData> ret = new Gson().fromJson(res, new TypeToken<BaseRet<VideoBaseInfomationData>>() {
            }.getType());
            if (ret != null && ret.getData() != null) {
                videoBaseInfomationData = ret.getData();

                // With no image URL, the ImageView keeps whatever it showed before.
                if (ret.getData().getBook_img() != null && !ret.getData().getBook_img().equals(""))
                    Glide.with(ctx).load(ret.getData().getBook_img()).into(imgBookImg);

                tvBookName.setText(ret.getData().getBook_name() + "(" + ret.getData().getBook_subject().getSubject_name() + ")");
                tvBookGrade.setText(ret.getData().getVersion_name() + "-" + ret.getData().getBook_grade().getGrade_name());
                // A price of "0" shows the free label, and a price like "12.5" shows it followed
                // by the unit. A null or empty price leaves the previous text.
                if ("0".equals(ret.getData().getPrice()))
                    tvBookPrice.setText("订阅价：免费");
                else if (ret.getData().getPrice() != null && !ret.getData().getPrice().equals(""))
                    tvBookPrice.setText("订阅价：" + ret.getData().getPrice() + " 元");
                tvVideoName.setText(ret.getData().getVideo_title());
                // The same "book page N, question M" text is rebuilt for the share message in
                // onClick.
                tvVideoPage.setText(ret.getData().getBook_name() + " 第" + ret.getData().getVideo_book_page() + "页" + " 第" + ret.getData().getVideo_book_number() + "题");

                tvScore.setText(ret.getData().getScore_number() + "人已评分");
                // The score is out of 10 and the five-star bar shows half of it: "8.6" gives 4.3
                // stars and the label "8.6", while "8" gives the label "8.0". A missing score
                // shows full stars and "10".
                if (ret.getData().getVideo_score() == null || ret.getData().getVideo_score().equals("")) {

                    rbScore.setRating(5.0f);
                    tvVideoScore.setText("10");
                } else {
                    rbScore.setRating(Float.parseFloat(ret.getData().getVideo_score()) / 2);
                    tvVideoScore.setText(Float.parseFloat(ret.getData().getVideo_score()) + "");
                }

                mBookId = ret.getData().getVideo_book();


            }
            // Content is shown whenever a body was given, even if it held no data.
            mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        }
    }

    public void getBookBaseInfo() {
        // Loading shows first, and a cached hit replaces it with content straight away.
        mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
        String url = "http://app.example/sapi/videoInformation";
        Map<String, String> map = new HashMap<>();
        map.put("video_id", mVideoId);
        // The cache key hashes the URL plus the video id, so each video gets its own entry.
        final String mCacheFile = AppTools.md5(url + mVideoId);
        String res = mAapplication.getaCache().getAsString(mCacheFile);
        // The network request is sent even after a cache hit, so a fresh body can replace the
        // cached view.
        if (res != null)
            showContent(res);
        HttpUtils.post(getActivity(), url, map, new SampleCallback(getActivity()) {
            @Override
            public void onResponse(String res) {
                super.onResponse(res);
                try {
                    // Only responses accepted by checkMsg are cached and shown, so a rejected
                    // response keeps the older cache entry.
                    if (HttpUtils.checkMsg(ctx, new JSONObject(res))) {
                        mAapplication.getaCache().put(mCacheFile, res);
                        showContent(res.toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON shows the error view. Tapping it calls
                    // getBookBaseInfo again, which first switches back to loading.
                    mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    mMultiStateView.getView(MultiStateView.ViewState.ERROR).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBookBaseInfo();
                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A network failure also shows the error view, with the same retry action.
                mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
                mMultiStateView.getView(MultiStateView.ViewState.ERROR).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getBookBaseInfo();
                    }
                });
            }

            public void onAfter() {
                super.onAfter();
                // The state depends on videoBaseInfomationData alone. When this runs, earlier
                // cached data gives content even after a failed request, and no parsed data gives
                // the error view with retry.
                if (videoBaseInfomationData != null)
                    mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                else {
                    mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    mMultiStateView.getView(MultiStateView.ViewState.ERROR).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBookBaseInfo();
                        }
                    });

                }
            }
        });
    }

    @OnClick({R.id.ll_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share:
                // Sharing waits for loaded data; until then a toast says the data is still being
                // fetched.
                if (videoBaseInfomationData != null) {
                    // The link uses the video id from the response, not mVideoId.
                    String url = "http://app.example/video/videoPage?video_id=" + videoBaseInfomationData.getVideo_id();
                    ShareData mshareData = new ShareData();

                    mshareData.setShare_title_url(url);//标题的连接
                    mshareData.setShare_url(url);//内容的连接
                    // The article id, column id and local image path are left empty; the image
                    // comes from the book image URL.
                    mshareData.setShare_articel_id("");//文章ID
                    mshareData.setShare_title(videoBaseInfomationData.getVideo_title());//标题
                    mshareData.setShare_text(videoBaseInfomationData.getBook_name() + " 第" + videoBaseInfomationData.getVideo_book_page() + "页" + " 第" + videoBaseInfomationData.getVideo_book_number() + "题");//内容
                    mshareData.setShare_column_id("");//专栏Id
                    mshareData.setShare_img_path("");//分享本地图片路径
                    mshareData.setShare_img_url(videoBaseInfomationData.getBook_img());//分享网络图片路径
                    // The popup is anchored to the activity's R.id.main view at bottom centre, so
                    // the hosting activity's layout must contain that id.
                    mSharePopupWindow = new SharePopupWindow(getActivity(), mshareData,mVideoId,null);
                    // 显示窗口
                    mSharePopupWindow.showAtLocation((View) getActivity().findViewById(R.id.main),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                } else {
                    ToastUtil.show(ctx, "正在获取所需数据");
                }
                break;
        }
    }

    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the start and end
        // calls pair up.
        MobclickAgent.onPageStart("VideoInfoBaseInfoFragment"); //统计页面
        MobclickAgent.onResume(ctx);          //友盟统计时长
    }

    public void onPause() {
        super.onPause();
        // The page end and the pause are reported before the fragment leaves the screen, mirroring
        // the start and resume calls in onResume.
        MobclickAgent.onPageEnd("VideoInfoBaseInfoFragment");
        MobclickAgent.onPause(ctx);

    }
}
