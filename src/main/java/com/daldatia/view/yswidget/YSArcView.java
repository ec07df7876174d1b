/*
 * Draws a circular progress ring: a filled centre disc, a full background ring and a coloured arc
 * starting at the top. The arc's sweep is mAngle, which setProgress sets directly or a
 * ValueAnimator drives from -360 to 0, shrinking a full ring to nothing before notifying the
 * listener. onMeasure must run before drawing, because it computes the bounds, centre and disc
 * radius that onDraw reads.
 */
package com.daldatia.view.yswidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daldatia.R;

public class YSArcView extends View {
    private Paint mPaint;

    /**
     * 默认的尺寸值
     */
    private  int      mArcWidth;
    private  int      mArcDivideWidth;
    private  int      mCenterX;
    private  int      mCenterY;
    private  int mBgColor,mCenterColor,mColor;
    private  int mCenterRadius;
    private  float       mAngle  = 0;
    /**
     * Animation length in ms. It stays 0 until setDuration is called, because the constructor does
     * not read it from attributes.
     */
    private  int       mDuration;
    private  RectF     rectF;

    private ValueAnimator mAnimator;
    private OnArcViewListener mOnArcViewListener;

    /**
     * Stroke width in pixels (attribute default 10 px). Setter changes take effect only at the
     * next onMeasure, where the bounds and disc radius are recomputed.
     */
    public void setArcWidth(int arcWidth) {
        mArcWidth = arcWidth;
    }

    public void setArcDivideWidth(int arcDivideWidth) {
        mArcDivideWidth = arcDivideWidth;
    }

    public YSArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray theme = context.getTheme().obtainStyledAttributes(attrs, R.styleable.YSArc, 0, 0);
        try {
            mArcWidth = theme.getDimensionPixelSize(R.styleable.YSArc_arc_width, 10);
            mArcDivideWidth = theme.getDimensionPixelSize(R.styleable.YSArc_arc_divide_width, 10);
            mColor = theme.getColor(R.styleable.YSArc_arc_arc_color, Color.BLUE);
            mBgColor = theme.getColor(R.styleable.YSArc_arc_bg_color, Color.WHITE);
            mCenterColor = theme.getColor(R.styleable.YSArc_arc_center_color, Color.WHITE);

        } finally {
            theme.recycle();
        }
        init();
        initAnimator();
    }

    public YSArcView(Context context) {
        this(context, null);
    }

    public YSArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        rectF = new RectF();
    }
    
    //动画
    private void initAnimator() {
        // A negative sweep draws counter-clockwise. With the accelerate-decelerate curve, half the
        // duration gives an interpolated fraction of 0.5, so mAngle is -180 and half the ring
        // remains.
        mAnimator = ValueAnimator.ofFloat(-360f, 0f);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = (float) animation.getAnimatedValue();
                // Only a frame that reaches exactly 0 fires onAnimFinish, so a run stopped by
                // cancel does not notify.
                if(mAngle==0 && mOnArcViewListener!=null){
                    mOnArcViewListener.onAnimFinish();
                }
                postInvalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Insets the bounds by half the stroke so the stroke stays inside the view: width 200 with
        // arc width 10 gives bounds 5..195.
        int arcWidthHalf = mArcWidth / 2;
        rectF.set(arcWidthHalf, arcWidthHalf, measuredWidth - arcWidthHalf, measuredHeight - arcWidthHalf);

        mCenterX = measuredWidth / 2;
        mCenterY = measuredHeight / 2;

        // Uses the width only: width 200, arc 10 and gap 10 give (200-20-20)/2 = 80, while the
        // ring covers radius 90 to 100, leaving a 10 px gap.
        mCenterRadius = (measuredWidth - mArcWidth * 2 - mArcDivideWidth * 2) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //中心白色圆点
        mPaint.setStrokeWidth(mArcWidth);
        // The stroke width set above only affects the two stroked arcs. Drawing order puts the
        // progress arc over the background ring.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCenterColor);
        canvas.drawCircle(mCenterX, mCenterY, mCenterRadius, mPaint);

        //无色圆环
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mBgColor);
        canvas.drawArc(rectF, 0, 360, false, mPaint);

        //彩色进度条
        mPaint.setColor(mColor);
        // drawArc measures angles clockwise from 3 o'clock, so a start angle of 270 is the top of
        // the circle.
        canvas.drawArc(rectF, 270, mAngle, false, mPaint);
    }

    public void setDuration(int duration) {
    	mDuration=duration;
    }

    public void setProgress(int progress) {
        // Integer arithmetic truncates: 25 gives 90 degrees, and 33 gives 11880/100 = 118.
        mAngle = progress * 360 / 100;
        postInvalidate();
    }

    public void start() {
    	if(mAnimator==null) {
    		initAnimator();
    	}
        mAnimator.setDuration(mDuration);
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    public interface OnArcViewListener {
        void onAnimFinish();
    }

    public void setOnArcViewListener(OnArcViewListener listener) {
        this.mOnArcViewListener = listener;
    }

}
