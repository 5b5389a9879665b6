/*
 * Gives typed access to the nineteen id-bearing views of activity_home, including a
 * SwipeRefreshLayout, a RecyclerView and three ViewStubProxy wrappers. The static inflate
 * overloads build that layout and the bind overloads attach to an existing root, each passing the
 * layout id to the ViewDataBinding helpers. The returned instance carries fields a subclass fixed
 * once in the constructor, so the stub proxies stay the same objects before and after their stubs
 * inflate.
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
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.activity_home; it holds the views with ids and binds no variables.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivConnectState;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayout lvRecord;

  @NonNull
  public final LinearLayout lvStartSearch;

  @NonNull
  public final LinearLayout lvXx;

  @NonNull
  public final RecyclerView rvColumn;

  /**
   * A ViewStubProxy rather than a view: its content exists only after the stub inflates, so check
   * isInflated and use getRoot only after inflation instead of reading the stub's views up front.
   */
  @NonNull
  public final ViewStubProxy stubTipView;

  @NonNull
  public final ViewStubProxy stubUserHelp;

  @NonNull
  public final ViewStubProxy stubUserHelpImage;

  @NonNull
  public final SwipeRefreshLayout swrView;

  @NonNull
  public final TextView tvConnectText;

  @NonNull
  public final TextView tvNotRead;

  @NonNull
  public final TextView tvOfflineTest;

  @NonNull
  public final TextView tvSelfTest;

  @NonNull
  public final TextView tvTimeLenght;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvXxNumber;

  /**
   * Typed as a plain View, so only View methods are reachable through it.
   */
  @NonNull
  public final View viewUpdate;

  /**
   * Parameters follow field name order; the three proxies sit between rvColumn and swrView.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivConnectState, ImageView ivMessage, ImageView ivUserIcon, LinearLayout lvRecord,
      LinearLayout lvStartSearch, LinearLayout lvXx, RecyclerView rvColumn,
      ViewStubProxy stubTipView, ViewStubProxy stubUserHelp, ViewStubProxy stubUserHelpImage,
      SwipeRefreshLayout swrView, TextView tvConnectText, TextView tvNotRead,
      TextView tvOfflineTest, TextView tvSelfTest, TextView tvTimeLenght, TextView tvUserName,
      TextView tvXxNumber, View viewUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConnectState = ivConnectState;
    this.ivMessage = ivMessage;
    this.ivUserIcon = ivUserIcon;
    this.lvRecord = lvRecord;
    this.lvStartSearch = lvStartSearch;
    this.lvXx = lvXx;
    this.rvColumn = rvColumn;
    this.stubTipView = stubTipView;
    this.stubUserHelp = stubUserHelp;
    this.stubUserHelpImage = stubUserHelpImage;
    this.swrView = swrView;
    this.tvConnectText = tvConnectText;
    this.tvNotRead = tvNotRead;
    this.tvOfflineTest = tvOfflineTest;
    this.tvSelfTest = tvSelfTest;
    this.tvTimeLenght = tvTimeLenght;
    this.tvUserName = tvUserName;
    this.tvXxNumber = tvXxNumber;
    this.viewUpdate = viewUpdate;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component to the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated tree is returned
    // unattached.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, with the given component.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the view against the activity_home id before this cast.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
