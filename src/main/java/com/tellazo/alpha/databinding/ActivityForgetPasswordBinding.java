/*
 * Exposes the eleven id-bearing views of activity_forget_password as final fields: four EditTexts,
 * three ImageViews and four TextViews. The inflate overloads build the tree from that layout id,
 * and the bind overloads attach to an existing root. Either way the library returns an instance
 * whose fields a subclass fixed once through the constructor.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.activity_forget_password; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edConfirmPassword;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivEye1;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Takes the four EditTexts first, then the ImageViews, then the TextViews, each group in name
   * order; swapping two same-typed arguments in a subclass would compile but bind the wrong views.
   */
  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edCode, EditText edConfirmPassword, EditText edPassword, EditText edPhone,
      ImageView ivBack, ImageView ivEye, ImageView ivEye1, TextView tvBack, TextView tvDone,
      TextView tvSendCode, TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edCode = edCode;
    this.edConfirmPassword = edConfirmPassword;
    this.edPassword = edPassword;
    this.edPhone = edPhone;
    this.ivBack = ivBack;
    this.ivEye = ivEye;
    this.ivEye1 = ivEye1;
    this.tvBack = tvBack;
    this.tvDone = tvDone;
    this.tvSendCode = tvSendCode;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component to the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through DataBindingUtil; with attachToRoot false, root is only used for layout
    // params.
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree comes back detached.
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, null, false, component);
  }

  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves this view against the activity_forget_password id, and the result is
    // cast to this type.
    return (ActivityForgetPasswordBinding)bind(component, view, R.layout.activity_forget_password);
  }
}
