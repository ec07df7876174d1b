/*
 * Connects a QuestionConditionActivity to its layout. bind looks up seven required views in source
 * by id, casts each one to its field type and stores it on target. It then routes clicks on the
 * reset and confirm views to the single target.onClick handler, and unbind clears those seven
 * fields again.
 */
package com.dalvolor.microclassroom.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;

public class QuestionConditionActivity$$ViewBinder<T extends QuestionConditionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so ButterKnife fails bind with an error naming the quoted field when
   * an id is missing from source. The assignment target decides the type each castView call casts
   * to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'");
    target.mTvGrade = finder.castView(view, R.id.tv_grade, "field 'mTvGrade'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'mTvSubject'");
    target.mTvSubject = finder.castView(view, R.id.tv_subject, "field 'mTvSubject'");
    view = finder.findRequiredView(source, R.id.tv_book_type, "field 'mTvBookType'");
    target.mTvBookType = finder.castView(view, R.id.tv_book_type, "field 'mTvBookType'");
    view = finder.findRequiredView(source, R.id.lyt_grade, "field 'mLytGrade'");
    target.mLytGrade = finder.castView(view, R.id.lyt_grade, "field 'mLytGrade'");
    view = finder.findRequiredView(source, R.id.lyt_subject, "field 'mLytSubject'");
    target.mLytSubject = finder.castView(view, R.id.lyt_subject, "field 'mLytSubject'");
    view = finder.findRequiredView(source, R.id.lyt_assistant_type, "field 'mLytAssistantType'");
    target.mLytAssistantType = finder.castView(view, R.id.lyt_assistant_type, "field 'mLytAssistantType'");
    view = finder.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap on confirm calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners set on reset and confirm stay attached to
   * those views.
   */
  @Override public void unbind(T target) {
    target.mHeaderLayout = null;
    target.mTvGrade = null;
    target.mTvSubject = null;
    target.mTvBookType = null;
    target.mLytGrade = null;
    target.mLytSubject = null;
    target.mLytAssistantType = null;
  }
}
