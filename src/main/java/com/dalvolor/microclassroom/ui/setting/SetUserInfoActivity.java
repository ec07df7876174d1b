/*
 * Lets a logged-in user view and edit their grade, sex and avatar. Taps on the grade, sex and
 * avatar rows open bottom sheets. Grade and sex picks go straight to the view model. Avatar picks
 * go through a permission request, the picture selector and onActivityResult, and then the view
 * model uploads the image. After a successful upload the view model posts a RefUserIconEvent on
 * RxBus. The subscription made in initViewObservable turns that event into a fresh user fetch and
 * a reload of the round avatar, and onResume does the same fetch each time the screen returns.
 */
package com.dalvolor.microclassroom.ui.setting;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.TagAdapter;
import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.bean.SexBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.databinding.ActivitySetUserInfoBinding;
import com.dalvolor.microclassroom.event.RefUserIconEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pedaily.yc.ycdialoglib.fragment.BottomDialogFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;

public class SetUserInfoActivity extends BaseActivity<ActivitySetUserInfoBinding, SetUserInfoViewModel> {

    /**
     * Tag groups are rebuilt every time the grade sheet binds its view. Each group's listener
     * clears the other group.
     */
    FlowTagLayout mTagGroup_XX,mTagGroup_CZ;
    /**
     * Sex tag group, reassigned every time the sex sheet binds its view.
     */
    FlowTagLayout mTagGroup_SEX;

