/*
 * Connects the activity's view fields to the views in its layout, routes clicks on the two photo
 * views to the activity's onClick, and later drops those references. bind looks up each id in
 * source through the finder, casts the view to the field's type and assigns it. The quoted text
 * names the field and appears in the error if a required view is absent. unbind clears the fields
 * that bind set, so it belongs after bind.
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

public class PublishQuestionActivity$$ViewBinder<T extends PublishQuestionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local view is reused for every lookup, so each find is followed at once by its cast
   * and, for the two clickable views, by attaching the listener, before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.iv_crop_photo, "field 'mIvCropPhoto' and method 'onClick'");
    target.mIvCropPhoto = finder.castView(view, R.id.iv_crop_photo, "field 'mIvCropPhoto'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both photo views send clicks to the same target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'mLlPhoto' and method 'onClick'");
    target.mLlPhoto = finder.castView(view, R.id.ll_photo, "field 'mLlPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'");
    target.mTvGrade = finder.castView(view, R.id.tv_grade, "field 'mTvGrade'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'mTvSubject'");
    target.mTvSubject = finder.castView(view, R.id.tv_subject, "field 'mTvSubject'");
    view = finder.findRequiredView(source, R.id.tv_book_type, "field 'mTvBookType'");
    target.mTvBookType = finder.castView(view, R.id.tv_book_type, "field 'mTvBookType'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'mTvBookName'");
    target.mTvBookName = finder.castView(view, R.id.tv_book_name, "field 'mTvBookName'");
    view = finder.findRequiredView(source, R.id.lyt_grade, "field 'mLytGrade'");
    target.mLytGrade = finder.castView(view, R.id.lyt_grade, "field 'mLytGrade'");
    view = finder.findRequiredView(source, R.id.lyt_subject, "field 'mLytSubject'");
    target.mLytSubject = finder.castView(view, R.id.lyt_subject, "field 'mLytSubject'");
    view = finder.findRequiredView(source, R.id.lyt_assistant_type, "field 'mLytAssistantType'");
    target.mLytAssistantType = finder.castView(view, R.id.lyt_assistant_type, "field 'mLytAssistantType'");
    view = finder.findRequiredView(source, R.id.lyt_book_name, "field 'mLytbookName'");
    target.mLytbookName = finder.castView(view, R.id.lyt_book_name, "field 'mLytbookName'");
    view = finder.findRequiredView(source, R.id.et_page, "field 'mEtPage'");
    target.mEtPage = finder.castView(view, R.id.et_page, "field 'mEtPage'");
    view = finder.findRequiredView(source, R.id.et_item_num, "field 'mEtItemNum'");
    target.mEtItemNum = finder.castView(view, R.id.et_item_num, "field 'mEtItemNum'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'mEtDesc'");
    target.mEtDesc = finder.castView(view, R.id.et_desc, "field 'mEtDesc'");
  }

  /**
   * Only the field references are cleared; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mHeaderLayout = null;
    target.mIvCropPhoto = null;
    target.mLlPhoto = null;
    target.mTvGrade = null;
    target.mTvSubject = null;
    target.mTvBookType = null;
    target.mTvBookName = null;
    target.mLytGrade = null;
    target.mLytSubject = null;
    target.mLytAssistantType = null;
    target.mLytbookName = null;
    target.mEtPage = null;
    target.mEtItemNum = null;
    target.mEtDesc = null;
  }
}
