/*
 * Declares the single text view of the adapter_dev_view layout and static factories to build a
 * binding for it. The inflate overloads pass this layout id to inflateInternal, and the bind
 * overloads pass it to the base bind. Each overload that has no component uses DataBindingUtil's
 * default. AdapterDevViewBindingImpl maps the view and hands it to the protected constructor.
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
 * Binding for R.layout.adapter_dev_view; it holds the views with ids and binds no variables.
 */
public abstract class AdapterDevViewBinding extends ViewDataBinding {
  /**
   * Assigned once from the mapped view and marked non-null, so callers may use it without a check.
   */
  @NonNull
  public final TextView tvBluetoothName;

  protected AdapterDevViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBluetoothName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBluetoothName = tvBluetoothName;
  }

  @NonNull
  public static AdapterDevViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the parent and attach choice pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDevViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and creates the binding, so the cast type must
    // match this layout.
    return ViewDataBinding.<AdapterDevViewBinding>inflateInternal(inflater, R.layout.adapter_dev_view, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterDevViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDevViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root is detached, and XML layout params on it are
    // not applied.
    return ViewDataBinding.<AdapterDevViewBinding>inflateInternal(inflater, R.layout.adapter_dev_view, null, false, component);
  }

  public static AdapterDevViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterDevViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from adapter_dev_view yields this type, since the base bind looks up
    // the binding class by layout id.
    return (AdapterDevViewBinding)bind(component, view, R.layout.adapter_dev_view);
  }
}
