/*
 * Binds the item_news_list layout to a NewsListItemViewModel and exposes the cover ImageView as a
 * public field. The static inflate overloads build the view tree through DataBindingUtil, either
 * under a parent or detached, and bind wraps a view already inflated from that layout. The
 * overloads without a component fall back to DataBindingUtil's default component. setViewModel is
 * left abstract, and getViewModel returns whatever mViewModel holds.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.news.NewsListItemViewModel;

public abstract class ItemNewsListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCover;

  @Bindable
  protected NewsListItemViewModel mViewModel;

  protected ItemNewsListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCover = imgCover;
  }

  public abstract void setViewModel(@Nullable NewsListItemViewModel viewModel);

  @Nullable
  public NewsListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new tree is added to root; the cast narrows the generic result to
    // this layout's binding type.
    return (ItemNewsListBinding)DataBindingUtil.<ItemNewsListBinding>inflate(inflater, R.layout.item_news_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the tree is inflated detached and not attached anywhere.
    return (ItemNewsListBinding)DataBindingUtil.<ItemNewsListBinding>inflate(inflater, R.layout.item_news_list, null, false, component);
  }

  public static ItemNewsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNewsListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up the binding for a view already inflated from item_news_list, using the given
    // component.
    return (ItemNewsListBinding)bind(component, view, R.layout.item_news_list);
  }
}
