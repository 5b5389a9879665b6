/*
 * Declares the message list screen's typed views and the static factories for its binding.
 * Inflating goes through ViewDataBinding.inflateInternal, and binding an existing view goes
 * through ViewDataBinding's bind, both with R.layout.activity_my_message_list.
 * ActivityMyMessageListBindingImpl then passes the found views into the constructor, which sets
 * the final fields once.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_my_message_list; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityMyMessageListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lvNotData;

  @NonNull
  public final RecyclerView rvMessage;

  /**
   * A ShadowLayout taken from slot 3 of the Impl's array.
   */
  @NonNull
  public final ShadowLayout slout;

  @NonNull
  public final SmartRefreshLayout smView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns without null checks; the Impl passes 0 for _localFieldCount.
   */
  protected ActivityMyMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout lvNotData, RecyclerView rvMessage, ShadowLayout slout,
      SmartRefreshLayout smView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.lvNotData = lvNotData;
    this.rvMessage = rvMessage;
    this.slout = slout;
    this.smView = smView;
    this.tvTitle = tvTitle;
  }

  /**
   * Delegates with the default component, which is null unless DataBindingUtil was given one.
   */
  @NonNull
  public static ActivityMyMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the view to root; false uses root only for layout params.
   */
  @NonNull
  @Deprecated
  public static ActivityMyMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyMessageListBinding>inflateInternal(inflater, R.layout.activity_my_message_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved.
   */
  @NonNull
  public static ActivityMyMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyMessageListBinding>inflateInternal(inflater, R.layout.activity_my_message_list, null, false, component);
  }

  /**
   * Expects this layout's root view.
   */
  public static ActivityMyMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument bind is ViewDataBinding's static method, so there is no recursion here; the
   * result is cast to this type.
   */
  @Deprecated
  public static ActivityMyMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyMessageListBinding)bind(component, view, R.layout.activity_my_message_list);
  }
}
