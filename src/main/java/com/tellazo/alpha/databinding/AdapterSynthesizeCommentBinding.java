/*
 * Gives typed access to the two TextViews with ids in adapter_synthesize_comment and offers static
 * ways to create the binding. inflate builds a new tree from the layout, and bind wraps one
 * already inflated. Each form without a component adds DataBindingUtil's default and delegates to
 * the deprecated form that takes it. The constructor stores tvComment and tvTitle and forwards the
 * rest to ViewDataBinding.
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
 * Binding for R.layout.adapter_synthesize_comment; it holds the views with ids and binds no
 * variables.
 */
public abstract class AdapterSynthesizeCommentBinding extends ViewDataBinding {
  /**
   * Holds the view mapped to R.id.tv_comment; like tvTitle, it is final and set only in the
   * constructor.
   */
  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTitle;

  protected AdapterSynthesizeCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvComment, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvComment = tvComment;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AdapterSynthesizeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSynthesizeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterSynthesizeCommentBinding>inflateInternal(inflater, R.layout.adapter_synthesize_comment, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSynthesizeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSynthesizeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new root is not attached to any
    // ViewGroup.
    return ViewDataBinding.<AdapterSynthesizeCommentBinding>inflateInternal(inflater, R.layout.adapter_synthesize_comment, null, false, component);
  }

  public static AdapterSynthesizeCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSynthesizeCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the base to return a binding of this type for the view.
    return (AdapterSynthesizeCommentBinding)bind(component, view, R.layout.adapter_synthesize_comment);
  }
}
