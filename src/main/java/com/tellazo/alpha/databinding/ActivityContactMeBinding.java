/*
 * Wraps the activity_contact_me layout so callers reach its ImageView and TextView through typed
 * fields. The inflate overloads create the tree from that layout id, and the bind overloads attach
 * to an existing one. Both paths hand back an instance whose fields a subclass set once.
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
 * Binding for R.layout.activity_contact_me; it holds the views with ids and binds no variables.
 */
public abstract class ActivityContactMeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores both views after ViewDataBinding records the component, root and local field count.
   */
  protected ActivityContactMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityContactMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactMeBinding>inflateInternal(inflater, R.layout.activity_contact_me, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactMeBinding>inflateInternal(inflater, R.layout.activity_contact_me, null, false, component);
  }

  public static ActivityContactMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactMeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the view up against the activity_contact_me id through the library bind; the result is
    // cast to this type.
    return (ActivityContactMeBinding)bind(component, view, R.layout.activity_contact_me);
  }
}
