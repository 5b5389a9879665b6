/*
 * Holds typed, final handles to the five id-bearing views of item_stage_test_view, among them a
 * RecyclerView named tvRv, plus static factories that inflate that layout or wrap an already
 * inflated view. Calls without a component argument use DataBindingUtil's default component, and
 * all of them finish in ViewDataBinding base methods that create the concrete subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.item_stage_test_view; it holds the views with ids and binds no variables.
 */
public abstract class ItemStageTestViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverView;

  @NonNull
  public final View leftView;

  @NonNull
  public final TextView statusTip;

  @NonNull
  public final TextView tvGrade;

  /**
   * This binding sets nothing on it, so any adapter comes from the caller.
   */
  @NonNull
  public final RecyclerView tvRv;

  /**
   * Stores the views already located by the subclass, in parameter order; the int is forwarded as
   * the count of observed local fields.
   */
  protected ItemStageTestViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverView, View leftView, TextView statusTip, TextView tvGrade, RecyclerView tvRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverView = coverView;
    this.leftView = leftView;
    this.statusTip = statusTip;
    this.tvGrade = tvGrade;
    this.tvRv = tvRv;
  }

  @NonNull
  public static ItemStageTestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStageTestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStageTestViewBinding>inflateInternal(inflater, R.layout.item_stage_test_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStageTestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStageTestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the top element are dropped and the view is left
    // unattached.
    return ViewDataBinding.<ItemStageTestViewBinding>inflateInternal(inflater, R.layout.item_stage_test_view, null, false, component);
  }

  public static ItemStageTestViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStageTestViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from item_stage_test_view, since the base result is cast to
    // this type.
    return (ItemStageTestViewBinding)bind(component, view, R.layout.item_stage_test_view);
  }
}
