/*
 * Exposes the tipView RecyclerView of the view_bottom_tip layout and builds bindings for it. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and each bind
 * overload ends in ViewDataBinding.bind. When no component is given, DataBindingUtil's default
 * component is passed. The concrete subclass fills tipView through the protected constructor.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.view_bottom_tip; it holds the views with ids and binds no variables.
 */
public abstract class ViewBottomTipBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView tipView;

  /**
   * _localFieldCount goes straight to ViewDataBinding. tipView is final and is set only here, so
   * the subclass must pass the view mapped from R.id.tipView.
   */
  protected ViewBottomTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView tipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipView = tipView;
  }

  @NonNull
  public static ViewBottomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component. With attachToRoot true,
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBottomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBottomTipBinding>inflateInternal(inflater, R.layout.view_bottom_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBottomTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBottomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view comes back unattached.
    return ViewDataBinding.<ViewBottomTipBinding>inflateInternal(inflater, R.layout.view_bottom_tip, null, false, component);
  }

  public static ViewBottomTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBottomTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a view_bottom_tip layout, because bind builds
    // the binding from that layout id.
    return (ViewBottomTipBinding)bind(component, view, R.layout.view_bottom_tip);
  }
}
