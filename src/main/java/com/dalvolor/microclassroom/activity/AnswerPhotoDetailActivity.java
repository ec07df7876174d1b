/*
 * Shows one answer's picture full screen in a zoomable view, with the book name as title and the
 * question explanation and answer count in a bottom panel, all taken from a serialized "answer"
 * extra. Tapping the photo toggles the header and bottom panel out of view and back with a 500 ms
 * slide. The answer button sends the question id and title on to AnswerActivity when a user id is
 * present, or to LoginActivity otherwise. onCreate must bind views before initHead, which writes
 * into them.
 */
package com.dalvolor.microclassroom.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalvolor.microclassroom.app.App;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.AnswerListData;
import com.dalvolor.microclassroom.model.QuestionListData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.view.HeaderLayout;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 答案图片详情
 */
public class AnswerPhotoDetailActivity extends BaseActivity {

    @Bind(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @Bind(R.id.iv_photo)
    PhotoView mPhotoView;
    @Bind(R.id.tv_answer_count)
    TextView mTvAnswerCount;
    @Bind(R.id.tv_desc)
    TextView mTvQuestionDesc;
    @Bind(R.id.lyt_bottom)
    LinearLayout mLytBottom;


    /**
     * Set only when the launching intent carries an "answer" extra; onClick does nothing while it
     * is null.
     */
    private AnswerListData.AnswerData mAnswerInfo;
    /**
     * Built from the answer's id and question title, to be passed under the "question" key when
     * opening AnswerActivity.
     */
    private QuestionListData.QuestionData mQuestionInfo;
    /**
     * True while the header and bottom panel are slid away; flipped on every photo tap.
     */
    private boolean isHidden = false;
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        ButterKnife.bind(this);
        initHead();
    }

    private void initHead() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAnswerInfo = (AnswerListData.AnswerData) bundle.getSerializable("answer");

            if (mAnswerInfo != null) {
                mQuestionInfo = new QuestionListData().new QuestionData();
                mQuestionInfo.setId(mAnswerInfo.getId());
                mQuestionInfo.setFaq_title(mAnswerInfo.getFaq_title());

                // A missing book name leaves the title empty rather than showing null.
                String title = "";
                if (mAnswerInfo.getBook_name() != null) {
                    title += mAnswerInfo.getBook_name();
                }
                mHeaderLayout.showTitle(title);
                mTvAnswerCount.setText(mAnswerInfo.getAnswer_num());
                mTvQuestionDesc.setText(mAnswerInfo.getFaq_explain());
                Glide.with(this).load(mAnswerInfo.getAnswer_pic()).into(mPhotoView);
            }
        }

        // Runs even without an extra, so the back button and the tap toggle work on an empty
        // screen.
        mHeaderLayout.showBackButton();
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v2) {
                hideToolBarAndTextView();
            }

            // photoview 1.2.4 (the served one) has no outside-tap callback
            public void onOutsidePhotoTap() {
                hideToolBarAndTextView();
            }
        });
    }

    @OnClick({R.id.tv_answer_count, R.id.tv_answer})
    public void onClick(View v) {
        if (mAnswerInfo != null) {
            Bundle bundle;
            switch (v.getId()) {
                case R.id.tv_answer_count:
                    break;
                case R.id.tv_answer:
                    // Counts as logged in only when the stored user exists and has a non-empty
                    // user id.
                    if (App.getsInstance().getUser_2() != null && App.getsInstance().getUser_2().getUser_id() != null && !App.getsInstance().getUser_2().getUser_id().equals("")) {
                        bundle = new Bundle();
                        bundle.putSerializable("question", mQuestionInfo);
                        AppTools.toIntent(this, bundle, AnswerActivity.class);
                    } else {
                        ToastUtil.show(ctx, "请先登录");
                        AppTools.toIntent(this, LoginActivity.class);
                    }
                    break;
            }
        }
    }

    public void hideToolBarAndTextView() {
        // Flips first and then animates toward the new state, so two taps return the bars to their
        // place.
        isHidden = !isHidden;
        if (isHidden) {
            startAnimation(true, 1.0f, 0.0f);
        } else {
            startAnimation(false, 0.1f, 1.0f);
        }

    }

    private void startAnimation(final boolean endState, float startValue, float endValue) {
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue).setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Offsets come from the animated fraction, not from the 1.0/0.0 or 0.1/1.0 values
                // passed in. Hiding a 120 px header and a 200 px panel at fraction 0.5 gives -60
                // and +100; at 1.0 they sit fully off-screen at -120 and +200, and showing runs
                // the same distances back to 0.
                float layoutTop = 0f;
                float layoutBottom = 0f;
                if (endState) {
                    layoutTop = (0f - animation.getAnimatedFraction()) * mHeaderLayout.getHeight();
                    layoutBottom =animation.getAnimatedFraction()* mLytBottom.getHeight();
                } else {
                    layoutTop = (animation.getAnimatedFraction() - 1f) * mHeaderLayout.getHeight();
                    layoutBottom = (1 - animation.getAnimatedFraction() ) * mLytBottom.getHeight();

                }
                mHeaderLayout.setTranslationY(layoutTop);
                mLytBottom.setTranslationY(layoutBottom);
            }
        });
        animator.start();
    }


}
