/*
 * Declares the goToNext and skip TextViews of fragment_writing_tips6 and the static entry points
 * that produce a bound instance. The component-less overloads pass DataBindingUtil's default on.
 * inflate ends in inflateInternal with the layout id, and bind wraps a view tree that already
 * exists.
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
 * Binding for R.layout.fragment_writing_tips6; it holds the views with ids and binds no variables.
 */
public abstract class FragmentWritingTips6Binding extends ViewDataBinding {
  @NonNull
  public final TextView goToNext;

  @NonNull
  public final TextView skip;

  /**
   * Stores the two views as given; super receives the component, the root and the count of
   * observed local fields.
   */
  protected FragmentWritingTips6Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goToNext, TextView skip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToNext = goToNext;
    this.skip = skip;
  }

  @NonNull
  public static FragmentWritingTips6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root; when false, root only supplies layout
    // parameters to the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWritingTips6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWritingTips6Binding>inflateInternal(inflater, R.layout.fragment_writing_tips6, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWritingTips6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWritingTips6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWritingTips6Binding>inflateInternal(inflater, R.layout.fragment_writing_tips6, null, false, component);
  }

  public static FragmentWritingTips6Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingTips6Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_writing_tips6.
    return (FragmentWritingTips6Binding)bind(component, view, R.layout.fragment_writing_tips6);
  }
}
