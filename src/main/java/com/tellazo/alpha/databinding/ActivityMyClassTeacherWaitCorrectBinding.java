/*
 * Declares the typed views of the wait-correct screen and the static ways to obtain its binding.
 * Both inflate paths end in ViewDataBinding.inflateInternal and both bind paths in
 * ViewDataBinding's bind, keyed by R.layout.activity_my_class_teacher_wait_correct.
 * ActivityMyClassTeacherWaitCorrectBindingImpl supplies the constructor's views from the slots
 * that mapBindings filled, so these final fields are set once.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.activity_my_class_teacher_wait_correct; it holds the views with ids and
 * binds no variables.
 */
public abstract class ActivityMyClassTeacherWaitCorrectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView myClassTeacherWaitCorrectBackIm;

  @NonNull
  public final RecyclerView myClassTeacherWaitCorrectRecordRy;

  @NonNull
  public final TextView myClassTeacherWaitCorrectRecordTv;

  @NonNull
  public final TextView myClassTeacherWaitCorrectTopTv1;

  @NonNull
  public final TextView myClassTeacherWaitCorrectTopTv2;

  /**
   * Comes from slot 5, while myClassTeacherWaitCorrectTopTv4 comes from slot 4. The id table lists
   * tv4 before tv3, so slot order and name order differ.
   */
  @NonNull
  public final TextView myClassTeacherWaitCorrectTopTv3;

  @NonNull
  public final TextView myClassTeacherWaitCorrectTopTv4;

  /**
   * Keeps each view as passed, with no null checks; the Impl gives 0 for _localFieldCount.
   */
  protected ActivityMyClassTeacherWaitCorrectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView myClassTeacherWaitCorrectBackIm, RecyclerView myClassTeacherWaitCorrectRecordRy,
      TextView myClassTeacherWaitCorrectRecordTv, TextView myClassTeacherWaitCorrectTopTv1,
      TextView myClassTeacherWaitCorrectTopTv2, TextView myClassTeacherWaitCorrectTopTv3,
      TextView myClassTeacherWaitCorrectTopTv4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myClassTeacherWaitCorrectBackIm = myClassTeacherWaitCorrectBackIm;
    this.myClassTeacherWaitCorrectRecordRy = myClassTeacherWaitCorrectRecordRy;
    this.myClassTeacherWaitCorrectRecordTv = myClassTeacherWaitCorrectRecordTv;
    this.myClassTeacherWaitCorrectTopTv1 = myClassTeacherWaitCorrectTopTv1;
    this.myClassTeacherWaitCorrectTopTv2 = myClassTeacherWaitCorrectTopTv2;
    this.myClassTeacherWaitCorrectTopTv3 = myClassTeacherWaitCorrectTopTv3;
    this.myClassTeacherWaitCorrectTopTv4 = myClassTeacherWaitCorrectTopTv4;
  }

  /**
   * Passes DataBindingUtil's default component, which is null unless one was set.
   */
  @NonNull
  public static ActivityMyClassTeacherWaitCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated view is added to root; otherwise root only supplies
   * layout params.
   */
  @NonNull
  @Deprecated
  public static ActivityMyClassTeacherWaitCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyClassTeacherWaitCorrectBinding>inflateInternal(inflater, R.layout.activity_my_class_teacher_wait_correct, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the root's layout params have no container to resolve against.
   */
  @NonNull
  public static ActivityMyClassTeacherWaitCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassTeacherWaitCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyClassTeacherWaitCorrectBinding>inflateInternal(inflater, R.layout.activity_my_class_teacher_wait_correct, null, false, component);
  }

  /**
   * The view must be this layout's root; the default component is used.
   */
  public static ActivityMyClassTeacherWaitCorrectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyClassTeacherWaitCorrectBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument bind belongs to ViewDataBinding, since neither overload here takes a
    // layout id, so the call does not recurse. Its result is cast to this type.
    return (ActivityMyClassTeacherWaitCorrectBinding)bind(component, view, R.layout.activity_my_class_teacher_wait_correct);
  }
}
