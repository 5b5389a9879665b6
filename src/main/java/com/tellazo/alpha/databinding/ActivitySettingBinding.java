/*
 * Gives typed, final access to the views of the activity_setting layout, and provides static
 * methods that create such a binding either by inflating the layout or by wrapping a view already
 * inflated from it. The inflate and bind paths all end in ViewDataBinding helpers keyed by
 * R.layout.activity_setting. The variants without a component forward to their deprecated
 * counterparts with DataBindingUtil.getDefaultComponent(). The protected constructor is the only
 * place the fields are set.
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
import com.lihang.ShadowLayout;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView androidText;

  @NonNull
  public final ImageView ivArror1;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivArrow5;

  @NonNull
  public final ImageView ivArrow9;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * The ShadowLayout fields hold the container views themselves, so a click listener or visibility
   * change set on one covers everything inside that container.
   */
  @NonNull
  public final ShadowLayout slAccountSafety;

  @NonNull
  public final ShadowLayout slCheckBeian;

  @NonNull
  public final ShadowLayout slCheckUpdate;

  @NonNull
  public final ShadowLayout slClearCache;

  @NonNull
  public final ShadowLayout slLogUpload;

  @NonNull
  public final ShadowLayout slLogout;

  @NonNull
  public final ShadowLayout slNetworkCheck;

  @NonNull
  public final ShadowLayout slNotice;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionBeian;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast;
   * viewUpdateNew below is the same.
   */
  @NonNull
  public final View viewUpdate;

  @NonNull
  public final View viewUpdateNew;

  /**
   * Parameters follow the alphabetical order of the field names. Callers must keep this order,
   * because runs of same-typed parameters, such as the eight ShadowLayout views, would accept a
   * swapped view without a compile error.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView androidText, ImageView ivArror1, ImageView ivArrow3, ImageView ivArrow5,
      ImageView ivArrow9, ImageView ivBack, ImageView ivSwitch, ShadowLayout slAccountSafety,
      ShadowLayout slCheckBeian, ShadowLayout slCheckUpdate, ShadowLayout slClearCache,
      ShadowLayout slLogUpload, ShadowLayout slLogout, ShadowLayout slNetworkCheck,
      ShadowLayout slNotice, TextView tvCacheSize, TextView tvTitle, TextView tvVersion,
      TextView tvVersionBeian, View viewUpdate, View viewUpdateNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.androidText = androidText;
    this.ivArror1 = ivArror1;
    this.ivArrow3 = ivArrow3;
    this.ivArrow5 = ivArrow5;
    this.ivArrow9 = ivArrow9;
    this.ivBack = ivBack;
    this.ivSwitch = ivSwitch;
    this.slAccountSafety = slAccountSafety;
    this.slCheckBeian = slCheckBeian;
    this.slCheckUpdate = slCheckUpdate;
    this.slClearCache = slClearCache;
    this.slLogUpload = slLogUpload;
    this.slLogout = slLogout;
    this.slNetworkCheck = slNetworkCheck;
    this.slNotice = slNotice;
    this.tvCacheSize = tvCacheSize;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.tvVersionBeian = tvVersionBeian;
    this.viewUpdate = viewUpdate;
    this.viewUpdateNew = viewUpdateNew;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is the one registered app-wide through DataBindingUtil, and is null
    // when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root comes back detached and its layout_ attributes
    // are not applied until the caller adds it somewhere.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout_ attributes be resolved; attachToParent decides
    // whether the root is also added to that parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, parent, attachToParent, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_setting instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id: the binding returned is the one built for
    // R.layout.activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
