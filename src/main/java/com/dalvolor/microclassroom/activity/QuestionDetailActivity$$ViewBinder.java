/*
 * Binds the question-detail screen's views and click handlers onto an activity instance and later
 * clears the view references. `bind` looks up each view in `source` by resource id, casts it, and
 * stores it in the matching field of `target`. Views looked up with `findRequiredView` must be
 * present in the layout, while the optional lookups may leave their fields null. Two layouts are
 * wired to the activity's single `onClick`. `unbind` drops the view references after use.
 */
package com.dalvolor.microclassroom.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.microclassroom.R;

/**
 * Generic over the activity type so the same binder also serves subclasses of the question-detail
 * activity.
 */
public class QuestionDetailActivity$$ViewBinder<T extends com.dalvolor.microclassroom.activity.QuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * `source` is the object searched for views, which `finder` interprets, and `target` receives
   * every field assignment.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    // Optional lookups pass no description and can return null, so the activity must tolerate
    // these nine fields being null when its layout omits them.
    view = finder.findOptionalView(source, R.id.book_icon, null);
    target.mBookIcon = finder.castView(view, R.id.book_icon, "field 'mBookIcon'");
    view = finder.findOptionalView(source, R.id.tv_title_name, null);
    target.mTvTitleName = finder.castView(view, R.id.tv_title_name, "field 'mTvTitleName'");
    view = finder.findOptionalView(source, R.id.tv_title_desc, null);
    target.mTvTitleDesc = finder.castView(view, R.id.tv_title_desc, "field 'mTvTitleDesc'");
    view = finder.findOptionalView(source, R.id.tv_content, null);
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findOptionalView(source, R.id.img_content, null);
    target.mImgContent = finder.castView(view, R.id.img_content, "field 'mImgContent'");
    view = finder.findOptionalView(source, R.id.img_icon, null);
    target.mImgUserIcon = finder.castView(view, R.id.img_icon, "field 'mImgUserIcon'");
    view = finder.findOptionalView(source, R.id.tv_user_realname, null);
    target.mTvUserRealName = finder.castView(view, R.id.tv_user_realname, "field 'mTvUserRealName'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // Required lookups fail binding when the id is absent, so the list, refresh layout and scroll
    // view are guaranteed non-null afterwards.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll, "field 'mScrollView'");
    // Both clickable layouts funnel into `target.onClick`, which tells them apart by view id; the
    // debouncing listener ignores a rapid second tap.
    view = finder.findRequiredView(source, R.id.lyt_bottom, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lyt_question, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls only the view fields; the two click listeners set in `bind` stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mHeaderLayout = null;
    target.mBookIcon = null;
    target.mTvTitleName = null;
    target.mTvTitleDesc = null;
    target.mTvContent = null;
    target.mImgContent = null;
    target.mImgUserIcon = null;
    target.mTvUserRealName = null;
    target.mTvTime = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mScrollView = null;
  }
}
