/*
 * Home tab fragment that binds HomeIndexViewModel to its layout and rebuilds parts of the view
 * whenever the model's live data changes. A new subject list rebuilds the subject pager with one
 * SubjectBookFragment per subject. A new banner list rebuilds the carousel and its click routing.
 * A grade change event on RxBus asks the model to reload subjects, which then feeds back into the
 * subject observer. Scan actions first request camera and storage permission, then need a login
 * before the scanner opens. A seek bar follows the horizontal scroll of the teacher list.
 */
package com.dalvolor.microclassroom.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.BaseFragmentPagerAdapter;
import com.dalvolor.microclassroom.bean.BannerBean;
import com.dalvolor.microclassroom.bean.SubjectBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.databinding.FragmentHomeIndexBinding;
import com.dalvolor.microclassroom.entity.KvItemData;
import com.dalvolor.microclassroom.event.ChangeGradeRxEvent;
import com.dalvolor.microclassroom.ui.common.BaseDialog;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.dalvolor.microclassroom.ui.homework.HomeWorkSubjectActivity;
import com.dalvolor.microclassroom.ui.homework.SubjectBookFragment;
import com.dalvolor.microclassroom.ui.main.ScanActivity;
import com.dalvolor.microclassroom.ui.question.OnLineActivity;
import com.dalvolor.microclassroom.ui.testpaper.TestPaperActivity;
import com.dalvolor.microclassroom.util.AppUtil;
import com.dalvolor.microclassroom.util.GlideImageLoader;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.permissions.RxPermissions;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.bus.RxBus;

public class HomeIndexFragment extends BaseFragment<FragmentHomeIndexBinding, HomeIndexViewModel> {
    private BaseFragmentPagerAdapter pagerAdapter;

    /**
     * Parallel lists given to the pager adapter: index i holds the page fragment and its title
     * entry. Both are cleared and refilled in place on every rebuild.
     */
    private ArrayList<Fragment> mPageFragments = new ArrayList<>();
    private ArrayList<KvItemData> mPageTitles = new ArrayList<>();
    /**
     * Grade change subscription. It is disposed in onDestroyView and replaced on each
     * initViewObservable call, so only the latest one stays live.
     */
    private Disposable mGradeDisposable;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void initParam() {
        super.initParam();
        // Locks the host activity to portrait before the view is built.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public HomeIndexViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel，如果不重写该方法，默认会调用AndroidViewModelFactory
        HomeIndexViewModel viewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(HomeIndexViewModel.class);
        return viewModel;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Runs only when this page becomes visible, and sets dark status bar icons with 0.2 as
            // the library's alpha setting.
            ImmersionBar.with(getActivity())
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public void initData() {
        // Loads the model data and the menu first, then attaches the scroll indicator listener to
        // the teacher list.
        viewModel.initData();
        // 初始化功能
        viewModel.initMenu();
        showIndicator();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home_index;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mGradeDisposable != null) {
            mGradeDisposable.dispose();
            mGradeDisposable = null;
        }
    }

    private void setPagerFragment(ArrayList<SubjectBean> list) {
        // Skipped on the first build, while no titles exist yet. On later builds every child
        // fragment is removed, and commitNowAllowingStateLoss finishes the removal right away,
        // before the new adapter is attached, without throwing after state is saved.
        if (mPageTitles.size() > 0) {
            //移除Fragment缓存 防止重叠情况
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            if (fragmentTransaction != null) {

                List<Fragment> fragments = getChildFragmentManager().getFragments();

                if (!fragments.isEmpty()) {

                    for (int i = 0; i < fragments.size(); i++) {

                        if (fragments.get(i) != null) {

                            fragmentTransaction.remove(fragments.get(i));
                        }
                    }
                }
                fragmentTransaction.commitNowAllowingStateLoss();
            }
        }

        mPageFragments.clear();
        mPageTitles.clear();

        // A new adapter is built over the same two list objects, which are filled in the loop
        // below.
        pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mPageFragments, mPageTitles);

        for (int i = 0; i < list.size(); i++) {
            KvItemData entity = new KvItemData(list.get(i).getCode(), list.get(i).getName());
            // Each page gets its subject code plus the code of the model's current
            // defSubjectValue, so defSubjectValue must hold a value by the time this runs.
            mPageFragments.add(SubjectBookFragment.newInstance(entity.getKey(), viewModel.defSubjectValue.get().getCode()));
            mPageTitles.add(entity);
        }

        // The adapter is set before the tab layout is bound, so the tab strip reads the new page
        // titles.
        binding.viewPager.setAdapter(pagerAdapter);

