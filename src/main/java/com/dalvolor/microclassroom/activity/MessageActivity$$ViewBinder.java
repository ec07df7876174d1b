/*
 * Connects MessageActivity's list, header and MultiStateView fields to views in its layout. bind
 * looks up each id as required, so a missing view throws with the field named in the message, then
 * casts it to the field's type and assigns it. unbind sets all three fields back to null, and no
 * click handlers are bound for this activity.
 */
package com.dalvolor.microclassroom.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.kennyc.view.MultiStateView;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'mMultiStateView'");
    target.mMultiStateView = finder.castView(view, R.id.multiStateView, "field 'mMultiStateView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mHeaderLayout = null;
    target.mMultiStateView = null;
  }
}
