/*
 * Exposes the eight views with ids in the adapter_practice_record layout, and the static ways to
 * inflate or attach a binding for it. Each inflate path calls inflateInternal with
 * R.layout.adapter_practice_record, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). bind wraps an existing view tree from the same layout.
 * The concrete subclass fills the fields once through the protected constructor, where the outer
 * ShadowLayout is the layout root.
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

/**
 * Binding for R.layout.adapter_practice_record; it holds the views with ids and binds no
 * variables.
 */
public abstract class AdapterPracticeRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivZi;

  /**
   * Filled with the layout's root view.
   */
  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTag;

  /**
   * A ShadowLayout, not a TextView, whatever the name suggests.
   */
  @NonNull
  public final ShadowLayout tvTagBg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWritingTime;

  @NonNull
  public final TextView tvZis;

  /**
   * Arguments are taken by position from the subclass, so the order here must match its call
   * exactly.
   */
  protected AdapterPracticeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivZi, ShadowLayout mShadowLayout, TextView tvDes, TextView tvTag,
      ShadowLayout tvTagBg, TextView tvTime, TextView tvWritingTime, TextView tvZis) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivZi = ivZi;
    this.mShadowLayout = mShadowLayout;
    this.tvDes = tvDes;
    this.tvTag = tvTag;
    this.tvTagBg = tvTagBg;
    this.tvTime = tvTime;
    this.tvWritingTime = tvWritingTime;
    this.tvZis = tvZis;
  }

  @NonNull
  public static AdapterPracticeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, and the four-argument overload accepts it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPracticeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params. With attachToRoot true, the view is also added to it.
    return ViewDataBinding.<AdapterPracticeRecordBinding>inflateInternal(inflater, R.layout.adapter_practice_record, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterPracticeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPracticeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root's layout_ attributes are not applied on inflation.
    return ViewDataBinding.<AdapterPracticeRecordBinding>inflateInternal(inflater, R.layout.adapter_practice_record, null, false, component);
  }

  public static AdapterPracticeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPracticeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from adapter_practice_record; a view from another layout
    // makes the cast fail.
    return (AdapterPracticeRecordBinding)bind(component, view, R.layout.adapter_practice_record);
  }
}
