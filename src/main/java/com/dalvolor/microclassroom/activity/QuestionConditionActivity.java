/*
 * Lets the user pick a grade, subject and book type as filter conditions, then hands the picked
 * codes back. onCreate binds the views, loads the grade codes and requests the book types. Each of
 * the three rows opens a BottomPopupWindow, and its item listener maps the chosen position to a
 * display name and a code through parallel lists. Picking a grade starts a subject request for
 * that grade, so the subject row works only after that response is applied. Confirm returns the
 * codes in a result intent, posts them as an event and closes the screen.
 */
package com.dalvolor.microclassroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.BookNameData;
import com.dalvolor.microclassroom.model.BookTypeData;
import com.dalvolor.microclassroom.model.GetSubjectData;
import com.dalvolor.microclassroom.model.RefreshQaListEvent;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.SampleCallback;
import com.dalvolor.microclassroom.view.BottomPopupWindow;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionConditionActivity extends BaseActivity {

    @Bind(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @Bind(R.id.lyt_grade)
    LinearLayout mLytGrade;
    @Bind(R.id.lyt_subject)
    LinearLayout mLytSubject;
    @Bind(R.id.tv_grade)
    TextView mTvGrade;
    @Bind(R.id.tv_subject)
    TextView mTvSubject;
    @Bind(R.id.lyt_assistant_type)
    LinearLayout mLytAssistantType;
    @Bind(R.id.tv_book_type)
    TextView mTvBookType;
    /**
     * Grade codes read from grade_code_array. Position i here holds the code for item i of
     * grade_array, which is the list shown in the grade popup.
     */
    String[] GradeListInfo;
    /**
     * mSubject holds subject names and mSubjectInfo holds their ids, filled in the same loop so
     * equal positions match. mAssistantType holds the book type names shown in the popup.
     */
    private ArrayList<String> mMenuItems, mSubject, mAssistantType, mBookName, mSubjectInfo;
    List<BookNameData.BookList> mBookNameList;
    List<BookTypeData.BookTypeList> mBookType;
    /**
     * One popup field serves all three rows, and each item listener reads the selection from
     * whichever popup was created last.
     */
    private BottomPopupWindow popupwindow;

    /**
     * These three hold the codes that confirm returns: the grade code, the subject id and the book
     * type id. Each is null until first picked and empty after reset.
     */
    private String gradeInfo;
    private String mSelectSubject;
    private String mSelectBookType;

    protected String mFilePath = "";

    public static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 100;
    public static final int REQUEST_CAMERA = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_condition);
        ButterKnife.bind(this);

        mMenuItems = new ArrayList<String>();
        mSubject = new ArrayList<String>();
        mAssistantType = new ArrayList<String>();
        mBookName = new ArrayList<String>();
        mSubjectInfo = new ArrayList<String>();

        mBookType = new ArrayList<BookTypeData.BookTypeList>();
        mBookNameList = new ArrayList<BookNameData.BookList>();

        GradeListInfo = getResources().getStringArray(R.array.grade_code_array);

        initHead();

        mLytGrade.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupwindow = new BottomPopupWindow(
                        (Activity) ctx,
                        new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.grade_array))),
                        onGradeItemClick);
                popupwindow.showAtLocation((View) findViewById(R.id.lyt_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        mLytSubject.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The grade text is non-empty only after a grade pick, and mSubject is non-empty
                // only once the subject response for the current grade has been applied. The
                // second check therefore also covers a request still in flight or one that
                // returned no subjects.
                if (mTvGrade.getText().toString().length() > 0) {
                    if (mSubject.size() > 0) {
                        popupwindow = new BottomPopupWindow((Activity) ctx, mSubject,
                                onSubjectItemClick);
                        popupwindow.showAtLocation((View) findViewById(R.id.lyt_main),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else
                        ToastUtil.show(ctx, R.string.no_subject);
                } else {
                    ToastUtil.show(ctx, R.string.please_select_grade);
                }

            }
        });

        mLytAssistantType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // mAssistantType stays empty until the book type request from onCreate succeeds.
                if (mAssistantType.size() > 0) {
                    popupwindow = new BottomPopupWindow((Activity) ctx,
                            mAssistantType, onBookTypeItemClick);
                    popupwindow.showAtLocation((View) findViewById(R.id.lyt_main),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else
                    ToastUtil.show(ctx, R.string.no_book_type);
            }
        });


        // Book types do not depend on the grade, so they are requested once here.
        getBookType();
    }

    private void initHead() {
        mHeaderLayout.showTitle(R.string.title_answer);
        mHeaderLayout.showBackButton();
    }


    View.OnClickListener onGradeItemClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The position indexes both arrays. For example, picking the third grade gives
            // position 2, which shows grade_array[2] and stores GradeListInfo[2] as the code.
            int position = popupwindow.getSelectItemPosition();

            mTvGrade.setText(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.grade_array))).get(position));
            gradeInfo = GradeListInfo[position];

            // The request is asynchronous. The subject lists are emptied now and filled only when
            // the response for this grade arrives.
            mSubject.clear();
            mSubjectInfo.clear();
            getSubject();

            // The subject picked under the old grade is dropped, so confirm cannot pair it with
            // the new grade code.
            mSelectSubject = "";
            mTvSubject.setText("");

            popupwindow.close();
        }
    };

    View.OnClickListener onSubjectItemClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = popupwindow.getSelectItemPosition();
            mTvSubject.setText(mSubject.get(position));
            mSelectSubject = mSubjectInfo.get(position);
            popupwindow.close();
        }
    };


    View.OnClickListener onBookTypeItemClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = popupwindow.getSelectItemPosition();
            mTvBookType.setText(mAssistantType.get(position));
            // With the single book type fetch from onCreate, mBookType and mAssistantType list the
            // same entries in the same order, so one position gives both the name and the type id.
            mSelectBookType = mBookType.get(position).getType_id();
            popupwindow.close();
        }
    };

    @OnClick({R.id.tv_reset, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset clears the shown text and the three codes but keeps the fetched subject and
            // book type lists. The subject row stays closed until a grade is picked again, because
            // the grade text is now empty.
            case R.id.tv_reset:
                mTvGrade.setText("");
                mTvSubject.setText("");
                mTvBookType.setText("");
                mSelectBookType = "";
                mSelectSubject = "";
                gradeInfo = "";
                break;
            case R.id.tv_confirm:
                // The three extras carry the codes, not the shown names.
                Intent mIntent = new Intent();
                mIntent.putExtra("grade", gradeInfo);
                mIntent.putExtra("subject", mSelectSubject);
                mIntent.putExtra("type", mSelectBookType);
                // hand the chosen conditions back to the caller
                setResult(8192, mIntent);
                // The same three values also go to EventBus subscribers of RefreshQaListEvent, so
                // they reach those subscribers without passing through the activity result.
                EventBus.getDefault().post(new RefreshQaListEvent(gradeInfo, mSelectSubject, mSelectBookType));
                finish();
                break;
        }
    }


    //----------get subjects-------
    public void showContent(String res) {
        // Parses the subject response into a BaseRet of GetSubjectData and rebuilds both subject
        // lists from it. A null response or missing data leaves the lists unchanged, which after a
        // grade pick means they stay empty.
        if (res != null) {
            BaseRet<GetSubjectData> ret = new Gson().fromJson(res, new TypeToken<BaseRet<GetSubjectData>>() {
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

    private void getSubject() {
        String url = "http://api.classroom.example/sapi/subjectList";

        Map<String, String> map = new HashMap<String, String>();
        map.put("grade", gradeInfo);
        // The grade is captured at request time so the callback can tell whether the user has
        // since picked another grade or reset.
        final String requestGrade = gradeInfo;

        HttpUtils.post(ctx, url, map, new SampleCallback(ctx) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    // A response is applied only if checkMsg accepts it and the grade is
                    // unchanged. For example, if the user picks grade A and then grade B before A
                    // answers, A's response finds gradeInfo equal to B's code and is dropped. A
                    // body that is not a JSON object throws JSONException, which is only logged.
                    if (HttpUtils.checkMsg(ctx, new JSONObject(response))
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


    //----------get book type-------
    public void showBookType(String res) {
        // Appends the parsed entries to mBookType and rebuilds mAssistantType from their type
        // names in the same order. Null input or missing data changes nothing.
        if (res != null) {
            BaseRet<BookTypeData> ret = new Gson().fromJson(res, new TypeToken<BaseRet<BookTypeData>>() {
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

    private void getBookType() {
        String url = "http://api.classroom.example/sapi/getBookType";

        Map<String, String> map = new HashMap<String, String>();

        HttpUtils.post(ctx, url, map, new SampleCallback(ctx) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    // Book types are applied only when checkMsg accepts the response. Otherwise
                    // mAssistantType stays empty and the type row shows the no_book_type message.
                    if (HttpUtils.checkMsg(ctx, new JSONObject(response))) {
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

}
