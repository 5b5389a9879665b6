/*
 * Exposes the five views with ids in the activity_offline_practice layout as final fields. The
 * static factories either inflate the layout or wrap an existing view, using
 * DataBindingUtil.getDefaultComponent() when no component is given. They reach
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_offline_practice.
 * ActivityOfflinePracticeBindingImpl then passes the views it finds to the protected constructor.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.activity_offline_practice; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityOfflinePracticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * Taken from slot 5 of the mapped views in ActivityOfflinePracticeBindingImpl, while rvData
   * comes from slot 4.
   */
  @NonNull
  public final LinearLayout lvNotData;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvSynchronous;

  /**
   * Parameters follow field order, not slot order. tvDel and tvSynchronous share a type, so
   * swapping those two arguments would still compile but bind the wrong views.
   */
  protected ActivityOfflinePracticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout lvNotData, RecyclerView rvData, TextView tvDel,
      TextView tvSynchronous) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.lvNotData = lvNotData;
    this.rvData = rvData;
    this.tvDel = tvDel;
    this.tvSynchronous = tvSynchronous;
  }

  @NonNull
  public static ActivityOfflinePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root is only passed on to inflateInternal unless attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflinePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflinePracticeBinding>inflateInternal(inflater, R.layout.activity_offline_practice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfflinePracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflinePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root with attachToRoot false leaves the new tree detached, so the caller must add
    // getRoot() to a hierarchy.
    return ViewDataBinding.<ActivityOfflinePracticeBinding>inflateInternal(inflater, R.layout.activity_offline_practice, null, false, component);
  }

  public static ActivityOfflinePracticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflinePracticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from activity_offline_practice.
    return (ActivityOfflinePracticeBinding)bind(component, view, R.layout.activity_offline_practice);
  }
}
