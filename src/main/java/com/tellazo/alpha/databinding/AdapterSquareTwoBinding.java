/*
 * Exposes the twelve views with ids in the adapter_square_two layout as public final fields, and
 * supplies static factories that inflate that layout or attach to a view inflated from it.
 * Compared with the views in the adapter_square_four binding, it adds one ImageView, imErrorBg.
 * Overloads without a component pass the default one from DataBindingUtil and then delegate. Every
 * path reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.adapter_square_two. A subclass assigns every field once in the protected constructor,
 * and the fields are fixed after that.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.view.FontStyleTextView;

/**
 * Callers use the fields directly after inflate or bind returns, with no lookup by id.
 */
public abstract class AdapterSquareTwoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView help;

  /**
   * The one view type here with no counterpart among the adapter_square_four views.
   */
  @NonNull
  public final ImageView imErrorBg;

  /**
   * Typed as RelativeLayout, so callers can use its layout-specific methods without casting.
   */
  @NonNull
  public final RelativeLayout itemPView;

  @NonNull
  public final ImageView ivTian;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final LinearLayout topClickView;

  @NonNull
  public final LinearLayout topPopupView;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final TextView tvTagDes;

  @NonNull
  public final FontStyleTextView tvText;

  @NonNull
  public final TextView whatTextView;

  /**
   * Subclasses pass the twelve views in this order; several parameters share a type, so wrong
   * ordering would compile and only misbehave at run time.
   */
  protected AdapterSquareTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentView, TextView help, ImageView imErrorBg, RelativeLayout itemPView,
      ImageView ivTian, SignatureView signatureView, LinearLayout topClickView,
      LinearLayout topPopupView, RelativeLayout topView, TextView tvTagDes,
      FontStyleTextView tvText, TextView whatTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.help = help;
    this.imErrorBg = imErrorBg;
    this.itemPView = itemPView;
    this.ivTian = ivTian;
    this.signatureView = signatureView;
    this.topClickView = topClickView;
    this.topPopupView = topPopupView;
    this.topView = topView;
    this.tvTagDes = tvTagDes;
    this.tvText = tvText;
    this.whatTextView = whatTextView;
  }

  @NonNull
  public static AdapterSquareTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSquareTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root is added to the parent; when false, the parent only
    // provides the layout parameters.
    return ViewDataBinding.<AdapterSquareTwoBinding>inflateInternal(inflater, R.layout.adapter_square_two, parent, attachToParent, component);
  }

  @NonNull
  public static AdapterSquareTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSquareTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller places the returned root.
    return ViewDataBinding.<AdapterSquareTwoBinding>inflateInternal(inflater, R.layout.adapter_square_two, null, false, component);
  }

  public static AdapterSquareTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSquareTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view inflated from adapter_square_two and casts it to this type.
    return (AdapterSquareTwoBinding)bind(component, view, R.layout.adapter_square_two);
  }
}
