/*
 * Gives typed access to the views of the activity_my_class_teacher_assignment_list layout, with
 * one public final field for each view that has an id. The protected constructor assigns those
 * fields once, in name order. The inflate and bind methods reach the data binding library, and the
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated forms. Besides platform widgets, the layout uses TabLayout from Material Components,
 * ShadowLayout, and SmartRefreshLayout.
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
import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMyClassTeacherAssignmentListBinding extends ViewDataBinding {
  /**
   * Fields are declared in name order, matching the constructor parameters, and each is set once.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lvTime;

  @NonNull
  public final LinearLayout lvTitle;

  @NonNull
  public final TextView myClassTeacherAssignmentListNoListTv;

  @NonNull
  public final RelativeLayout myClassTeacherAssignmentListTopRl;

  @NonNull
  public final TextView myClassTeacherAssignmentListTopTv1;

  @NonNull
  public final TextView myClassTeacherAssignmentListTopTv2;

  @NonNull
  public final RecyclerView rvAssignment;

  /**
   * ShadowLayout and SmartRefreshLayout are classes from third-party libraries, so the layout
   * depends on both libraries being on the classpath.
   */
  @NonNull
  public final ShadowLayout slout;

  @NonNull
  public final SmartRefreshLayout swrView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCompState;

  @NonNull
  public final TextView tvTime;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the subclass passes
   * 0. The subclass must pass its views in this parameter order, because two arguments of the same
   * type could be swapped without a compile error.
   */
  protected ActivityMyClassTeacherAssignmentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, LinearLayout lvTime, LinearLayout lvTitle,
      TextView myClassTeacherAssignmentListNoListTv,
      RelativeLayout myClassTeacherAssignmentListTopRl,
      TextView myClassTeacherAssignmentListTopTv1,
      TextView myClassTeacherAssignmentListTopTv2, RecyclerView rvAssignment,
      ShadowLayout slout, SmartRefreshLayout swrView, TabLayout tabLayout, TextView tvCompState,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.lvTime = lvTime;
    this.lvTitle = lvTitle;
    this.myClassTeacherAssignmentListNoListTv = myClassTeacherAssignmentListNoListTv;
    this.myClassTeacherAssignmentListTopRl = myClassTeacherAssignmentListTopRl;
    this.myClassTeacherAssignmentListTopTv1 = myClassTeacherAssignmentListTopTv1;
    this.myClassTeacherAssignmentListTopTv2 = myClassTeacherAssignmentListTopTv2;
    this.rvAssignment = rvAssignment;
    this.slout = slout;
    this.swrView = swrView;
    this.tabLayout = tabLayout;
    this.tvCompState = tvCompState;
    this.tvTime = tvTime;
  }

  /**
   * When root is given, it supplies layout parameters for the new tree and receives it if
   * attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static ActivityMyClassTeacherAssignmentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyClassTeacherAssignmentListBinding>inflateInternal(inflater, R.layout.activity_my_class_teacher_assignment_list, root, attachToRoot, component);
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app has installed one.
   */
  @NonNull
  public static ActivityMyClassTeacherAssignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() itself.
   */
  @NonNull
  @Deprecated
  public static ActivityMyClassTeacherAssignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyClassTeacherAssignmentListBinding>inflateInternal(inflater, R.layout.activity_my_class_teacher_assignment_list, null, false, component);
  }

  /**
   * Short form for activities, usually followed by setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityMyClassTeacherAssignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a tree already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static ActivityMyClassTeacherAssignmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library returns a ViewDataBinding for this layout id, so the result is cast to this type.
   */
  @Deprecated
  @NonNull
  public static ActivityMyClassTeacherAssignmentListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMyClassTeacherAssignmentListBinding)bind(component, view, R.layout.activity_my_class_teacher_assignment_list);
  }
}
