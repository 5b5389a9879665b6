/*
 * Holds typed references to six views of the `activity_modify_phone` layout: two
 * PasteCheckEditText inputs, an ImageView and three TextViews. It also offers static factories
 * that either inflate that layout or wrap an already inflated view tree. Every factory ends in
 * `ViewDataBinding.inflateInternal` or the base `bind`, with the same layout id, and a concrete
 * subclass fills the fields through the protected constructor.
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
import com.tellazo.alpha.view.PasteCheckEditText;

public abstract class ActivityModifyPhoneBinding extends ViewDataBinding {
  @NonNull
  public final PasteCheckEditText edCode;

  @NonNull
  public final PasteCheckEditText edPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Parameters come in the same order as the fields are declared, which is alphabetical by name.
   * The subclass casts its slot array in exactly this order, so reordering them without changing
   * those casts would store views in the wrong fields or throw ClassCastException.
   */
  protected ActivityModifyPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PasteCheckEditText edCode, PasteCheckEditText edPhone, ImageView ivBack, TextView tvBack,
      TextView tvDone, TextView tvSendCode) {
    // `_localFieldCount` is handed to ViewDataBinding unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.edCode = edCode;
    this.edPhone = edPhone;
    this.ivBack = ivBack;
    this.tvBack = tvBack;
    this.tvDone = tvDone;
    this.tvSendCode = tvSendCode;
  }

  /**
   * Uses the default component set through DataBindingUtil; `root` and `attachToRoot` act as they
   * do for `LayoutInflater.inflate`.
   */
  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object and is passed on without a check.
    return ViewDataBinding.<ActivityModifyPhoneBinding>inflateInternal(inflater, R.layout.activity_modify_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyPhoneBinding>inflateInternal(inflater, R.layout.activity_modify_phone, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from `activity_modify_phone`, using the default component.
   */
  public static ActivityModifyPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The base `bind` returns a general binding, which is cast here to this type.
    return (ActivityModifyPhoneBinding)bind(component, view, R.layout.activity_modify_phone);
  }
}
