/*
 * Abstract binding that exposes thirteen views of the activity_use_help layout as final fields,
 * plus static factories that inflate that layout or wrap a tree already built from it. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * component-taking ones. Those call inflateInternal, or the library bind helper, with
 * R.layout.activity_use_help. The root view has no field here; the shown subclass keeps it
 * privately.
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

import com.tellazo.alpha.R;

public abstract class ActivityUseHelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backView;

  @NonNull
  public final RelativeLayout commonProblem;

  @NonNull
  public final RelativeLayout fifteenQuestion;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as a plain View, so only View methods are available without a cast. In the trend-detail
   * binding, a field of the same name is a BrokenLineView.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final RelativeLayout newTestView;

  @NonNull
  public final RelativeLayout newUserHelp;

  @NonNull
  public final RelativeLayout tipTextView;

  @NonNull
  public final RelativeLayout tipView;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout videoHelp;

  /**
   * Parameters follow the alphabetical field order. Seven of them are RelativeLayout, so a swapped
   * pair still compiles and silently binds the wrong rows.
   */
  protected ActivityUseHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backView, RelativeLayout commonProblem, RelativeLayout fifteenQuestion,
      LinearLayout itemView, ImageView ivClose, View lineView, RelativeLayout newTestView,
      RelativeLayout newUserHelp, RelativeLayout tipTextView, RelativeLayout tipView,
      LinearLayout topView, TextView tvTitle, RelativeLayout videoHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.commonProblem = commonProblem;
    this.fifteenQuestion = fifteenQuestion;
    this.itemView = itemView;
    this.ivClose = ivClose;
    this.lineView = lineView;
    this.newTestView = newTestView;
    this.newUserHelp = newUserHelp;
    this.tipTextView = tipTextView;
    this.tipView = tipView;
    this.topView = topView;
    this.tvTitle = tvTitle;
    this.videoHelp = videoHelp;
  }

  /**
   * Inflates with the default component. root supplies layout params, and attachToRoot decides
   * whether the new tree is added to it.
   */
  @NonNull
  public static ActivityUseHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityUseHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the component argument cannot change which layout is inflated.
    return ViewDataBinding.<ActivityUseHelpBinding>inflateInternal(inflater, R.layout.activity_use_help, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and therefore no parent layout params.
   */
  @NonNull
  public static ActivityUseHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityUseHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUseHelpBinding>inflateInternal(inflater, R.layout.activity_use_help, null, false, component);
  }

  /**
   * Binds an existing view tree instead of inflating a new one.
   */
  public static ActivityUseHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityUseHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding found for this view is not an
    // ActivityUseHelpBinding.
    return (ActivityUseHelpBinding)bind(component, view, R.layout.activity_use_help);
  }
}
