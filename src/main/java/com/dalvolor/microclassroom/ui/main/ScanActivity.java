/*
 * Runs the camera scanner screen: the scanner view hands each result to this activity, which
 * checks the code and either asks ScanViewModel to look up books or shows a no-book dialog. The
 * camera runs from onStart to onStop. Spotting stops on each scan and restarts only when the
 * no-book dialog is dismissed, so one code is handled at a time. Failed lookups come back through
 * uc.scanResult and show the same dialog.
 */
package com.dalvolor.microclassroom.ui.main;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityScanBinding;
import com.dalvolor.microclassroom.ui.common.BaseDialog;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class ScanActivity extends BaseActivity<ActivityScanBinding, ScanViewModel>
        implements QRCodeView.Delegate {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
           // The delegate is registered before onStart opens the camera, so the first result and
           // any camera error reach this activity.
           binding.zbarview.setDelegate(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera opens on every start and closes in onStop, so it is released whenever the
        // screen is hidden.
        binding.zbarview.startCamera();
        binding.zbarview.showScanRect();
        binding.zbarview.startSpotAndShowRect();

    }

    @Override
    protected void onStop() {
        binding.zbarview.stopCamera();
        super.onStop();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_scan;
    }

    @Override
    public int initVariableId() {
        return 8;
    }


    @Override
    public ScanViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel，如果不重写该方法，则默认会调用ScanViewModel(@NonNull Application application)构造方法
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // The factory supplies the repository that getBookList reads.
        return ViewModelProviders.of(this, factory).get(ScanViewModel.class);
    }

    @Override
    protected void onDestroy() {
        binding.zbarview.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for each decoded code.
        vibrator.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Spotting stops before the check, so no further results arrive while a lookup or dialog
        // is pending. A trimmed 13-character code starting with 978 is sent for lookup. A
        // 12-character code, or a 13-character one starting with 979, goes straight to the no-book
        // dialog.
        String code = result.toString().trim();
        vibrate();
        binding.zbarview.stopSpot();
        if (code != null && code.length() == 13 && code.startsWith("978")) {
            viewModel.getBookList(code);
        } else {
            showNoBookTip();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

        ToastUtils.showShort("打开相机出错");
    }

    @Override
    public void initViewObservable() {
        // showTip neither stops nor restarts spotting.
        binding.tvDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip();
            }
        });

        // ScanViewModel fires this when a lookup fails or returns no books, so those cases end in
        // the same dialog as an invalid code.
        viewModel.uc.scanResult.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                showNoBookTip();
            }
        });

    }

    public void showTip(){
        // Both the confirm text and the close icon only dismiss the dialog, and touching outside
        // it does not close it.
        final BaseDialog baseDialog = new BaseDialog(this, R.style.popDialog, R.layout.custom_dialog_scan_layout);
        TextView tvOk = (TextView) baseDialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });
        ImageView imageView = (ImageView) baseDialog.findViewById(R.id.image_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });

        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.show();
    }

    public void showNoBookTip(){
        final BaseDialog baseDialog = new BaseDialog(this, R.style.popDialog, R.layout.custom_scan_result_layout);
        TextView tvOk = (TextView) baseDialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });

        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.show();
        // Dismissing this dialog is what resumes scanning after a rejected or unfound code. The
        // listener is attached after show but still covers the later dismiss.
        baseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.zbarview.startSpot();
            }
        });

    }

}
