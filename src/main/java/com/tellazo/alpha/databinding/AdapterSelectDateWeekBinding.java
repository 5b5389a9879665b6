/*
 * Gives typed access to the one TextView with an id in adapter_select_date_week and offers static
 * ways to create the binding. The inflate overloads build a new view tree from the layout, while
 * bind wraps a tree that is already inflated. The shorter forms fill in DataBindingUtil's default
 * component and pass through to the deprecated forms that take one explicitly. The constructor
 * only stores tvWeek and forwards the rest to ViewDataBinding.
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
 * Binding for R.layout.adapter_select_date_week; it holds the views with ids and binds no
 * variables.
 */
public abstract class AdapterSelectDateWeekBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the slot mapped to R.id.tv_week.
   */
  @NonNull
  public final TextView tvWeek;

  protected AdapterSelectDateWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWeek = tvWeek;
  }

  @NonNull
  public static AdapterSelectDateWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSelectDateWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterSelectDateWeekBinding>inflateInternal(inflater, R.layout.adapter_select_date_week, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSelectDateWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with no parent and attachToRoot false, so
    // the returned root is not added to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSelectDateWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterSelectDateWeekBinding>inflateInternal(inflater, R.layout.adapter_select_date_week, null, false, component);
  }

  public static AdapterSelectDateWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSelectDateWeekBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type, so the view is expected to come from
    // adapter_select_date_week.
    return (AdapterSelectDateWeekBinding)bind(component, view, R.layout.adapter_select_date_week);
  }
}
