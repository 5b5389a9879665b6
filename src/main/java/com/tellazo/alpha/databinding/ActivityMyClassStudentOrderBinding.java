/*
 * Declares the two view fields of activity_my_class_student_order, a back ImageView and a title
 * TextView, and the static inflate and bind entry points. Overloads without a component pass
 * DataBindingUtil's default component on to the ones that take it. Those call ViewDataBinding with
 * this layout's id.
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
 * Binding for R.layout.activity_my_class_student_order; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityMyClassStudentOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount counts observable fields to watch; the subclass passes 0 and gives the two
   * views in field-name order.
   */
  protected ActivityMyClassStudentOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMyClassStudentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassStudentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<ActivityMyClassStudentOrderBinding>inflateInternal(inflater, R.layout.activity_my_class_student_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyClassStudentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassStudentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached: null parent and attachToRoot false.
    return ViewDataBinding.<ActivityMyClassStudentOrderBinding>inflateInternal(inflater, R.layout.activity_my_class_student_order, null, false, component);
  }

  public static ActivityMyClassStudentOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyClassStudentOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from this layout, since the returned binding is cast to this
    // type.
    return (ActivityMyClassStudentOrderBinding)bind(component, view, R.layout.activity_my_class_student_order);
  }
}
