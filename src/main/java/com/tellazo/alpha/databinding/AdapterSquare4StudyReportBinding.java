/*
 * Exposes the five views with ids in the adapter_square_4_study_report layout as public final
 * fields, and provides the static entry points that create or attach a binding for that layout.
 * The inflate overloads without a component fill in the default from DataBindingUtil and then
 * delegate. Each path reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.adapter_square_4_study_report. A concrete subclass supplies the views through the
 * protected constructor.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;
import com.tellazo.alpha.paint.write.SignatureView;

public abstract class AdapterSquare4StudyReportBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final LinearLayout itemPView;

  @NonNull
  public final ImageView ivTian;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final TextView tvTagDes;

  /**
   * The views arrive already typed from the subclass, and each is assigned once. itemPView is a
   * LinearLayout and flView is a FrameLayout, so callers get their layout-specific methods without
   * casting.
   */
  protected AdapterSquare4StudyReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flView, LinearLayout itemPView, ImageView ivTian,
      SignatureView signatureView, TextView tvTagDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flView = flView;
    this.itemPView = itemPView;
    this.ivTian = ivTian;
    this.signatureView = signatureView;
    this.tvTagDes = tvTagDes;
  }

  @NonNull
  public static AdapterSquare4StudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with the default component; this is the form an adapter uses when it inflates into
    // a parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSquare4StudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root is added to the parent; when false, the parent only
    // supplies the layout parameters.
    return ViewDataBinding.<AdapterSquare4StudyReportBinding>inflateInternal(inflater, R.layout.adapter_square_4_study_report, parent, attachToParent, component);
  }

  @NonNull
  public static AdapterSquare4StudyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSquare4StudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned unattached.
    return ViewDataBinding.<AdapterSquare4StudyReportBinding>inflateInternal(inflater, R.layout.adapter_square_4_study_report, null, false, component);
  }

  public static AdapterSquare4StudyReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSquare4StudyReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds a binding for a view inflated from this layout and casts it to this type.
    return (AdapterSquare4StudyReportBinding)bind(component, view, R.layout.adapter_square_4_study_report);
  }
}
