/*
 * Wires the four rating-dialog views into a RatingDialogActivity. bind looks up each view by its
 * resource id in source, casts it, and stores it in the matching target field. unbind clears the
 * same four fields. bind must run before the activity touches those fields, and findRequiredView
 * throws with the quoted field name when a view is absent.
 */
package com.dalvolor.microclassroom.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;

public class RatingDialogActivity$$ViewBinder<T extends RatingDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {    View view;
    view = finder.findRequiredView(source, R.id.tv_score_value, "field 'tvScoreValue'");
    target.tvScoreValue = finder.castView(view, R.id.tv_score_value, "field 'tvScoreValue'");
    view = finder.findRequiredView(source, R.id.rb_dialog_score, "field 'rbDialogScore'");
    target.rbDialogScore = finder.castView(view, R.id.rb_dialog_score, "field 'rbDialogScore'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
  }

  /**
   * Nulls the fields so the views can be released.
   */
  @Override public void unbind(T target) {
    target.tvScoreValue = null;
    target.rbDialogScore = null;
    target.btnCancel = null;
    target.btnOk = null;
  }
}
