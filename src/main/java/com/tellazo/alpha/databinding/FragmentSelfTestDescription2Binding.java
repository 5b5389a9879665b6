/*
 * Declares the typed handle for fragment_self_test_description2: one ImageView and three TextViews
 * with ids in final fields, plus static inflate and bind factories. The constructor only stores
 * the views that a subclass resolves from the inflated tree. Overloads without a component
 * argument fill in DataBindingUtil's default component and forward to deprecated twins. Those
 * twins pass R.layout.fragment_self_test_description2 to ViewDataBinding. No variables are
 * declared, so the caller sets text and images on these views directly.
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
 * Binding for R.layout.fragment_self_test_description2; it holds the views with ids and binds no
 * variables.
 */
public abstract class FragmentSelfTestDescription2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * The parameters follow the alphabetical order of the fields (ivContent, name, start,
   * tvSubtitle), and a subclass must pass each view in its matching position.
   */
  protected FragmentSelfTestDescription2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContent, TextView name, TextView start, TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.name = name;
    this.start = start;
    this.tvSubtitle = tvSubtitle;
  }

  @NonNull
  public static FragmentSelfTestDescription2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not use the deprecated overload
    // taking one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfTestDescription2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelfTestDescription2Binding>inflateInternal(inflater, R.layout.fragment_self_test_description2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelfTestDescription2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfTestDescription2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached view whose root layout_ params are not
    // resolved until the caller adds it somewhere.
    return ViewDataBinding.<FragmentSelfTestDescription2Binding>inflateInternal(inflater, R.layout.fragment_self_test_description2, null, false, component);
  }

  public static FragmentSelfTestDescription2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelfTestDescription2Binding bind(@NonNull View view, @Nullable Object component) {
    // The lookup result is cast to this type, so the view must come from
    // fragment_self_test_description2 for the cast to succeed.
    return (FragmentSelfTestDescription2Binding)bind(component, view, R.layout.fragment_self_test_description2);
  }
}
