/*
 * Declares the single text view of the adapter_mark_comment layout and the static factories that
 * build its binding. Every inflate overload ends in inflateInternal with this layout id, and every
 * bind overload ends in the base bind. A missing component becomes DataBindingUtil's default.
 * AdapterMarkCommentBindingImpl maps the view and passes it to the protected constructor.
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
 * Binding for R.layout.adapter_mark_comment; it holds the views with ids and binds no variables.
 */
public abstract class AdapterMarkCommentBinding extends ViewDataBinding {
  /**
   * Set once from the mapped view and marked non-null, so callers need no null check.
   */
  @NonNull
  public final TextView tvOrdinaryComment;

  protected AdapterMarkCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvOrdinaryComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOrdinaryComment = tvOrdinaryComment;
  }

  @NonNull
  public static AdapterMarkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the parent and attach choice are passed through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMarkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding, so the cast type must match this
    // layout.
    return ViewDataBinding.<AdapterMarkCommentBinding>inflateInternal(inflater, R.layout.adapter_mark_comment, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMarkCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMarkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root is returned detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<AdapterMarkCommentBinding>inflateInternal(inflater, R.layout.adapter_mark_comment, null, false, component);
  }

  public static AdapterMarkCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMarkCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Only views inflated from adapter_mark_comment yield this type, since the base bind selects
    // the class by layout id.
    return (AdapterMarkCommentBinding)bind(component, view, R.layout.adapter_mark_comment);
  }
}