        binding.tabLayout.setViewPager(binding.viewPager);
    }

    private void initBanner(ArrayList<BannerBean> bannerBeans) {
        // Auto-play stops before the images are replaced and is restarted by start() below; an
        // empty or null list leaves the banner hidden and stopped.
        binding.banner.stopAutoPlay();

        if (bannerBeans != null && bannerBeans.size() > 0) {
            binding.banner.setVisibility(View.VISIBLE);

            List<String> bannerImages = new ArrayList<>();
            List<String> bannerTitles = new ArrayList<>();

            for (BannerBean bannerBean : bannerBeans) {
                bannerImages.add(bannerBean.getCover_imge());
                bannerTitles.add(bannerBean.getCover_title());
            }

            binding.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position indexes the list captured when this listener was set, which is in
                    // the same order as the images given to the banner.
                    BannerBean bannerBean = bannerBeans.get(position);

                    // Missing URLs and URLs of 5 characters or fewer do nothing. A URL containing
                    // one of the three AppConfig markers opens a native screen that needs a login.
                    // Any other URL opens in the web activity with the banner title.
                    if (bannerBean != null && bannerBean.getUrl() != null && bannerBean.getUrl().length() > 5) {
                        //判断类型
                        if (bannerBean.getUrl().contains(AppConfig.BANNER_BOOK_LIST)) {
                            if (viewModel.isLogin()) {
                                startActivity(HomeWorkSubjectActivity.class);
                            } else {
                                AppUtil.toLoginActivity(getActivity());
                            }
                        } else if (bannerBean.getUrl().contains(AppConfig.BANNER_QUESTION_LIST)) {
                            if (viewModel.isLogin()) {
                                startActivity(OnLineActivity.class);
                            } else {
                                AppUtil.toLoginActivity(getActivity());
                            }
                        } else if (bannerBean.getUrl().contains(AppConfig.BANNER_TEST_LIST)) {
                            if (viewModel.isLogin()) {
                                startActivity(TestPaperActivity.class);
                            } else {
                                AppUtil.toLoginActivity(getActivity());
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", bannerBean.getUrl());
                            bundle.putString("title", bannerBean.getCover_title());
                            startActivity(X5WebViewActivity.class, bundle);
                        }
                    }
                }
            });

            binding.banner.setImages(bannerImages)
                    .setBannerTitles(bannerTitles)
                    .setImageLoader(new GlideImageLoader())
                    .start();
        } else {
            binding.banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewObservable() {
        //订阅学科变化
        viewModel.subjectList.observe(this, new Observer<ArrayList<SubjectBean>>() {
            @Override
            public void onChanged(@Nullable final ArrayList<SubjectBean> subjectList) {
                // When tabs already exist, the pager goes back to page 0 before the rebuild. The
                // rebuild itself is posted to run 100 ms later on this thread's handler.
                if (binding.tabLayout.getTabCount() > 0) {
                    binding.viewPager.setCurrentItem(0);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setPagerFragment(subjectList);
                    }
                }, 100);
            }
        });
        //订阅轮播图变化
        viewModel.bannerList.observe(this, new Observer<ArrayList<BannerBean>>() {
            @Override
            public void onChanged(@Nullable final ArrayList<BannerBean> bannerList) {
                initBanner(bannerList);
            }
        });


        //订阅年级变化通知
        if (mGradeDisposable != null) {
            mGradeDisposable.dispose();
        }
        mGradeDisposable = RxBus.getDefault().toObservable(ChangeGradeRxEvent.class).subscribe(new Consumer<ChangeGradeRxEvent>() {
            @Override
            public void accept(ChangeGradeRxEvent changeGradeRxEvent) throws Exception {
                // Reloading subjects updates subjectList, and that observer then rebuilds the
                // pager.
                viewModel.getSubjectList();
            }
        });
        //刷新
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Stops the pull-to-refresh animation each time the model signals
                // finishRefreshing.
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });

        //扫一扫
        binding.rtyScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanClick();
            }
        });

        // The no-book link opens a tip dialog, and that dialog's confirm button leads into the
        // same scan flow.
        binding.tvNoBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTip();
            }
        });
    }

    private void scanClick() {
        RxPermissions permissions = new RxPermissions(getActivity());
        // Storage and camera permission are requested together. If granted, the login state is
        // checked before the scanner opens; if not, a toast reports the permission error.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new io.reactivex.Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            if (viewModel.isLogin()) {
                                startActivity(ScanActivity.class);
                            } else {
                                AppUtil.toLoginActivity(getActivity());
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.permissions_error),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //提示
    public void showTip() {
        // The confirm button dismisses the dialog and starts the permission and scan flow, the
        // close icon only dismisses it, and touches outside do not cancel it.
        BaseDialog dialog = new BaseDialog(getActivity(), R.style.popDialog, R.layout.custom_dialog_book_layout);

        TextView commit = (TextView) dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                scanClick();
            }
        });

        ImageView close = (ImageView) dialog.findViewById(R.id.image_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void showIndicator() {
        binding.sbarIndicator.setThumbOffset(0);
        binding.rvTeacher.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int contentWidth = binding.rvTeacher.computeHorizontalScrollExtent();  //可见内容宽度
                int contentRange = binding.rvTeacher.computeHorizontalScrollRange();   //所有内容宽度
                int contentOffset = binding.rvTeacher.computeHorizontalScrollOffset();  //滚动偏移,从最左侧到目前为止

                // 10为设置的滑动块的高度
                GradientDrawable gradientDrawable = (GradientDrawable) binding.sbarIndicator.getThumb();
                // The thumb is one thirtieth of the visible width, so for an extent of 900 px it
                // is 30 px wide.
                gradientDrawable.setSize(contentWidth / 30, 10);

                // The maximum is the scrollable distance, so the progress offset spans 0 to the
                // maximum. Example: range 2700 and extent 900 give a maximum of 1800, and an
                // offset of 900 puts the thumb in the middle.
                binding.sbarIndicator.setMax(contentRange - contentWidth);

                // onScrolled also fires with dx 0 after layout changes, and the indicator then
                // follows the current offset.
                if (dx == 0) {

                    binding.sbarIndicator.setProgress(contentOffset);

                } else if (dx > 0) {

                    binding.sbarIndicator.setProgress(contentOffset);

                } else if (dx < 0) {

                    binding.sbarIndicator.setProgress(contentOffset);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }
}
