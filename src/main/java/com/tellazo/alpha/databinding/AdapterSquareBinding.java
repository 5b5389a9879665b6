/*
 * Wraps the adapter_square layout with typed fields for its three views with ids, and offers
 * static factories that inflate that layout or bind to an existing view. The factories without a
 * component pass the default one from DataBindingUtil, and all of them end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.adapter_square. A concrete
 * subclass provides the views.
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
import com.tellazo.alpha.paint.write.SignatureView;

public abstract class AdapterSquareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTian;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final TextView tvTagDes;

  /**
   * Called only by subclasses, which pass the views in a fixed order; the fields never change
   * afterwards.
   */
  protected AdapterSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTian, SignatureView signatureView, TextView tvTagDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTian = ivTian;
    this.signatureView = signatureView;
    this.tvTagDes = tvTagDes;
  }

  @NonNull
  public static AdapterSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component and lets the four-argument overload inflate the layout.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<AdapterSquareBinding>inflateInternal(inflater, R.layout.adapter_square, parent, attachToParent, component);
  }

  @NonNull
  public static AdapterSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false for attaching leave the root detached for the caller to place.
    return ViewDataBinding.<AdapterSquareBinding>inflateInternal(inflater, R.layout.adapter_square, null, false, component);
  }

  public static AdapterSquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSquareBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from adapter_square and casts the result to this type.
    return (AdapterSquareBinding)bind(component, view, R.layout.adapter_square);
  }
}
