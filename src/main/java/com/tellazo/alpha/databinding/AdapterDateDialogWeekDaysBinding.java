/*
 * Declares the view reference that the adapter_date_dialog_week_days layout exposes, together with
 * static factories that build the binding. Every inflate overload ends in inflateInternal with
 * this layout id, and every bind overload ends in the base class's bind. Where the caller gives no
 * component, DataBindingUtil's default is used. AdapterDateDialogWeekDaysBindingImpl supplies the
 * mapped view through the protected constructor.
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
 * Binding for R.layout.adapter_date_dialog_week_days; it holds the views with ids and binds no
 * variables.
 */
public abstract class AdapterDateDialogWeekDaysBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass mapped, and never reassigned.
   */
  @NonNull
  public final TextView tvDays;

  protected AdapterDateDialogWeekDaysBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDays = tvDays;
  }

  @NonNull
  public static AdapterDateDialogWeekDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so the caller does not have to pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDateDialogWeekDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout id must be the one bound to this class.
    return ViewDataBinding.<AdapterDateDialogWeekDaysBinding>inflateInternal(inflater, R.layout.adapter_date_dialog_week_days, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterDateDialogWeekDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDateDialogWeekDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, whose layout params are not
    // taken from any parent.
    return ViewDataBinding.<AdapterDateDialogWeekDaysBinding>inflateInternal(inflater, R.layout.adapter_date_dialog_week_days, null, false, component);
  }

  public static AdapterDateDialogWeekDaysBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterDateDialogWeekDaysBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout, because the base bind
    // chooses the binding class by layout id.
    return (AdapterDateDialogWeekDaysBinding)bind(component, view, R.layout.adapter_date_dialog_week_days);
  }
}
