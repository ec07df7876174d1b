/*
 * Looks up each of the book feedback screen's seven views by resource id in source and stores it
 * in the matching activity field, failing on any id absent from the layout; unbind sets the same
 * seven fields back to null. No click listeners are attached here, so the screen's commit action
 * has to be wired by the activity itself.
 */
package com.dalvolor.microclassroom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.kennyc.view.MultiStateView;

public class BookFeedBackActivity$$ViewBinder<T extends com.dalvolor.microclassroom.activity.BookFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each found view is cast and stored before the
    // next search.
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'mFeedbackInfo'");
    target.mFeedbackInfo = finder.castView(view, R.id.et_desc, "field 'mFeedbackInfo'");
    view = finder.findRequiredView(source, R.id.iv_book_img, "field 'ivBookImg'");
    target.ivBookImg = finder.castView(view, R.id.iv_book_img, "field 'ivBookImg'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.book_house, "field 'bookHouse'");
    target.bookHouse = finder.castView(view, R.id.book_house, "field 'bookHouse'");
    view = finder.findRequiredView(source, R.id.book_grade, "field 'bookGrade'");
    target.bookGrade = finder.castView(view, R.id.book_grade, "field 'bookGrade'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'mMultiStateView'");
    target.mMultiStateView = finder.castView(view, R.id.multiStateView, "field 'mMultiStateView'");
  }

  /**
   * Must mirror bind's field list so that no view reference outlives the unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mHeaderLayout = null;
    target.mFeedbackInfo = null;
    target.ivBookImg = null;
    target.bookName = null;
    target.bookHouse = null;
    target.bookGrade = null;
    target.mMultiStateView = null;
  }
}
