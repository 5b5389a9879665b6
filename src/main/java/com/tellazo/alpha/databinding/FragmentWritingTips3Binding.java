/*
 * Declares the typed handle for the fragment_writing_tips3 layout: four view fields assigned once
 * by the subclass, plus static factories that inflate the layout or bind to an existing view from
 * it. Each overload without a bindingComponent passes DataBindingUtil.getDefaultComponent() to a
 * deprecated overload. The deprecated overloads make the actual inflateInternal or bind call.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public abstract class FragmentWritingTips3Binding extends ViewDataBinding {
  public final ImageView bluetooth;

  public final TextView goToNext;

  public final TextView openBluetooth;

  public final TextView skip;

  protected FragmentWritingTips3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bluetooth, TextView goToNext, TextView openBluetooth, TextView skip) {
    // _localFieldCount is how many observable fields the base class tracks. The implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetooth = bluetooth;
    this.goToNext = goToNext;
    this.openBluetooth = openBluetooth;
    this.skip = skip;
  }

  public static FragmentWritingTips3Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the result is added to root. Otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingTips3Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<FragmentWritingTips3Binding>inflateInternal(inflater, R.layout.fragment_writing_tips3, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds getRoot() to a view tree.
   */
  public static FragmentWritingTips3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingTips3Binding inflate(LayoutInflater inflater, Object bindingComponent
      ) {
    return ViewDataBinding.<FragmentWritingTips3Binding>inflateInternal(inflater, R.layout.fragment_writing_tips3, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_writing_tips3.
   */
  public static FragmentWritingTips3Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingTips3Binding bind(View view, Object bindingComponent) {
    // The base class uses the layout id to find the matching binding. The cast assumes it is this
    // layout's binding.
    return (FragmentWritingTips3Binding)bind(bindingComponent, view, R.layout.fragment_writing_tips3);
  }
}
