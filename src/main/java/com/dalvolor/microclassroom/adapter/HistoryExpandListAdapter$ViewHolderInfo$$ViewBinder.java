/*
 * Fills the eight view fields of a HistoryExpandListAdapter.ViewHolderInfo from one child row and
 * clears them again. The holder's constructor calls ButterKnife.bind, which reaches bind here with
 * the row view as the source; unbind is the reverse step and drops every reference to that row's
 * views.
 */
package com.dalvolor.microclassroom.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;

public class HistoryExpandListAdapter$ViewHolderInfo$$ViewBinder<T extends HistoryExpandListAdapter.ViewHolderInfo> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is optional, so an id absent from the inflated layout leaves its field null
   * instead of failing; castView then checks the found view against the field's declared type and
   * names the field in its error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View v;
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
    v = (View) finder.findOptionalView(source, R.id.cbx_delete, null);
    target.mCbxDel = (CheckBox) finder.castView(v, R.id.cbx_delete, "field 'mCbxDel'");
  }

  /**
   * Nulls exactly the eight fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mLytContent = null;
    target.ivStep = null;
    target.mItemIcon = null;
    target.mItemName = null;
    target.mItemBook = null;
    target.mItemPage = null;
    target.mItemView = null;
    target.mCbxDel = null;
  }
}
