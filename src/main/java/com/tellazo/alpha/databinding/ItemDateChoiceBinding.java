/*
 * Offers typed access to the date and time text views and the LinearLayout named totalView from
 * item_date_choice, along with static creation helpers. The overloads without a component fetch
 * the default component and forward to their deprecated twins, which call inflateInternal or bind
 * with this layout's id. The concrete subclass supplies the three views through the protected
 * constructor.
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
 * Binding for R.layout.item_date_choice; it holds the views with ids and binds no variables.
 */
public abstract class ItemDateChoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout totalView;

  /**
   * The parameters come in the order date, time, totalView, and the subclass maps its slots to
   * match.
   */
  protected ItemDateChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, TextView time, LinearLayout totalView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.time = time;
    this.totalView = totalView;
  }

  @NonNull
  public static ItemDateChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDateChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; when false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemDateChoiceBinding>inflateInternal(inflater, R.layout.item_date_choice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDateChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDateChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the caller must attach the returned view.
    return ViewDataBinding.<ItemDateChoiceBinding>inflateInternal(inflater, R.layout.item_date_choice, null, false, component);
  }

  public static ItemDateChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDateChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_date_choice.
    return (ItemDateChoiceBinding)bind(component, view, R.layout.item_date_choice);
  }
}
