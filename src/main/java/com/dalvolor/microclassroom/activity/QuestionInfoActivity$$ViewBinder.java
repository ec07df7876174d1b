/*
 * Binds the question-detail views into a QuestionInfoActivity and releases them again: bind looks
 * up each view by resource id in the source, casts it into the matching field, and hooks up click
 * listeners, and unbind nulls the same fields. Every lookup here uses findRequiredView, which
 * throws when the id is absent, so the layout must contain all six ids.
 */
package com.dalvolor.microclassroom.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;

import uk.co.senab.photoview.PhotoView;

public class QuestionInfoActivity$$ViewBinder<T extends com.dalvolor.microclassroom.activity.QuestionInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mPhotoView'");
    target.mPhotoView = finder.castView(view, R.id.iv_photo, "field 'mPhotoView'");
    view = finder.findRequiredView(source, R.id.lyt_bottom, "field 'mLytBottom'");
    target.mLytBottom = finder.castView(view, R.id.lyt_bottom, "field 'mLytBottom'");
    // tv_answer_count gets both a field and a click listener, and the listener forwards to the
    // activity's onClick through DebouncingOnClickListener, which drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.tv_answer_count, "field 'mTvAnswerCount' and method 'onClick'");
    target.mTvAnswerCount = finder.castView(view, R.id.tv_answer_count, "field 'mTvAnswerCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvQuestionDesc'");
    target.mTvQuestionDesc = finder.castView(view, R.id.tv_desc, "field 'mTvQuestionDesc'");
    // tv_answer is bound only for its click and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_answer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five fields are nulled; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mHeaderLayout = null;
    target.mPhotoView = null;
    target.mLytBottom = null;
    target.mTvAnswerCount = null;
    target.mTvQuestionDesc = null;
  }
}
