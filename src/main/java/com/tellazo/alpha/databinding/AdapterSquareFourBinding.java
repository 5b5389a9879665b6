/*
 * Gives typed access to the eleven views with ids in the adapter_square_four layout, including the
 * root, a SignatureView and a FontStyleTextView. It also provides the static factories that
 * inflate that layout or attach to a view inflated from it. The factories without a component fill
 * in the default from DataBindingUtil, and each ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.adapter_square_four. A concrete subclass assigns every field
 * once, through the protected constructor, so callers can use the fields right after inflation.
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
 * Fields are public and final, so callers reach views directly instead of searching the hierarchy
 * with findViewById.
 */
public abstract class AdapterSquareFourBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView help;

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
   * Subclasses must pass the eleven views in this exact parameter order; two LinearLayouts and two
   * RelativeLayouts share types, so a swap would compile unnoticed.
   */
  protected AdapterSquareFourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentView, TextView help, RelativeLayout itemPView, ImageView ivTian,
      SignatureView signatureView, LinearLayout topClickView, LinearLayout topPopupView,
      RelativeLayout topView, TextView tvTagDes, FontStyleTextView tvText,
      TextView whatTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.help = help;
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
  public static AdapterSquareFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSquareFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent only supplies the layout parameters, which suits
    // adapter items the list attaches itself.
    return ViewDataBinding.<AdapterSquareFourBinding>inflateInternal(inflater, R.layout.adapter_square_four, parent, attachToParent, component);
  }

  @NonNull
  public static AdapterSquareFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSquareFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root comes back detached.
    return ViewDataBinding.<AdapterSquareFourBinding>inflateInternal(inflater, R.layout.adapter_square_four, null, false, component);
  }

  public static AdapterSquareFourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSquareFourBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding for an existing view by this layout id and narrows it to this type.
    return (AdapterSquareFourBinding)bind(component, view, R.layout.adapter_square_four);
  }
}