    /**
     * Handle to the RxBus subscription for avatar refresh events. It is created in
     * initViewObservable and disposed in onDestroy.
     */
    private Disposable mRefUserIconSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushes the toolbar below the status bar so the immersive bar does not overlap it.
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();
    }

    @Override
    public void onDestroy() {
        // Disposing stops RxBus from delivering RefUserIconEvent to this screen after it is gone.
        // Otherwise the handler would still call the view model and Glide.
        if (mRefUserIconSubscription != null) {
            mRefUserIconSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_set_user_info;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public SetUserInfoViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(SetUserInfoViewModel.class);
    }

    @Override
    public void initData() {
        // Installs the bound toolbar as the action bar. The view model then hides the right text,
        // shows the back icon and sets the title.
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("个人信息");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches the profile whenever the screen comes back, for example after the nickname
        // screen opened by onSetNameCommand. The icon below is drawn from whatever userInfo holds
        // at this moment.
        viewModel.getUserInfo();
        // Any exception while loading the avatar is caught and dropped, so onResume always
        // finishes.
        try {
            showUserIcon();
        }catch (Exception e){

        }

    }

    private void showUserIcon(){

        // Glide cannot start a load for a destroyed activity. With no user or no avatar URL there
        // is nothing to load, so the current image stays.
        if (isDestroyed() || viewModel.userInfo.get() == null)
            return;
        if (viewModel.userInfo.get().getUser_avatar() == null)
            return;

        // 圆形显示
        RequestOptions options = RequestOptions.circleCropTransform();
        // The placeholder shows until the URL loads, and circleCropTransform makes the result
        // round.
        Glide.with(this).load(viewModel.userInfo.get().getUser_avatar())
                .apply(options.placeholder(R.mipmap.user_icon))
                .into(binding.userIcon);

    }

    @Override
    public void initViewObservable() {
        binding.lytGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGradeDialogFragment();
            }
        });

        binding.lytSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSexDialogFragment();
            }
        });

        binding.lytUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUserIconFragment();
            }
        });

        // updateIcon in the view model fires this after a successful upload. The handler
        // re-fetches the user and redraws the avatar from the URL the server returned.
        mRefUserIconSubscription = RxBus.getDefault().toObservable(RefUserIconEvent.class).subscribe(new Consumer<RefUserIconEvent>() {
            @Override
            public void accept(RefUserIconEvent refUserIconEvent) throws Exception {
                viewModel.getUserInfo();
                showUserIcon();
            }
        });

    }

    /**
     * Builds the grade sheet with two single-choice tag groups, primary and middle school, both
     * filled from viewModel.stage. The current grade code is passed to both adapters. A pick in
     * either group clears the other group, closes the sheet and stores the grade through
     * saveGrade. viewModel.grade and viewModel.stage must both be non-null here, because both are
     * dereferenced directly.
     */
    private void showGradeDialogFragment() {
        final BottomDialogFragment gradeDialog = new BottomDialogFragment();
        gradeDialog.setFragmentManager(this.getSupportFragmentManager());
        gradeDialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView close = v.findViewById(R.id.tv_close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gradeDialog.dismiss();
                    }
                });

                // 小学
                mTagGroup_XX = (FlowTagLayout) v.findViewById(R.id.tag_xx);
                // 单选
                mTagGroup_XX.setTagCheckedMode(1);
                // The adapter gets the context and the current grade code. The same code is given
                // to the middle-school adapter below.
                final TagAdapter mXxAdatper = new TagAdapter<GradeBean>(SetUserInfoActivity.this,viewModel.grade.get().getGrade_code());
                mTagGroup_XX.setAdapter(mXxAdatper);
                mTagGroup_XX.setOnTagSelectListener(new OnTagSelectListener() {
                    @Override
                    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                        // mTagGroup_CZ is only assigned further down in bindView. This listener
                        // runs on a user tap, after bindView has finished, so the field is set by
                        // then. Clearing it keeps at most one grade selected across both groups.
                        mTagGroup_CZ.clearAllOption();
                        // An empty selection, such as a tap that unselects a tag, leaves the sheet
                        // open. Otherwise index 0 is the single pick and is mapped back to its
                        // GradeBean through getItem.
                        if (selectedList != null && selectedList.size() > 0) {
                            gradeDialog.dismiss();
                            GradeBean selectGrade = (GradeBean) mXxAdatper.getItem(selectedList.get(0));
                            viewModel.saveGrade(selectGrade);
                        }
                    }
                });

                // Primary grades come from the cached stage bean. They are added after the
                // listener is attached, so the first tap already reaches it.
                mXxAdatper.onlyAddAll(viewModel.stage.get().getPrimary());

                // 初中
                mTagGroup_CZ = (FlowTagLayout) v.findViewById(R.id.tag_cz);
                mTagGroup_CZ.setTagCheckedMode(1);
                final TagAdapter mCzAdatper = new TagAdapter<GradeBean>(SetUserInfoActivity.this,viewModel.grade.get().getGrade_code());
                mTagGroup_CZ.setAdapter(mCzAdatper);
                mTagGroup_CZ.setOnTagSelectListener(new OnTagSelectListener() {
                    @Override
                    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                        // Mirror of the primary listener: a middle-school pick clears the primary
                        // group.
                        mTagGroup_XX.clearAllOption();
                        if (selectedList != null && selectedList.size() > 0) {
                            gradeDialog.dismiss();
                            GradeBean selectGrade = (GradeBean) mCzAdatper.getItem(selectedList.get(0));
                            viewModel.saveGrade(selectGrade);
                        }
                    }
                });

                mCzAdatper.onlyAddAll(viewModel.stage.get().getMiddle());
            }
        });
        gradeDialog.setLayoutRes(R.layout.dialog_grade_layout);
        gradeDialog.setDimAmount(0.5f);
        gradeDialog.setTag("BottomDialog");
        // Tapping outside the sheet closes it without saving anything.
        gradeDialog.setCancelOutside(true);
        gradeDialog.show();
    }

    /**
     * Builds the sex sheet with one single-choice tag group holding the SEX_MAP entries for keys
     * "1" and "2". A pick closes the sheet and sends the change to the server through saveSex,
     * which updates the local state only when the request succeeds.
     */
    private void showSexDialogFragment() {
        final BottomDialogFragment gradeDialog = new BottomDialogFragment();
        gradeDialog.setFragmentManager(this.getSupportFragmentManager());
        gradeDialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView close = v.findViewById(R.id.tv_close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gradeDialog.dismiss();
                    }
                });

                // 性别
                mTagGroup_SEX = (FlowTagLayout) v.findViewById(R.id.tag_sex);
                mTagGroup_SEX.setTagCheckedMode(1);
                // Stays null when the view model has no sex bean or the bean has no user_sex.
                // Otherwise the current value is handed to the adapter.
                String sex = null;
                if (viewModel.sex.get() != null
                        && viewModel.sex.get().getUser_sex() != null)
                    sex = viewModel.sex.get().getUser_sex();
                final TagAdapter mSexAdatper = new TagAdapter<SexBean>(SetUserInfoActivity.this,sex);
                mTagGroup_SEX.setAdapter(mSexAdatper);
                mTagGroup_SEX.setOnTagSelectListener(new OnTagSelectListener() {
                    @Override
                    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                        if (selectedList != null && selectedList.size() > 0) {
                            gradeDialog.dismiss();
                            SexBean selectSex = (SexBean) mSexAdatper.getItem(selectedList.get(0));
                            viewModel.saveSex(selectSex);
                        }
                    }
                });
                // Fixed order, key "1" then key "2". A selected index such as 1 is turned back
                // into the "2" entry by getItem.
                List<SexBean> lst = new ArrayList<>();
                lst.add(AppConfig.SEX_MAP.get("1"));
                lst.add(AppConfig.SEX_MAP.get("2"));
                mSexAdatper.onlyAddAll(lst);
            }
        });
        gradeDialog.setLayoutRes(R.layout.dialog_sex_layout);
        gradeDialog.setDimAmount(0.5f);
        gradeDialog.setTag("BottomDialog");
        gradeDialog.setCancelOutside(true);
        gradeDialog.show();
    }

    /**
     * Shows the photo source sheet with camera, album and cancel. Each button closes the sheet
     * first; camera then calls getPhoto(1) and album calls getPhoto(2).
     */
    private void showUserIconFragment() {
        final BottomDialogFragment dialog = new BottomDialogFragment();
        dialog.setFragmentManager(this.getSupportFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {

                TextView takePhoto = v.findViewById(R.id.tv_take);
                TextView choosePhoto = v.findViewById(R.id.tv_album);

                takePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismissDialogFragment();
                        getPhoto(1);
                    }
                });
                choosePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismissDialogFragment();
                        getPhoto(2);
                    }
                });

                View cancel = v.findViewById(R.id.tv_cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismissDialogFragment();
                    }
                });

            }
        });
        dialog.setLayoutRes(R.layout.dialog_bottom_choose_photo);
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(true);
        dialog.show();
    }

    /** type == 1 take photo ; type == 2 choose photo*/
    private void getPhoto(final int type) {
        // RxPermissions emits one Boolean, true only when every listed permission is granted.
        // Storage and camera are both requested even when the user picked the album.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only types 1 and 2 start a picker. Any other value with permission
                        // granted does nothing.
                        if(aBoolean){
                            if (type == 1)
                                takePhoto();
                            else if (type == 2)
                                choosePhoto();
                        }else {
                            //拒绝授权
                            Toast.makeText(SetUserInfoActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Errors from the permission stream are ignored, so no picker and no toast
                    // appear.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void takePhoto() {
        // Opens the camera, then the crop and compress steps. The result comes back to
        // onActivityResult under request code 909.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .cropCompressQuality(60)// 裁剪压缩质量
                .circleDimmedLayer(true)// 是否开启圆形裁剪 true or false
                .glideOverride(160, 160)// glide 加载宽高
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .forResult(909);
    }

    private void choosePhoto() {
        // Opens the gallery for exactly one image. The result comes back under request code 188,
        // which onActivityResult handles like the camera code.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .cropCompressQuality(60)// 裁剪压缩质量
                .circleDimmedLayer(true)// 是否开启圆形裁剪true or false
                .theme(R.style.picture_default_style)// 主题样式
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(1)// 单选
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .glideOverride(160, 160)// glide 加载宽高
                .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                .forResult(188);//结果回调onActivityResult code
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves both the shown avatar and the server untouched.
        if (resultCode == RESULT_OK) {

            List<LocalMedia> selectList = null;
            // Gallery (188) and camera (909) results are read the same way. Any other request code
            // leaves selectList null, so nothing below runs.
            switch (requestCode) {
                // 相册选择 / 拍照结果回调
                case 188:
                case 909:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    break;
            }

            if (selectList != null && selectList.size() > 0) {
                // Only the first item is used. When the selector produced a compressed file, its
                // path replaces the original so that both the preview and the upload use the
                // compressed file.
                if (selectList.get(0).getCompressPath() != null) {
                    selectList.get(0).setPath(selectList.get(0).getCompressPath());
                }

                // 圆形显示
                RequestOptions options = RequestOptions.circleCropTransform();

                // Shows the local file at once, before the upload ends. The server URL replaces it
                // when RefUserIconEvent arrives.
                Glide.with(this).load(selectList.get(0).getPath())
                        .apply(options.placeholder(R.mipmap.user_icon))
                        .into(binding.userIcon);

                // Hands the whole list to the view model, which builds the request parameters with
                // AppUtil.getPhotoRequestBody.
                viewModel.updateIcon(selectList);
            }

        }
    }

}
