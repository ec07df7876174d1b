/*
 * Binds and releases the view fields of a comment-row holder. bind looks up each id with an
 * optional lookup, so an id missing from the row leaves its field null instead of failing. It then
 * casts the view to the field's declared type. unbind sets every field back to null so the holder
 * no longer refers to the row's views.
 */
package com.dalvolor.microclassroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;

public class CommentListAdapter$ViewHolder$$ViewBinder<T extends CommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a cast into the matching field; the last argument only names the
   * field in the error text if the cast fails. The fields ending in 1 are the ones the adapter
   * fills for a comment that carries a reply; the others serve the plain layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.item_icon, null);
    target.mItemIcon = finder.castView(view, R.id.item_icon, "field 'mItemIcon'");
    view = finder.findOptionalView(source, R.id.child_namne, null);
    target.mChildName = finder.castView(view, R.id.child_namne, "field 'mChildName'");
    view = finder.findOptionalView(source, R.id.child_time, null);
    target.childTime = finder.castView(view, R.id.child_time, "field 'childTime'");
    view = finder.findOptionalView(source, R.id.child_desc, null);
    target.mChildDesc = finder.castView(view, R.id.child_desc, "field 'mChildDesc'");
    view = finder.findOptionalView(source, R.id.item_icon1, null);
    target.mItemIcon1 = finder.castView(view, R.id.item_icon1, "field 'mItemIcon1'");
    view = finder.findOptionalView(source, R.id.child_namne1, null);
    target.mChildName1 = finder.castView(view, R.id.child_namne1, "field 'mChildName1'");
    view = finder.findOptionalView(source, R.id.child_time1, null);
    target.childTime1 = finder.castView(view, R.id.child_time1, "field 'childTime1'");
    view = finder.findOptionalView(source, R.id.child_desc1, null);
    target.mChildDesc1 = finder.castView(view, R.id.child_desc1, "field 'mChildDesc1'");
    view = finder.findOptionalView(source, R.id.tv_reply_comment1, null);
    target.tvReplyComment1 = finder.castView(view, R.id.tv_reply_comment1, "field 'tvReplyComment1'");
    view = finder.findOptionalView(source, R.id.ll_has_replay, null);
    target.llHasReplay = finder.castView(view, R.id.ll_has_replay, "field 'llHasReplay'");
    view = finder.findOptionalView(source, R.id.ll_no_replay, null);
    target.llNoReplay = finder.castView(view, R.id.ll_no_replay, "field 'llNoReplay'");
  }

  /**
   * This clears the same eleven fields that bind sets; a field added to bind must also be cleared
   * here, or the holder keeps a reference to the old view.
   */
  @Override public void unbind(T target) {
    target.mItemIcon = null;
    target.mChildName = null;
    target.childTime = null;
    target.mChildDesc = null;
    target.mItemIcon1 = null;
    target.mChildName1 = null;
    target.childTime1 = null;
    target.mChildDesc1 = null;
    target.tvReplyComment1 = null;
    target.llHasReplay = null;
    target.llNoReplay = null;
  }
}
