/*
 * Holds the three views with ids in the adapter_class_ranking layout: an ImageView and two
 * TextViews. The inflate overloads create the views from the layout, and the bind overloads wrap
 * views that already exist. The library returns the concrete subclass, which sets the final fields
 * once through the constructor.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.adapter_class_ranking; it holds the views with ids and binds no variables.
 */
public abstract class AdapterClassRankingBinding extends ViewDataBinding {
  /**
   * The fields and the constructor parameters share the same alphabetical order.
   */
  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvUserDes;

  /**
   * tvSort and tvUserDes have the same type, so swapping them would compile but would wire each
   * field to the other view.
   */
  protected AdapterClassRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUserIcon, TextView tvSort, TextView tvUserDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserIcon = ivUserIcon;
    this.tvSort = tvSort;
    this.tvUserDes = tvUserDes;
  }

  /**
   * Applies the default component. When root is non-null, its layout params shape the inflated
   * root element even if it is not attached.
   */
  @NonNull
  public static AdapterClassRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.adapter_class_ranking, attaches it to root only if attachToRoot is true, and
   * casts the result.
   */
  @NonNull
  @Deprecated
  public static AdapterClassRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterClassRankingBinding>inflateInternal(inflater, R.layout.adapter_class_ranking, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout params are lost.
   */
  @NonNull
  public static AdapterClassRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null root and attachToRoot false together with the given component.
   */
  @NonNull
  @Deprecated
  public static AdapterClassRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterClassRankingBinding>inflateInternal(inflater, R.layout.adapter_class_ranking, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from adapter_class_ranking.
   */
  public static AdapterClassRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls the base bind with this layout id and casts the binding it returns.
   */
  @Deprecated
  public static AdapterClassRankingBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterClassRankingBinding)bind(component, view, R.layout.adapter_class_ranking);
  }
}
