/*
 * Connects BookInfoActivity's view fields and handlers to its inflated layout using ButterKnife's
 * Finder. bind looks up each id in source, casts the view to the field's type and stores it on
 * target. It also attaches listeners that forward list item clicks and collect-button clicks back
 * to the activity. unbind clears the same twelve fields. bind needs the layout to exist already,
 * since every lookup here is a required one.
 */
package com.dalvolor.microclassroom.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.DoDo_ListView;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.kennyc.view.MultiStateView;

/**
 * The type bound T extends BookInfoActivity so that the fields and handler methods used here are
 * reachable on target.
 */
public class BookInfoActivity$$ViewBinder<T extends BookInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused: each view is found, cast and stored before the next id
   * replaces it, so a listener for an id must be attached between its cast and the next lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'mMultiStateView'");
    target.mMultiStateView = finder.castView(view, R.id.multiStateView, "field 'mMultiStateView'");
    // The description names both the field and the handler method, because this one view fills
    // mListView and also receives the item-click listener below.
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
          // Passes the adapter view, clicked row, position and row id through unchanged; the
          // activity uses the position to index its video list.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.iv_book_img, "field 'ivBookImg'");
    target.ivBookImg = finder.castView(view, R.id.iv_book_img, "field 'ivBookImg'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.book_house, "field 'bookHouse'");
    target.bookHouse = finder.castView(view, R.id.book_house, "field 'bookHouse'");
    view = finder.findRequiredView(source, R.id.book_grade, "field 'bookGrade'");
    target.bookGrade = finder.castView(view, R.id.book_grade, "field 'bookGrade'");
    view = finder.findRequiredView(source, R.id.book_price, "field 'bookPrice'");
    target.bookPrice = finder.castView(view, R.id.book_price, "field 'bookPrice'");
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect'");
    target.llCollect = finder.castView(view, R.id.ll_collect, "field 'llCollect'");
    view = finder.findRequiredView(source, R.id.img_collection, "field 'imgCollection'");
    target.imgCollection = finder.castView(view, R.id.img_collection, "field 'imgCollection'");
    view = finder.findRequiredView(source, R.id.tv_add_collect, "field 'tvAddCollect' and method 'onClick'");
    target.tvAddCollect = finder.castView(view, R.id.tv_add_collect, "field 'tvAddCollect'");
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a rapid
    // double tap on the collect button is handled as a single click.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sv_book_list, "field 'svBookList'");
    target.svBookList = finder.castView(view, R.id.sv_book_list, "field 'svBookList'");
  }

  /**
   * Sets every bound view field back to null so the activity no longer refers to the views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mMultiStateView = null;
    target.mListView = null;
    target.mHeaderLayout = null;
    target.ivBookImg = null;
    target.bookName = null;
    target.bookHouse = null;
    target.bookGrade = null;
    target.bookPrice = null;
    target.llCollect = null;
    target.imgCollection = null;
    target.tvAddCollect = null;
    target.svBookList = null;
  }
}
