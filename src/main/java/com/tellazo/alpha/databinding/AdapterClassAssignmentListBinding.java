/*
 * Gives typed access to the seven views with ids in the adapter_class_assignment_list layout: one
 * ProgressBar and six TextViews. The inflate overloads create the tree, and the bind overloads
 * wrap a tree that already exists. Either way, the library builds the concrete subclass, which
 * sets the final fields once through the constructor.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.adapter_class_assignment_list; it holds the views with ids and binds no
 * variables.
 */
public abstract class AdapterClassAssignmentListBinding extends ViewDataBinding {
  /**
   * The fields are alphabetical, and the constructor expects its view arguments in this same
   * order.
   */
  @NonNull
  public final ProgressBar pbView;

  @NonNull
  public final TextView tvComp;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotComp;

  @NonNull
  public final TextView tvNumber;

  /**
   * Six of the parameters are TextViews, so swapping any two of them would compile but would bind
   * the wrong views to those fields.
   */
  protected AdapterClassAssignmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbView, TextView tvComp, TextView tvContent, TextView tvDate, TextView tvName,
      TextView tvNotComp, TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbView = pbView;
    this.tvComp = tvComp;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvNotComp = tvNotComp;
    this.tvNumber = tvNumber;
  }

  /**
   * Uses the default component. If root is non-null, its layout params apply to the inflated root
   * element even when attachToRoot is false.
   */
  @NonNull
  public static AdapterClassAssignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.adapter_class_assignment_list, adds it to root only when attachToRoot is
   * true, and casts the result.
   */
  @NonNull
  @Deprecated
  public static AdapterClassAssignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterClassAssignmentListBinding>inflateInternal(inflater, R.layout.adapter_class_assignment_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root element's layout params are not kept.
   */
  @NonNull
  public static AdapterClassAssignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-less form, but with an explicit component.
   */
  @NonNull
  @Deprecated
  public static AdapterClassAssignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterClassAssignmentListBinding>inflateInternal(inflater, R.layout.adapter_class_assignment_list, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from adapter_class_assignment_list.
   */
  public static AdapterClassAssignmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds through the base class with this layout id and casts the result to this type.
   */
  @Deprecated
  public static AdapterClassAssignmentListBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterClassAssignmentListBinding)bind(component, view, R.layout.adapter_class_assignment_list);
  }
}
