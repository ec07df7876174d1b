/*
 * Wires TabSearchFragment's layout into its fields and its click handling. bind looks up each
 * required view in the inflated source. It casts the twelve code boxes and the header to their
 * declared types, stores the twelve cursor markers as plain views, and attaches debounced click
 * listeners to the scan button and both help images, all forwarding to target.onClick. unbind
 * reverses only the field side, by nulling the same twenty-five fields that bind set for that
 * target.
 */
package com.dalvolor.microclassroom.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.DoDo_EditText;
import com.dalvolor.microclassroom.view.HeaderLayout;

/**
 * Sits in the fragment's package, so it can write the fragment's package-private fields directly.
 */
public class TabSearchFragment$$ViewBinder<T extends TabSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field or method
   * description when source has no view with that id, so a layout missing any of these ids stops
   * binding there instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The code boxes are cast to DoDo_EditText because the fragment later attaches its delete-key
    // hook, which a plain view does not offer; a view of another type makes castView fail with the
    // same description.
    view = finder.findRequiredView(source, R.id.code_1, "field 'mCode_1'");
    target.mCode_1 = finder.<DoDo_EditText>castView(view, R.id.code_1, "field 'mCode_1'");
    view = finder.findRequiredView(source, R.id.code_2, "field 'mCode_2'");
    target.mCode_2 = finder.<DoDo_EditText>castView(view, R.id.code_2, "field 'mCode_2'");
    view = finder.findRequiredView(source, R.id.code_3, "field 'mCode_3'");
    target.mCode_3 = finder.<DoDo_EditText>castView(view, R.id.code_3, "field 'mCode_3'");
    view = finder.findRequiredView(source, R.id.code_4, "field 'mCode_4'");
    target.mCode_4 = finder.<DoDo_EditText>castView(view, R.id.code_4, "field 'mCode_4'");
    view = finder.findRequiredView(source, R.id.code_5, "field 'mCode_5'");
    target.mCode_5 = finder.<DoDo_EditText>castView(view, R.id.code_5, "field 'mCode_5'");
    view = finder.findRequiredView(source, R.id.code_6, "field 'mCode_6'");
    target.mCode_6 = finder.<DoDo_EditText>castView(view, R.id.code_6, "field 'mCode_6'");
    view = finder.findRequiredView(source, R.id.code_7, "field 'mCode_7'");
    target.mCode_7 = finder.<DoDo_EditText>castView(view, R.id.code_7, "field 'mCode_7'");
    view = finder.findRequiredView(source, R.id.code_8, "field 'mCode_8'");
    target.mCode_8 = finder.<DoDo_EditText>castView(view, R.id.code_8, "field 'mCode_8'");
    view = finder.findRequiredView(source, R.id.code_9, "field 'mCode_9'");
    target.mCode_9 = finder.<DoDo_EditText>castView(view, R.id.code_9, "field 'mCode_9'");
    view = finder.findRequiredView(source, R.id.code_10, "field 'mCode_10'");
    target.mCode_10 = finder.<DoDo_EditText>castView(view, R.id.code_10, "field 'mCode_10'");
    view = finder.findRequiredView(source, R.id.code_11, "field 'mCode_11'");
    target.mCode_11 = finder.<DoDo_EditText>castView(view, R.id.code_11, "field 'mCode_11'");
    view = finder.findRequiredView(source, R.id.code_12, "field 'mCode_12'");
    target.mCode_12 = finder.<DoDo_EditText>castView(view, R.id.code_12, "field 'mCode_12'");
    // The cursor markers are declared as plain View in the fragment, so they are stored without a
    // cast; the fragment only changes their visibility.
    view = finder.findRequiredView(source, R.id.view_cursor1, "field 'mCursor1'");
    target.mCursor1 = view;
    view = finder.findRequiredView(source, R.id.view_cursor2, "field 'mCursor2'");
    target.mCursor2 = view;
    view = finder.findRequiredView(source, R.id.view_cursor3, "field 'mCursor3'");
    target.mCursor3 = view;
    view = finder.findRequiredView(source, R.id.view_cursor4, "field 'mCursor4'");
    target.mCursor4 = view;
    view = finder.findRequiredView(source, R.id.view_cursor5, "field 'mCursor5'");
    target.mCursor5 = view;
    view = finder.findRequiredView(source, R.id.view_cursor6, "field 'mCursor6'");
    target.mCursor6 = view;
    view = finder.findRequiredView(source, R.id.view_cursor7, "field 'mCursor7'");
    target.mCursor7 = view;
    view = finder.findRequiredView(source, R.id.view_cursor8, "field 'mCursor8'");
    target.mCursor8 = view;
    view = finder.findRequiredView(source, R.id.view_cursor9, "field 'mCursor9'");
    target.mCursor9 = view;
    view = finder.findRequiredView(source, R.id.view_cursor10, "field 'mCursor10'");
    target.mCursor10 = view;
    view = finder.findRequiredView(source, R.id.view_cursor11, "field 'mCursor11'");
    target.mCursor11 = view;
    view = finder.findRequiredView(source, R.id.view_cursor12, "field 'mCursor12'");
    target.mCursor12 = view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.<HeaderLayout>castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    // The scan button and both help images each get their own listener instance, but every one
    // forwards to the single target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_scan, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a fast double tap does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_help_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_help_2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the twenty-five view fields set by bind, so the fragment holds no views once its view
   * is gone; the click listeners stay attached to the views and are not touched here.
   */
  @Override public void unbind(T target) {
    target.mCode_1 = null;
    target.mCode_2 = null;
    target.mCode_3 = null;
    target.mCode_4 = null;
    target.mCode_5 = null;
    target.mCode_6 = null;
    target.mCode_7 = null;
    target.mCode_8 = null;
    target.mCode_9 = null;
    target.mCode_10 = null;
    target.mCode_11 = null;
    target.mCode_12 = null;
    target.mCursor1 = null;
    target.mCursor2 = null;
    target.mCursor3 = null;
    target.mCursor4 = null;
    target.mCursor5 = null;
    target.mCursor6 = null;
    target.mCursor7 = null;
    target.mCursor8 = null;
    target.mCursor9 = null;
    target.mCursor10 = null;
    target.mCursor11 = null;
    target.mCursor12 = null;
    target.mHeaderLayout = null;
  }
}
