/*
 * Shows a course detail page and its purchase bottom sheet. initData passes the "id" extra to
 * CourseInfoViewModel and loads the detail. Tags arrive through the view model's tagList and fill
 * a flow layout that cannot be selected. The buy button opens a BottomDialogFragment whose
 * bindView builds a single-choice list from the loaded course list and updates prices as the user
 * picks a set. On confirm it sends the course id and chosen set id to ConfirmOrderActivity and
 * finishes this page. The sheet has options only after getInfo has filled viewModel.data.
 */
package com.dalvolor.microclassroom.ui.course;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.TagAdapter;
import com.dalvolor.microclassroom.bean.CourseInfoBean;
import com.dalvolor.microclassroom.databinding.ActivityCourseInfoBinding;
import com.dalvolor.microclassroom.ui.english.ConfirmOrderActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.pedaily.yc.ycdialoglib.fragment.BottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class CourseInfoActivity extends BaseActivity<ActivityCourseInfoBinding, CourseInfoViewModel> {

    /**
     * Tag layout inside the buy dialog; it is reassigned each time the dialog's view is bound.
     */
    FlowTagLayout mTagBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout's toolbar becomes the action bar, and ImmersionBar then makes the bars
        // transparent.
        setSupportActionBar(binding.col1Toolbar);

        ImmersionBar.with(CourseInfoActivity.this)
                .barColor(R.color.transparent)
                .init();
    }

    @Override
    public CourseInfoViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(CourseInfoViewModel.class);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made, data stays null and the buy dialog shows no options.
        if(bundle != null)  {
            viewModel.id.set(bundle.getString("id"));
            viewModel.getInfo();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Strikes through the original price on the page; the dialog does the same to its own
        // price view.
        binding.tvOldPrice.setPaintFlags(binding.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        binding.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBuyDialog();
            }
        });

        // Rebuilds the tag strip whenever the view model publishes a tag list.
        viewModel.tagList.observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(@Nullable ArrayList<String> data) {
                showTag(data);
            }
        });

    }

    private void showTag(ArrayList<String> list) {
        // A null or empty list leaves the layout untouched, so any earlier tags stay.
        if(list != null && list.size() > 0) {
            // 0：标签不可选
            binding.tagLyt.setTagCheckedMode(0);
            // A new adapter for each list replaces the previous one rather than adding to it.
            TagAdapter mAdatper = new TagAdapter<>(this,  R.layout.course_tag_item);
            binding.tagLyt.setAdapter(mAdatper);
            mAdatper.onlyAddAll(list);
            mAdatper.notifyDataSetChanged();
        }
    }

    private void showBuyDialog() {
        // Filled in bindView and read by the tag listener, which uses a selected position directly
        // as an index into this list.
        final ArrayList<CourseInfoBean> mCourseList = new ArrayList<CourseInfoBean>();
        final BottomDialogFragment bugDialog = new BottomDialogFragment();
        bugDialog.setFragmentManager(getSupportFragmentManager());
        bugDialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                final TextView tv_close = (TextView) v.findViewById(R.id.tv_close);
                final TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
                final TextView tv_old_price = (TextView) v.findViewById(R.id.tv_old_price);
                final TextView tv_price = (TextView) v.findViewById(R.id.tv_price);
                final TextView tv_ok = (TextView) v.findViewById(R.id.tv_ok);

                mTagBuy = (FlowTagLayout)v.findViewById(R.id.tag_bug);
                // 1：标签单选
                mTagBuy.setTagCheckedMode(1);

                // Stays null when no course list is loaded, and the adapter is then given null as
                // its selected id.
                String selectCourseId = null;
                if(viewModel.data.get() != null && viewModel.data.get().getCourse_list() != null
                        && !viewModel.data.get().getCourse_list().isEmpty()) {
                    mCourseList.addAll(viewModel.data.get().getCourse_list());
                    // The first set's id becomes the initial selection, and its prices and the
                    // lesson count are shown at once.
                    CourseInfoBean first = mCourseList.get(0);
                    selectCourseId = first.getCourse_set_id();
                    tv_old_price.setText(getResources().getString(R.string.money) + first.getOriginalPrice());
                    tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_price.setText(getResources().getString(R.string.money) + first.getAct_price());
                    tv_time.setText(viewModel.data.get().getLson_count() + "课时");
                }

                // The adapter gets the selected id here and again after its items are added below.
                final TagAdapter mAdatper = new TagAdapter<>(CourseInfoActivity.this, selectCourseId);
                mTagBuy.setAdapter(mAdatper);
                tv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bugDialog.dismiss();
                    }
                });

                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Needs both a course id and a selected set id; otherwise the dialog stays
                        // open and an error toast appears.
                        if(viewModel.id.get() != null && mAdatper.getSelectText() != null){
                            bugDialog.dismiss();
                            Bundle bundle=new Bundle();
                            bundle.putString("course_id",viewModel.id.get());
                            bundle.putString("course_set_id",mAdatper.getSelectText());
                            startActivity(ConfirmOrderActivity.class,bundle);
                            // Finishing here means going back from the order screen does not
                            // return to this page.
                            finish();
                        }else{
                            ToastUtils.showShort("参数错误");
                        }
                    }
                });

                mTagBuy.setOnTagSelectListener(new OnTagSelectListener() {
                    @Override
                    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                        if (selectedList != null && selectedList.size() > 0) {
                            Integer i = selectedList.get(0);
                            // Positions line up with mCourseList because the adapter was filled
                            // from that same list.
                            CourseInfoBean s = mCourseList.get(i);
                            mAdatper.setSelectText(s.getCourse_set_id());
                            mAdatper.notifyDataSetChanged();
                            tv_old_price.setText(getResources().getString(R.string.money) + s.getOriginalPrice());
                            tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tv_price.setText(getResources().getString(R.string.money) + s.getAct_price());
                            // The lesson count comes from the course detail, not from the chosen
                            // set, so it stays the same across picks.
                            tv_time.setText( viewModel.data.get().getLson_count() + "课时");
                        }
            }
        });
                mAdatper.onlyAddAll(mCourseList);
                mAdatper.setSelectText(selectCourseId);
                mAdatper.notifyDataSetChanged();

    }
});
        // This layout supplies the view ids looked up in bindView.
        bugDialog.setLayoutRes(R.layout.dialog_buy_layout);

        bugDialog.setDimAmount(0.5f);

        bugDialog.setTag("BottomDialog");

        // Tapping outside closes the sheet without choosing a set.
        bugDialog.setCancelOutside(true);

        bugDialog.show();
        }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_course_info;
    }

    @Override
    public int initVariableId() {
        // The base class binds viewModel into activity_course_info under this variable id.
        return 8;
    }
}
