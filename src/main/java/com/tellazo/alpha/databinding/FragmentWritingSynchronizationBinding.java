/*
 * Declares the typed handle for the fragment_writing_synchronization layout: four view fields
 * assigned once by the subclass constructor, plus static factories that either inflate the layout
 * or attach to a view already inflated from it. Each overload without a bindingComponent passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. That makes the deprecated
 * pair the only place that calls inflateInternal or bind.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

public abstract class FragmentWritingSynchronizationBinding extends ViewDataBinding {
  /**
   * Views are reached only through these final fields, and each is fixed for the life of the
   * binding.
   */
  public final ConstraintLayout centerView;

  public final RelativeLayout parentLayout;

  public final RecyclerView rvView;

  public final TextView tip;

  protected FragmentWritingSynchronizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout centerView, RelativeLayout parentLayout,
      RecyclerView rvView, TextView tip) {
    // _localFieldCount is how many observable fields the base class tracks. The implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.centerView = centerView;
    this.parentLayout = parentLayout;
    this.rvView = rvView;
    this.tip = tip;
  }

  public static FragmentWritingSynchronizationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // root supplies the parent whose layout params apply. With attachToRoot true, the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingSynchronizationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<FragmentWritingSynchronizationBinding>inflateInternal(inflater, R.layout.fragment_writing_synchronization, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a view tree.
   */
  public static FragmentWritingSynchronizationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingSynchronizationBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<FragmentWritingSynchronizationBinding>inflateInternal(inflater, R.layout.fragment_writing_synchronization, null, false, bindingComponent);
  }

  /**
   * Use this for a view already inflated from fragment_writing_synchronization rather than
   * inflating a new one.
   */
  public static FragmentWritingSynchronizationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingSynchronizationBinding bind(View view, Object bindingComponent) {
    // The layout id tells the base class which layout the view must come from. The cast assumes
    // the returned binding belongs to that layout.
    return (FragmentWritingSynchronizationBinding)bind(bindingComponent, view, R.layout.fragment_writing_synchronization);
  }
}
