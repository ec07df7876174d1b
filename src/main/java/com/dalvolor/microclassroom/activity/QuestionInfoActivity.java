/*
 * Shows one question's picture and description from a QuestionData passed in the intent extras
 * under "question", with a header and a bottom bar that slide away and back each time the photo is
 * tapped. onCreate inflates the layout and binds the views, then initHead fills the title, answer
 * count and description and loads the picture with Glide. The answer button forwards the same
 * question to AnswerActivity when a user id is known and to login otherwise. isHidden holds the
 * shown or hidden state that the tap handler flips and the animation follows.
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
import com.dalvolor.microclassroom.model.QuestionListData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.view.HeaderLayout;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class QuestionInfoActivity extends BaseActivity {
    @Bind(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @Bind(R.id.iv_photo)
    PhotoView mPhotoView;
    @Bind(R.id.lyt_bottom)
    LinearLayout mLytBottom;
    @Bind(R.id.tv_answer_count)
    TextView mTvAnswerCount;
    @Bind(R.id.tv_desc)
    TextView mTvQuestionDesc;

    /**
     * Stays null when there are no extras or no "question" entry, and onClick then does nothing.
     */
    private QuestionListData.QuestionData mQuestionInfo;
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        ButterKnife.bind(this);
        initHead();
    }

    private void initHead() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // getSerializable returns null for a missing key, and that case is caught by the check
            // below.
            mQuestionInfo = (QuestionListData.QuestionData) bundle.getSerializable("question");
            if (mQuestionInfo != null) {
                // Concatenating a null book name would give the text "null", so the title stays
                // empty unless a name is present.
                String title = "";
                if (mQuestionInfo.getBook_name() != null) {
                    title += mQuestionInfo.getBook_name();
                }
                mHeaderLayout.showTitle(title);
                mTvAnswerCount.setText(mQuestionInfo.getAnswer_num());
                mTvQuestionDesc.setText(mQuestionInfo.getFaq_explain());
                Glide.with(this).load(AppTools.getPhotoUrl(AppTools.getPhotoUrlDetail(mQuestionInfo.getExplain_pic()))).into(mPhotoView);
            }
        }
        // The back button and tap handling are set up even when no question arrived.
        mHeaderLayout.showBackButton();
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                hideToolBarAndTextView();
            }

            // photoview 1.2.4 (the served one) has no outside-tap callback
            public void onOutsidePhotoTap() {
                hideToolBarAndTextView();
            }
        });
    }

    /**
     * Both ids arrive here, but only tv_answer matches a case, so a tap on the answer count builds
     * the bundle and leads nowhere.
     */
    @OnClick({R.id.tv_answer, R.id.tv_answer_count})
    public void onClick(View v) {
        if (mQuestionInfo!=null){
            Bundle bundle=new Bundle();
            bundle.putSerializable("question",mQuestionInfo);
            switch (v.getId()) {
                case R.id.tv_answer: {
                    // A user counts as logged in only when the user object exists and its id is
                    // neither null nor empty.
                    if (App.getsInstance().getUser_2() != null && App.getsInstance().getUser_2().getUser_id() != null && !App.getsInstance().getUser_2().getUser_id().equals("")) {
                        AppTools.toIntent(this, bundle, AnswerActivity.class);
                    } else {
                        ToastUtil.show(ctx, "请先登录");
                        AppTools.toIntent(this, LoginActivity.class);
                    }
                    break;
                }
            }
        }
    }
    /**
     * Starts false because both bars begin on screen.
     */
    private boolean isHidden = false; // 点击图片时切换，标题栏和底部区域是否隐藏

    /**
     * Flips the state first, so the first tap hides the bars and the second brings them back.
     */
    public void hideToolBarAndTextView() {
        isHidden = !isHidden;
        if (isHidden) {
            startAnimation(true,1, 0);
        } else {
            startAnimation(false,0.1f, 1);
        }
    }

    /**
     * The from and to values only set the animator's range; the update listener uses
     * getAnimatedFraction, which runs from 0 to 1 over the 500 ms either way, so isState alone
     * decides the direction.
     */
    private void startAnimation(final boolean isState, float fromY, float toY) {

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromY, toY).setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float moveY,moveY2;
                // Hiding with a 120 px header and a 100 px bottom bar: at fraction 0.5 the header
                // sits at -60 and the bar at +50, and at fraction 1 both are fully off screen.
                if (isState){
                    moveY = (0 - animation.getAnimatedFraction()) * mHeaderLayout.getHeight();
                    moveY2 = (animation.getAnimatedFraction()) * mLytBottom.getHeight();
                }else {
                    // Showing reverses this: fraction 0 starts the header at minus its height and
                    // the bar at plus its height, and fraction 1 brings both back to 0.
                    moveY = (animation.getAnimatedFraction() - 1) * mHeaderLayout.getHeight();
                    moveY2 = (1 - animation.getAnimatedFraction()) * mLytBottom.getHeight();
                }
                mHeaderLayout.setTranslationY(moveY);
                mLytBottom.setTranslationY(moveY2);
            }
        });
        valueAnimator.start();
    }
}
