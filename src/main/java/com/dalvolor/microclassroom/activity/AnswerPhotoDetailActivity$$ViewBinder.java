/*
 * Wires the photo-detail screen's views into the activity's fields by resource id and routes taps
 * on the answer-count and answer views to the activity's onClick; unbind clears the five field
 * references again. bind must run after the layout is set, since findRequiredView needs each id to
 * be present in source.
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

public class AnswerPhotoDetailActivity$$ViewBinder<T extends com.dalvolor.microclassroom.activity.AnswerPhotoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mPhotoView'");
    target.mPhotoView = finder.castView(view, R.id.iv_photo, "field 'mPhotoView'");
    // This one lookup both fills a field and gets the click listener, and the debouncing listener
    // drops rapid repeat taps before forwarding them.
    view = finder.findRequiredView(source, R.id.tv_answer_count, "field 'mTvAnswerCount' and method 'onClick'");
    target.mTvAnswerCount = finder.castView(view, R.id.tv_answer_count, "field 'mTvAnswerCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvQuestionDesc'");
    target.mTvQuestionDesc = finder.castView(view, R.id.tv_desc, "field 'mTvQuestionDesc'");
    view = finder.findRequiredView(source, R.id.lyt_bottom, "field 'mLytBottom'");
    target.mLytBottom = finder.castView(view, R.id.lyt_bottom, "field 'mLytBottom'");
    // The answer button is looked up only for its listener; it has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_answer, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mHeaderLayout = null;
    target.mPhotoView = null;
    target.mTvAnswerCount = null;
    target.mTvQuestionDesc = null;
    target.mLytBottom = null;
  }
}
