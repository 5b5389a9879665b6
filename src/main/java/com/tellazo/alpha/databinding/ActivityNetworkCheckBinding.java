/*
 * Gives typed, final access to the three views with ids in the activity_network_check layout. Each
 * inflate or bind overload that takes no component fills in DataBindingUtil.getDefaultComponent()
 * and forwards the call. Every path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_network_check. The subclass ActivityNetworkCheckBindingImpl hands the views it
 * finds to the protected constructor.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.activity_network_check; it holds the views with ids and binds no variables.
 */
public abstract class ActivityNetworkCheckBinding extends ViewDataBinding {
  /**
   * ActivityNetworkCheckBindingImpl fills this from slot 1 of its mapped views; tvAndroid and
   * wbView come from slots 2 and 3.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAndroid;

  @NonNull
  public final WebView wbView;

  /**
   * The subclass passes 0 for _localFieldCount because no fields are observed. Each view is stored
   * once, after the super call.
   */
  protected ActivityNetworkCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvAndroid, WebView wbView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvAndroid = tvAndroid;
    this.wbView = wbView;
  }

  @NonNull
  public static ActivityNetworkCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is only passed on to inflateInternal and the new tree stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNetworkCheckBinding>inflateInternal(inflater, R.layout.activity_network_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetworkCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNetworkCheckBinding>inflateInternal(inflater, R.layout.activity_network_check, null, false, component);
  }

  public static ActivityNetworkCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetworkCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from activity_network_check.
    return (ActivityNetworkCheckBinding)bind(component, view, R.layout.activity_network_check);
  }
}
