/*
 * Lets the user answer one question with text and at most one photo, then posts the answer to the
 * server. The question arrives as a serializable "question" extra and its title is shown. Tapping
 * the photo row walks through storage and camera permission requests, then the camera writes to a
 * fixed temp file and that file is cropped. handleCrop rotates portrait images, saves a PNG and
 * records its path in mCheckImgList. The header's commit button checks that text or a photo is
 * present, runs the paths through AppTools.processedImgs and calls answer_question, which shows a
 * progress dialog, posts the form with its files, and on success broadcasts refresh events and
 * closes.
 */
package com.dalvolor.microclassroom.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.QuestionListData;
import com.dalvolor.microclassroom.model.RefreshMineAnswerEvent;
import com.dalvolor.microclassroom.model.RefreshQaListEvent;
import com.dalvolor.microclassroom.model.ResultData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.SampleCallback;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soundcloud.android.crop.Crop;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerActivity extends BaseActivity {

    /**
     * Camera output target: tackPhoto passes it as EXTRA_OUTPUT and onActivityResult reads it back
     * for cropping, so both must use this same path.
     */
    protected String mFilePath = AppConfig.MY_CAMERA_PATH + "temp.jpg";
    /**
     * Holds the path of the last successfully written crop, at most one; a new crop or a long
     * press on the photo empties it first. On commit it is handed to AppTools.processedImgs.
     */
    protected ArrayList<String> mCheckImgList = new ArrayList<>();
    @Bind(R.id.headerLayout)
    HeaderLayout mHeaderLayout;

    @Bind(R.id.tv_question_title)
    TextView mTvTitle;

    @Bind(R.id.iv_crop_photo)
    ImageView mIvCropPhoto;

    @Bind(R.id.ll_photo)
    LinearLayout mLlPhoto;

    @Bind(R.id.et_desc)
    EditText mEtDesc;

    /**
     * Set only by initData from the "question" extra; answer_question reads its id, so it must be
     * non-null before commit.
     */
    private QuestionListData.QuestionData mQuestionInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        ButterKnife.bind(this);
        initHead();
        initData();

        // long press on the cropped photo brings back the photo picker
        mIvCropPhoto.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mIvCropPhoto.setVisibility(View.GONE);
                mLlPhoto.setVisibility(View.VISIBLE);
                // Clearing the list means a later commit sends no photo unless a new crop is made.
                mCheckImgList.clear();
                // Returning false leaves the event unconsumed, so a normal click may still reach
                // iv_crop_photo, which onClick does not act on.
                return false;
            }
        });
    }

    private void initData() {
        // Extras are optional; without them the title stays empty and mQuestionInfo stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mQuestionInfo = (QuestionListData.QuestionData) bundle.getSerializable("question");
            if (mQuestionInfo != null) {
                mTvTitle.setText(mQuestionInfo.getFaq_title());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initHead() {
        // The picker row starts visible and the preview hidden; handleCrop swaps them once a crop
        // arrives.
        mIvCropPhoto.setVisibility(View.GONE);
        mLlPhoto.setVisibility(View.VISIBLE);
        mHeaderLayout.showTitle(R.string.title_answer);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showRightButton(R.string.commit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit is refused only when both are empty: blank text with one saved crop
                // passes, as does text with no photo.
                if (mEtDesc.getText().toString().length() < 1 && mCheckImgList.size() < 1) {
                    ToastUtil.show(ctx, R.string.please_input_answer_info);
                } else {
                    List<File> fileList = new ArrayList<File>();
                    // The fresh list and the saved crop paths go to AppTools.processedImgs, and
                    // the list it returns is what gets uploaded.
                    fileList = AppTools.processedImgs(ctx, fileList, mCheckImgList);
                    answer_question(fileList);
                }
            }
        });
    }

    void tackPhoto() {
        File mCurrentPhotoFile = new File(mFilePath);
        // The directory is created first so the camera app has somewhere to write the file.
        if (!mCurrentPhotoFile.getParentFile().exists())
            mCurrentPhotoFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri u = Uri.fromFile(mCurrentPhotoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
        // Request code 1002 is matched in onActivityResult, which then crops the file at mFilePath
        // rather than reading data from the returned intent.
        startActivityForResult(intent, 1002);
    }


    @OnClick({R.id.iv_crop_photo, R.id.ll_photo})
    public void onClick(View view) {
        // Only ll_photo has a case, so a click on iv_crop_photo reaches this switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_photo:
                // Permissions are asked one at a time: storage first with code 101, then camera
                // with code 102. The camera is launched only when both are held. Below JELLY_BEAN
                // both checks are skipped and the photo is taken at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                        ActivityCompat.checkSelfPermission(AnswerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, "获取权限", 101);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                        ActivityCompat.checkSelfPermission(AnswerActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermission(Manifest.permission.CAMERA, getString(R.string.permission_camera), 102);

                } else {
                    tackPhoto();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:
                // A denied or cancelled request, including an empty grantResults, ends the flow
                // silently; the user must tap the row again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Once storage is granted, camera is checked next, mirroring the chain in
                    // onClick.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                            ActivityCompat.checkSelfPermission(AnswerActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermission(Manifest.permission.CAMERA, getString(R.string.permission_camera), 102);
                    } else {
                        tackPhoto();
                    }
                }
                break;
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    tackPhoto();
                }
                break;
            default:
                // Request codes other than 101 and 102 go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // A cancelled result from either the camera or the cropper is ignored, leaving the screen
        // as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    // The camera wrote the full image to mFilePath because of EXTRA_OUTPUT, so the
                    // result intent is not needed; the crop result is expected back under
                    // Crop.REQUEST_CROP.
                    Uri uri = Uri.fromFile(new File(mFilePath));
                    beginCrop(uri);
                    break;
                case Crop.REQUEST_CROP:
                    handleCrop(resultCode, result);
                    break;
                default:
                    break;
            }
        }
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            final Uri resultUri = Crop.getOutput(result);
            mLlPhoto.setVisibility(View.GONE);
            mIvCropPhoto.setVisibility(View.VISIBLE);
            Bitmap originBitmap = AppTools.getBitmapFromUri(AnswerActivity.this, resultUri);
            // Portrait images are turned 90 degrees, so a 600x800 crop becomes 800x600 before it
            // is saved and displayed.
            if (originBitmap.getHeight() > originBitmap.getWidth()) {
                originBitmap = AppTools.adjustPhotoRotation(originBitmap, 90);
            }
            OutputStream outStream = null;
            String temp = "ucrop.png";
            // Every crop reuses one fixed file in the external storage root. Any old copy is
            // deleted and overwritten, and its path is listed once after a successful write.
            File file = new File(Environment.getExternalStorageDirectory(), temp);
            if (file.exists()) {
                file.delete();
            }
            // The list is cleared before writing, and the path is added only after the stream
            // closes without error, so a failed write leaves the list empty.
            mCheckImgList.clear();
            try {
                outStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 has no effect.
                originBitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
                outStream.flush();
                outStream.close();
                mCheckImgList.add(file.getPath());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The preview is shown even if the write failed; in that case the list is empty and a
            // commit needs text.
            mIvCropPhoto.setImageBitmap(originBitmap);
        }
    }


    private void answer_question(List<File> files) {
        // The dialog cannot be cancelled by the user; it stays up until onAfter cancels it.
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("正在提交...");
        pDialog.setCancelable(false);
        pDialog.show();
        String url = "http://service.example/sapi/answerCreate";
        Map<String, String> para = new HashMap<>();
        para.put("question_id", mQuestionInfo.getId());
        para.put("answer_content", mEtDesc.getText().toString());
        HttpUtils.doPost(ctx, url, para, files, new SampleCallback(ctx) {
            @Override
            public void onResponse(String rsp) {
                super.onResponse(rsp);
                try {
                    // checkMsg decides whether the reply is usable. When it returns false nothing
                    // here changes the dialog, and onAfter still closes it.
                    if (HttpUtils.checkMsg(ctx, new JSONObject(rsp))) {
                        Gson gson = new Gson();
                        BaseRet<ResultData> dataBaseRet = gson.fromJson(rsp, new TypeToken<BaseRet<ResultData>>() {
                        }.getType());
                        if (dataBaseRet != null && dataBaseRet.getData() != null) {
                            // Only a data type equal to "success" posts the two refresh events,
                            // switches the dialog to success and finishes the activity; any other
                            // type shows the server's message.
                            if (dataBaseRet.getData().getType().equals("success")) {
                                EventBus.getDefault().post(new RefreshMineAnswerEvent());
                                EventBus.getDefault().post(new RefreshQaListEvent("", "", ""));
                                pDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("提交成功");
                                finish();
                            } else {
                                pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("提交失败");
                                ToastUtil.show(ctx, dataBaseRet.getData().getMessage());
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("提交失败");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Network or request errors switch the same dialog to its failure state instead of
                // opening a new one.
                pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText("提交失败");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (pDialog != null) {
                    // onAfter runs after success and failure alike; the dialog is cancelled three
                    // seconds later so its final state can be read first.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.cancel();
                        }
                    }, 3000);
                }
            }
        });
    }


}
