/*
 * Gives typed access to the three views with ids in adapter_task_settings_column_item (a
 * FrameLayout, an ImageView and a TextView) and offers static ways to create the binding. inflate
 * builds a new tree from the layout, and bind wraps a tree already inflated. Each form without a
 * component adds DataBindingUtil's default and delegates to the deprecated form that takes one.
 * The constructor stores flView, ivSelect and tvName and forwards the rest to ViewDataBinding.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.adapter_task_settings_column_item; it holds the views with ids and binds no
 * variables.
 */
public abstract class AdapterTaskSettingsColumnItemBinding extends ViewDataBinding {
  /**
   * Each of the three view fields is final and set only by the constructor.
   */
  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  /**
   * Views come in the order flView, ivSelect, tvName; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected AdapterTaskSettingsColumnItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flView, ImageView ivSelect, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flView = flView;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  @NonNull
  public static AdapterTaskSettingsColumnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTaskSettingsColumnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTaskSettingsColumnItemBinding>inflateInternal(inflater, R.layout.adapter_task_settings_column_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTaskSettingsColumnItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, leaving the new root unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTaskSettingsColumnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterTaskSettingsColumnItemBinding>inflateInternal(inflater, R.layout.adapter_task_settings_column_item, null, false, component);
  }

  public static AdapterTaskSettingsColumnItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTaskSettingsColumnItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the base to return this binding type for the view.
    return (AdapterTaskSettingsColumnItemBinding)bind(component, view, R.layout.adapter_task_settings_column_item);
  }
}
