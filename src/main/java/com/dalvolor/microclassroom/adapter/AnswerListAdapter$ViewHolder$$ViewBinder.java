/*
 * Binds the eight views of one answer-list row into an AnswerListAdapter.ViewHolder and nulls them
 * again on unbind. Every lookup uses findOptionalView with no error text, so an id missing from
 * the row layout leaves its field null instead of failing the bind, in line with the @Nullable
 * fields. The ViewHolder constructor calls bind and then reads mTvYes and mTvNo at once.
 */
package com.dalvolor.microclassroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;

public class AnswerListAdapter$ViewHolder$$ViewBinder<T extends com.dalvolor.microclassroom.adapter.AnswerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source here is the row view handed to ButterKnife.bind in the ViewHolder constructor.
    view = finder.findOptionalView(source, R.id.book_icon, null);
    target.mBookIcon = finder.castView(view, R.id.book_icon, "field 'mBookIcon'");
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findOptionalView(source, R.id.tv_title_desc, null);
    target.mTvTitleDesc = finder.castView(view, R.id.tv_title_desc, "field 'mTvTitleDesc'");
    view = finder.findOptionalView(source, R.id.tv_content, null);
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findOptionalView(source, R.id.img_content, null);
    target.mImgContent = finder.castView(view, R.id.img_content, "field 'mImgContent'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findOptionalView(source, R.id.tv_yes, null);
    target.mTvYes = finder.castView(view, R.id.tv_yes, "field 'mTvYes'");
    view = finder.findOptionalView(source, R.id.tv_no, null);
    target.mTvNo = finder.castView(view, R.id.tv_no, "field 'mTvNo'");
  }

  /**
   * Clears all eight view fields; the saved default drawables in the holder are left as they are.
   */
  @Override public void unbind(T target) {
    target.mBookIcon = null;
    target.mTvTitle = null;
    target.mTvTitleDesc = null;
    target.mTvContent = null;
    target.mImgContent = null;
    target.mTvTime = null;
    target.mTvYes = null;
    target.mTvNo = null;
  }
}
