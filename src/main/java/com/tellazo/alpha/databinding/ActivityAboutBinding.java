/*
 * An abstract binding for the activity_about layout, holding one typed final field per view with
 * an id. These are ten ImageViews, nine ShadowLayouts, one LinearLayout, seven TextViews and two
 * plain Views. The static inflate overloads build the view tree from R.layout.activity_about
 * through ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads that take one. A subclass that has already located each view calls
 * the protected constructor.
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

import com.tellazo.alpha.R;
import com.lihang.ShadowLayout;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArror1;

  @NonNull
  public final ImageView ivArrow10;

  @NonNull
  public final ImageView ivArrow11;

  @NonNull
  public final ImageView ivArrow12;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivArrow5;

  @NonNull
  public final ImageView ivArrow8;

  @NonNull
  public final ImageView ivArrow9;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ShadowLayout slAccountSafety;

  @NonNull
  public final ShadowLayout slCheckBeian;

  @NonNull
  public final ShadowLayout slCheckUpdate;

  @NonNull
  public final ShadowLayout slClearCache;

  @NonNull
  public final ShadowLayout slGrqd;

  @NonNull
  public final ShadowLayout slNetworkCheck;

  @NonNull
  public final ShadowLayout slNotice;

  @NonNull
  public final ShadowLayout slSdk;

  @NonNull
  public final ShadowLayout slYinsi;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final TextView tvBanben;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionBeian;

  @NonNull
  public final TextView tvYinsi;

  @NonNull
  public final View viewUpdate;

  @NonNull
  public final View viewUpdateNew;

  /**
   * Parameters are assigned in the order declared, so a subclass must pass each view in this exact
   * order or fields get the wrong view. _localFieldCount is the number of observable fields, which
   * ActivityAboutBindingImpl passes as 0.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArror1, ImageView ivArrow10, ImageView ivArrow11, ImageView ivArrow12,
      ImageView ivArrow3, ImageView ivArrow5, ImageView ivArrow8, ImageView ivArrow9,
      ImageView ivBack, ImageView ivSwitch, ShadowLayout slAccountSafety,
      ShadowLayout slCheckBeian, ShadowLayout slCheckUpdate, ShadowLayout slClearCache,
      ShadowLayout slGrqd, ShadowLayout slNetworkCheck, ShadowLayout slNotice,
      ShadowLayout slSdk, ShadowLayout slYinsi, LinearLayout titleLl, TextView tvBanben,
      TextView tvCacheSize, TextView tvNumber, TextView tvTitle, TextView tvVersion,
      TextView tvVersionBeian, TextView tvYinsi, View viewUpdate, View viewUpdateNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArror1 = ivArror1;
    this.ivArrow10 = ivArrow10;
    this.ivArrow11 = ivArrow11;
    this.ivArrow12 = ivArrow12;
    this.ivArrow3 = ivArrow3;
    this.ivArrow5 = ivArrow5;
    this.ivArrow8 = ivArrow8;
    this.ivArrow9 = ivArrow9;
    this.ivBack = ivBack;
    this.ivSwitch = ivSwitch;
    this.slAccountSafety = slAccountSafety;
    this.slCheckBeian = slCheckBeian;
    this.slCheckUpdate = slCheckUpdate;
    this.slClearCache = slClearCache;
    this.slGrqd = slGrqd;
    this.slNetworkCheck = slNetworkCheck;
    this.slNotice = slNotice;
    this.slSdk = slSdk;
    this.slYinsi = slYinsi;
    this.titleLl = titleLl;
    this.tvBanben = tvBanben;
    this.tvCacheSize = tvCacheSize;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.tvVersionBeian = tvVersionBeian;
    this.tvYinsi = tvYinsi;
    this.viewUpdate = viewUpdate;
    this.viewUpdateNew = viewUpdateNew;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or at the no-parent overload below, and both hand the layout
   * id to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, using the default binding component.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false creates the tree detached, so the caller must add
    // binding.getRoot() to the screen itself.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  /**
   * For a view already inflated from activity_about, for example one found in a container.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.activity_about. Binding a
    // view from another layout does not yield this type.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
