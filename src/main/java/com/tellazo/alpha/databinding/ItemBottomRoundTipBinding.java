/*
 * Exposes three plain View references from item_bottom_round_tip, named left, tip and right, along
 * with static helpers that inflate the layout or bind to an existing view. Each helper without a
 * component fetches the default component from DataBindingUtil and forwards to its deprecated
 * counterpart. That counterpart calls the ViewDataBinding entry point with this layout's id, and
 * the subclass supplies the mapped views through the protected constructor.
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
 * Binding for R.layout.item_bottom_round_tip; it holds the views with ids and binds no variables.
 */
public abstract class ItemBottomRoundTipBinding extends ViewDataBinding {
  @NonNull
  public final View leftView;

  @NonNull
  public final View rightView;

  @NonNull
  public final View tipView;

  /**
   * The parameters are ordered leftView, rightView, tipView, and the subclass must pass its mapped
   * views in that order.
   */
  protected ItemBottomRoundTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View leftView, View rightView, View tipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftView = leftView;
    this.rightView = rightView;
    this.tipView = tipView;
  }

  @NonNull
  public static ItemBottomRoundTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomRoundTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged, so attaching is the caller's choice.
    return ViewDataBinding.<ItemBottomRoundTipBinding>inflateInternal(inflater, R.layout.item_bottom_round_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomRoundTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomRoundTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false produce a view that is not attached to any container.
    return ViewDataBinding.<ItemBottomRoundTipBinding>inflateInternal(inflater, R.layout.item_bottom_round_tip, null, false, component);
  }

  public static ItemBottomRoundTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomRoundTipBinding bind(@NonNull View view, @Nullable Object component) {
    // For the cast to hold, the given view must have been inflated from item_bottom_round_tip.
    return (ItemBottomRoundTipBinding)bind(component, view, R.layout.item_bottom_round_tip);
  }
}
