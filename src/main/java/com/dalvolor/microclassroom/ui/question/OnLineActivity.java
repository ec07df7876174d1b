/*
 * Hosts the online Q&A screen, where a radio group swaps two question-list fragments, tagged "0"
 * and "1", in one container. The view model's new-answer count is refreshed on every resume.
 * Fragments are looked up by tag before being created, so instances the fragment manager restored
 * are reused instead of duplicated. The activity also listens on the app event bus for a
 * successful question submission and finishes itself when one arrives, dropping that subscription
 * in onDestroy.
 */
package com.dalvolor.microclassroom.ui.question;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityOnlineBinding;
import com.dalvolor.microclassroom.entity.KvItemData;
import com.dalvolor.microclassroom.event.AddQuestionSuccessRxEvent;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;

public class OnLineActivity  extends BaseActivity<ActivityOnlineBinding, OnLineViewModel> {
    /**
     * Position in mPageFragments of the fragment currently shown; setIndexSelected compares
     * against it and updates it after committing.
     */
    private int mIndex;
    /**
     * Holds two entries once initPagerFragment runs, position 0 for tag "0" and position 1 for tag
     * "1"; the position doubles as the tag.
     */
    private ArrayList<Fragment> mPageFragments = new ArrayList<>();
    private Disposable mAddQuestionSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化沉浸式,需指定你的标题栏ID
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_online;
    }
    @Override
    public int initVariableId() {
        return 8;
    }
    @Override
    public OnLineViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(OnLineViewModel.class);
    }
    @Override
    public void initData() {
        //设置标题栏
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("在线答疑");
        //初始化界面数据
        initPagerFragment();
    }

    @Override
    public void initViewObservable() {
       //设置显示状态的监听事件
        setChangeListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so the count reflects answers that arrived while
        // another screen was in front.
        viewModel.getAnswerCount();
    }

    @Override
    protected void onDestroy() {
        // Null if setChangeListener never ran; disposing stops a later bus event from calling
        // finish on this destroyed activity.
        if (mAddQuestionSubscription != null) {
            mAddQuestionSubscription.dispose();
        }
        super.onDestroy();
    }

    public void setChangeListener(){
        //界面切换事件
        binding.rgpQuestion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to its child position, which must match fragment order:
                // the first button shows fragment 0, the second fragment 1.
                for(int i = 0; i < group.getChildCount(); i++) {
                    RadioButton rbt = (RadioButton) group.getChildAt(i);
                    if (rbt.isChecked()) {
                        setIndexSelected(i);
                        break;
                    }
                }
            }
        });
        // Any successful submission posted on the bus closes this screen; the pay screen posts it
        // and then starts a new instance of this activity.
        mAddQuestionSubscription = RxBus.getDefault().toObservable(AddQuestionSuccessRxEvent.class).subscribe(new Consumer<AddQuestionSuccessRxEvent>() {
            @Override
            public void accept(AddQuestionSuccessRxEvent event) throws Exception {
                finish();
            }
        });
    }
    /**
     * 初始化Fragment
     */
    private void initPagerFragment() {
        mPageFragments.clear();
        FragmentManager fm = getSupportFragmentManager();
        KvItemData itemData = new KvItemData("0", "我的提问");
        // Reuses a fragment the manager restored under this tag, for example after a configuration
        // change, instead of adding a second copy.
        Fragment restored = fm.findFragmentByTag(itemData.getKey());
        mPageFragments.add(restored != null ? restored : QuestionAnswerFragment.newInstance(itemData.getKey()));
        itemData = new KvItemData("1", "已回答");
        restored = fm.findFragmentByTag(itemData.getKey());
        mPageFragments.add(restored != null ? restored : QuestionAnswerFragment.newInstance(itemData.getKey()));
        // Only the first fragment is added up front; the second is added the first time its tab is
        // chosen.
        if (!mPageFragments.get(0).isAdded()) {
            fm.beginTransaction().add(R.id.content, mPageFragments.get(0), "0").commit();
        }
        mIndex = 0;
        // With mIndex already 0 this call returns at once; fragment 0 was added just above or restored.
        setIndexSelected(mIndex);
    }
    /**
     * 选择Tab
     */
    private void setIndexSelected(int index) {
        // Reselecting the shown tab does nothing, so the same fragment is never hidden and
        // reshown.
        if (mIndex == index) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // 隐藏当前fragment
        ft.hide(mPageFragments.get(mIndex));
        // The tag is the index as text, matching the keys initPagerFragment looks up, so a later
        // restore finds it.
        if (!mPageFragments.get(index).isAdded()) {
            ft.add(R.id.content, mPageFragments.get(index), String.valueOf(index)).show(mPageFragments.get(index));
        } else {
            ft.show(mPageFragments.get(index));
        }
        ft.commit();
        // 再次赋值
        mIndex = index;
    }
}
