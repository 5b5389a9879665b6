/*
 * Declares the typed handle for adapter_teacher_correction_work_student_list: five views with ids
 * in final fields, plus static factories that build or look up the handle. The constructor only
 * stores the views a subclass resolves from the inflated tree. Each factory without a component
 * argument fills in DataBindingUtil's default component and forwards to its deprecated twin, which
 * passes R.layout.adapter_teacher_correction_work_student_list to ViewDataBinding. No variables
 * are declared, so callers set the views' contents directly.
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

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.adapter_teacher_correction_work_student_list; it holds the views with ids
 * and binds no variables.
 */
public abstract class AdapterTeacherCorrectionWorkStudentListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final RelativeLayout rvView;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvUserName;

  /**
   * Held as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View viewRed;

  /**
   * Views arrive in the alphabetical order of the fields (ivUserIcon, rvView, tvState, tvUserName,
   * viewRed), and a subclass must pass each in its matching position.
   */
  protected AdapterTeacherCorrectionWorkStudentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUserIcon, RelativeLayout rvView, TextView tvState, TextView tvUserName,
      View viewRed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserIcon = ivUserIcon;
    this.rvView = rvView;
    this.tvState = tvState;
    this.tvUserName = tvUserName;
    this.viewRed = viewRed;
  }

  @NonNull
  public static AdapterTeacherCorrectionWorkStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, so callers need not use the deprecated
    // overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTeacherCorrectionWorkStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTeacherCorrectionWorkStudentListBinding>inflateInternal(inflater, R.layout.adapter_teacher_correction_work_student_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTeacherCorrectionWorkStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTeacherCorrectionWorkStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the view detached, with its root layout_ params
    // unresolved until the caller places it.
    return ViewDataBinding.<AdapterTeacherCorrectionWorkStudentListBinding>inflateInternal(inflater, R.layout.adapter_teacher_correction_work_student_list, null, false, component);
  }

  public static AdapterTeacherCorrectionWorkStudentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTeacherCorrectionWorkStudentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so the view must come from this layout for the
    // cast to succeed.
    return (AdapterTeacherCorrectionWorkStudentListBinding)bind(component, view, R.layout.adapter_teacher_correction_work_student_list);
  }
}
