/*
 * Gives typed access to the four views with ids in adapter_task_settings_column (two ImageViews, a
 * RecyclerView and a TextView) and offers static ways to create the binding. inflate builds a new
 * tree from the layout, while bind wraps a tree already inflated. Each form without a component
 * adds DataBindingUtil's default and delegates to the deprecated form that takes it. The
 * constructor stores the four views and forwards the rest to ViewDataBinding.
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
 * Binding for R.layout.adapter_task_settings_column; it holds the views with ids and binds no
 * variables.
 */
public abstract class AdapterTaskSettingsColumnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrowTag;

  @NonNull
  public final ImageView ivSelect;

  /**
   * This binding only exposes the RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvTaskSettingsColumn;

  @NonNull
  public final TextView tvName;

  /**
   * Takes the views in the order ivArrowTag, ivSelect, rvTaskSettingsColumn, tvName, so a caller
   * passing them by slot must reorder them to match.
   */
  protected AdapterTaskSettingsColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrowTag, ImageView ivSelect, RecyclerView rvTaskSettingsColumn,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowTag = ivArrowTag;
    this.ivSelect = ivSelect;
    this.rvTaskSettingsColumn = rvTaskSettingsColumn;
    this.tvName = tvName;
  }

  @NonNull
  public static AdapterTaskSettingsColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTaskSettingsColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the layout id R.layout.adapter_task_settings_column; root and attachToRoot go to
    // inflateInternal unchanged.
    return ViewDataBinding.<AdapterTaskSettingsColumnBinding>inflateInternal(inflater, R.layout.adapter_task_settings_column, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTaskSettingsColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTaskSettingsColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterTaskSettingsColumnBinding>inflateInternal(inflater, R.layout.adapter_task_settings_column, null, false, component);
  }

  public static AdapterTaskSettingsColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTaskSettingsColumnBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterTaskSettingsColumnBinding)bind(component, view, R.layout.adapter_task_settings_column);
  }
}
