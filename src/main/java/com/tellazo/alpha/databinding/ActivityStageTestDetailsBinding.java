/*
 * Gives typed access to the views of activity_stage_test_details through final fields set once in
 * the protected constructor. It also supplies static inflate and bind entry points for that
 * layout. The overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent() and delegate, so every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. A concrete
 * subclass supplies the mapped views.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public abstract class ActivityStageTestDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView connectionStatus;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConnectState;

  @NonNull
  public final LinearLayout lvStartSearch;

  @NonNull
  public final TextView tvConnectText;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are stored by position into the same-named fields. With four TextViews and two
   * ImageViews among them, reordering the arguments compiles but binds the wrong views, so the
   * order must match the call that builds this binding.
   */
  protected ActivityStageTestDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView connectionStatus, FrameLayout contentView, ImageView ivClose,
      ImageView ivConnectState, LinearLayout lvStartSearch, TextView tvConnectText,
      TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionStatus = connectionStatus;
    this.contentView = contentView;
    this.ivClose = ivClose;
    this.ivConnectState = ivConnectState;
    this.lvStartSearch = lvStartSearch;
    this.tvConnectText = tvConnectText;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityStageTestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns a binding wrapping the layout's own root view, which is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStageTestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStageTestDetailsBinding>inflateInternal(inflater, R.layout.activity_stage_test_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStageTestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStageTestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container until the caller adds it somewhere.
    return ViewDataBinding.<ActivityStageTestDetailsBinding>inflateInternal(inflater, R.layout.activity_stage_test_details, null, false, component);
  }

  public static ActivityStageTestDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStageTestDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_stage_test_details; the base bind looks the
    // binding up by that layout id.
    return (ActivityStageTestDetailsBinding)bind(component, view, R.layout.activity_stage_test_details);
  }
}
