/*
 * Shows the homework-help screen: subjects as tabs in a view pager, plus a bottom dialog for
 * choosing the default selection shown in the toolbar's right text. initData sets up the toolbar
 * and asks the view model to load subjects. When subjectList emits, the right text takes
 * defValue's name and the pager is rebuilt with one SubjectBookFragment per subject. Tapping the
 * right text arrives as uc.rightClickEvent and opens the dialog over chooseList. Picking an entry
 * updates defValue and the toolbar text and posts a SubjectTypeEvent on RxBus. mPageFragments and
 * mPageTitles are rebuilt together, so that the same index in each refers to the same subject.
 */
package com.dalvolor.microclassroom.ui.homework;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.BaseFragmentPagerAdapter;
import com.dalvolor.microclassroom.base.adapter.CommonAdapter;
import com.dalvolor.microclassroom.bean.SubjectBean;
import com.dalvolor.microclassroom.databinding.ActivityHomeWorkSubjectBinding;
import com.dalvolor.microclassroom.entity.KvItemData;
import com.dalvolor.microclassroom.event.SubjectTypeEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.pedaily.yc.ycdialoglib.fragment.BottomDialogFragment;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;

/**
 * description：作业辅导视图层
 */
public class HomeWorkSubjectActivity extends BaseActivity<ActivityHomeWorkSubjectBinding, HomeWorkSubjectViewModel> {


    /**
     * Pager pages and their tab titles, filled in step by initPagerFragment and handed to
     * BaseFragmentPagerAdapter.
     */
    private ArrayList<Fragment> mPageFragments = new ArrayList<>();
    private ArrayList<KvItemData> mPageTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)//需要添加头部的控件
                .init();

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_home_work_subject;
    }

    /**
     * The base activity binds the view model into the layout under this variable id.
     */
    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public HomeWorkSubjectViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(HomeWorkSubjectViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        // The title is fixed here, and the right text starts empty until the subject response
        // supplies a default name.
        viewModel.initToolbar("作业辅导");

        // The request runs before the arrow is styled, but its result is delivered later through
        // subjectList, so the order does not matter for the views below.
        viewModel.getSubjectList();

        binding.include.tvRightText.setTextSize(15);
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws the drawable at its current bounds, not its intrinsic size,
        // which is why the bounds were set just above; the arrow sits to the right of the text.
        binding.include.tvRightText.setCompoundDrawables(null, null, drawable, null);

    }

    @Override
    public void initViewObservable() {
        viewModel.subjectList.observe(this, new Observer<ArrayList<SubjectBean>>() {
                    @Override
                    public void onChanged(@Nullable ArrayList<SubjectBean> subjectBeans) {
                        // The view model sets defValue before it posts the list, so this reads the
                        // default that came in the same response.
                        binding.include.tvRightText.setText(viewModel.defValue.get().getName());
                        initSubjectAdapter(subjectBeans);
                    }
                }

        );

        // Fired by the view model's rightTextOnClick when the toolbar's right text is tapped.
        viewModel.uc.rightClickEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                chooseDialog();
            }
        });

    }

    //底部弹窗
    private void chooseDialog() {
        // A new dialog is built on every tap; its layout must contain tv_close and rc_view.
        BottomDialogFragment dialog = new BottomDialogFragment();
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View view) {

                TextView tv_close = view.findViewById(R.id.tv_close);
                tv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // With no choices, the dialog still opens but shows only the close button and no
                // list.
                if (viewModel.chooseList.get() != null && viewModel.chooseList.get().size() > 0)
                {

                    RecyclerView recyclerView = view.findViewById(R.id.rc_view);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HomeWorkSubjectActivity.this);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    final CommonAdapter reAdapter = new CommonAdapter(HomeWorkSubjectActivity.this, viewModel.chooseList.get());
                    recyclerView.setAdapter(reAdapter);

                    // Marks the current default as selected before the user picks anything.
                    if(viewModel.defValue.get()!=null&&viewModel.defValue.get().getCode()!=null)
                    {
                        reAdapter.setSelectValue(viewModel.defValue.get().getCode());
                        reAdapter.notifyDataSetChanged();
                    }
                    reAdapter.setmOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClickListener(int postion) {
                            // The position indexes chooseList directly, because the adapter was
                            // built over that same list.
                            viewModel.defValue.set(viewModel.chooseList.get().get(postion));

                            reAdapter.setSelectValue(viewModel.defValue.get().getCode());
                            reAdapter.notifyDataSetChanged();
                            dialog.dismiss();

                            binding.include.tvRightText.setText(viewModel.defValue.get().getName());

                            // Only the chosen code is broadcast; the pager fragments are not
                            // rebuilt by this click and keep the code they were created with.
                            RxBus.getDefault().post(new SubjectTypeEvent(viewModel.defValue.get().getCode()));
                        }
                    });

                }



            }
        });
        dialog.setLayoutRes(R.layout.dialog_choose_subject_layout);
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        // Tapping outside the sheet dismisses it.
        dialog.setCancelOutside(true);
        dialog.show();
    }

    private void initSubjectAdapter(ArrayList<SubjectBean> subjectBeans) {

        // A null list from the response is ignored, which leaves any existing pages in place.
        if (subjectBeans == null) return;

        // The pager is built only when a default with a code exists, because every page and the
        // adapter are given that code.
        if(viewModel.defValue.get()!=null&&viewModel.defValue.get().getCode()!=null)
        {
            initPagerFragment(subjectBeans);

            BaseFragmentPagerAdapter languageAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mPageFragments, mPageTitles,viewModel.defValue.get().getCode());
            binding.viewPager.setAdapter(languageAdapter);
            // The tab strip is attached after the adapter is set, so it reads the titles from it.
            binding.tabLayout.setViewPager(binding.viewPager);
        }


    }

    private void initPagerFragment(ArrayList<SubjectBean> subjectBeans)
    {
        // Clearing both lists first stops repeated emissions from stacking duplicate pages. For
        // example, subjects [全部 "0", 数学 "1"] give two tabs, built with type_id "0" and "1", each
        // carrying the current default code.
        mPageFragments.clear();
        mPageTitles.clear();
        for (int i = 0; i < subjectBeans.size(); i++) {

            KvItemData kvItemData = new KvItemData(subjectBeans.get(i).getCode(), subjectBeans.get(i).getName());
            mPageFragments.add(SubjectBookFragment.newInstance(kvItemData.getKey(), viewModel.defValue.get().getCode()));
            mPageTitles.add(kvItemData);
        }
    }





}
