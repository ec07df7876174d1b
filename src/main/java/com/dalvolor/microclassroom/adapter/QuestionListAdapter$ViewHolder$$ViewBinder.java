/*
 * Fills the ten view fields of a question-list row holder from a layout, and clears them again.
 * bind looks up each field on the source view by its resource id through the finder and casts it
 * to the field's type. unbind sets the same ten fields to null, so the holder no longer references
 * the row's views.
 */
package com.dalvolor.microclassroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;

public class QuestionListAdapter$ViewHolder$$ViewBinder<T extends QuestionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    // Each lookup is optional and has no description, matching the @Nullable fields. An id missing
    // from the row layout leaves its field null instead of stopping the bind.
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

    view = finder.findOptionalView(source, R.id.img_icon, null);
    // Ids and field names do not match one to one: img_icon goes into mImgUserIcon, and tv_comment
    // below goes into mTvCommentTotal. Pair them by these lines, not by name.
    target.mImgUserIcon = finder.castView(view, R.id.img_icon, "field 'mImgUserIcon'");

    view = finder.findOptionalView(source, R.id.tv_user_realname, null);
    target.mTvUserRealName = finder.castView(view, R.id.tv_user_realname, "field 'mTvUserRealName'");

    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");

    view = finder.findOptionalView(source, R.id.tv_comment, null);
    target.mTvCommentTotal = finder.castView(view, R.id.tv_comment, "field 'mTvCommentTotal'");

    view = finder.findOptionalView(source, R.id.tv_answer, null);
    target.mTvAnswer = finder.castView(view, R.id.tv_answer, "field 'mTvAnswer'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, in the same order, so no view stays reachable through
    // the holder after unbinding.
    target.mBookIcon = null;
    target.mTvTitle = null;
    target.mTvTitleDesc = null;
    target.mTvContent = null;
    target.mImgContent = null;
    target.mImgUserIcon = null;
    target.mTvUserRealName = null;
    target.mTvTime = null;
    target.mTvCommentTotal = null;
    target.mTvAnswer = null;
  }
}
