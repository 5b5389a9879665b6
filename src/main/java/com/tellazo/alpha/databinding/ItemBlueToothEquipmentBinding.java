/*
 * Gives typed access to the button and the two text views of the item_blue_tooth_equipment layout,
 * and offers static factories that create the binding. The inflate overloads without a component
 * fetch the default component from DataBindingUtil and forward to their deprecated twins. Those
 * twins call inflateInternal with this layout's id. The bind pair does the same for a view that
 * already exists, and the concrete subclass feeds the mapped views into the protected constructor.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.item_blue_tooth_equipment; it holds the views with ids and binds no
 * variables.
 */
public abstract class ItemBlueToothEquipmentBinding extends ViewDataBinding {
  @NonNull
  public final Button connectBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtitle;

  /**
   * Stores each view exactly as given; _localFieldCount is forwarded to ViewDataBinding together
   * with the component and root.
   */
  protected ItemBlueToothEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button connectBtn, TextView name, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectBtn = connectBtn;
    this.name = name;
    this.subtitle = subtitle;
  }

  @NonNull
  public static ItemBlueToothEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlueToothEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root. When it is false, root only
    // supplies layout parameters, and a null root supplies none.
    return ViewDataBinding.<ItemBlueToothEquipmentBinding>inflateInternal(inflater, R.layout.item_blue_tooth_equipment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBlueToothEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlueToothEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is not attached to any container.
    return ViewDataBinding.<ItemBlueToothEquipmentBinding>inflateInternal(inflater, R.layout.item_blue_tooth_equipment, null, false, component);
  }

  public static ItemBlueToothEquipmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBlueToothEquipmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_blue_tooth_equipment.
    return (ItemBlueToothEquipmentBinding)bind(component, view, R.layout.item_blue_tooth_equipment);
  }
}
