/*
 * Provides typed, final handles to the three id-bearing views of item_video_help_list, plus static
 * factories that inflate that layout or wrap a view already inflated from it. Overloads without a
 * component hand DataBindingUtil's default component to their twins, so every route ends in a
 * ViewDataBinding base method.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.item_video_help_list; it holds the views with ids and binds no variables.
 */
public abstract class ItemVideoHelpListBinding extends ViewDataBinding {
  @NonNull
  public final View leftView;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final TextView videoName;

  /**
   * Receives the views the subclass found and keeps them; the int goes to the base as the count of
   * observed local fields.
   */
  protected ItemVideoHelpListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View leftView, ImageView videoImage, TextView videoName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftView = leftView;
    this.videoImage = videoImage;
    this.videoName = videoName;
  }

  @NonNull
  public static ItemVideoHelpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoHelpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the item is added to root; with false, it stays detached and root
    // only shapes its layout params.
    return ViewDataBinding.<ItemVideoHelpListBinding>inflateInternal(inflater, R.layout.item_video_help_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoHelpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoHelpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the top element's layout_ attributes are not applied.
    return ViewDataBinding.<ItemVideoHelpListBinding>inflateInternal(inflater, R.layout.item_video_help_list, null, false, component);
  }

  public static ItemVideoHelpListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoHelpListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base hands back a general ViewDataBinding, so the cast needs a view inflated from
    // item_video_help_list.
    return (ItemVideoHelpListBinding)bind(component, view, R.layout.item_video_help_list);
  }
}
