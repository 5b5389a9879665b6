/*
 * Declares the typed handle for fragment_out_content: seven views with ids in final fields,
 * including two RecyclerViews and a SmartRefreshLayout from the scwang library. The constructor
 * only stores the views a subclass resolves from the inflated tree. The static inflate and bind
 * overloads without a component argument supply DataBindingUtil's default component and forward to
 * their deprecated twins. Those twins pass R.layout.fragment_out_content to ViewDataBinding. No
 * variables are declared, so adapters and listeners are set on these views by the caller.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_out_content; it holds the views with ids and binds no variables.
 */
public abstract class FragmentOutContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flNotSearchView;

  @NonNull
  public final ImageView ivNextColumn;

  @NonNull
  public final ImageView ivTopColumn;

  @NonNull
  public final LinearLayout lvColumn;

  @NonNull
  public final RecyclerView rvColumn;

  @NonNull
  public final RecyclerView rvView;

  /**
   * Typed as the scwang SmartRefreshLayout, so its refresh API is reachable from this field
   * without a cast.
   */
  @NonNull
  public final SmartRefreshLayout smView;

  /**
   * The parameters follow the alphabetical order of the field names, so a subclass must supply
   * each view in the slot that matches its field, whatever the layout order is.
   */
  protected FragmentOutContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flNotSearchView, ImageView ivNextColumn, ImageView ivTopColumn,
      LinearLayout lvColumn, RecyclerView rvColumn, RecyclerView rvView,
      SmartRefreshLayout smView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flNotSearchView = flNotSearchView;
    this.ivNextColumn = ivNextColumn;
    this.ivTopColumn = ivTopColumn;
    this.lvColumn = lvColumn;
    this.rvColumn = rvColumn;
    this.rvView = rvView;
    this.smView = smView;
  }

  @NonNull
  public static FragmentOutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so callers avoid the deprecated overload that
    // takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOutContentBinding>inflateInternal(inflater, R.layout.fragment_out_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view whose root layout_ params are
    // not resolved until the caller adds it to a container.
    return ViewDataBinding.<FragmentOutContentBinding>inflateInternal(inflater, R.layout.fragment_out_content, null, false, component);
  }

  public static FragmentOutContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOutContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup result is cast to this type, so the view must be the root of fragment_out_content
    // for the cast to hold.
    return (FragmentOutContentBinding)bind(component, view, R.layout.fragment_out_content);
  }
}
