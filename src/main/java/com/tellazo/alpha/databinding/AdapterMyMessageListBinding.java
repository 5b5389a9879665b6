/*
 * Gives typed access to the seven views with ids in the adapter_my_message_list layout, plus the
 * static entry points that create or attach a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and the shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(). bind wraps a view that was already inflated from the same
 * layout. The concrete subclass hands the views to the protected constructor, so each field is set
 * once and never reassigned.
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
 * Binding for R.layout.adapter_my_message_list; it holds the views with ids and binds no
 * variables.
 */
public abstract class AdapterMyMessageListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNotRead;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvMessageType;

  @NonNull
  public final View viewButtom;

  /**
   * Receives views the subclass has already found in the inflated tree. _localFieldCount is the
   * number of observed fields, which the subclass passes as 0.
   */
  protected AdapterMyMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ImageView ivNotRead, TextView tvMessageContent, TextView tvMessageTime,
      TextView tvMessageTitle, TextView tvMessageType, View viewButtom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivNotRead = ivNotRead;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageTime = tvMessageTime;
    this.tvMessageTitle = tvMessageTitle;
    this.tvMessageType = tvMessageType;
    this.viewButtom = viewButtom;
  }

  @NonNull
  public static AdapterMyMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to whatever component is installed as the process default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMyMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params for the inflated layout's root view. With attachToRoot true,
    // the new view is also added to root.
    return ViewDataBinding.<AdapterMyMessageListBinding>inflateInternal(inflater, R.layout.adapter_my_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMyMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMyMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is inflated with no parent, and the layout_
    // attributes on it are not applied until a parent is given.
    return ViewDataBinding.<AdapterMyMessageListBinding>inflateInternal(inflater, R.layout.adapter_my_message_list, null, false, component);
  }

  public static AdapterMyMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMyMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if view was inflated from adapter_my_message_list. The layout id tells
    // the lookup which binding class to build.
    return (AdapterMyMessageListBinding)bind(component, view, R.layout.adapter_my_message_list);
  }
}
