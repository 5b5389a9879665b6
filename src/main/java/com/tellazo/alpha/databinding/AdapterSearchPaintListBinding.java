/*
 * Exposes the three text views with ids in the adapter_search_paint_list layout, and the factories
 * that build or attach a binding for that layout. The inflate overloads without a component read
 * DataBindingUtil.getDefaultComponent() and delegate to those that take one. Those call
 * inflateInternal with R.layout.adapter_search_paint_list. bind casts the binding found for an
 * existing view. A subclass supplies the views through the protected constructor, in the order
 * tvAddress, tvConfirm, tvPaintName.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.adapter_search_paint_list; it holds the views with ids and binds no
 * variables.
 */
public abstract class AdapterSearchPaintListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPaintName;

  /**
   * Views are matched by position, so the caller must pass them in this parameter order.
   */
  protected AdapterSearchPaintListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddress, TextView tvConfirm, TextView tvPaintName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvConfirm = tvConfirm;
    this.tvPaintName = tvPaintName;
  }

  @NonNull
  public static AdapterSearchPaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSearchPaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated root its layout params. attachToRoot decides whether it is also
    // added to root.
    return ViewDataBinding.<AdapterSearchPaintListBinding>inflateInternal(inflater, R.layout.adapter_search_paint_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSearchPaintListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSearchPaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until it is added
    // to a container.
    return ViewDataBinding.<AdapterSearchPaintListBinding>inflateInternal(inflater, R.layout.adapter_search_paint_list, null, false, component);
  }

  public static AdapterSearchPaintListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSearchPaintListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from adapter_search_paint_list.
    return (AdapterSearchPaintListBinding)bind(component, view, R.layout.adapter_search_paint_list);
  }
}
