/*
 * Shows one answer photo full screen with its caption, both taken from intent extras. A tap on the
 * photo slides the header and caption out of view, and the next tap brings them back. Each tap
 * flips isHidden and runs a 500 ms animation that moves the header up by its own height and the
 * caption down by its own height, or reverses that.
 */
package com.dalvolor.microclassroom.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.view.HeaderLayout;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class AnswerInfoActivity extends BaseActivity {


    @Bind(R.id.headerLayout)
    HeaderLayout mHeaderLayout;

    @Bind(R.id.iv_photo)
    PhotoView mIvPhoto;

    @Bind(R.id.tv_text)
    TextView mTvText;

    String mPhotoUrl;
    String mPhotoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        ButterKnife.bind(this);
        initHead();
        initData();
    }

    private void initHead() {
        mHeaderLayout.showTitle(R.string.title_answer_info);
        mHeaderLayout.showBackButton();
    }

    private void initData() {
        mIvPhoto.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                hideToolBarAndTextView();
            }

            // photoview 1.2.4 (the served one) has no outside-tap callback
            public void onOutsidePhotoTap() {
                hideToolBarAndTextView();

            }
        });
        // Both extras are optional; a missing one leaves its view untouched.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPhotoUrl = bundle.getString("photo_url");
            mPhotoText = bundle.getString("photo_text");
        }

        if (mPhotoText != null) {
            mTvText.setText(mPhotoText);
        }

        if (mPhotoUrl != null) {
            // The stored url is passed through AppTools.getPhotoUrlDetail before Glide loads it
            // into the PhotoView.
            Glide.with(this).load(AppTools.getPhotoUrlDetail(mPhotoUrl)).into(mIvPhoto);
        }
    }

    /**
     * Starts false, so the first tap hides; it flips before every animation and nothing else
     * resets it.
     */
    private boolean isHidden = false;

    public void hideToolBarAndTextView() {
        isHidden = !isHidden;
        if (isHidden) {
            startAnimation(true, 1.0f, 0.0f);
        } else {
            startAnimation(false, 0.1f, 1.0f);
        }
    }

    private void startAnimation(final boolean endState, float startValue, float endValue) {
        // The listener reads only the animated fraction, which runs from 0 to 1 whatever start and
        // end values are given, so those values do not shape the motion.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(startValue, endValue).setDuration(500);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // slide the header up and the text down when hiding, back again when showing
                float vTop;
                float vBottom;
                // When hiding at fraction 0.5 with a 120 px header, the header sits at -60 and the
                // caption is pushed down by half its height. Showing runs the same path backwards,
                // moving the header from -120 to 0.
                if (endState) {
                    vTop = (0.0f - animation.getAnimatedFraction()) * mHeaderLayout.getHeight();
                    vBottom = animation.getAnimatedFraction() * mTvText.getHeight();
                } else {
                    vTop = (animation.getAnimatedFraction() - 1.0f) * mHeaderLayout.getHeight();
                    vBottom = (1.0f - animation.getAnimatedFraction()) * mTvText.getHeight();
                }
                mHeaderLayout.setTranslationY(vTop);
                mTvText.setTranslationY(vBottom);
            }
        });
        alphaAnimator.start();
    }

}
