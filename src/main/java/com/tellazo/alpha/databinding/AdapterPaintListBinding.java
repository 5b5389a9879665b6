/*
 * Exposes the eight views with ids in the adapter_paint_list layout as final typed fields, and
 * offers inflate and bind factories tied to that layout id. The overloads without a component read
 * DataBindingUtil.getDefaultComponent() and delegate to those that take one. Those then call
 * inflateInternal or bind. The concrete subclass passes each view in through the protected
 * constructor, and the root FrameLayout arrives as flContent.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.adapter_paint_list; it holds the views with ids and binds no variables.
 */
public abstract class AdapterPaintListBinding extends ViewDataBinding {
  /**
   * Holds the layout's root view, not a child.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivPaintImage;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvPaintName;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvPowerTitle;

  /**
   * Parameters are matched by position to the subclass's call. Changing their order without
   * changing that call would put views into the wrong fields or fail the casts.
   */
  protected AdapterPaintListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, ImageView ivPaintImage, ImageView ivRemove, TextView tvConnectState,
      TextView tvMacAddress, TextView tvPaintName, TextView tvPower, TextView tvPowerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivPaintImage = ivPaintImage;
    this.ivRemove = ivRemove;
    this.tvConnectState = tvConnectState;
    this.tvMacAddress = tvMacAddress;
    this.tvPaintName = tvPaintName;
    this.tvPower = tvPower;
    this.tvPowerTitle = tvPowerTitle;
  }

  @NonNull
  public static AdapterPaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used for layout params. attachToRoot decides whether the inflated view is also added
    // to it.
    return ViewDataBinding.<AdapterPaintListBinding>inflateInternal(inflater, R.layout.adapter_paint_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterPaintListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until the view is
    // added to a container.
    return ViewDataBinding.<AdapterPaintListBinding>inflateInternal(inflater, R.layout.adapter_paint_list, null, false, component);
  }

  public static AdapterPaintListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPaintListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from adapter_paint_list.
    return (AdapterPaintListBinding)bind(component, view, R.layout.adapter_paint_list);
  }
}
