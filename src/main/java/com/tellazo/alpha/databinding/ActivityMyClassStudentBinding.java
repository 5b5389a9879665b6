/*
 * Declares typed handles for the fifteen views of activity_my_class_student that have ids, among
 * them a RecyclerView and several RelativeLayout groups. It also provides the inflate and bind
 * entry points for that layout. The protected constructor stores each view once in a final field,
 * and a subclass supplies the views after mapping the layout. Each overload without a component
 * fills in DataBindingUtil.getDefaultComponent(). The deprecated overloads do the work through
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_my_class_student.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.activity_my_class_student; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityMyClassStudentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView myClassBackIm;

  @NonNull
  public final RelativeLayout myClassInBgRl;

  /**
   * Only a RecyclerView handle; no adapter or layout manager is set anywhere in this binding.
   */
  @NonNull
  public final RecyclerView myClassInRy;

  @NonNull
  public final TextView myClassInTv1;

  @NonNull
  public final TextView myClassInTv2;

  @NonNull
  public final TextView myClassInTv3;

  @NonNull
  public final TextView myClassInTv4;

  @NonNull
  public final RelativeLayout myClassMainRl;

  @NonNull
  public final RelativeLayout myClassMoreRl;

  @NonNull
  public final TextView myClassMoreTv;

  @NonNull
  public final TextView myClassMoreTv1;

  @NonNull
  public final TextView myClassMoreTv2;

  @NonNull
  public final TextView myClassMoreTv3;

  @NonNull
  public final RelativeLayout myClassNotInBgRl;

  @NonNull
  public final TextView myClassNotInTv;

  /**
   * Parameters come in alphabetical field order, so a caller matching views by slot has to reorder
   * them; _localFieldCount is the number of observable fields ViewDataBinding tracks.
   */
  protected ActivityMyClassStudentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView myClassBackIm, RelativeLayout myClassInBgRl, RecyclerView myClassInRy,
      TextView myClassInTv1, TextView myClassInTv2, TextView myClassInTv3, TextView myClassInTv4,
      RelativeLayout myClassMainRl, RelativeLayout myClassMoreRl, TextView myClassMoreTv,
      TextView myClassMoreTv1, TextView myClassMoreTv2, TextView myClassMoreTv3,
      RelativeLayout myClassNotInBgRl, TextView myClassNotInTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myClassBackIm = myClassBackIm;
    this.myClassInBgRl = myClassInBgRl;
    this.myClassInRy = myClassInRy;
    this.myClassInTv1 = myClassInTv1;
    this.myClassInTv2 = myClassInTv2;
    this.myClassInTv3 = myClassInTv3;
    this.myClassInTv4 = myClassInTv4;
    this.myClassMainRl = myClassMainRl;
    this.myClassMoreRl = myClassMoreRl;
    this.myClassMoreTv = myClassMoreTv;
    this.myClassMoreTv1 = myClassMoreTv1;
    this.myClassMoreTv2 = myClassMoreTv2;
    this.myClassMoreTv3 = myClassMoreTv3;
    this.myClassNotInBgRl = myClassNotInBgRl;
    this.myClassNotInTv = myClassNotInTv;
  }

  @NonNull
  public static ActivityMyClassStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any DataBindingComponent set through DataBindingUtil applies
    // here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyClassStudentBinding>inflateInternal(inflater, R.layout.activity_my_class_student, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyClassStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false, so the XML layout_ attributes of
    // the top element are not turned into layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyClassStudentBinding>inflateInternal(inflater, R.layout.activity_my_class_student, null, false, component);
  }

  public static ActivityMyClassStudentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyClassStudentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_my_class_student layout; bind returns the
    // binding for that layout id, and the cast narrows it to this type.
    return (ActivityMyClassStudentBinding)bind(component, view, R.layout.activity_my_class_student);
  }
}
