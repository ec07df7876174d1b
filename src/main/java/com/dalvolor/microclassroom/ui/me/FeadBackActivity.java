/*
 * Lets the user attach up to four images to a feedback message and submit it. The images are
 * picked from the gallery or camera, shown in a grid, and counted in an "n/4" label. The field
 * selectList is the one list used by the grid adapter, the picker preset and the submit call.
 * initData asks for storage and camera access and builds the grid. Tapping the add cell opens the
 * picker, and onActivityResult swaps in the returned list and refreshes the grid and the counter.
 * The submit button sends whatever selectList holds at that moment to the view model.
 */
package com.dalvolor.microclassroom.ui.me;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.GridImageAdapter;
import com.dalvolor.microclassroom.databinding.ActivityFeadBackBinding;
import com.dalvolor.microclassroom.ui.common.FullyGridLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 意见反馈
 */
public class FeadBackActivity extends BaseActivity<ActivityFeadBackBinding, FeadBackViewModel> {

    //image 相关
    private RecyclerView recyclerView;
    private GridImageAdapter adapter;//自定义的核心adapter
    /**
     * Current picks. onActivityResult reassigns this field and hands the new list to the adapter,
     * so the adapter, the picker preset and the submit call all see the same list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The adapter's add slot and the picker both use this cap, but the counter text writes "/4" on
     * its own, so a change here does not change that label.
     */
    private int maxSelectNum = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBarMarginTop adds the status bar height as top margin to the toolbar, so the
        // immersive status bar does not cover it.
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_fead_back;
    }


    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public FeadBackViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(FeadBackViewModel.class);
    }

    @Override
    public void initData() {

        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("意见反馈");
        // Storage and camera access serve the picker's camera option and its cache cleanup. The
        // grid is built right after, without waiting for the answer.
        getPermissions();
        initAdapter();

    }

    @Override
    public void initViewObservable() {

        binding.tvAddFeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the images picked at tap time. With an empty list the view model submits
                // the text fields only.
                viewModel.addFeadBacck(selectList);
            }
        });

    }

    private void initAdapter() {
        recyclerView = binding.imgRecycler;
        // Four columns, matching the picker's imageSpanCount of 4 and the cap of four.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // onAddPicClickListener is a field set at construction, so it already exists when this
        // runs.
        adapter = new GridImageAdapter(this, onAddPicClickListener, R.layout.gv_feadback_image);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards selectList.get(position) against an empty list.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // pictureToVideo turns the media's type string into a kind code. Only code 1,
                    // the branch marked for image preview, opens the full-screen preview; other
                    // kinds do nothing on tap.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    if (pictureType == 1) {
                        // 预览图片
                        PictureSelector.create(FeadBackActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .openExternalPreview(position, selectList);
                    }
                }
            }

            @Override
            public void onItemDelClick(int position, View v) {
                adapter.getItemCount();
                // The counter reads selectList.size(), so it shows the deletion only as far as the
                // list the adapter was given has changed.
                binding.tvNumber.setText(selectList.size() + "/4");
            }
        });


    }


    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens an image-only gallery in multiple mode, allowing 1 to maxSelectNum images plus
            // camera capture. selectionMedia presets the current picks, so the returned list is
            // the whole new selection. The result arrives in onActivityResult under
            // CHOOSE_REQUEST.
            PictureSelector.create(FeadBackActivity.this)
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

    //请求权限
    private void getPermissions() {
        // RxPermissions emits one combined Boolean for both permissions, which is true only if all
        // are granted.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // 已获取权限
                            PictureFileUtils.deleteCacheDirFile(FeadBackActivity.this);
                        } else {
                            // On refusal the user only gets a toast; the screen stays usable.
                            Toast.makeText(FeadBackActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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
        // A cancelled pick returns another result code and leaves the previous selection as it
        // was.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Replaces the list instead of merging, because the picker was preset with the
                    // old picks. For example, keeping two old images and adding one returns three,
                    // and the label shows "3/4".
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    binding.tvNumber.setText(selectList.size() + "/4");

                    break;
            }
        }
    }


}
