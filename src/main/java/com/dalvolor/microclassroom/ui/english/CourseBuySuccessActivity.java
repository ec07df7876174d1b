/*
 * Screen shown after a course purchase. It takes the order id from the "id" extra into the view
 * model, whose toolbar "完成" text and view-order command close the screen. A tap on the call text
 * opens a bottom sheet showing a service number. Choosing that number requests the CALL_PHONE
 * permission and then either dials directly or shows a permission error toast.
 */
package com.dalvolor.microclassroom.ui.english;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityCourseBuySuccessBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.permissions.RxPermissions;
import com.pedaily.yc.ycdialoglib.fragment.BottomDialogFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.goldze.mvvmhabit.base.BaseActivity;

public class CourseBuySuccessActivity extends BaseActivity<ActivityCourseBuySuccessBinding, CourseBuySuccessViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //默认着色状态栏，支持设置颜色和相关flag
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_course_buy_success;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public CourseBuySuccessViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(CourseBuySuccessViewModel.class);
    }

    @Override
    public void initData() {
        //使用公用的toolbar
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("购买成功");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra is read under the key "id", although the view model passes it on to the
            // order detail screen as "order_id".
            String id = bundle.getString("id");
            viewModel.order_id.set(id);
        }
    }

    @Override
    public void initViewObservable() {
        binding.tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoneDialog();
            }
        });
    }

    /**
     * Builds the bottom sheet each time it is tapped. bindView fills the number and wires both
     * buttons once the sheet's layout is inflated. Cancel only dismisses, while the number
     * dismisses first and then starts the call flow. Touching outside also closes it, over a
     * half-dimmed background.
     */
    private void showPhoneDialog() {
        final BottomDialogFragment dialog = new BottomDialogFragment();
        dialog.setFragmentManager(this.getSupportFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tvPhone = v.findViewById(R.id.tv_phone);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                // This literal must match the one dialed in call(), or the shown and dialed
                // numbers will differ.
                tvPhone.setText("400-000-0000");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialogFragment();
                    }
                });
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialogFragment();
                        call();
                    }
                });
            }
        });
        dialog.setLayoutRes(R.layout.dialog_bottom_phone);
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(true);
        dialog.show();
    }

    private void call() {
        // The permission is requested at runtime because ACTION_CALL places the call without the
        // dialer's confirmation step.
        new RxPermissions(this).request(Manifest.permission.CALL_PHONE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Granted dials at once. Denied shows the permission error string, and the
                        // user must tap again to retry.
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
                            startActivity(intent);
                        } else {
                            Toast.makeText(CourseBuySuccessActivity.this, getString(R.string.permissions_error), Toast.LENGTH_SHORT).show();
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

}
