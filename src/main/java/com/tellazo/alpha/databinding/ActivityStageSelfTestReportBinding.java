/*
 * Exposes the views of the activity_stage_self_test_report layout as final typed fields, so
 * activity code reaches them without findViewById lookups. Static factories either inflate that
 * layout or wrap a root that was already inflated from it. Each inflate and bind overload without
 * a component argument fills in DataBindingUtil.getDefaultComponent() and forwards to the overload
 * that takes one. That overload calls into ViewDataBinding with this layout's id, and a concrete
 * subclass maps the views and hands them to the protected constructor.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.stage.view.BaseEmptyView;

public abstract class ActivityStageSelfTestReportBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout allView;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final BaseEmptyView emptyView;

  @NonNull
  public final CardView gradeParentView;

  @NonNull
  public final LinearLayout gradeView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final LinearLayout pageView;

  @NonNull
  public final TextView trend;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive by position and each is stored in the field of the same name. Several
   * parameters share a type (three TextViews, two LinearLayouts), so swapping two of them still
   * compiles but wires the wrong views. _localFieldCount tells the base class how many observable
   * fields it must track.
   */
  protected ActivityStageSelfTestReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout allView, RecyclerView contentRv,
      BaseEmptyView emptyView, CardView gradeParentView, LinearLayout gradeView, ImageView ivClose,
      TextView pageNumber, LinearLayout pageView, TextView trend, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allView = allView;
    this.contentRv = contentRv;
    this.emptyView = emptyView;
    this.gradeParentView = gradeParentView;
    this.gradeView = gradeView;
    this.ivClose = ivClose;
    this.pageNumber = pageNumber;
    this.pageView = pageView;
    this.trend = trend;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityStageSelfTestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The binding wraps the layout's own root view; when attachToRoot is true that root has also
    // been added to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStageSelfTestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id through DataBindingUtil. With attachToRoot false, the
    // parent only supplies layout parameters and the returned root is not yet added to it.
    return ViewDataBinding.<ActivityStageSelfTestReportBinding>inflateInternal(inflater, R.layout.activity_stage_self_test_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStageSelfTestReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStageSelfTestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so nothing is attached and the caller must add the binding's root view
    // itself.
    return ViewDataBinding.<ActivityStageSelfTestReportBinding>inflateInternal(inflater, R.layout.activity_stage_self_test_report, null, false, component);
  }

  public static ActivityStageSelfTestReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStageSelfTestReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of a tree inflated from this same layout, because the
    // base bind resolves the binding by this layout id; the result is cast to the abstract type.
    return (ActivityStageSelfTestReportBinding)bind(component, view, R.layout.activity_stage_self_test_report);
  }
}
