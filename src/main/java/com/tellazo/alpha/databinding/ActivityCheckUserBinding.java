/*
 * Holds the five views of activity_check_user that have ids, one RadioButton and four TextViews,
 * and offers static factories for the binding. The inflate overloads without a component take
 * DataBindingUtil's default one and delegate to the deprecated overloads, which pass the layout id
 * to inflateInternal. bind wraps a view already inflated from the layout. The subclass sets each
 * field once through the protected constructor.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.activity_check_user; it holds the views with ids and binds no variables.
 */
public abstract class ActivityCheckUserBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbAgreement;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTouristsModel;

  @NonNull
  public final TextView tvTy;

  @NonNull
  public final TextView tvUserAgreenment;

  /**
   * Argument order must match the subclass's super call. The three plain TextView parameters share
   * one type, so a mismatch among them compiles and runs, leaving fields pointing at the wrong
   * views.
   */
  protected ActivityCheckUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbAgreement, TextView tvLogin, TextView tvTouristsModel, TextView tvTy,
      TextView tvUserAgreenment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbAgreement = rbAgreement;
    this.tvLogin = tvLogin;
    this.tvTouristsModel = tvTouristsModel;
    this.tvTy = tvTy;
    this.tvUserAgreenment = tvUserAgreenment;
  }

  @NonNull
  public static ActivityCheckUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component so callers need not pass one, and leaves the work to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckUserBinding>inflateInternal(inflater, R.layout.activity_check_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with no parent and no attach, so the caller adds the root
    // view itself.
    return ViewDataBinding.<ActivityCheckUserBinding>inflateInternal(inflater, R.layout.activity_check_user, null, false, component);
  }

  public static ActivityCheckUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCheckUserBinding)bind(component, view, R.layout.activity_check_user);
  }
}
