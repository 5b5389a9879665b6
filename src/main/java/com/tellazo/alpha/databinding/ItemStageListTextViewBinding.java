/*
 * Exposes the single text view of item_stage_list_text_view and the static ways to get a binding
 * for it, either by inflating the layout or by wrapping an existing view. Overloads without a
 * component pass DataBindingUtil's default component on, so each route reaches a ViewDataBinding
 * base method.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.item_stage_list_text_view; it holds the views with ids and binds no
 * variables.
 */
public abstract class ItemStageListTextViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * The subclass passes in the view it found; the int goes to the base as the count of observed
   * local fields.
   */
  protected ItemStageListTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static ItemStageListTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStageListTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the item is not added to root, though root still supplies layout
    // params for its top element.
    return ViewDataBinding.<ItemStageListTextViewBinding>inflateInternal(inflater, R.layout.item_stage_list_text_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStageListTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStageListTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStageListTextViewBinding>inflateInternal(inflater, R.layout.item_stage_list_text_view, null, false, component);
  }

  public static ItemStageListTextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStageListTextViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_stage_list_text_view, since the base only returns a
    // general ViewDataBinding.
    return (ItemStageListTextViewBinding)bind(component, view, R.layout.item_stage_list_text_view);
  }
}
