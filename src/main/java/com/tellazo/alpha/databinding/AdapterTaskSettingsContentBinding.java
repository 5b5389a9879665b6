/*
 * Declares the typed handle for adapter_task_settings_content, holding its one TextView with an
 * id, plus static factories that build or look up that handle. Each inflate or bind overload
 * without a component argument fills in DataBindingUtil's default component and forwards to its
 * deprecated twin. The twin passes R.layout.adapter_task_settings_content to ViewDataBinding, so
 * the library builds the binding for that layout.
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
 * Binding for R.layout.adapter_task_settings_content; it holds the views with ids and binds no
 * variables.
 */
public abstract class AdapterTaskSettingsContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * The constructor only stores what a subclass hands it, so tvName is fixed for the life of the
   * binding because the field is final.
   */
  protected AdapterTaskSettingsContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static AdapterTaskSettingsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTaskSettingsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTaskSettingsContentBinding>inflateInternal(inflater, R.layout.adapter_task_settings_content, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTaskSettingsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTaskSettingsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout detached, so its root layout_
    // params are not resolved against any container and adding the view somewhere is left to the
    // caller.
    return ViewDataBinding.<AdapterTaskSettingsContentBinding>inflateInternal(inflater, R.layout.adapter_task_settings_content, null, false, component);
  }

  public static AdapterTaskSettingsContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTaskSettingsContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in must belong to
    // adapter_task_settings_content or the cast fails.
    return (AdapterTaskSettingsContentBinding)bind(component, view, R.layout.adapter_task_settings_content);
  }
}
