/*
 * Declares the two views with ids in the adapter_home_column_2 layout, a linear layout and a text
 * view, and the static factories that build the binding. The inflate overloads hand this layout id
 * to inflateInternal, and the bind overloads hand it to the base bind. Any overload given no
 * component uses DataBindingUtil's default. AdapterHomeColumn2BindingImpl maps both views and
 * passes them to the protected constructor.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.adapter_home_column_2; it holds the views with ids and binds no variables.
 */
public abstract class AdapterHomeColumn2Binding extends ViewDataBinding {
  /**
   * Final and non-null, set once from the mapped view; userHelp below follows the same rule.
   */
  @NonNull
  public final LinearLayout lvContactMe1;

  @NonNull
  public final TextView userHelp;

  /**
   * The parameters follow field order, so the subclass must pass the linear layout first and the
   * text view second.
   */
  protected AdapterHomeColumn2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lvContactMe1, TextView userHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvContactMe1 = lvContactMe1;
    this.userHelp = userHelp;
  }

  @NonNull
  public static AdapterHomeColumn2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, leaving the parent and attach choice to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeColumn2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding class, so it has to match the cast type.
    return ViewDataBinding.<AdapterHomeColumn2Binding>inflateInternal(inflater, R.layout.adapter_home_column_2, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHomeColumn2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeColumn2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root comes back detached without layout params
    // from a parent.
    return ViewDataBinding.<AdapterHomeColumn2Binding>inflateInternal(inflater, R.layout.adapter_home_column_2, null, false, component);
  }

  public static AdapterHomeColumn2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHomeColumn2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from adapter_home_column_2.
    return (AdapterHomeColumn2Binding)bind(component, view, R.layout.adapter_home_column_2);
  }
}
