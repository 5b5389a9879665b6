/*
 * Holds three views of activity_connect_bluetooth that have ids, a RecyclerView and two
 * ImageViews, which the subclass sets once through the protected constructor. Static inflate
 * overloads without a component use DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those hand the layout id to inflateInternal. bind wraps a view already
 * inflated from the layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.activity_connect_bluetooth; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityConnectBluetoothBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bluetoothList;

  @NonNull
  public final ImageView bluetoothSearching;

  @NonNull
  public final ImageView ivClose;

  /**
   * The two ImageView parameters share a type, so their order must match the subclass's super call
   * or each field gets the other view.
   */
  protected ActivityConnectBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bluetoothList, ImageView bluetoothSearching, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothList = bluetoothList;
    this.bluetoothSearching = bluetoothSearching;
    this.ivClose = ivClose;
  }

  @NonNull
  public static ActivityConnectBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new root to the parent; false only takes layout params from it.
    return ViewDataBinding.<ActivityConnectBluetoothBinding>inflateInternal(inflater, R.layout.activity_connect_bluetooth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConnectBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root's layout params are dropped and the caller must attach the
    // view.
    return ViewDataBinding.<ActivityConnectBluetoothBinding>inflateInternal(inflater, R.layout.activity_connect_bluetooth, null, false, component);
  }

  public static ActivityConnectBluetoothBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectBluetoothBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id along with the view so the library picks the binding class.
    return (ActivityConnectBluetoothBinding)bind(component, view, R.layout.activity_connect_bluetooth);
  }
}
