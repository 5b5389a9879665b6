/*
 * Declares the typed handle for the fragment_writing_tips1 layout: five view fields assigned once
 * by the subclass, plus static factories that either inflate the layout or bind to a view already
 * inflated from it. Overloads without a bindingComponent pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads alone reach
 * inflateInternal or bind with the layout id.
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

public abstract class FragmentWritingTips1Binding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers see only View methods unless they cast.
   */
  public final View centerView;

  public final TextView goToNext;

  public final ImageView penImage;

  public final TextView seeVideo;

  public final TextView skip;

  protected FragmentWritingTips1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, View centerView, TextView goToNext, ImageView penImage,
      TextView seeVideo, TextView skip) {
    // _localFieldCount is the number of observable fields the base class tracks. The
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.centerView = centerView;
    this.goToNext = goToNext;
    this.penImage = penImage;
    this.seeVideo = seeVideo;
    this.skip = skip;
  }

  public static FragmentWritingTips1Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingTips1Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<FragmentWritingTips1Binding>inflateInternal(inflater, R.layout.fragment_writing_tips1, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and does not attach, leaving the caller to place getRoot() in a view
   * tree.
   */
  public static FragmentWritingTips1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingTips1Binding inflate(LayoutInflater inflater, Object bindingComponent
      ) {
    return ViewDataBinding.<FragmentWritingTips1Binding>inflateInternal(inflater, R.layout.fragment_writing_tips1, null, false, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated from fragment_writing_tips1 instead of creating a new
   * one.
   */
  public static FragmentWritingTips1Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingTips1Binding bind(View view, Object bindingComponent) {
    // The base class checks the view against this layout id. The cast relies on the result
    // belonging to this layout.
    return (FragmentWritingTips1Binding)bind(bindingComponent, view, R.layout.fragment_writing_tips1);
  }
}
