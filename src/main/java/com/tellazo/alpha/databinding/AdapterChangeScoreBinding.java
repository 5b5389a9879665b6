/*
 * Holds the three views of the adapter_change_score layout that have ids: an ImageView and two
 * TextViews. The inflate overloads build the layout and the bind overloads attach to an existing
 * tree; both let the library create the concrete subclass, which fills the fields through the
 * constructor. The fields are final and are set only once, during construction.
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
 * Binding for R.layout.adapter_change_score; it holds the views with ids and binds no variables.
 */
public abstract class AdapterChangeScoreBinding extends ViewDataBinding {
  /**
   * The fields are declared alphabetically, and the constructor takes them in that same order.
   */
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvFont;

  /**
   * tvCurrent and tvFont are both TextViews, so swapping them would compile but would wire each
   * field to the other view.
   */
  protected AdapterChangeScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelect, TextView tvCurrent, TextView tvFont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvCurrent = tvCurrent;
    this.tvFont = tvFont;
  }

  /**
   * Supplies the default component. A non-null root with attachToRoot false still gives the
   * inflated root element its layout params.
   */
  @NonNull
  public static AdapterChangeScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.adapter_change_score, attaches it to root only when attachToRoot is true,
   * and casts the result.
   */
  @NonNull
  @Deprecated
  public static AdapterChangeScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterChangeScoreBinding>inflateInternal(inflater, R.layout.adapter_change_score, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout params of the root element are not kept.
   */
  @NonNull
  public static AdapterChangeScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null root and attachToRoot false together with the given component.
   */
  @NonNull
  @Deprecated
  public static AdapterChangeScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterChangeScoreBinding>inflateInternal(inflater, R.layout.adapter_change_score, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from adapter_change_score.
   */
  public static AdapterChangeScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds through the base class with this layout id and casts the result to this type.
   */
  @Deprecated
  public static AdapterChangeScoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterChangeScoreBinding)bind(component, view, R.layout.adapter_change_score);
  }
}
