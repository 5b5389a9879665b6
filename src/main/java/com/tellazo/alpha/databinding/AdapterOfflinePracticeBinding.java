/*
 * Exposes the thirteen views with ids in the adapter_offline_practice layout as final typed
 * fields, and offers inflate and bind factories for that layout. Two inflate overloads and one
 * bind overload look up the default component and delegate to their siblings that take one
 * explicitly. Those siblings call inflateInternal or bind with R.layout.adapter_offline_practice.
 * The fields come from the concrete subclass through the protected constructor, in the parameter
 * order declared there.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

import com.lihang.ShadowLayout;

/**
 * Binding for R.layout.adapter_offline_practice; it holds the views with ids and binds no
 * variables.
 */
public abstract class AdapterOfflinePracticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivZi;

  /**
   * ShadowLayout comes from the com.lihang library, and the subclass fills this field with the
   * layout's root view.
   */
  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final RelativeLayout offlineBgRl;

  @NonNull
  public final ProgressBar pbOffline;

  @NonNull
  public final TextView pbOfflineCount;

  /**
   * Plain TextView, distinct from tvTime.
   */
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvOfflineState;

  @NonNull
  public final TextView tvPy;

  /**
   * Typed as a CheckBox, not a TextView, so the checked-state API is available on it.
   */
  @NonNull
  public final CheckBox tvTime;

  @NonNull
  public final TextView tvZi;

  /**
   * Parameter order is fixed: the subclass passes its slots positionally, so reordering parameters
   * here without changing the call in the subclass would put views into the wrong fields or fail
   * the casts.
   */
  protected AdapterOfflinePracticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ImageView ivBg2, ImageView ivZi, ShadowLayout mShadowLayout,
      RelativeLayout offlineBgRl, ProgressBar pbOffline, TextView pbOfflineCount, TextView time,
      TextView tvDes, TextView tvOfflineState, TextView tvPy, CheckBox tvTime, TextView tvZi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivBg2 = ivBg2;
    this.ivZi = ivZi;
    this.mShadowLayout = mShadowLayout;
    this.offlineBgRl = offlineBgRl;
    this.pbOffline = pbOffline;
    this.pbOfflineCount = pbOfflineCount;
    this.time = time;
    this.tvDes = tvDes;
    this.tvOfflineState = tvOfflineState;
    this.tvPy = tvPy;
    this.tvTime = tvTime;
    this.tvZi = tvZi;
  }

  @NonNull
  public static AdapterOfflinePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOfflinePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated root view its layout params. attachToRoot decides whether the view
    // is also added to root or only returned.
    return ViewDataBinding.<AdapterOfflinePracticeBinding>inflateInternal(inflater, R.layout.adapter_offline_practice, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterOfflinePracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOfflinePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the returned root view is detached and its layout_ attributes
    // wait until it is added to a container.
    return ViewDataBinding.<AdapterOfflinePracticeBinding>inflateInternal(inflater, R.layout.adapter_offline_practice, null, false, component);
  }

  public static AdapterOfflinePracticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterOfflinePracticeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from adapter_offline_practice. A view from another layout yields a
    // different binding type, and the cast then fails.
    return (AdapterOfflinePracticeBinding)bind(component, view, R.layout.adapter_offline_practice);
  }
}
