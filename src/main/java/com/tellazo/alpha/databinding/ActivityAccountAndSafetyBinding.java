/*
 * An abstract binding for the activity_account_and_safety layout, with eight typed final view
 * fields: two ImageViews, three ShadowLayouts and three TextViews. The static inflate overloads
 * build the tree from R.layout.activity_account_and_safety through
 * ViewDataBinding.inflateInternal, and bind wraps an existing view. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that
 * take it. A subclass calls the protected constructor with views it has already located.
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
import com.lihang.ShadowLayout;

public abstract class ActivityAccountAndSafetyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShadowLayout slPhone;

  @NonNull
  public final ShadowLayout slSetPwd;

  @NonNull
  public final ShadowLayout slWriteOut;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUppwd;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass views in
   * this exact parameter order.
   */
  protected ActivityAccountAndSafetyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrow1, ImageView ivBack, ShadowLayout slPhone,
      ShadowLayout slSetPwd, ShadowLayout slWriteOut, TextView tvMobile, TextView tvTitle,
      TextView tvUppwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow1 = ivArrow1;
    this.ivBack = ivBack;
    this.slPhone = slPhone;
    this.slSetPwd = slSetPwd;
    this.slWriteOut = slWriteOut;
    this.tvMobile = tvMobile;
    this.tvTitle = tvTitle;
    this.tvUppwd = tvUppwd;
  }

  @NonNull
  public static ActivityAccountAndSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountAndSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every parented inflate ends here with the layout id fixed to activity_account_and_safety.
    return ViewDataBinding.<ActivityAccountAndSafetyBinding>inflateInternal(inflater, R.layout.activity_account_and_safety, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountAndSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountAndSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the tree detached, and the caller adds binding.getRoot()
    // itself.
    return ViewDataBinding.<ActivityAccountAndSafetyBinding>inflateInternal(inflater, R.layout.activity_account_and_safety, null, false, component);
  }

  public static ActivityAccountAndSafetyBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountAndSafetyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from R.layout.activity_account_and_safety. A view from
    // another layout does not yield this type.
    return (ActivityAccountAndSafetyBinding)bind(component, view, R.layout.activity_account_and_safety);
  }
}
