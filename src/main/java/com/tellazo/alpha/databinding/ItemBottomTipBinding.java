/*
 * Holds the single tipView reference from item_bottom_tip and offers static helpers that inflate
 * the layout or bind to a view. The overloads without a component use DataBindingUtil's default
 * component and forward to their deprecated twins. The twins pass this layout's id to
 * inflateInternal or bind.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.item_bottom_tip; it holds the views with ids and binds no variables.
 */
public abstract class ItemBottomTipBinding extends ViewDataBinding {
  @NonNull
  public final View tipView;

  /**
   * The subclass passes the mapped tip view here; _localFieldCount goes on to ViewDataBinding.
   */
  protected ItemBottomTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View tipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipView = tipView;
  }

  @NonNull
  public static ItemBottomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot are forwarded as given; a null root leaves the view detached.
    return ViewDataBinding.<ItemBottomTipBinding>inflateInternal(inflater, R.layout.item_bottom_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the inflated view has no parent.
    return ViewDataBinding.<ItemBottomTipBinding>inflateInternal(inflater, R.layout.item_bottom_tip, null, false, component);
  }

  public static ItemBottomTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from item_bottom_tip.
    return (ItemBottomTipBinding)bind(component, view, R.layout.item_bottom_tip);
  }
}
