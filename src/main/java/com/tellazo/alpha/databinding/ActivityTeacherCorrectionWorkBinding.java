/*
 * Exposes the views of the activity_teacher_correction_work layout as typed public fields. The
 * binding is built either by inflating the layout or by attaching to a root view already inflated
 * from it. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload
 * in ViewDataBinding.bind, all with R.layout.activity_teacher_correction_work, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). A subclass supplies the
 * views through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.activity_teacher_correction_work; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityTeacherCorrectionWorkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final RecyclerView rvPersonnel;

  @NonNull
  public final TextView tvAssignHomework;

  @NonNull
  public final TextView tvClassId;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassPersonnelNumber;

  @NonNull
  public final TextView tvClassReport;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvHomeworkList;

  /**
   * The subclass has already found and cast the views, and they are only stored here.
   * _localFieldCount is the number of observable fields tracked, which the subclass passes as 0.
   */
  protected ActivityTeacherCorrectionWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivCopy, RecyclerView rvPersonnel, TextView tvAssignHomework,
      TextView tvClassId, TextView tvClassName, TextView tvClassPersonnelNumber,
      TextView tvClassReport, TextView tvCreateTime, TextView tvHomeworkList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.rvPersonnel = rvPersonnel;
    this.tvAssignHomework = tvAssignHomework;
    this.tvClassId = tvClassId;
    this.tvClassName = tvClassName;
    this.tvClassPersonnelNumber = tvClassPersonnelNumber;
    this.tvClassReport = tvClassReport;
    this.tvCreateTime = tvCreateTime;
    this.tvHomeworkList = tvHomeworkList;
  }

  /**
   * Passes the default component. With attachToRoot true the inflated view is added to root; with
   * false, root is used only to size its layout params.
   */
  @NonNull
  public static ActivityTeacherCorrectionWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherCorrectionWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherCorrectionWorkBinding>inflateInternal(inflater, R.layout.activity_teacher_correction_work, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout params until it
   * is added to a parent.
   */
  @NonNull
  public static ActivityTeacherCorrectionWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherCorrectionWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherCorrectionWorkBinding>inflateInternal(inflater, R.layout.activity_teacher_correction_work, null, false, component);
  }

  /**
   * Intended for a view already inflated from this layout, such as one set as an activity's
   * content. The result is cast to this type.
   */
  public static ActivityTeacherCorrectionWorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherCorrectionWorkBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the matching binding class for this view.
    return (ActivityTeacherCorrectionWorkBinding)bind(component, view, R.layout.activity_teacher_correction_work);
  }
}
