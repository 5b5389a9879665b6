/*
 * Declares the views of activity_bindp_hone that have ids and offers ways to obtain a binding for
 * that layout. The inflate overloads without a component fetch DataBindingUtil's default component
 * and delegate to the deprecated ones, which call inflateInternal with the layout id. bind does
 * the same for a view that is already inflated. The concrete subclass supplies the views through
 * the protected constructor.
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
 * Binding for R.layout.activity_bindp_hone; it holds the views with ids and binds no variables.
 */
public abstract class ActivityBindpHoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvSendCode;

  /**
   * The subclass calls this with views that mapBindings has already found, and the local field
   * count goes to ViewDataBinding unchanged.
   */
  protected ActivityBindpHoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edCode, EditText edPhone, ImageView ivBack, TextView tvDone, TextView tvSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edCode = edCode;
    this.edPhone = edPhone;
    this.ivBack = ivBack;
    this.tvDone = tvDone;
    this.tvSendCode = tvSendCode;
  }

  @NonNull
  public static ActivityBindpHoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindpHoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindpHoneBinding>inflateInternal(inflater, R.layout.activity_bindp_hone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindpHoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindpHoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view, and LayoutInflater then ignores
    // the layout params set on the layout's root element.
    return ViewDataBinding.<ActivityBindpHoneBinding>inflateInternal(inflater, R.layout.activity_bindp_hone, null, false, component);
  }

  public static ActivityBindpHoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindpHoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated from this layout without going through these inflate methods,
    // then casts the result to this type.
    return (ActivityBindpHoneBinding)bind(component, view, R.layout.activity_bindp_hone);
  }
}
