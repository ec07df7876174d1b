/*
 * Binds and clears the eleven view fields of HistoryListAdapter.ViewHolder, whose single row
 * layout carries both the day header (time container, time text, day checkbox) and the video entry
 * (image, title, book, page, hits, item checkbox). The holder's constructor calls
 * ButterKnife.bind, which runs bind with the row view as the source, and unbind drops the same
 * references again.
 */
package com.dalvolor.microclassroom.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;

public class HistoryListAdapter$ViewHolder$$ViewBinder<T extends HistoryListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is optional, so any id the inflated layout lacks leaves its field null rather
   * than failing; castView checks each found view against the field's declared type and names the
   * field in its error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View v;
    v = (View) finder.findOptionalView(source, R.id.ll_time, null);
    target.llTime = (LinearLayout) finder.castView(v, R.id.ll_time, "field 'llTime'");
    v = (View) finder.findOptionalView(source, R.id.tv_time, null);
    target.mTvTime = (TextView) finder.castView(v, R.id.tv_time, "field 'mTvTime'");
    v = (View) finder.findOptionalView(source, R.id.lyt_content, null);
    target.mLytContent = (LinearLayout) finder.castView(v, R.id.lyt_content, "field 'mLytContent'");
    v = (View) finder.findOptionalView(source, R.id.iv_step, null);
    target.ivStep = (TextView) finder.castView(v, R.id.iv_step, "field 'ivStep'");
    v = (View) finder.findOptionalView(source, R.id.video_img, null);
    target.mItemIcon = (ImageView) finder.castView(v, R.id.video_img, "field 'mItemIcon'");
    v = (View) finder.findOptionalView(source, R.id.video_namne, null);
    target.mItemName = (TextView) finder.castView(v, R.id.video_namne, "field 'mItemName'");
    v = (View) finder.findOptionalView(source, R.id.video_book, null);
    target.mItemBook = (TextView) finder.castView(v, R.id.video_book, "field 'mItemBook'");
    v = (View) finder.findOptionalView(source, R.id.video_page, null);
    target.mItemPage = (TextView) finder.castView(v, R.id.video_page, "field 'mItemPage'");
    v = (View) finder.findOptionalView(source, R.id.video_view, null);
    target.mItemView = (TextView) finder.castView(v, R.id.video_view, "field 'mItemView'");
    // Two separate checkboxes are bound: cbx_data_delete for the day header and cbx_delete for the
    // single entry.
    v = (View) finder.findOptionalView(source, R.id.cbx_data_delete, null);
    target.cbxDataDelete = (CheckBox) finder.castView(v, R.id.cbx_data_delete, "field 'cbxDataDelete'");
    v = (View) finder.findOptionalView(source, R.id.cbx_delete, null);
    target.mCbxDel = (CheckBox) finder.castView(v, R.id.cbx_delete, "field 'mCbxDel'");
  }

  /**
   * Clears all eleven fields set by bind, dropping the holder's references to the row's views.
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
