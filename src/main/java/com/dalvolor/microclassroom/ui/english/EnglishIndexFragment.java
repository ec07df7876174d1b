/*
 * Home fragment of the English section. It loads data and refreshes the user only while the
 * network is up. It shows an ad dialog whenever the view model's showAd event fires true, and that
 * event is triggered by RefAdEvent posts on the bus. A radio group switches between two course
 * lists. A seek bar acts as a horizontal scroll indicator for the teacher list. The bus
 * subscription lives from initViewObservable until onDestroyView.
 */
package com.dalvolor.microclassroom.ui.english;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.FragmentEnglishIndexBinding;
import com.dalvolor.microclassroom.event.RefAdEvent;
import com.dalvolor.microclassroom.ui.common.BaseDialog;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.NetworkUtil;

public class EnglishIndexFragment extends BaseFragment<FragmentEnglishIndexBinding, com.dalvolor.microclassroom.ui.english.EnglishIndexViewModel> {

    private Disposable refAdDisposable;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void initParam() {
        super.initParam();
        // Locks the host activity to portrait. This affects the whole activity, not just this
        // fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the user on every resume, but only when a network connection is available at
        // that moment.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            viewModel.refUser();
        }
    }


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_english_index;
    }


    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public com.dalvolor.microclassroom.ui.english.EnglishIndexViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(com.dalvolor.microclassroom.ui.english.EnglishIndexViewModel.class);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Switches to a dark status-bar font each time the fragment becomes visible, since a
            // sibling page may have changed the bar.
            ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.2f).init();  //状态栏字体是深色
        }

    }

    @Override
    public void initData() {

        // Data and the teacher indicator are set up only if the network is up at creation. Nothing
        // here retries them later, although onResume still refreshes the user.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            viewModel.initData();
            showTeacher();//展示老师
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        refAdDisposable = RxBus.getDefault().toObservable(RefAdEvent.class)
                .subscribe(new Consumer<RefAdEvent>() {
                    @Override
                    public void accept(RefAdEvent messageEvent) throws Exception {
                        // Does not show the dialog directly. It goes through the view model, whose
                        // showAd event is observed below.
                        viewModel.showAd();
                    }
                });

        viewModel.showAd.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a true value opens the dialog, so posting false does nothing.
                if (aBoolean) {
                    showAd();
                }
            }
        });

        binding.rgpCourseType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the index of the checked child, which assumes every child of the group is
                // a RadioButton. Index 0 shows rcN and any other index shows rc1, so the two lists
                // are never visible together.
                for (int i = 0; i < group.getChildCount(); i++) {
                    //遍历RadioGroup里面所有的控件
                    RadioButton rb = (RadioButton) group.getChildAt(i);
                    if (rb.isChecked()) {
                        if (i == 0) {
                            binding.rcN.setVisibility(View.VISIBLE);
                            binding.rc1.setVisibility(View.GONE);
                        } else {
                            binding.rcN.setVisibility(View.GONE);
                            binding.rc1.setVisibility(View.VISIBLE);

                        }
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (refAdDisposable != null) {
            // Disposed here so that bus events after the view is gone cannot reach a destroyed
            // view. Setting it to null lets a re-created view subscribe afresh.
            refAdDisposable.dispose();
            refAdDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Creates a new dialog on each call. The commit button runs the view model's free-course
     * command and then closes the dialog. The close icon only dismisses it. Outside touches are
     * ignored, so the dialog closes only through these two buttons.
     */
    public void showAd() {
        final BaseDialog baseDialog = new BaseDialog(getActivity(), R.style.AdDialog, R.layout.custom_dialog_ad_layout);
        TextView mTextViewCommit = (TextView) baseDialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        ImageView imageViewClose = baseDialog.findViewById(R.id.image_close);

        //跳转免费课程
        mTextViewCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onFreeCourseClickCommand.execute();
                baseDialog.dismiss();
            }
        });

        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });

        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.show();

    }

    //老师部分代码
    public void showTeacher() {
        // Keeps the seek bar in step with the teacher list's horizontal scroll, using the list's
        // extent, range and offset on every scroll callback.
        binding.sbarIndicator.setThumbOffset(0); //滑块不偏移
        binding.rvTeacher.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: an extent of 1080 and a range of 3240 give a maximum of 2160 and a
                // thumb 108 wide and 10 high. An offset of 1080 then puts the thumb halfway.
                int pageWidth = binding.rvTeacher.computeHorizontalScrollExtent();//一个页面的宽度
                int WebViewContentWidth = binding.rvTeacher.computeHorizontalScrollRange();//列表内容的总宽度
                int scrollWidthcomputeHorizontalScrollOffset = binding.rvTeacher.computeHorizontalScrollOffset();

                GradientDrawable drawable = (GradientDrawable) binding.sbarIndicator.getThumb();
                // The thumb is resized on every scroll because the extent can change, and the
                // thumb stays one tenth of the visible width.
                drawable.setSize(pageWidth / 10, 10); //设置滑块的大小

                binding.sbarIndicator.setMax(WebViewContentWidth - pageWidth);

                //按列表的横向滑动偏移同步指示条进度
                if (dx == 0) {
                    binding.sbarIndicator.setProgress(scrollWidthcomputeHorizontalScrollOffset);
                } else if (dx > 0) {
                    binding.sbarIndicator.setProgress(scrollWidthcomputeHorizontalScrollOffset);
                } else if (dx < 0) {
                    binding.sbarIndicator.setProgress(scrollWidthcomputeHorizontalScrollOffset);
                }
            }
        });
    }
}
