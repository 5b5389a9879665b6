/*
 * Exposes the two image views of the activity_sp layout as typed final fields. The static
 * overloads resolve a binding component, using the default one when none is given, and pass the
 * activity_sp layout id to the ViewDataBinding inflate or bind helpers, which construct the
 * subclass.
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

public abstract class ActivitySpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView advertisementCloseIm;

  @NonNull
  public final ImageView advertisementIm;

  /**
   * The view arguments must come in field order: close image first, then the main image. The
   * subclass casts slot 2 and then slot 1 to match that order.
   */
  protected ActivitySpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView advertisementCloseIm, ImageView advertisementIm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertisementCloseIm = advertisementCloseIm;
    this.advertisementIm = advertisementIm;
  }

  /**
   * Delegates with the default component. When root is null, no parent layout parameters are
   * applied.
   */
  @NonNull
  public static ActivitySpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpBinding>inflateInternal(inflater, R.layout.activity_sp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach leave the returned root detached, for the caller to place.
    return ViewDataBinding.<ActivitySpBinding>inflateInternal(inflater, R.layout.activity_sp, null, false, component);
  }

  /**
   * Wraps an existing view. The cast in the overload below holds only when the view was inflated
   * from activity_sp.
   */
  public static ActivitySpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySpBinding)bind(component, view, R.layout.activity_sp);
  }
}
