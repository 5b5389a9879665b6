/*
 * Gives typed access to three views with ids in the adapter_clock_record layout: ivIcon, tvTime
 * and tvZi. The inflate overloads build the layout, and the bind overloads attach to an existing
 * tree. The library constructs the subclass registered for this layout id, which sets the final
 * fields once through the protected constructor.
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

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.adapter_clock_record; it holds the views with ids and binds no variables.
 */
public abstract class AdapterClockRecordBinding extends ViewDataBinding {
  /**
   * The fields are alphabetical, and the constructor takes them in the same order.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvZi;

  /**
   * tvTime and tvZi are both TextViews, so swapping them would compile but would point each field
   * at the other view.
   */
  protected AdapterClockRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvTime, TextView tvZi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTime = tvTime;
    this.tvZi = tvZi;
  }

  /**
   * Uses the default component. A non-null root still supplies layout params to the inflated root
   * element when attachToRoot is false.
   */
  @NonNull
  public static AdapterClockRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.adapter_clock_record, adds it to root only when attachToRoot is true, and
   * casts the result.
   */
  @NonNull
  @Deprecated
  public static AdapterClockRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterClockRecordBinding>inflateInternal(inflater, R.layout.adapter_clock_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout params are not kept.
   */
  @NonNull
  public static AdapterClockRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-less form, but with the component given explicitly.
   */
  @NonNull
  @Deprecated
  public static AdapterClockRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterClockRecordBinding>inflateInternal(inflater, R.layout.adapter_clock_record, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from adapter_clock_record.
   */
  public static AdapterClockRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds through the base class with this layout id and casts the result to this type.
   */
  @Deprecated
  public static AdapterClockRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterClockRecordBinding)bind(component, view, R.layout.adapter_clock_record);
  }
}
