/*
 * Binds and releases the view fields of a history-row holder. bind looks up each id with an
 * optional lookup, so an id missing from the row leaves its field null rather than failing. It
 * then casts the view to the field's declared type. unbind nulls every field so the holder stops
 * referring to the row's views.
 */
package com.dalvolor.microclassroom.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;

public class HistoryDayItemAdapter$ViewHolder$$ViewBinder<T extends HistoryDayItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The fields cover the day header (llTime, mTvTime), the content area and step label, the video
   * thumbnail and text fields, and the two delete checkboxes. The string argument only names the
   * field in the error text if a cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.ll_time, null);
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findOptionalView(source, R.id.lyt_content, null);
    target.mLytContent = finder.castView(view, R.id.lyt_content, "field 'mLytContent'");
    view = finder.findOptionalView(source, R.id.iv_step, null);
    target.ivStep = finder.castView(view, R.id.iv_step, "field 'ivStep'");
    view = finder.findOptionalView(source, R.id.video_img, null);
    target.mItemIcon = finder.castView(view, R.id.video_img, "field 'mItemIcon'");
    view = finder.findOptionalView(source, R.id.video_namne, null);
    target.mItemName = finder.castView(view, R.id.video_namne, "field 'mItemName'");
    view = finder.findOptionalView(source, R.id.video_book, null);
    target.mItemBook = finder.castView(view, R.id.video_book, "field 'mItemBook'");
    view = finder.findOptionalView(source, R.id.video_page, null);
    target.mItemPage = finder.castView(view, R.id.video_page, "field 'mItemPage'");
    view = finder.findOptionalView(source, R.id.video_view, null);
    target.mItemView = finder.castView(view, R.id.video_view, "field 'mItemView'");
    view = finder.findOptionalView(source, R.id.cbx_data_delete, null);
    target.cbxDataDelete = finder.castView(view, R.id.cbx_data_delete, "field 'cbxDataDelete'");
    view = finder.findOptionalView(source, R.id.cbx_delete, null);
    target.mCbxDel = finder.castView(view, R.id.cbx_delete, "field 'mCbxDel'");
  }

  /**
   * This clears the same eleven fields that bind assigns; any field added to bind must also be
   * cleared here.
   */
  @Override public void unbind(T target) {
    target.llTime = null;
    target.mTvTime = null;
    target.mLytContent = null;
    target.ivStep = null;
    target.mItemIcon = null;
    target.mItemName = null;
    target.mItemBook = null;
    target.mItemPage = null;
    target.mItemView = null;
    target.cbxDataDelete = null;
    target.mCbxDel = null;
  }
}
