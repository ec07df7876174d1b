/*
 * Wires AnswerInfoActivity's header, caption text and zoomable photo view to their layout ids.
 * bind finds each required view in the source and casts it into its field, failing with the quoted
 * description if an id is absent. unbind sets the three fields back to null.
 */
package com.dalvolor.microclassroom.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;

import uk.co.senab.photoview.PhotoView;

public class AnswerInfoActivity$$ViewBinder<T extends AnswerInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'mTvText'");
    target.mTvText = finder.castView(view, R.id.tv_text, "field 'mTvText'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
  }

  @Override public void unbind(T target) {
    target.mHeaderLayout = null;
    target.mTvText = null;
    target.mIvPhoto = null;
  }
}
