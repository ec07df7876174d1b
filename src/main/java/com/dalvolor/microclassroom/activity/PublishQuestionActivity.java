/*
 * Lets a user post a homework question: pick grade, subject, book type and book from bottom popup
 * lists, enter page, item number and description, attach one cropped photo, and submit everything
 * as one multipart request. onCreate binds views, loads the grade codes, creates empty lists, sets
 * up the header and rows, and starts the book-type request. Subject and book lists are fetched
 * later, as choices are made. Each server reply refills a pair of index-aligned lists, one of
 * display names and one of ids or records, and the item handlers read both by the popup's selected
 * position. The photo passes through permission prompts, the camera, cropping and handleCrop,
 * which leaves its path in mCheckImgList. The release button validates the fields and calls
 * publish_question.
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
import android.view.Gravity;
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
import com.dalvolor.microclassroom.model.BookNameData;
import com.dalvolor.microclassroom.model.BookTypeData;
import com.dalvolor.microclassroom.model.BookVideoInfoData;
import com.dalvolor.microclassroom.model.GetSubjectData;
import com.dalvolor.microclassroom.model.RefreshMineQuestionEvent;
import com.dalvolor.microclassroom.model.RefreshQaListEvent;
import com.dalvolor.microclassroom.model.ResultData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.SampleCallback;
import com.dalvolor.microclassroom.view.BottomPopupWindow;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soundcloud.android.crop.Crop;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishQuestionActivity extends BaseActivity {


    /**
     * Request codes passed to requestPermission and matched in onRequestPermissionsResult, telling
     * the camera prompt from the storage prompt.
     */
    public static final int REQUEST_CAMERA = 101;
    public static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 100;
    @Bind(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @Bind(R.id.iv_crop_photo)
    ImageView mIvCropPhoto;
    @Bind(R.id.ll_photo)
    LinearLayout mLlPhoto;
    @Bind(R.id.tv_grade)
    TextView mTvGrade;
    @Bind(R.id.tv_subject)
    TextView mTvSubject;
    @Bind(R.id.tv_book_type)
    TextView mTvBookType;
    @Bind(R.id.tv_book_name)
    TextView mTvBookName;
    @Bind(R.id.lyt_grade)
    LinearLayout mLytGrade;
    @Bind(R.id.lyt_subject)
    LinearLayout mLytSubject;
    @Bind(R.id.lyt_assistant_type)
    LinearLayout mLytAssistantType;
    @Bind(R.id.lyt_book_name)
    LinearLayout mLytbookName;
    @Bind(R.id.et_page)
    EditText mEtPage;
    @Bind(R.id.et_item_num)
    EditText mEtItemNum;
    @Bind(R.id.et_desc)
    EditText mEtDesc;
    /**
     * Grade codes read by the same index as the labels in R.array.grade_array, so the label at
     * position 2 maps to the code at position 2. That code, not the label, goes to the server as
     * grade.
     */
    String[] GradeListInfo;
    /**
     * Paths of images to upload. handleCrop keeps at most one entry for its output file, and the
     * release check requires at least one entry.
     */
    protected ArrayList<String> mCheckImgList = new ArrayList<>();
    /**
     * Fixed camera output file. Each capture overwrites it, and onActivityResult reads it back for
     * cropping.
     */
    protected String mFilePath = AppConfig.MY_CAMERA_PATH + "temp.jpg";
    /**
     * The popup most recently opened. Every item handler reads the selected position from this
     * field. Each row listener creates a new popup together with its matching handler, so the
     * handler always reads the popup it came with.
     */
    private BottomPopupWindow popupwindow;
    /**
     * A new grade invalidates subject and book. The subject lists are emptied before the new
     * request, so old subjects can't be picked while it loads, and the subject and book ids and
     * labels are cleared. The book type selection is left as it is.
     */
    View.OnClickListener onGradeItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One position indexes both grade arrays; picking the third label sets gradeInfo to
            // the third code.
            int positon = popupwindow.getSelectItemPosition();
            mTvGrade.setText(new ArrayList<>(Arrays.asList(getResources()
                    .getStringArray(R.array.grade_array))).get(positon));
            gradeInfo = GradeListInfo[positon];
            mSubject.clear();
            mSubjectInfo.clear();
            getSubject();
            mSelectSubject = "";
            mTvSubject.setText("");
            mSelectBookName = "";
            mTvBookName.setText("");
            popupwindow.close();
        }
    };
    /**
     * Book passed in the extras; when present, initHead uses it to prefill all four selections.
     */
    private BookVideoInfoData bookInfo;
    private ArrayList<String> mMenuItems;
    /**
     * gradeInfo, mSelectSubject, mSelectBookType and mSelectBookName hold the ids sent to the
     * server. The matching TextViews hold only display names, and the release validation checks
     * the TextViews, not these ids.
     */
    private String gradeInfo;
    /**
     * mSubject with mSubjectInfo, mAssistantType with mBookType, and mBookName with mBookNameList
     * are index-aligned pairs: the first of each is what the popup shows, the second is the data
     * behind it.
     */
    private ArrayList<String> mSubject;
    private ArrayList<String> mBookName;
    private String mSelectSubject;
    private String mSelectBookType;
    private ArrayList<String> mAssistantType;
    /**
     * The book list depends on subject and type, so the book choice is reset. It is reloaded only
     * if a type is already chosen; otherwise onBookTypeItemClick fetches books once a type is
     * picked.
     */
    View.OnClickListener onSubjectItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int positon = popupwindow.getSelectItemPosition();
            mTvSubject.setText(mSubject.get(positon));
            mSelectSubject = mSubjectInfo.get(positon);
            mSelectBookName = "";
            mTvBookName.setText("");
            if (mSelectBookType != null) {
                getBookName();
            }
            popupwindow.close();
        }
    };
    /**
     * Always refetches books with whatever grade and subject ids are set at this moment, then
     * clears the book choice, since the old book may not belong to the new type.
     */
    View.OnClickListener onBookTypeItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int positon = popupwindow.getSelectItemPosition();
            mTvBookType.setText(mAssistantType.get(positon));
            // The popup lists mAssistantType, so its position picks the type id from mBookType at
            // the same index.
            mSelectBookType = mBookType.get(positon).getType_id();
            mSelectBookName = "";
            mTvBookName.setText("");
            getBookName();
            popupwindow.close();
        }
    };
    View.OnClickListener onBookNameItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int positon = popupwindow.getSelectItemPosition();
            mTvBookName.setText(mBookName.get(positon));
            // Stores the book's id in mSelectBookName; the name stays in the TextView and is later
            // used for the question title.
            mSelectBookName = mBookNameList.get(positon).getId();
            popupwindow.close();
        }
    };
    private ArrayList<String> mSubjectInfo;
    private String mSelectBookName;
    List<BookTypeData.BookTypeList> mBookType;
    List<BookNameData.BookList> mBookNameList;

    /**
     * The lists are created here, before initHead attaches listeners and before any network reply,
     * so no handler or reply ever sees a null list. getBookType runs last, and its reply fills the
     * list behind the book-type row.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publishi_question);
        ButterKnife.bind(this);
        GradeListInfo = getResources().getStringArray(R.array.grade_code_array);
        mMenuItems = new ArrayList<>();
        mSubject = new ArrayList<>();
        mAssistantType = new ArrayList<>();
        mBookName = new ArrayList<>();
        mSubjectInfo = new ArrayList<>();
        mBookType = new ArrayList<>();
        mBookNameList = new ArrayList<>();
        initHead();
        // A long press only swaps visibility back to the add-photo area. mCheckImgList is not
        // touched, so the earlier path stays in the upload list until a later crop replaces it.
        mIvCropPhoto.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mIvCropPhoto.setVisibility(View.GONE);
                mLlPhoto.setVisibility(View.VISIBLE);
                return false;
            }
        });

        getBookType();
    }

    /**
     * With any extras bundle, the four selections are only prefilled and the rows get no
     * listeners, so they stay fixed; this also holds when the bundle has no book_info. Without
     * extras, each row opens a popup of its list. The photo area, header and release check are set
     * up in both cases.
     */
    private void initHead() {

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            bookInfo = (BookVideoInfoData) bundle.getSerializable("book_info");
            if (bookInfo != null) {
                gradeInfo = bookInfo.getBook_grade().getGrade_id();
                mTvGrade.setText(bookInfo.getBook_grade().getGrade_name());
                mSelectSubject = bookInfo.getBook_subject().getSubject_id();
                mTvSubject.setText(bookInfo.getBook_subject().getSubject_name());
                mSelectBookType = bookInfo.getType().getType_id();
                mTvBookType.setText(bookInfo.getType().getType_name());
                mSelectBookName = bookInfo.getBook_id();
                mTvBookName.setText(bookInfo.getBook_name());
            }
        } else {
            // Grades come from a local resource, so this row always has items, while the other
            // rows depend on server replies.
            mLytGrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    popupwindow = new BottomPopupWindow(
                            (Activity) ctx,
                            new ArrayList<>(Arrays.asList(getResources()
                                    .getStringArray(R.array.grade_array))),
                            onGradeItemClick);
                    popupwindow
                            .showAtLocation(
                                    (View) findViewById(R.id.lyt_main),
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                    0, 0);

                    mEtPage.clearFocus();
                    mEtItemNum.clearFocus();
                }
            });
            mLytSubject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEtPage.clearFocus();
                    mEtItemNum.clearFocus();
                    // Subjects are fetched per grade, so a grade must be chosen first. An empty
                    // list after choosing a grade means the reply has not arrived yet or held no
                    // subjects; both cases show the no-subject toast.
                    if (mTvGrade.getText().toString().length() > 0) {
                        if (mSubject.size() > 0) {

                            popupwindow = new BottomPopupWindow(
                                    (Activity) ctx,
                                    mSubject,
                                    onSubjectItemClick);
                            popupwindow
                                    .showAtLocation(
                                            (View) findViewById(R.id.lyt_main),
                                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                            0, 0);
                        } else {
                            ToastUtil.show(ctx, R.string.no_subject);
                        }
                    } else {
                        ToastUtil.show(ctx, R.string.please_select_grade);
                    }

                }
            });
            mLytAssistantType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEtPage.clearFocus();
                    mEtItemNum.clearFocus();
                    // Filled only by the book-type request started in onCreate. That request is
                    // not repeated, so if it failed, this row keeps showing the no-book-type
                    // toast.
                    if (mAssistantType.size() > 0) {
                        popupwindow = new BottomPopupWindow(
                                (Activity) ctx,
                                mAssistantType,
                                onBookTypeItemClick);
                        popupwindow
                                .showAtLocation(
                                        (View) findViewById(R.id.lyt_main),
                                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                        0, 0);
                    } else {
                        ToastUtil.show(ctx, R.string.no_book_type);
                    }

                }
            });
            mLytbookName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEtPage.clearFocus();
                    mEtItemNum.clearFocus();
                    // All three labels must be set because the book list is requested with grade,
                    // subject and type together.
                    if (mTvGrade.getText().toString().length() > 0 && mTvSubject.getText().toString().length() > 0 && mTvBookType.getText().toString().length() > 0) {
                        if (mBookName.size() > 0) {
                            popupwindow = new BottomPopupWindow(
                                    (Activity) ctx,
                                    mBookName,
                                    onBookNameItemClick);
                            popupwindow
                                    .showAtLocation(
                                            (View) findViewById(R.id.lyt_main),
                                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                            0, 0);
                        } else {
                            ToastUtil.show(ctx, R.string.no_book);
                        }
                    } else {
                        ToastUtil.show(ctx, R.string.please_select_grade__subject_type);
                    }
                }
            });
        }
        // The photo area always starts as the add-photo prompt, even when the book is prefilled.
        mIvCropPhoto.setVisibility(View.GONE);
        mLlPhoto.setVisibility(View.VISIBLE);
        mHeaderLayout.showTitle(R.string.title_question);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showRightButton(R.string.release, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first empty field, showing a single
                // toast for it. When all pass, AppTools.processedImgs turns the path list into
                // files, which go to publish_question.
                if (mTvGrade.getText().toString().length() < 1) {
                    ToastUtil.show(ctx, "年级不能位空");
                } else if (mTvSubject.getText().toString().length() < 1) {
                    ToastUtil.show(ctx, "学科不能位空");
                } else if (mTvBookType.getText().toString().length() < 1) {
                    ToastUtil.show(ctx, "教辅类型不能位空");
                } else if (mTvBookName.getText().toString().length() < 1) {
                    ToastUtil.show(ctx, "书名不能位空");
                } else if (mTvBookName.getText().toString().length() < 1) {
                    ToastUtil.show(ctx, "书名不能位空");
                } else if (mEtPage.getText().toString().length() < 1) {
                    ToastUtil.show(ctx, "页码必须为数字");
                } else if (mEtItemNum.getText().toString().length() < 1) {
                    ToastUtil.show(ctx, "题号必须为数字");
                } else if (mEtDesc.getText().toString().length() < 1) {
                    ToastUtil.show(ctx, "问题描叙不能为空");
                } else if (mCheckImgList.size() < 1) {
                    ToastUtil.show(ctx, R.string.please_input_question_photo);
                } else {
                    List<File> fileList = new ArrayList<>();
                    fileList = AppTools.processedImgs(ctx, fileList, mCheckImgList);
                    publish_question(fileList);
                }
            }
        });
    }

    /**
     * 拍照
     */
    void tackPhoto() {
        // Creates the camera folder if it is missing, so the camera app can write to mFilePath
        // through EXTRA_OUTPUT. The full image lands in that file rather than in the result
        // intent, and request code 1002 tells onActivityResult to crop it.
        File photoFile = new File(mFilePath);
        if (!photoFile.getParentFile().exists())
            photoFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, 1002);
    }

    /**
     * Only the add-photo area acts; a click on the cropped photo matches no case and does nothing.
     * Storage permission is requested first, then camera, one prompt at a time.
     * onRequestPermissionsResult carries on the same chain, so once both are granted a tap opens
     * the camera directly.
     */
    @OnClick({R.id.iv_crop_photo, R.id.ll_photo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_photo:
                // The version guard limits the check to API 16 and above, where
                // READ_EXTERNAL_STORAGE exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, "获取权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermission(Manifest.permission.CAMERA, getString(R.string.permission_camera), REQUEST_CAMERA);
                } else {
                    tackPhoto();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial, or an empty result from an interrupted prompt, ends the chain with no message;
        // the user must tap the photo area again.
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // With storage granted, camera permission may still be missing, so it is
                    // requested next instead of opening the camera.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermission(Manifest.permission.CAMERA, getString(R.string.permission_camera), REQUEST_CAMERA);
                    } else {
                        tackPhoto();
                    }
                }

                break;
            case REQUEST_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    tackPhoto();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled camera or crop results are ignored, which leaves the current photo and the
        // list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    // Crops the file the camera just wrote to mFilePath.
                    beginCrop(Uri.fromFile(new File(mFilePath)));
                    break;
                case Crop.REQUEST_CROP:
                    handleCrop(resultCode, data);
                    break;
            }
        }
    }

    /**
     * 剪切
     */
    private void handleCrop(int resultCode, Intent result) {
        // The result code was already checked in onActivityResult, so this guard passes on that
        // path. The photo area switches to the image view before the bitmap is decoded.
        if (resultCode == RESULT_OK) {
            Uri resultUri = Crop.getOutput(result);
            mLlPhoto.setVisibility(View.GONE);
            mIvCropPhoto.setVisibility(View.VISIBLE);
            Bitmap bitmap = AppTools.getBitmapFromUri(this, resultUri);
            // Images taller than they are wide go through AppTools.adjustPhotoRotation with 90
            // degrees; square and wide images are kept as decoded.
            if (bitmap.getHeight() > bitmap.getWidth())
                bitmap = AppTools.adjustPhotoRotation(bitmap, 90);
            // Output always goes to the same file in the external storage root. A new crop
            // therefore replaces the previous one both on disk and in mCheckImgList: the old path
            // is removed, and it is added again only after a successful write.
            String tempFile = "ucrop.png";
            File f = new File(Environment.getExternalStorageDirectory(),
                    tempFile);
            if (f.exists()) {
                f.delete();
            }

            mCheckImgList.remove(f.getPath());
            try {
                FileOutputStream out = new FileOutputStream(f);
                // PNG is lossless, so the quality value 90 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
                out.close();
                // If writing fails, the path stays out of the list, so the release check refuses
                // to submit even though an image is shown.
                mCheckImgList.add(f.getPath());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The view shows the bitmap after any rotation, matching what was written to the file.
            mIvCropPhoto.setImageBitmap(bitmap);


        }


    }

    /**
     * Refills both subject lists from the reply in the same order, so popup position i maps to
     * mSubjectInfo at i. A reply without data leaves the lists as they were; after a grade change
     * they were already emptied.
     */
    public void showContent(String res) {

        if (res != null) {
            Gson gson = new Gson();
            BaseRet<GetSubjectData> ret = gson.fromJson(res,
                    new TypeToken<BaseRet<GetSubjectData>>() {
                    }.getType());
            if (ret != null && ret.getData() != null) {
                mSubject.clear();
                mSubjectInfo.clear();
                for (int i = 0; i < ret.getData().getSubject().size(); i++) {
                    mSubject.add(ret.getData().getSubject().get(i).getSubject_name());
                    mSubjectInfo.add(ret.getData().getSubject().get(i).getSubject_id());
                }

            }


        }
    }

    /**
     * Posts the grade code and keeps a copy of it, and uses the reply only if gradeInfo still
     * equals that copy. Example: choose grade A, then grade B before A's reply comes back. A's
     * reply fails the equals check and is dropped, so only B's subjects fill the lists. A null
     * grade makes every reply be dropped.
     */
    private void getSubject() {
        String url = "http://api.classroom.example/sapi/subjectList";
        Map<String, String> map = new HashMap<>();
        map.put("grade", gradeInfo);
        final String requestGrade = gradeInfo;
        HttpUtils.post(ctx, url, map,
                new SampleCallback(ctx) {

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        try {
                            JSONObject json = new JSONObject(response);
                            if (HttpUtils.checkMsg(ctx, json)
                                    && requestGrade != null && requestGrade.equals(gradeInfo)) {
                                showContent(response.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }
                });
    }

    /**
     * Appends to mBookType but clears mAssistantType first. The two stay index-aligned because
     * getBookType is called only once, from onCreate.
     */
    public void showBookType(String res) {

        if (res != null) {
            Gson gson = new Gson();
            BaseRet<BookTypeData> ret = gson.fromJson(res,
                    new TypeToken<BaseRet<BookTypeData>>() {
                    }.getType());
            if (ret != null && ret.getData() != null) {
                mBookType.addAll(ret.getData().getBook_type_list());
                mAssistantType.clear();
                for (int i = 0; i < ret.getData().getBook_type_list().size(); i++) {
                    mAssistantType.add(ret.getData().getBook_type_list().get(i).getType_name());
                }

            }


        }
    }

    /**
     * Sends no parameters, so the type list does not change with the other selections and is
     * loaded once.
     */
    private void getBookType() {
        String url = "http://api.classroom.example/sapi/getBookType";
        Map<String, String> map = new HashMap<>();
        HttpUtils.post(ctx, url, map,
                new SampleCallback(ctx) {

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        try {
                            JSONObject json = new JSONObject(response);
                            if (HttpUtils.checkMsg(ctx, json)) {
                                showBookType(response.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }
                });
    }

    /**
     * Replaces both book lists from the reply in the same order. This reply is not compared with
     * the current selections, so when two requests overlap, the last reply to arrive fills the
     * lists.
     */
    public void showBookName(String res) {

        if (res != null) {
            Gson gson = new Gson();
            BaseRet<BookNameData> ret = gson.fromJson(res,
                    new TypeToken<BaseRet<BookNameData>>() {
                    }.getType());
            if (ret != null && ret.getData() != null) {
                mBookNameList.clear();
                mBookName.clear();
                mBookNameList.addAll(ret.getData().getBook_list());
                for (int i = 0; i < ret.getData().getBook_list().size(); i++) {
                    mBookName.add(ret.getData().getBook_list().get(i).getBook_name());
                }

            }


        }
    }

    /**
     * Reads the ids at call time, so each handler sets its own selection before calling this.
     */
    private void getBookName() {
        String url = "http://api.classroom.example/sapi/getBookList";
        Map<String, String> map = new HashMap<>();
        map.put("grade", gradeInfo);
        map.put("subject", mSelectSubject);
        map.put("book_type", mSelectBookType);
        HttpUtils.post(ctx, url, map,
                new SampleCallback(ctx) {

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        try {
                            JSONObject json = new JSONObject(response);
                            if (HttpUtils.checkMsg(ctx, json)) {
                                showBookName(response.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }
                });
    }

    /**
     * Shows a progress dialog that can't be dismissed by the user, then posts the form fields and
     * the image files in one request. The dialog shows the result, and timers close it afterwards.
     */
    private void publish_question(List<File> files) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this,
                SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("正在提交...");
        pDialog.setCancelable(false);
        pDialog.show();
        String url = "http://api.classroom.example/sapi/createQuestion";
        Map<String, String> map = new HashMap<>();
        // The title joins book name, page and item. For example, book Math 1, page 12 and item 3
        // give "Math 1 第12页 第3题", and the tags become "第12页,第3题".
        map.put("question_title", mTvBookName.getText().toString() + " 第" + mEtPage.getText().toString() + "页 第" + mEtItemNum.getText().toString() + "题");
        map.put("question_description", mEtDesc.getText().toString());
        map.put("tags", "第" + mEtPage.getText().toString() + "页" + "," + "第" + mEtItemNum.getText().toString() + "题");
        // The server fields take the stored ids, not the labels; mSelectBookName holds the book
        // id.
        map.put("study_type", mSelectBookType);
        map.put("study_level", gradeInfo);
        map.put("study_subject", mSelectSubject);
        map.put("question_check", "0");
        map.put("book_id", mSelectBookName);
        HttpUtils.doPost(ctx, url, map, files,
                new SampleCallback(ctx) {

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // The JSON object is used only for checkMsg; the same body is then
                            // parsed again with Gson to read the result type.
                            if (HttpUtils.checkMsg(ctx, json)) {
                                BaseRet<ResultData> ret = (BaseRet<ResultData>) new Gson()
                                        .fromJson(response,
                                                new TypeToken<BaseRet<ResultData>>() {
                                                }.getType());
                                if (ret != null && ret.getData() != null) {
                                    // Only the type string success counts as success; any other
                                    // value shows the failure state with the server's message. A
                                    // reply without data leaves the progress dialog up until
                                    // onAfter closes it.
                                    if (ret.getData().getType().equals("success")) {
                                        pDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                        pDialog.setTitleText("提交成功");
                                        // Both events go to the default EventBus after a
                                        // successful post, before the dialog closes.
                                        EventBus.getDefault().post(new RefreshMineQuestionEvent());
                                        EventBus.getDefault().post(new RefreshQaListEvent("","",""));
                                        if (pDialog != null) {
                                            // On success, this cancels the dialog and finishes the
                                            // activity after 2 s. onAfter also schedules a cancel
                                            // at 3 s, which then runs on the dialog that was
                                            // already cancelled.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    pDialog.cancel();
                                                    finish();
                                                }
                                            }, 2000L);
                                        }
                                    } else {
                                        pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                        pDialog.setTitleText("提交失败");
                                        ToastUtil.show(ctx, ret.getData().getMessage());
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            // A body that isn't valid JSON shows the failure state; onAfter's
                            // timer closes the dialog later.
                            e.printStackTrace();
                            pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            pDialog.setTitleText("提交失败");
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network error shows the same failure state; the activity stays open.
                        super.onError(call, e);
                        pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("提交失败");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (pDialog != null) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pDialog.cancel();
                                }
                            }, 3000L);
                        }
                    }
                });

    }


}
