/*
 * Shows the test papers as one pager tab per subject, with a grade picker in the toolbar. Each
 * subject list that viewModel.subjectList emits rebuilds the parallel fragment and title lists and
 * sets a new pager adapter over them. Tapping the toolbar's right text opens a confirm popup with
 * two single-choice tag groups filled from viewModel.stage, and confirming hands the chosen grade
 * to viewModel.saveGrade. A ChangeGradeRxEvent on RxBus updates the toolbar text from
 * viewModel.grade, removes every fragment and fetches the subjects again. That subscription lives
 * from initViewObservable until onDestroy.
 */
package com.dalvolor.microclassroom.ui.testpaper;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.BaseFragmentPagerAdapter;
import com.dalvolor.microclassroom.base.adapter.TagAdapter;
import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.bean.SubjectBean;
import com.dalvolor.microclassroom.databinding.ActivityTestPaperBinding;
import com.dalvolor.microclassroom.entity.KvItemData;
import com.dalvolor.microclassroom.event.ChangeGradeRxEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class TestPaperActivity extends BaseActivity<ActivityTestPaperBinding, TestPaperViewModel> {
    /**
     * Parallel lists: index i holds the fragment and the tab title for subject i.
     * initPagerFragment clears and refills both, and each new pager adapter gets these same list
     * objects.
     */
    private ArrayList<Fragment> mPageFragments = new ArrayList<>();
    private ArrayList<KvItemData> mPageTitles = new ArrayList<KvItemData>();
    private TagAdapter mXxAdatper;
    private TagAdapter mCzAdatper;
    private FlowTagLayout mTagGroup_XX;
    private FlowTagLayout mTagGroup_CZ;
    /**
     * Grade picked in the popup. It starts as viewModel.grade when the popup is created, is
     * replaced by a tap in either tag group, and is read on confirm.
     */
    private GradeBean mCurrGrade;
    private BasePopupView popup;
    /**
     * Kept so that onDestroy can dispose it.
     */
    private Disposable mChangeGradeSubscription;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_test_paper;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops grade events from touching the binding after the activity is gone.
        // Nulling the field keeps a second call from disposing it again.
        if (mChangeGradeSubscription != null) {
            mChangeGradeSubscription.dispose();
            mChangeGradeSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void initViewObservable() {
        // Every emitted list rebuilds all pages. A null emission is ignored by initSubjectAdapter.
        viewModel.subjectList.observe(this, new Observer<ArrayList<SubjectBean>>() {
            @Override
            public void onChanged(@Nullable ArrayList<SubjectBean> subjectBeans) {
                initSubjectAdapter(subjectBeans);
            }
        });
        viewModel.uc.rightTextClick.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                showChooseGrade();
            }
        });
        mChangeGradeSubscription = RxBus.getDefault().toObservable(ChangeGradeRxEvent.class)
                .subscribe(new Consumer<ChangeGradeRxEvent>() {
                    @Override
                    public void accept(ChangeGradeRxEvent changeGradeRxEvent) throws Exception {
                        // The label is read from viewModel.grade when the event arrives, so the
                        // grade must already be stored there before the event is posted.
                        binding.include.tvRightText.setText(viewModel.grade.get().getGrade_name());
                        changeGrade();
                    }
                });
    }

    private void changeGrade() {
        // The pager is moved to page 0 only when tabs exist, before the pages are torn down.
        if (binding.tabLayout.getTabCount() > 0) {
            binding.viewPager.setCurrentItem(0);
        }
        // Every fragment in the support manager is removed so that pages built for the old grade
        // are not kept for the new list. commitNowAllowingStateLoss applies the removal at once,
        // before getSubjectList runs, and does not throw if state has already been saved.
        if (mPageTitles.size() > 0) {
            FragmentTransaction FT = getSupportFragmentManager().beginTransaction();
            if (FT != null) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (!fragments.isEmpty()) {
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i) != null) {
                            FT.remove(fragments.get(i));
                        }
                    }
                }
                FT.commitNowAllowingStateLoss();
            }
        }
        viewModel.getSubjectList();
        setToolBarRightImage();
    }
    /**
     * 显示图标
     */
    private void setToolBarRightImage() {
        Drawable drawable= getResources().getDrawable(R.mipmap.drop_icon);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.include.tvRightText.setCompoundDrawables(null, null, drawable, null); //设置右边的图标
    }
    @Override
    public void initData() {
        //初始化toolbar
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("试卷列表");
        // The right text is bold and carries the drop icon. getSubjectList then starts the first
        // load, which reaches the pager through the subjectList observer.
        binding.include.tvRightText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setToolBarRightImage();
        viewModel.getSubjectList();
    }

    @Override
    public TestPaperViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel，如果不重写该方法，则默认会调用AndroidViewModelFactory.getInstance(application)creat一个ViewModel
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(TestPaperViewModel.class);
    }
    private void initSubjectAdapter(ArrayList<SubjectBean> subjectList) {
        // A null list leaves the current pages and adapter in place.
        if (subjectList != null) {
            initPagerFragment(subjectList);
            // A new adapter is set over the refilled lists each time, and the tab strip is
            // re-bound to the pager so it shows the new titles.
            BaseFragmentPagerAdapter pageAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mPageFragments, mPageTitles);
            binding.viewPager.setAdapter(pageAdapter);
            binding.tabLayout.setViewPager(binding.viewPager);
        }
    }

    private void initPagerFragment(ArrayList<SubjectBean> subjectList) {
        // Clearing first keeps a repeated emission from appending duplicate tabs.
        mPageFragments.clear();
        mPageTitles.clear();
        for (int i = 0; i < subjectList.size(); i++) {
            // The subject's sub_code becomes the key passed to its fragment, and sub_name becomes
            // the tab title.
            KvItemData kvItemData = new KvItemData(subjectList.get(i).getSub_code(), subjectList.get(i).getSub_name());
            mPageFragments.add(SubjectTestPaperFragment.newInstance(kvItemData.getKey()));
            mPageTitles.add(kvItemData);
        }
    }

    public void showChooseGrade() {
        // If no stage data is loaded, or all three of its lists are null, this only asks for the
        // grade list and shows no popup. The user has to tap again once the data is there.
        if(viewModel.stage.get() ==null){
            viewModel.getGradeList();
            return ;
        }
        if(viewModel.stage.get().getHigh() ==null && viewModel.stage.get().getPrimary() ==null && viewModel.stage.get().getMiddle() ==null){
            viewModel.getGradeList();
            return ;
        }
        // Any earlier popup is dismissed so that only one is ever open.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        popup = new XPopup.Builder(TestPaperActivity.this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated() {
                        // The tag views are looked up in onCreated because the bound popup layout
                        // exists only then.
                        mTagGroup_XX = (FlowTagLayout) findViewById(R.id.tag_xx);
                        // 单选模式
                        mTagGroup_XX.setTagCheckedMode(1);
                        // grade_code stays empty when there is no current grade. The same code is
                        // given to both tag adapters.
                        String grade_code="";
                        if(viewModel.grade.get()!=null && viewModel.grade.get().getGrade_code()!=null){
                            grade_code=viewModel.grade.get().getGrade_code();
                            mCurrGrade=viewModel.grade.get();
                        }
                        mXxAdatper = new TagAdapter<GradeBean>(TestPaperActivity.this,grade_code);
                        mTagGroup_XX.setAdapter(mXxAdatper);
                        mTagGroup_XX.setOnTagSelectListener(new OnTagSelectListener() {
                            @Override
                            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                                // Choosing in one group clears the other, so at most one grade is
                                // selected across both groups. The first selected index picks
                                // mCurrGrade.
                                mTagGroup_CZ.clearAllOption();
                                if (selectedList != null && selectedList.size() > 0) {
                                    mCurrGrade = ((GradeBean) mXxAdatper.getItem(selectedList.get(0)));
                                }
                            }
                        });
                        if(viewModel.stage.get().getPrimary()!=null){//小学
                            mXxAdatper.onlyAddAll(viewModel.stage.get().getPrimary());
                        }

                        mTagGroup_CZ = (FlowTagLayout) findViewById(R.id.tag_cz);
                        mTagGroup_CZ.setTagCheckedMode(1);
                        mCzAdatper = new TagAdapter<GradeBean>(TestPaperActivity.this,grade_code);
                        mTagGroup_CZ.setAdapter(mCzAdatper);
                        mTagGroup_CZ.setOnTagSelectListener(new OnTagSelectListener() {
                            @Override
                            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                                mTagGroup_XX.clearAllOption();
                                if (selectedList != null && selectedList.size() > 0) {
                                    mCurrGrade = ((GradeBean) mCzAdatper.getItem(selectedList.get(0)));
                                }
                            }
                        });
                        if(viewModel.stage.get().getMiddle()!=null){//初中
                            mCzAdatper.onlyAddAll(viewModel.stage.get().getMiddle());
                        }
                    }

                    @Override
                    public boolean onBackPressed() {
                        return true;
                    }
                }).autoDismiss(false)
                .asConfirm("", "",
                        "", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Confirm needs a grade with a code. Without one, a toast is shown
                                // and the popup stays open.
                                if(mCurrGrade!=null && mCurrGrade.getGrade_code()!=null){
                                    viewModel.saveGrade(mCurrGrade);
                                    popup.dismiss();
                                }else{
                                    ToastUtils.showShort("请先选择年级");
                                }
                            }
                        }, null, true)
                .bindLayout(R.layout.my_confim_popup).show();
    }
}
