/*
 * Declares the typed handle for the fragment_writing_tips4 layout: two TextView fields assigned
 * once by the subclass, plus static factories that inflate the layout or bind to a view already
 * inflated from it. Overloads without a bindingComponent pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which make the actual
 * inflateInternal or bind call.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public abstract class FragmentWritingTips4Binding extends ViewDataBinding {
  public final TextView goToNext;

  public final TextView skip;

  protected FragmentWritingTips4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView goToNext, TextView skip) {
    // _localFieldCount is the number of observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.goToNext = goToNext;
    this.skip = skip;
  }

  public static FragmentWritingTips4Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingTips4Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<FragmentWritingTips4Binding>inflateInternal(inflater, R.layout.fragment_writing_tips4, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and does not attach, leaving the caller to place getRoot().
   */
  public static FragmentWritingTips4Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingTips4Binding inflate(LayoutInflater inflater, Object bindingComponent
      ) {
    return ViewDataBinding.<FragmentWritingTips4Binding>inflateInternal(inflater, R.layout.fragment_writing_tips4, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_writing_tips4 instead of inflating again.
   */
  public static FragmentWritingTips4Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingTips4Binding bind(View view, Object bindingComponent) {
    // The layout id tells the base class which layout the view must come from. The cast assumes
    // the returned binding is for that layout.
    return (FragmentWritingTips4Binding)bind(bindingComponent, view, R.layout.fragment_writing_tips4);
  }
}
