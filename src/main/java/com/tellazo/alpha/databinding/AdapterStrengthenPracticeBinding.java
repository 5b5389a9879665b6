/*
 * Gives typed access to the two TextViews with ids in adapter_strengthen_practice and offers
 * static ways to create the binding. The inflate overloads build a new view tree from that layout,
 * and bind wraps one already inflated. Each short form adds DataBindingUtil's default component
 * and delegates to a deprecated form that takes the component explicitly. The constructor stores
 * tvFont and tvPingyin and hands the rest to ViewDataBinding.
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
 * Binding for R.layout.adapter_strengthen_practice; it holds the views with ids and binds no
 * variables.
 */
public abstract class AdapterStrengthenPracticeBinding extends ViewDataBinding {
  /**
   * Holds the view mapped to R.id.tv_font; both fields are final and set only by the constructor.
   */
  @NonNull
  public final TextView tvFont;

  @NonNull
  public final TextView tvPingyin;

  protected AdapterStrengthenPracticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFont, TextView tvPingyin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFont = tvFont;
    this.tvPingyin = tvPingyin;
  }

  @NonNull
  public static AdapterStrengthenPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; the call ends in inflateInternal with
    // R.layout.adapter_strengthen_practice, and root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterStrengthenPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterStrengthenPracticeBinding>inflateInternal(inflater, R.layout.adapter_strengthen_practice, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterStrengthenPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterStrengthenPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterStrengthenPracticeBinding>inflateInternal(inflater, R.layout.adapter_strengthen_practice, null, false, component);
  }

  public static AdapterStrengthenPracticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterStrengthenPracticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the base to return this binding type for the given view.
    return (AdapterStrengthenPracticeBinding)bind(component, view, R.layout.adapter_strengthen_practice);
  }
}
