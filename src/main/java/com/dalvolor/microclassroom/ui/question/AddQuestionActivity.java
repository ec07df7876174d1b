/*
 * Lets a user write a question for a chosen teacher, attach up to nine images from the gallery or
 * camera, pick a grade and submit it through AddQuestionViewModel. initData reads the teacher's
 * id, subject code and name from the launch extras and passes them to the view model. It fetches
 * the grade list only when no stage is cached. The picked images live in selectList: the picker
 * result replaces it, the grid adapter shows it, and both submit buttons pass it to the view
 * model. The grade sheet reads stage and grade from the view model and writes the chosen grade
 * back.
 */
package com.dalvolor.microclassroom.ui.question;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.GridImageAdapter;
import com.dalvolor.microclassroom.base.adapter.TagAdapter;
import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.databinding.ActivityAddQuestionBinding;
import com.dalvolor.microclassroom.ui.common.FullyGridLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.pedaily.yc.ycdialoglib.fragment.BottomDialogFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class AddQuestionActivity extends BaseActivity<ActivityAddQuestionBinding, AddQuestionViewModel> {

    /**
     * The images picked so far. A picker result replaces this list rather than adding to it, and
     * the list is handed back to the picker so earlier picks show as already checked.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * One cap is shared by the grid adapter and the picker, so the grid's add slot and the
     * picker's limit agree.
     */
    private int maxSelectNum = 9;
    private GridImageAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * These are fields so that each group's select listener can clear the other group. The primary
     * listener refers to mTagGroup_CZ before bindView assigns it, which works only because a tap
     * cannot happen until bindView has finished.
     */
    FlowTagLayout mTagGroup_XX, mTagGroup_CZ;
    private String answerUserId;
    private String answerSubjectCode;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds top margin to the toolbar so it is not drawn under the status bar once the
        // immersive bar is applied.
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_question;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public AddQuestionViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel，如果不重写该方法，则默认会调用AddQuestionViewModel(@NonNull Application application)构造方法
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(AddQuestionViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        // With no extras, the ids and name stay null and the title falls back to the generic
        // teacher wording.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            answerUserId = bundle.getString("user_id");
            answerSubjectCode = bundle.getString("subject_code");
            userName = bundle.getString("user_name");
            viewModel.answerSubjectCode.set(answerSubjectCode);
            viewModel.answerUserId.set(answerUserId);
        }
        // With a user_name extra, the name is placed between "向" and "提问"; without one, the title
        // reads "向老师提问".
        viewModel.initToolbar(userName == null ? "向老师提问" : "向" + userName + "提问");
        binding.setAdapter(new BindingRecyclerViewAdapter<>());
        // The view model's constructor has already filled stage from the repository cache, so the
        // network fetch happens only when that cache was empty.
        if (viewModel.stage.get() == null) {
            viewModel.getGradeList();
        }
        // Permissions are requested each time the screen opens, before the image grid is built.
        getPermissions();
        initAdapter();
    }

    @Override
    public void initViewObservable() {
        binding.lytGrade.setOnClickListener(v -> showDialogFragment());
        binding.tvAddQuestion.setOnClickListener(v -> viewModel.addQuestion(selectList));
        binding.nextBtn.setOnClickListener(v -> viewModel.addQuestion(selectList));
    }

    private void initAdapter() {
        recyclerView = binding.imgRecycler;
        // Three columns; the grid's add slot disappears once maxSelectNum images are shown.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener, R.layout.gv_filter_image);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against a click while selectList is empty; position indexes selectList
                // directly.
                if (selectList.size() > 0) {
                    int mediaType = PictureMimeType.pictureToVideo(selectList.get(position).getPictureType());
                    // Only media type code 1 opens the full-screen preview; other types do nothing
                    // on click.
                    if (mediaType == 1) {
                        PictureSelector.create(AddQuestionActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .openExternalPreview(position, selectList);
                    }
                }
            }

            @Override
            public void onItemDelClick(int position, View v) {

            }
        });
    }

    /**
     * Opens a multi-select image picker with a camera tile, four columns and 160x160 thumbnails,
     * requiring 1 to maxSelectNum images. The result comes back to onActivityResult under
     * CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(AddQuestionActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .glideOverride(160, 160)
                    .selectionMedia(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    private void getPermissions() {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On a grant, the picker's cache directory is cleared; on a denial, only a
                        // toast is shown.
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(AddQuestionActivity.this);
                        } else {
                            Toast.makeText(AddQuestionActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result code other than RESULT_OK, so the current selection is
        // left untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: //图片回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    selectList = images;
                    // setList is needed because the adapter still holds the list object it was
                    // given in initAdapter, not the new one.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    /**
     * Bottom sheet with two single-choice grade groups, primary and middle school. Picking a grade
     * in either group sets it on the view model and closes the sheet. It needs viewModel.grade to be
     * non-null. While viewModel.stage is still null, the grade list is fetched again and no sheet
     * is shown; the next tap opens it.
     */
    private void showDialogFragment() {
        if (viewModel.stage.get() == null) {
            viewModel.getGradeList();
            return;
        }
        BottomDialogFragment dialog = new BottomDialogFragment();
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tvClose = (TextView) v.findViewById(R.id.tv_close);
                tvClose.setOnClickListener(v1 -> dialog.dismiss());
                /**小学*/
                mTagGroup_XX = (FlowTagLayout) v.findViewById(R.id.tag_xx);
                // Single-check mode, so each group reports at most one selected index.
                mTagGroup_XX.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
                TagAdapter<GradeBean> mXxAdatper = new TagAdapter<>(AddQuestionActivity.this, viewModel.grade.get().getGrade_code());
                mTagGroup_XX.setAdapter(mXxAdatper);
                mTagGroup_XX.setOnTagSelectListener(new OnTagSelectListener() {
                    @Override
                    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                        // Clearing the other group keeps a single grade chosen across both groups.
                        mTagGroup_CZ.clearAllOption();  // 清空之前选中项
                        // A deselect arrives as an empty list; then nothing is set and the sheet
                        // stays open.
                        if (selectedList != null && selectedList.size() > 0) {
                            dialog.dismiss();
                            viewModel.grade.set(mXxAdatper.getItem(selectedList.get(0)));
                        }
                    }
                });
                // Tags are added only after the listener is in place.
                mXxAdatper.onlyAddAll(viewModel.stage.get().getPrimary());
                /**初中*/
                mTagGroup_CZ = (FlowTagLayout) v.findViewById(R.id.tag_cz);
                mTagGroup_CZ.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
                TagAdapter<GradeBean> mCzAdatper = new TagAdapter<>(AddQuestionActivity.this, viewModel.grade.get().getGrade_code());
                mTagGroup_CZ.setAdapter(mCzAdatper);
                mTagGroup_CZ.setOnTagSelectListener(new OnTagSelectListener() {
                    @Override
                    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                        mTagGroup_XX.clearAllOption();//清空之前选中项
                        if (selectedList != null && selectedList.size() > 0) {
                            dialog.dismiss();
                            viewModel.grade.set(mCzAdatper.getItem(selectedList.get(0)));
                        }
                    }
                });
                mCzAdatper.onlyAddAll(viewModel.stage.get().getMiddle());
            }
        });
        // The sheet dims the background to half and is dismissed by a tap outside it.
        dialog.setLayoutRes(R.layout.dialog_grade_layout)
                .setDimAmount(0.5F)  //0~1 变暗程度
                .setTag("BottomDialog")
                .setCancelOutside(true)   //点击外部dismiss
                .show();
    }


}
