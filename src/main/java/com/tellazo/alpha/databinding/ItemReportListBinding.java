/*
 * Gives typed, final handles to the four id-bearing views of a report list row, plus static
 * factories that inflate item_report_list or wrap a view already inflated from it. Each overload
 * lacking a component argument supplies the default one from DataBindingUtil, so every path ends
 * in a ViewDataBinding base call that builds the concrete subclass.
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
 * Binding for R.layout.item_report_list; it holds the views with ids and binds no variables.
 */
public abstract class ItemReportListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final View leftView;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  /**
   * Keeps the views the subclass has already found; the int is passed to the base as the count of
   * observed local fields.
   */
  protected ItemReportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContent, View leftView, TextView tvScore, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.leftView = leftView;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReportListBinding>inflateInternal(inflater, R.layout.item_report_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflater drops the top element's layout_ attributes, so the caller
    // must set layout params when adding the view.
    return ViewDataBinding.<ItemReportListBinding>inflateInternal(inflater, R.layout.item_report_list, null, false, component);
  }

  public static ItemReportListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base returns a general ViewDataBinding; the cast holds only for a view inflated from
    // item_report_list.
    return (ItemReportListBinding)bind(component, view, R.layout.item_report_list);
  }
}
