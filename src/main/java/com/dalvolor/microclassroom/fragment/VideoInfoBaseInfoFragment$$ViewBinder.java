/*
 * Connects a VideoInfoBaseInfoFragment to its inflated layout. bind looks up each required view by
 * resource id in source, casts it to the type of the matching field and stores it on target. It
 * then routes clicks on ll_share to target.onClick. unbind clears the same twelve fields so the
 * fragment keeps no view references, but it leaves the ll_share click listener in place.
 */
package com.dalvolor.microclassroom.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.microclassroom.R;

/**
 * The type bound limits this binder to VideoInfoBaseInfoFragment; since that class is final, T is
 * always exactly it.
 */
public class VideoInfoBaseInfoFragment$$ViewBinder<T extends VideoInfoBaseInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field takes a find-then-cast pair of calls.
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.img_book_img, "field 'imgBookImg'");
    // castView converts the found View to the field's declared type, here ImageView.
    target.imgBookImg = finder.castView(view, R.id.img_book_img, "field 'imgBookImg'");
    view = finder.findRequiredView(source, R.id.ll_base_info, "field 'llBaseInfo'");
    target.llBaseInfo = finder.castView(view, R.id.ll_base_info, "field 'llBaseInfo'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_book_grade, "field 'tvBookGrade'");
    target.tvBookGrade = finder.castView(view, R.id.tv_book_grade, "field 'tvBookGrade'");
    view = finder.findRequiredView(source, R.id.tv_book_price, "field 'tvBookPrice'");
    target.tvBookPrice = finder.castView(view, R.id.tv_book_price, "field 'tvBookPrice'");
    view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tvVideoName'");
    target.tvVideoName = finder.castView(view, R.id.tv_video_name, "field 'tvVideoName'");
    view = finder.findRequiredView(source, R.id.tv_video_page, "field 'tvVideoPage'");
    target.tvVideoPage = finder.castView(view, R.id.tv_video_page, "field 'tvVideoPage'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.rb_score, "field 'rbScore'");
    target.rbScore = finder.castView(view, R.id.rb_score, "field 'rbScore'");
    view = finder.findRequiredView(source, R.id.tv_video_score, "field 'tvVideoScore'");
    target.tvVideoScore = finder.castView(view, R.id.tv_video_score, "field 'tvVideoScore'");
    view = finder.findRequiredView(source, R.id.btn_score, "field 'btnScore'");
    target.btnScore = finder.castView(view, R.id.btn_score, "field 'btnScore'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'mMultiStateView'");
    target.mMultiStateView = finder.castView(view, R.id.multiStateView, "field 'mMultiStateView'");
    // The description says method rather than field because this view is kept only to attach a
    // click handler.
    view = finder.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap opens only one
    // share popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured as a final parameter, and onClick switches on the view id to pick its
        // action.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order bind assigned them.
    target.imgBookImg = null;
    target.llBaseInfo = null;
    target.tvBookName = null;
    target.tvBookGrade = null;
    target.tvBookPrice = null;
    target.tvVideoName = null;
    target.tvVideoPage = null;
    target.tvScore = null;
    target.rbScore = null;
    target.tvVideoScore = null;
    target.btnScore = null;
    target.mMultiStateView = null;
  }
}
