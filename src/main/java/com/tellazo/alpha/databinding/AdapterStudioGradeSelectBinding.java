/*
 * Gives typed access to the single TextView with an id in adapter_studio_grade_select and offers
 * static ways to create the binding. inflate builds a fresh tree from the layout, and bind wraps a
 * tree already inflated. The forms without a component fill in DataBindingUtil's default and call
 * through to the deprecated forms. The constructor stores tvLenvelName and forwards the rest to
 * ViewDataBinding.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.adapter_studio_grade_select; it holds the views with ids and binds no
 * variables.
 */
public abstract class AdapterStudioGradeSelectBinding extends ViewDataBinding {
  /**
   * Set once by the constructor to the view mapped to R.id.tv_lenvel_name.
   */
  @NonNull
  public final TextView tvLenvelName;

  protected AdapterStudioGradeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLenvelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLenvelName = tvLenvelName;
  }

  @NonNull
  public static AdapterStudioGradeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterStudioGradeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterStudioGradeSelectBinding>inflateInternal(inflater, R.layout.adapter_studio_grade_select, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterStudioGradeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root belongs to no ViewGroup
    // until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterStudioGradeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterStudioGradeSelectBinding>inflateInternal(inflater, R.layout.adapter_studio_grade_select, null, false, component);
  }

  public static AdapterStudioGradeSelectBinding bind(@NonNull View view) {
    // Wraps a view already inflated from adapter_studio_grade_select instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterStudioGradeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterStudioGradeSelectBinding)bind(component, view, R.layout.adapter_studio_grade_select);
  }
}
