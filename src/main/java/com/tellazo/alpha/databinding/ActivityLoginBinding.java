/*
 * Declares typed handles for the views of activity_login and the static entry points that produce
 * a binding for that layout. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_login. Each bind overload ends in ViewDataBinding.bind on a view that is
 * already inflated. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The constructor stores the fifteen views it is handed,
 * which ActivityLoginBindingImpl takes from the mapped layout.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;
import com.tellazo.alpha.view.PasteCheckEditText;

/**
 * Binding for R.layout.activity_login; it holds the views with ids and binds no variables.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView beianTv;

  /**
   * Typed as PasteCheckEditText rather than EditText, so the view in slot 3 of the layout mapping
   * must be that class or the cast in ActivityLoginBindingImpl fails.
   */
  @NonNull
  public final PasteCheckEditText edCode;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivWxLogin;

  @NonNull
  public final LinearLayout lvAgreementView;

  @NonNull
  public final RadioButton rbAgreement;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivateRule;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSmsLogin;

  @NonNull
  public final TextView tvTextTip;

  @NonNull
  public final TextView tvUserAgreenment;

  /**
   * Fields are final and assigned only here, so the set of views is fixed for the life of the
   * binding; _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView beianTv, PasteCheckEditText edCode, EditText edPhone, ImageView ivEye,
      ImageView ivWxLogin, LinearLayout lvAgreementView, RadioButton rbAgreement,
      TextView tvAccountLogin, TextView tvForgetPassword, TextView tvLogin, TextView tvPrivateRule,
      TextView tvSendCode, TextView tvSmsLogin, TextView tvTextTip, TextView tvUserAgreenment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beianTv = beianTv;
    this.edCode = edCode;
    this.edPhone = edPhone;
    this.ivEye = ivEye;
    this.ivWxLogin = ivWxLogin;
    this.lvAgreementView = lvAgreementView;
    this.rbAgreement = rbAgreement;
    this.tvAccountLogin = tvAccountLogin;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvPrivateRule = tvPrivateRule;
    this.tvSendCode = tvSendCode;
    this.tvSmsLogin = tvSmsLogin;
    this.tvTextTip = tvTextTip;
    this.tvUserAgreenment = tvUserAgreenment;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the XML
    // layout_ attributes of its top element are not turned into layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_login layout, for which bind resolves the
    // binding by layout id.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
