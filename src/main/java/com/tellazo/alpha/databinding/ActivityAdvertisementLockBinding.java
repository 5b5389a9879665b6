/*
 * Declares the typed view fields of the advertisement lock screen and the static ways to get a
 * binding: inflating R.layout.activity_advertisement_lock or binding a view already inflated from
 * it. The overloads without a component fill in DataBindingUtil's default component, and the
 * deprecated ones take an explicit component.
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
 * Binding for R.layout.activity_advertisement_lock; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityAdvertisementLockBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvTitle;

  protected ActivityAdvertisementLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivContent, TextView tvTitle) {
    // The subclass passes a local field count of 0, since nothing observable is bound.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivContent = ivContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAdvertisementLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertisementLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdvertisementLockBinding>inflateInternal(inflater, R.layout.activity_advertisement_lock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdvertisementLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertisementLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the view comes back detached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ActivityAdvertisementLockBinding>inflateInternal(inflater, R.layout.activity_advertisement_lock, null, false, component);
  }

  public static ActivityAdvertisementLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvertisementLockBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout and casts it to this type.
    return (ActivityAdvertisementLockBinding)bind(component, view, R.layout.activity_advertisement_lock);
  }
}
