/*
 * Holds typed references to the twelve views of the activity_today_task_settings layout and the
 * static entry points that inflate or bind it. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to their Object-component twins, which pass
 * the layout id to ViewDataBinding. A concrete subclass assigns the fields once through the
 * protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Being abstract, it cannot be created with new. Instances come from inflate or bind, which return
 * a subclass such as ActivityTodayTaskSettingsBindingImpl.
 */
public abstract class ActivityTodayTaskSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lvRvRight;

  @NonNull
  public final LinearLayout lvSelectTag;

  @NonNull
  public final LinearLayout lvTitle;

  @NonNull
  public final RecyclerView rvColumn;

  @NonNull
  public final ImageView rvLast;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final ImageView rvNext;

  /**
   * Typed as the library's SmartRefreshLayout, so the layout must declare that class at sm_view or
   * the cast in the implementation throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout smView;

  @NonNull
  public final TextView tvRecover;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments follow the field order. The implementation passes 0 for _localFieldCount because no
   * fields are observed.
   */
  protected ActivityTodayTaskSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, LinearLayout lvRvRight, LinearLayout lvSelectTag,
      LinearLayout lvTitle, RecyclerView rvColumn, ImageView rvLast, RecyclerView rvMessage,
      ImageView rvNext, SmartRefreshLayout smView, TextView tvRecover, TextView tvSave,
      TextView tvTitle) {
    // Must run before the fields are set. It stores the component and root and sizes the observer
    // table from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.lvRvRight = lvRvRight;
    this.lvSelectTag = lvSelectTag;
    this.lvTitle = lvTitle;
    this.rvColumn = rvColumn;
    this.rvLast = rvLast;
    this.rvMessage = rvMessage;
    this.rvNext = rvNext;
    this.smView = smView;
    this.tvRecover = tvRecover;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true, the inflated root is added to root, so root must be non-null. With
   * false, root only supplies layout params.
   */
  @NonNull
  public static ActivityTodayTaskSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTodayTaskSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // DataBindingUtil inflates R.layout.activity_today_task_settings and returns the binding class
    // registered for that id.
    return ViewDataBinding.<ActivityTodayTaskSettingsBinding>inflateInternal(inflater, R.layout.activity_today_task_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params come only when the caller attaches the view.
   */
  @NonNull
  public static ActivityTodayTaskSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTodayTaskSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityTodayTaskSettingsBinding>inflateInternal(inflater, R.layout.activity_today_task_settings, null, false, component);
  }

  /**
   * The view must be the root of activity_today_task_settings, because the lookup is keyed by that
   * layout id.
   */
  public static ActivityTodayTaskSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityTodayTaskSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the base bind.
    return (ActivityTodayTaskSettingsBinding)bind(component, view, R.layout.activity_today_task_settings);
  }
}
