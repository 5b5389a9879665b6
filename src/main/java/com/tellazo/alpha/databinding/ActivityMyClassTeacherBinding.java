/*
 * Holds typed references to the teacher class screen's views and the static factories that create
 * its binding. The inflate overloads reach ViewDataBinding.inflateInternal and the bind overloads
 * reach ViewDataBinding's bind, both with R.layout.activity_my_class_teacher. Unlike the other
 * screens shown, the root RelativeLayout is itself a public field, rootView.
 * ActivityMyClassTeacherBindingImpl fills that field from slot 0 and uses it to clear the root's
 * tag.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.activity_my_class_teacher; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityMyClassTeacherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView myClassTeacherBackIm;

  @NonNull
  public final RelativeLayout myClassTeacherInBgRl;

  /**
   * myClassTeacherMoreRl comes from slot 9 and myClassTeacherMoreTv from slot 2, so similar names
   * do not mean neighbouring slots.
   */
  @NonNull
  public final RelativeLayout myClassTeacherMoreRl;

  @NonNull
  public final TextView myClassTeacherMoreTv;

  @NonNull
  public final TextView myClassTeacherMoreTv1;

  @NonNull
  public final RelativeLayout myClassTeacherNotInBgRl;

  @NonNull
  public final TextView myClassTeacherNotInTv;

  @NonNull
  public final RecyclerView myClassTeacherRy;

  @NonNull
  public final TextView myClassTeacherTv1;

  @NonNull
  public final TextView myClassTeacherTv2;

  /**
   * This is the layout root handed to the Impl's constructor, since mapBindings puts the root in
   * slot 0.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Assigns each view without checks; the Impl passes 0 as _localFieldCount because no observable
   * fields exist.
   */
  protected ActivityMyClassTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView myClassTeacherBackIm, RelativeLayout myClassTeacherInBgRl,
      RelativeLayout myClassTeacherMoreRl, TextView myClassTeacherMoreTv,
      TextView myClassTeacherMoreTv1, RelativeLayout myClassTeacherNotInBgRl,
      TextView myClassTeacherNotInTv, RecyclerView myClassTeacherRy, TextView myClassTeacherTv1,
      TextView myClassTeacherTv2, RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myClassTeacherBackIm = myClassTeacherBackIm;
    this.myClassTeacherInBgRl = myClassTeacherInBgRl;
    this.myClassTeacherMoreRl = myClassTeacherMoreRl;
    this.myClassTeacherMoreTv = myClassTeacherMoreTv;
    this.myClassTeacherMoreTv1 = myClassTeacherMoreTv1;
    this.myClassTeacherNotInBgRl = myClassTeacherNotInBgRl;
    this.myClassTeacherNotInTv = myClassTeacherNotInTv;
    this.myClassTeacherRy = myClassTeacherRy;
    this.myClassTeacherTv1 = myClassTeacherTv1;
    this.myClassTeacherTv2 = myClassTeacherTv2;
    this.rootView = rootView;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set.
   */
  @NonNull
  public static ActivityMyClassTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the new view to root; false lets root only lend layout params.
   */
  @NonNull
  @Deprecated
  public static ActivityMyClassTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyClassTeacherBinding>inflateInternal(inflater, R.layout.activity_my_class_teacher, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout params cannot be resolved against a container.
   */
  @NonNull
  public static ActivityMyClassTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyClassTeacherBinding>inflateInternal(inflater, R.layout.activity_my_class_teacher, null, false, component);
  }

  /**
   * view must be a root of this layout; the default component is used.
   */
  public static ActivityMyClassTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyClassTeacherBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's static bind, which takes the layout id, rather than recursing
    // into this class's two-argument overload.
    return (ActivityMyClassTeacherBinding)bind(component, view, R.layout.activity_my_class_teacher);
  }
}
