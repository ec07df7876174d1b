/*
 * Fills and clears the view fields of a QuestionAnswerAdapter.ViewHolder. bind looks up each of
 * seven ids in the source view with findOptionalView, so a missing id yields null rather than an
 * error. castView then checks the view's type and stores it in the matching field. unbind sets the
 * same seven fields back to null so the holder no longer keeps those views.
 */
package com.dalvolor.microclassroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;

public class QuestionAnswerAdapter$ViewHolder$$ViewBinder<T extends QuestionAnswerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.img_icon, null);
    target.mImgUserIcon = finder.castView(view, R.id.img_icon, "field 'mImgUserIcon'");
    view = finder.findOptionalView(source, R.id.tv_user_realname, null);
    target.mTvUserRealName = finder.castView(view, R.id.tv_user_realname, "field 'mTvUserRealName'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findOptionalView(source, R.id.tv_yes, null);
    target.mTvYes = finder.castView(view, R.id.tv_yes, "field 'mTvYes'");
    view = finder.findOptionalView(source, R.id.tv_no, null);
    target.mTvNo = finder.castView(view, R.id.tv_no, "field 'mTvNo'");
    view = finder.findOptionalView(source, R.id.tv_content, null);
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findOptionalView(source, R.id.img_content, null);
    target.mImgContent = finder.castView(view, R.id.img_content, "field 'mImgContent'");
  }

  /**
   * Must cover the same fields bind sets; a field left out here would keep its view after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mImgUserIcon = null;
    target.mTvUserRealName = null;
    target.mTvTime = null;
    target.mTvYes = null;
    target.mTvNo = null;
    target.mTvContent = null;
    target.mImgContent = null;
  }
}
