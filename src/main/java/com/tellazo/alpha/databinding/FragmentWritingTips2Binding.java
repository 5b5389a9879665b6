/*
 * Declares the typed handle for the fragment_writing_tips2 layout: five view fields assigned once
 * by the subclass, plus static factories that either inflate the layout or bind to a view already
 * inflated from it. Overloads without a bindingComponent pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads alone call
 * inflateInternal or bind with this layout's id.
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

public abstract class FragmentWritingTips2Binding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  public final View centerView;

  public final TextView goToNext;

  public final ImageView penImage;

  public final TextView seeVideo;

  public final TextView skip;

  protected FragmentWritingTips2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, View centerView, TextView goToNext, ImageView penImage, TextView seeVideo,
      TextView skip) {
    // _localFieldCount is the number of observable fields tracked by the base class. The
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.centerView = centerView;
    this.goToNext = goToNext;
    this.penImage = penImage;
    this.seeVideo = seeVideo;
    this.skip = skip;
  }

  public static FragmentWritingTips2Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root only provides
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingTips2Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<FragmentWritingTips2Binding>inflateInternal(inflater, R.layout.fragment_writing_tips2, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place getRoot() itself.
   */
  public static FragmentWritingTips2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingTips2Binding inflate(LayoutInflater inflater, Object bindingComponent
      ) {
    return ViewDataBinding.<FragmentWritingTips2Binding>inflateInternal(inflater, R.layout.fragment_writing_tips2, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_writing_tips2.
   */
  public static FragmentWritingTips2Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingTips2Binding bind(View view, Object bindingComponent) {
    // The layout id identifies which layout the view must come from. The cast assumes the returned
    // binding is for that layout.
    return (FragmentWritingTips2Binding)bind(bindingComponent, view, R.layout.fragment_writing_tips2);
  }
}
