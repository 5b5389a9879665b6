/*
 * Declares the typed handle for fragment_self_test_description1, holding its one ImageView with an
 * id, plus static factories that build or look up that handle. Each overload without a component
 * argument supplies DataBindingUtil's default component and forwards to a deprecated twin. The
 * twin passes R.layout.fragment_self_test_description1 to ViewDataBinding. With no variables
 * declared, the image is set on ivContent by the caller.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.fragment_self_test_description1; it holds the views with ids and binds no
 * variables.
 */
public abstract class FragmentSelfTestDescription1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  /**
   * The constructor only stores the ImageView a subclass resolves from the inflated tree; the
   * field is final, so it cannot be swapped later.
   */
  protected FragmentSelfTestDescription1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
  }

  @NonNull
  public static FragmentSelfTestDescription1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers can avoid the deprecated overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfTestDescription1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelfTestDescription1Binding>inflateInternal(inflater, R.layout.fragment_self_test_description1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelfTestDescription1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfTestDescription1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the layout is inflated detached, and its root
    // layout_ params stay unresolved until the caller adds it to a container.
    return ViewDataBinding.<FragmentSelfTestDescription1Binding>inflateInternal(inflater, R.layout.fragment_self_test_description1, null, false, component);
  }

  public static FragmentSelfTestDescription1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelfTestDescription1Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the looked-up binding to this type, so the view must belong to
    // fragment_self_test_description1 for the cast to succeed.
    return (FragmentSelfTestDescription1Binding)bind(component, view, R.layout.fragment_self_test_description1);
  }
}
