/*
 * Holds typed references to the views of the activity_my_class_student_assignment layout, and
 * provides static factories that either inflate that layout or wrap a view that is already
 * inflated. Each factory without a component argument gets DataBindingUtil's default component and
 * forwards to the overload that takes one. That overload hands the layout id to ViewDataBinding,
 * which builds the concrete subclass. Views are stored once in the constructor as final fields, so
 * callers read them directly after inflation.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

public abstract class ActivityMyClassStudentAssignmentBinding extends ViewDataBinding {
  public final ImageView myClassStudentAssignmentBackIm;

  public final RelativeLayout myClassStudentAssignmentMainRl;

  public final TextView myClassStudentAssignmentNoContentTv;

  /**
   * These are three separate RecyclerViews. This class gives none of them an adapter or layout
   * manager, so the caller must set those on each one.
   */
  public final RecyclerView myClassStudentAssignmentRy;

  public final RecyclerView myClassStudentAssignmentRy1;

  public final RecyclerView myClassStudentAssignmentRy2;

  public final LinearLayout myClassStudentAssignmentTopLl;

  public final TextView myClassStudentAssignmentTopTv1;

  public final TextView myClassStudentAssignmentTopTv2;

  public final TextView myClassStudentAssignmentTopTv3;

  /**
   * Arguments are matched by position, so a subclass must pass the views in exactly this order.
   * Several arguments share a type (four TextViews, three RecyclerViews), so swapping two of them
   * still compiles but puts the wrong view in a field.
   */
  protected ActivityMyClassStudentAssignmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView myClassStudentAssignmentBackIm,
      RelativeLayout myClassStudentAssignmentMainRl, TextView myClassStudentAssignmentNoContentTv,
      RecyclerView myClassStudentAssignmentRy, RecyclerView myClassStudentAssignmentRy1,
      RecyclerView myClassStudentAssignmentRy2, LinearLayout myClassStudentAssignmentTopLl,
      TextView myClassStudentAssignmentTopTv1, TextView myClassStudentAssignmentTopTv2,
      TextView myClassStudentAssignmentTopTv3) {
    // _localFieldCount sets the size of ViewDataBinding's table of observed fields, and the Impl
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.myClassStudentAssignmentBackIm = myClassStudentAssignmentBackIm;
    this.myClassStudentAssignmentMainRl = myClassStudentAssignmentMainRl;
    this.myClassStudentAssignmentNoContentTv = myClassStudentAssignmentNoContentTv;
    this.myClassStudentAssignmentRy = myClassStudentAssignmentRy;
    this.myClassStudentAssignmentRy1 = myClassStudentAssignmentRy1;
    this.myClassStudentAssignmentRy2 = myClassStudentAssignmentRy2;
    this.myClassStudentAssignmentTopLl = myClassStudentAssignmentTopLl;
    this.myClassStudentAssignmentTopTv1 = myClassStudentAssignmentTopTv1;
    this.myClassStudentAssignmentTopTv2 = myClassStudentAssignmentTopTv2;
    this.myClassStudentAssignmentTopTv3 = myClassStudentAssignmentTopTv3;
  }

  @NonNull
  public static ActivityMyClassStudentAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a caller who needs no custom component can avoid the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassStudentAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaches it only when attachToRoot is true, and returns the
    // binding created for the new view tree.
    return ViewDataBinding.<ActivityMyClassStudentAssignmentBinding>inflateInternal(inflater, R.layout.activity_my_class_student_assignment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyClassStudentAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component step as the three-argument inflate, for use when there is no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassStudentAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view has no parent, so the
    // caller must add it somewhere, for example by passing getRoot() to setContentView.
    return ViewDataBinding.<ActivityMyClassStudentAssignmentBinding>inflateInternal(inflater, R.layout.activity_my_class_student_assignment, null, false, component);
  }

  public static ActivityMyClassStudentAssignmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyClassStudentAssignmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the base bind returning the binding registered for this layout id.
    return (ActivityMyClassStudentAssignmentBinding)bind(component, view, R.layout.activity_my_class_student_assignment);
  }
}
