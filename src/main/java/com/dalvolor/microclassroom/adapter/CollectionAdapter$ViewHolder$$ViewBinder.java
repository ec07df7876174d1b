/*
 * Binds the six views of one collection row into a CollectionAdapter.ViewHolder. Each lookup uses
 * findOptionalView, so an id missing from the row layout leaves its @Nullable field null instead
 * of throwing. castView then casts the view to the field's type. unbind nulls all six fields.
 */
package com.dalvolor.microclassroom.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;

public class CollectionAdapter$ViewHolder$$ViewBinder<T extends CollectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {    View view;
    view = finder.findOptionalView(source, R.id.iv_book_img, null);
    target.ivBookImg = finder.castView(view, R.id.iv_book_img, "field 'ivBookImg'");
    view = finder.findOptionalView(source, R.id.book_name, null);
    target.mBookName = finder.castView(view, R.id.book_name, "field 'mBookName'");
    view = finder.findOptionalView(source, R.id.book_grade, null);
    target.mBookGrade = finder.castView(view, R.id.book_grade, "field 'mBookGrade'");
    view = finder.findOptionalView(source, R.id.book_price, null);
    target.mBookPrice = finder.castView(view, R.id.book_price, "field 'mBookPrice'");
    view = finder.findOptionalView(source, R.id.book_publish, null);
    target.bookPublish = finder.castView(view, R.id.book_publish, "field 'bookPublish'");
    view = finder.findOptionalView(source, R.id.cbx_delete, null);
    target.mCbxDel = finder.castView(view, R.id.cbx_delete, "field 'mCbxDel'");
  }

  /**
   * A holder used after this sees only null views.
   */
  @Override public void unbind(T target) {
    target.ivBookImg = null;
    target.mBookName = null;
    target.mBookGrade = null;
    target.mBookPrice = null;
    target.bookPublish = null;
    target.mCbxDel = null;
  }
}
