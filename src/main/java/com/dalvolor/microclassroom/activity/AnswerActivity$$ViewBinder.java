/*
 * Connects AnswerActivity's view fields to its layout. bind looks up each required view by id in
 * the source and casts it into the matching field. For the cropped-photo image and the
 * photo-picker row it also installs a click listener that forwards to the activity's onClick.
 * unbind clears the same five fields, so the activity no longer holds those views.
 */
package com.dalvolor.microclassroom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;

public class AnswerActivity$$ViewBinder<T extends AnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.tv_question_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_question_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_crop_photo, "field 'mIvCropPhoto' and method 'onClick'");
    target.mIvCropPhoto = finder.castView(view, R.id.iv_crop_photo, "field 'mIvCropPhoto'");
    // The debouncing listener ignores clicks that follow too closely, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'mLlPhoto' and method 'onClick'");
    target.mLlPhoto = finder.castView(view, R.id.ll_photo, "field 'mLlPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_desc, "field 'mEtDesc'");
    target.mEtDesc = finder.castView(view, R.id.et_desc, "field 'mEtDesc'");
  }

  @Override public void unbind(T target) {
    target.mHeaderLayout = null;
    target.mTvTitle = null;
    target.mIvCropPhoto = null;
    target.mLlPhoto = null;
    target.mEtDesc = null;
  }
}
