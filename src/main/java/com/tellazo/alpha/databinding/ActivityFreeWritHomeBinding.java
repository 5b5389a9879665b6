/*
 * Exposes the six id-bearing views of activity_free_writ_home as final fields, including a
 * RecyclerView and two LinearLayouts. The inflate overloads create that layout, and the bind
 * overloads attach to an existing root. Both route through ViewDataBinding with the layout id and
 * yield an instance the subclass constructor filled once.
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
 * Binding for R.layout.activity_free_writ_home; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityFreeWritHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lvContent;

  @NonNull
  public final LinearLayout lvNotRecordView;

  /**
   * Holds just the RecyclerView reference; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters run in field name order, each stored unchanged in its final field.
   */
  protected ActivityFreeWritHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout lvContent, LinearLayout lvNotRecordView, RecyclerView rvView,
      TextView tvStart, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.lvContent = lvContent;
    this.lvNotRecordView = lvNotRecordView;
    this.rvView = rvView;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityFreeWritHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent settings.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFreeWritHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only lends layout params.
    return ViewDataBinding.<ActivityFreeWritHomeBinding>inflateInternal(inflater, R.layout.activity_free_writ_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFreeWritHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFreeWritHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the tree comes back detached.
    return ViewDataBinding.<ActivityFreeWritHomeBinding>inflateInternal(inflater, R.layout.activity_free_writ_home, null, false, component);
  }

  public static ActivityFreeWritHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFreeWritHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the view against the activity_free_writ_home id through the library bind.
    return (ActivityFreeWritHomeBinding)bind(component, view, R.layout.activity_free_writ_home);
  }
}
