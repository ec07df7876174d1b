/*
 * Connects VideoInfoCommentFragment to its inflated layout through ButterKnife. bind finds each
 * required view by id in source, casts it into the matching field, and attaches listeners that
 * forward list item clicks to the fragment's onItemClick and clicks on tv_my_comment to its
 * onClick. unbind clears the four view fields and leaves the listeners on their views.
 */
package com.dalvolor.microclassroom.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.microclassroom.R;
import com.kennyc.view.MultiStateView;

public class VideoInfoCommentFragment$$ViewBinder<T extends com.dalvolor.microclassroom.fragment.VideoInfoCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is absent from source, so every id
    // bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.et_comment_info, "field 'etCommentInfo'");
    target.etCommentInfo = finder.castView(view, R.id.et_comment_info, "field 'etCommentInfo'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'mMultiStateView'");
    target.mMultiStateView = finder.castView(view, R.id.multiStateView, "field 'mMultiStateView'");
    view = finder.findRequiredView(source, R.id.tv_my_comment, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so rapid
    // repeated taps reach onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.ivUserIcon = null;
    target.mListView = null;
    target.etCommentInfo = null;
    target.mMultiStateView = null;
  }
}
