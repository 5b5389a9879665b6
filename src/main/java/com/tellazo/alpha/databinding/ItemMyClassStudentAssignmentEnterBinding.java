/*
 * Gives typed access to one image view and four text views from
 * item_my_class_student_assignment_enter, together with static helpers that create the binding.
 * There are two entry paths: inflating a new view tree, or binding a view that already exists. In
 * each pair, the overload without a component fetches DataBindingUtil's default component and
 * delegates to the deprecated overload. The deprecated overload passes this layout's id to the
 * ViewDataBinding method. The concrete subclass supplies the mapped views in the protected
 * constructor's order.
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
 * Binding for R.layout.item_my_class_student_assignment_enter; it holds the views with ids and
 * binds no variables.
 */
public abstract class ItemMyClassStudentAssignmentEnterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemMyClassStudentAssignmentIm;

  @NonNull
  public final TextView itemMyClassStudentAssignmentTv1;

  @NonNull
  public final TextView itemMyClassStudentAssignmentTv2;

  @NonNull
  public final TextView itemMyClassStudentAssignmentTv3;

  @NonNull
  public final TextView itemMyClassStudentAssignmentTv4;

  /**
   * The image view comes first and the four text views follow in numeric order, so the subclass
   * passes its slots in that sequence.
   */
  protected ItemMyClassStudentAssignmentEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemMyClassStudentAssignmentIm, TextView itemMyClassStudentAssignmentTv1,
      TextView itemMyClassStudentAssignmentTv2, TextView itemMyClassStudentAssignmentTv3,
      TextView itemMyClassStudentAssignmentTv4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemMyClassStudentAssignmentIm = itemMyClassStudentAssignmentIm;
    this.itemMyClassStudentAssignmentTv1 = itemMyClassStudentAssignmentTv1;
    this.itemMyClassStudentAssignmentTv2 = itemMyClassStudentAssignmentTv2;
    this.itemMyClassStudentAssignmentTv3 = itemMyClassStudentAssignmentTv3;
    this.itemMyClassStudentAssignmentTv4 = itemMyClassStudentAssignmentTv4;
  }

  @NonNull
  public static ItemMyClassStudentAssignmentEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyClassStudentAssignmentEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot to the inflater; with attachToRoot true, the new view is
    // added to root.
    return ViewDataBinding.<ItemMyClassStudentAssignmentEnterBinding>inflateInternal(inflater, R.layout.item_my_class_student_assignment_enter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyClassStudentAssignmentEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyClassStudentAssignmentEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view detached, so the caller must place it.
    return ViewDataBinding.<ItemMyClassStudentAssignmentEnterBinding>inflateInternal(inflater, R.layout.item_my_class_student_assignment_enter, null, false, component);
  }

  public static ItemMyClassStudentAssignmentEnterBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyClassStudentAssignmentEnterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_my_class_student_assignment_enter.
    return (ItemMyClassStudentAssignmentEnterBinding)bind(component, view, R.layout.item_my_class_student_assignment_enter);
  }
}
