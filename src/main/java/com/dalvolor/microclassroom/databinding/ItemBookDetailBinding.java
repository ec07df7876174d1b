/*
 * Declares the data-binding class for the item_book_detail layout. It keeps five views from that
 * layout as final fields: a card, two relative layouts, a text view and an image view. A
 * BookDetailItemViewModel is held as the single bindable variable. Static inflate and bind
 * factories all go through DataBindingUtil with the layout id. setViewModel is abstract, so the
 * concrete subclass decides how the model reaches the views.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.read.BookDetailItemViewModel;

public abstract class ItemBookDetailBinding extends ViewDataBinding {
  @NonNull
  public final CardView contentCv;

  @NonNull
  public final RelativeLayout lytUser;

  @NonNull
  public final RelativeLayout rtyImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView userIcon;

  /**
   * Stored by the subclass's setViewModel and returned unchanged by getViewModel.
   */
  @Bindable
  protected BookDetailItemViewModel mViewModel;

  /**
   * The view arguments come in alphabetical order of their field names, and each is stored as
   * given.
   */
  protected ItemBookDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView contentCv, RelativeLayout lytUser, RelativeLayout rtyImage,
      TextView tvName, ImageView userIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentCv = contentCv;
    this.lytUser = lytUser;
    this.rtyImage = rtyImage;
    this.tvName = tvName;
    this.userIcon = userIcon;
  }

  public abstract void setViewModel(@Nullable BookDetailItemViewModel viewModel);

  @Nullable
  public BookDetailItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemBookDetailBinding>inflate(inflater, R.layout.item_book_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null parent and no attachment, so the caller must add the returned root view
    // to a container.
    return DataBindingUtil.<ItemBookDetailBinding>inflate(inflater, R.layout.item_book_detail, null, false, bindingComponent);
  }

  public static ItemBookDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBookDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects a view inflated from item_book_detail; the cast relies on that.
    return (ItemBookDetailBinding)bind(bindingComponent, view, R.layout.item_book_detail);
  }
}
