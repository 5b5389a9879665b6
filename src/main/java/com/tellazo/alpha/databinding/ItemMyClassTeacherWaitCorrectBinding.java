/*
 * Gives typed access to the views of item_my_class_teacher_wait_correct: one image view, five text
 * views, and the ShadowLayout from com.lihang stored as mShadowLayout. Static helpers create the
 * binding either by inflating the layout or by binding an existing view. The overloads without a
 * component fetch DataBindingUtil's default component and delegate to the deprecated overloads,
 * which pass this layout's id to ViewDataBinding. The subclass fills the fields through the
 * protected constructor.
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
 * Binding for R.layout.item_my_class_teacher_wait_correct; it holds the views with ids and binds
 * no variables.
 */
public abstract class ItemMyClassTeacherWaitCorrectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivZi;

  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWritingTime;

  @NonNull
  public final TextView tvZis;

  /**
   * The parameters follow the field order ivZi, mShadowLayout, tvDes, tvTag, tvTime,
   * tvWritingTime, tvZis, and the subclass's slot casts must match it.
   */
  protected ItemMyClassTeacherWaitCorrectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivZi, ShadowLayout mShadowLayout, TextView tvDes, TextView tvTag, TextView tvTime,
      TextView tvWritingTime, TextView tvZis) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivZi = ivZi;
    this.mShadowLayout = mShadowLayout;
    this.tvDes = tvDes;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvWritingTime = tvWritingTime;
    this.tvZis = tvZis;
  }

  @NonNull
  public static ItemMyClassTeacherWaitCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyClassTeacherWaitCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view joins root; when false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemMyClassTeacherWaitCorrectBinding>inflateInternal(inflater, R.layout.item_my_class_teacher_wait_correct, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyClassTeacherWaitCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyClassTeacherWaitCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned view is attached nowhere.
    return ViewDataBinding.<ItemMyClassTeacherWaitCorrectBinding>inflateInternal(inflater, R.layout.item_my_class_teacher_wait_correct, null, false, component);
  }

  public static ItemMyClassTeacherWaitCorrectBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyClassTeacherWaitCorrectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_my_class_teacher_wait_correct.
    return (ItemMyClassTeacherWaitCorrectBinding)bind(component, view, R.layout.item_my_class_teacher_wait_correct);
  }
}
