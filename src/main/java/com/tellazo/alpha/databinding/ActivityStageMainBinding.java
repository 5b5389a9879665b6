/*
 * Gives typed access to three views of the activity_stage_main layout: a RecyclerView, a close
 * ImageView and a title TextView. The static inflate and bind overloads pick a binding component,
 * using the default one unless a caller passes their own, and hand the activity_stage_main layout
 * id to the ViewDataBinding helpers, which create the subclass that calls this constructor.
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

public abstract class ActivityStageMainBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments follow field order, list, close icon, title. The subclass supplies them from slots
   * 3, 1 and 2.
   */
  protected ActivityStageMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contentRv, ImageView ivClose, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRv = contentRv;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  /**
   * Delegates with the default component. When attachToRoot is true, the inflated tree is added to
   * root.
   */
  @NonNull
  public static ActivityStageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStageMainBinding>inflateInternal(inflater, R.layout.activity_stage_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach leave the root unattached for the caller to place.
    return ViewDataBinding.<ActivityStageMainBinding>inflateInternal(inflater, R.layout.activity_stage_main, null, false, component);
  }

  /**
   * The cast in the overload below succeeds only for a view inflated from activity_stage_main.
   */
  public static ActivityStageMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStageMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStageMainBinding)bind(component, view, R.layout.activity_stage_main);
  }
}
