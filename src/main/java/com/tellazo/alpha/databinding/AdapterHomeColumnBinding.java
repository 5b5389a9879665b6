/*
 * Declares the eight views with ids in the adapter_home_column layout and the static factories
 * that build the binding for it. The views are three images, a linear layout holding a progress
 * bar and a progress label, and two text views. The inflate overloads pass this layout id to
 * inflateInternal, and the bind overloads pass it to the base bind. Missing components are
 * replaced by DataBindingUtil's default. AdapterHomeColumnBindingImpl maps each view and hands it
 * to the protected constructor.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.adapter_home_column; it holds the views with ids and binds no variables.
 */
public abstract class AdapterHomeColumnBinding extends ViewDataBinding {
  /**
   * Every field here is final and non-null, set once by the constructor.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final TextView tvItemDes;

  @NonNull
  public final TextView tvItemName;

  /**
   * The parameters follow alphabetical field order, not the layout's slot order, so the subclass
   * passes slots out of sequence.
   */
  protected AdapterHomeColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ImageView ivIcon, ImageView ivIcon2, LinearLayout progressLl,
      ProgressBar progressPb, TextView progressTv, TextView tvItemDes, TextView tvItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.ivIcon2 = ivIcon2;
    this.progressLl = progressLl;
    this.progressPb = progressPb;
    this.progressTv = progressTv;
    this.tvItemDes = tvItemDes;
    this.tvItemName = tvItemName;
  }

  @NonNull
  public static AdapterHomeColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class, so it has to agree with the cast.
    return ViewDataBinding.<AdapterHomeColumnBinding>inflateInternal(inflater, R.layout.adapter_home_column, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHomeColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the root is returned detached, without parent-derived layout
    // params.
    return ViewDataBinding.<AdapterHomeColumnBinding>inflateInternal(inflater, R.layout.adapter_home_column, null, false, component);
  }

  public static AdapterHomeColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHomeColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for views inflated from adapter_home_column.
    return (AdapterHomeColumnBinding)bind(component, view, R.layout.adapter_home_column);
  }
}
