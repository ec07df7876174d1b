/*
 * Binds and clears the three views of a group title row (time container, time text and group
 * delete checkbox) for HistoryExpandListAdapter.ViewHolderTitle.
 */
package com.dalvolor.microclassroom.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;

public class HistoryExpandListAdapter$ViewHolderTitle$$ViewBinder<T extends HistoryExpandListAdapter.ViewHolderTitle> implements ButterKnife.ViewBinder<T> {
  /**
   * Optional lookups: an id the layout lacks leaves its field null, and castView checks each found
   * view against the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findOptionalView(source, R.id.ll_time, null);
    target.llTime = (LinearLayout) finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = (View) finder.findOptionalView(source, R.id.tv_time, null);
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = (View) finder.findOptionalView(source, R.id.cbx_data_delete, null);
    target.cbxDataDelete = (CheckBox) finder.castView(view, R.id.cbx_data_delete, "field 'cbxDataDelete'" );
  }

  @Override public void unbind(T target) {
    target.llTime = null;
    target.mTvTime = null;
    target.cbxDataDelete = null;
  }
}
