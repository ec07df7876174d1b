/*
 * Shows one calligraphy course as an expandable chapter list with a video player above it, and
 * reports how long the current video has been watched. initData reads the course id from the
 * intent, builds the adapter and asks the view model for chapters. When onDataChange fires, the
 * header switches between the first video and a cover image, and the chapters become groups with
 * child rows. Tapping a video row swaps the player source and starts a 60-second countdown; each
 * time it finishes it reports the counted seconds and restarts. Lifecycle callbacks pause, resume
 * and flush that timer.
 */
package com.dalvolor.microclassroom.ui.calligraphy;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.CalligraphyAdapter;
import com.dalvolor.microclassroom.bean.ChaptersBean;
import com.dalvolor.microclassroom.databinding.ActivityCalligraphyDetailBinding;
import com.dalvolor.microclassroom.entity.ChildEntity;
import com.dalvolor.microclassroom.entity.ExpandableGroupEntity;
import com.dalvolor.microclassroom.videoplayer.cache.ProxyVideoCacheManager;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.player.VideoView;

public class CalligraphyDetailActivity extends BaseActivity<ActivityCalligraphyDetailBinding, CalligraphyDetailViewModel> {
    private CalligraphyAdapter mAdapter;
    private ArrayList<ExpandableGroupEntity> dataList = new ArrayList<>();
    private RecyclerView rvList;
    private CountDownTimer mCoutDownTimer;
    /**
     * Seconds counted since the last report; it goes back to 1 after each report, so a report
     * never sends zero.
     */
    private int mCoutTimeSecond = 1;
    /**
     * Id the watch time is reported under; it stays null until a video row is tapped, and
     * saveReadTime ignores a null id.
     */
    private String play_video_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_calligraphy_detail;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public CalligraphyDetailViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this.getApplication())).get(CalligraphyDetailViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The course id defaults to "0" when the extra is missing, and it becomes the type
            // sent with the chapter request.
            viewModel.type.set(bundle.getString("id", "0"));
        }
        viewModel.initToolbar("电子教程");
        rvList = binding.rvList;
        // The adapter is created before the request is issued, because the data-change observer
        // calls mAdapter.
        initAdapter();
        viewModel.getData();
    }

    /**
     * 初始化定时器
     */
    private void initTimter() {
        // Runs for 60 s in 1 s ticks, and each tick adds one second; onFinish sends the total and
        // starts the timer again, so a report goes out about once a minute while the screen is
        // active.
        mCoutDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {
                mCoutTimeSecond += 1;
            }

            @Override
            public void onFinish() {
                int time_second = mCoutTimeSecond;
                mCoutTimeSecond = 1;
                // The count starts at 1 and gains one per tick, so over a full minute it can
                // slightly pass 60 and is capped here; a flush after 25 ticks sends 26.
                time_second = (time_second > 60 ? 60 : time_second);
                viewModel.saveReadTime(play_video_id, time_second);
                mCoutDownTimer.start();
            }
        };
        mCoutDownTimer.start();
    }

    /**
     * 设置视频
     */
    private void setPlayer() {
        // Only a first content of type 2 with a non-null address is shown as a video, loaded
        // without autostart; every other case shows the cover image.
        if (viewModel.item.get() != null && viewModel.item.get().getFirst_content()!=null && viewModel.item.get().getFirst_content_type() == 2) {
            changeVideo(viewModel.item.get().getFirst_content(), viewModel.item.get().getCourse_title(), false);
            binding.player.setVisibility(View.VISIBLE);
            binding.imgCorver.setVisibility(View.GONE);
            viewModel.initToolbar("视频教程");
        } else {
            viewModel.initToolbar("电子教程");
            binding.player.setVisibility(View.GONE);
            binding.imgCorver.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换视频
     */
    private void changeVideo(String videoUrl, String videoTitle, boolean isAutoStart) {
        if (binding.player != null) {
            // The earlier video is stopped and released before the new address is set, so it does
            // not keep running.
            binding.player.pause();
            binding.player.release();
        }
        // The player is given the cache proxy's address for the video rather than the original
        // one.
        String proxyUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl(videoUrl);
        binding.player.setUrl(proxyUrl);

        StandardVideoController controller = new StandardVideoController(this);
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        // The cover image always comes from the course's first content, even when a chapter's own
        // video is loaded.
        Glide.with(this).load(viewModel.item.get().getFirst_content_cover()).into(thumb);
        controller.addControlComponent(prepareView);
        // The title and default controls are added only when a title is given.
        if (videoTitle != null) {
            controller.addDefaultControlComponent(videoTitle, false);
        }

        binding.player.setVideoController(controller); //设置控制器
        if (isAutoStart) {
            binding.player.start();
            // Calling onFinish by hand first reports the seconds gathered so far. cancel then
            // stops the restart that onFinish began, before a fresh timer is created.
            if (mCoutDownTimer != null) {
                mCoutDownTimer.onFinish();
                mCoutDownTimer.cancel();
                mCoutDownTimer = null;
            }
            initTimter();
        }
        binding.player.addOnStateChangeListener(mOnStateChangeListener);
    }

    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };

    @Override
    public void initViewObservable() {
        viewModel.uc.onDataChange.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean flag) {
                setPlayer();
                ArrayList<ExpandableGroupEntity> tempDatas = new ArrayList<>();
                for (int i = 0; i < viewModel.observableList.getValue().size(); i++) {
                    ChaptersBean articleBean = viewModel.observableList.getValue().get(i);
                    ArrayList<ChildEntity> childEntitys = new ArrayList<>();

                    // A chapter with no children is added as its own only child. It then shows as
                    // a one-row group, and a tap at child 0 finds it in getSon. This changes the
                    // bean held in observableList.
                    if (articleBean.getSon().size() == 0) {
                        articleBean.getSon().add(articleBean);
                    }

                    for (ChaptersBean childBean : articleBean.getSon()) {
                        // Content type 1 is passed as true, which marks the row as a video.
                        childEntitys.add(new ChildEntity(childBean.getContent_id(), childBean.getContent_title(), childBean.getContent_type() == 1, childBean.getDuration()));
                    }

                    // Only the first group is created expanded.
                    if (i == 0) {
                        tempDatas.add(new ExpandableGroupEntity(articleBean.getContent_title(), articleBean.getContent_title(), true, 1, childEntitys));
                    } else {
                        tempDatas.add(new ExpandableGroupEntity(articleBean.getContent_title(), articleBean.getContent_title(), false, 1, childEntitys));
                    }
                }

                // With true the groups are replaced; with false the new ones are appended. The
                // view model always sends true.
                if (flag) dataList.clear();
                dataList.addAll(tempDatas);
                mAdapter.notifyDataChanged();
            }
        });
    }

    /**
     * 适配器
     */
    public void initAdapter() {
        mAdapter = new CalligraphyAdapter(this, dataList);
        mAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                CalligraphyAdapter myAdapter = (CalligraphyAdapter) adapter;
                if (myAdapter.isExpand(groupPosition)) {
                    myAdapter.collapseGroup(groupPosition);
                } else {
                    myAdapter.expandGroup(groupPosition);
                }
            }
        });
        mAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // The tapped position is stored in the adapter and redrawn first, so the row is
                // highlighted even when it opens nothing.
                mAdapter.setGroup_position(groupPosition);
                mAdapter.setChild_position(childPosition);
                mAdapter.notifyDataChanged();
                // The group and child indexes match observableList because the groups were built
                // from it in order; the size check guards against a child index past the end.
                if (viewModel.observableList.getValue().get(groupPosition) != null
                        && viewModel.observableList.getValue().get(groupPosition).getSon() != null
                        && childPosition < viewModel.observableList.getValue().get(groupPosition).getSon().size()) {
                    ChaptersBean childBean = viewModel.observableList.getValue().get(groupPosition).getSon().get(childPosition);
                    if (childBean != null) {
                        if (childBean.getContent_type() == 1) {
                            if (childBean.getPath() != null) {
                                changeVideo(childBean.getPath(),
                                        childBean.getContent_title(),
                                        true);
                                // This is set after changeVideo, so the flush inside changeVideo
                                // reports the earlier seconds under the previous video's id.
                                play_video_id = childBean.getContent_id();
                            }
                        } else if (childBean.getContent_type() == 3) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", childBean.getContent_title());
                            bundle.putString("id", childBean.getContent_id());
                            startActivity(PdfHtmlActivity.class, bundle);
                        }
                    }
                }
            }
        });
        rvList.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends a one-second entry each time the screen becomes visible; before any video is
        // chosen the id is null and nothing is sent.
        mCoutTimeSecond = 1;
        viewModel.saveReadTime(play_video_id, mCoutTimeSecond);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding.player != null) {
            binding.player.resume();
        }
        // After a pause the existing timer restarts with a fresh count; before any video is tapped
        // there is no timer to start.
        if (mCoutDownTimer != null) {
            mCoutTimeSecond = 1;
            mCoutDownTimer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding.player != null) {
            binding.player.pause();
        }
        if (mCoutDownTimer != null) {
            // onFinish reports the seconds so far and restarts the timer, so cancel must come
            // after it to keep the timer stopped while paused.
            mCoutDownTimer.onFinish();
            mCoutDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        if (mCoutDownTimer != null) {
            // The pending seconds are reported before the timer is dropped and the player is
            // released.
            mCoutDownTimer.onFinish();
            mCoutDownTimer.cancel();
            mCoutDownTimer = null;
        }
        if (binding.player != null) {
            binding.player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first and consumes it when it returns true; only
        // otherwise does the screen close.
        if (binding.player == null || !binding.player.onBackPressed()) {
            super.onBackPressed();
        }
    }


}
