/*
 * Exposes eight views of the activity_writing_track_synchronization layout as final public fields:
 * two ImageViews, three TextViews, a FrameLayout, a LinearLayout and a RelativeLayout. The inflate
 * methods create the tree from the layout id, and the bind methods wrap a tree that already
 * exists. In both cases the library returns the concrete subclass, which passes the views to the
 * protected constructor in field order. Read the fields after inflate or bind returns; they are
 * final and never change afterwards.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.activity_writing_track_synchronization; it holds the views with ids and
 * binds no variables.
 */
public abstract class ActivityWritingTrackSynchronizationBinding extends ViewDataBinding {
  /**
   * The fields, and the constructor parameters after _localFieldCount, follow the alphabetical
   * order of the field names; the subclass relies on this order when it passes views.
   */
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConnectState;

  @NonNull
  public final LinearLayout lvStartSearch;

  @NonNull
  public final TextView next;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final TextView tvConnectText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the views in parameter order. The three TextViews (next, tvConnectText and tvTitle)
   * and the two ImageViews would still compile if swapped, but they would then be bound to the
   * wrong fields.
   */
  protected ActivityWritingTrackSynchronizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentView, ImageView ivClose, ImageView ivConnectState,
      LinearLayout lvStartSearch, TextView next, RelativeLayout titleView, TextView tvConnectText,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.ivClose = ivClose;
    this.ivConnectState = ivConnectState;
    this.lvStartSearch = lvStartSearch;
    this.next = next;
    this.titleView = titleView;
    this.tvConnectText = tvConnectText;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component. Passing a non-null root with attachToRoot false still applies
   * root's layout params to the inflated root element.
   */
  @NonNull
  public static ActivityWritingTrackSynchronizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_writing_track_synchronization through the base class, adds the view
   * to root only when attachToRoot is true, and casts the result to this type.
   */
  @NonNull
  @Deprecated
  public static ActivityWritingTrackSynchronizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWritingTrackSynchronizationBinding>inflateInternal(inflater, R.layout.activity_writing_track_synchronization, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout params on the layout's root element are not kept.
   */
  @NonNull
  public static ActivityWritingTrackSynchronizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component and always inflates with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityWritingTrackSynchronizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWritingTrackSynchronizationBinding>inflateInternal(inflater, R.layout.activity_writing_track_synchronization, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_writing_track_synchronization; the
   * default component is used.
   */
  public static ActivityWritingTrackSynchronizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout id to the base bind and casts the binding it returns to this type.
   */
  @Deprecated
  public static ActivityWritingTrackSynchronizationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWritingTrackSynchronizationBinding)bind(component, view, R.layout.activity_writing_track_synchronization);
  }
}
