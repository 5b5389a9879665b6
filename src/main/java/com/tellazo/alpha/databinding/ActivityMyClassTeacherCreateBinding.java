/*
 * Declares typed view fields for the activity_my_class_teacher_create layout, along with the
 * static entry points that either inflate that layout or attach to one that is already inflated.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout
 * id. Each one passes the default component when none is given and casts the result to this type.
 * A concrete subclass fills the final fields through the protected constructor, after which
 * callers reach the views directly through the fields.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;
import com.tellazo.alpha.view.MaxHeightRecycle;
import com.lihang.ShadowLayout;

public abstract class ActivityMyClassTeacherCreateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView myClassTeacherCreateBackIm;

  @NonNull
  public final RelativeLayout myClassTeacherCreateContentRl1;

  @NonNull
  public final RelativeLayout myClassTeacherCreateContentRl2;

  @NonNull
  public final ImageView myClassTeacherCreateCopyIm;

  @NonNull
  public final TextView myClassTeacherCreateEnterEd;

  @NonNull
  public final TextView myClassTeacherCreateEnterTv;

  @NonNull
  public final TextView myClassTeacherCreateEnterTv2;

  @NonNull
  public final TextView myClassTeacherCreateEnterTv3;

  @NonNull
  public final ImageView myClassTeacherCreateMoreIm;

  @NonNull
  public final MaxHeightRecycle myClassTeacherCreateRy;

  @NonNull
  public final RelativeLayout myClassTeacherCreateTopRl;

  @NonNull
  public final TextView myClassTeacherCreateTv1;

  @NonNull
  public final TextView myClassTeacherCreateTv2;

  /**
   * Typed EditText, so unlike the TextView fields around it, it exposes editable text.
   */
  @NonNull
  public final EditText myClassTeacherCreateTv3;

  @NonNull
  public final TextView myClassTeacherCreateTv4;

  @NonNull
  public final ShadowLayout slRy1;

  /**
   * Only subclasses call this, passing views already found in the inflated tree; _localFieldCount
   * tells the base class how many observable fields it must track.
   */
  protected ActivityMyClassTeacherCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView myClassTeacherCreateBackIm,
      RelativeLayout myClassTeacherCreateContentRl1, RelativeLayout myClassTeacherCreateContentRl2,
      ImageView myClassTeacherCreateCopyIm, TextView myClassTeacherCreateEnterEd,
      TextView myClassTeacherCreateEnterTv, TextView myClassTeacherCreateEnterTv2,
      TextView myClassTeacherCreateEnterTv3, ImageView myClassTeacherCreateMoreIm,
      MaxHeightRecycle myClassTeacherCreateRy, RelativeLayout myClassTeacherCreateTopRl,
      TextView myClassTeacherCreateTv1, TextView myClassTeacherCreateTv2,
      EditText myClassTeacherCreateTv3, TextView myClassTeacherCreateTv4, ShadowLayout slRy1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myClassTeacherCreateBackIm = myClassTeacherCreateBackIm;
    this.myClassTeacherCreateContentRl1 = myClassTeacherCreateContentRl1;
    this.myClassTeacherCreateContentRl2 = myClassTeacherCreateContentRl2;
    this.myClassTeacherCreateCopyIm = myClassTeacherCreateCopyIm;
    this.myClassTeacherCreateEnterEd = myClassTeacherCreateEnterEd;
    this.myClassTeacherCreateEnterTv = myClassTeacherCreateEnterTv;
    this.myClassTeacherCreateEnterTv2 = myClassTeacherCreateEnterTv2;
    this.myClassTeacherCreateEnterTv3 = myClassTeacherCreateEnterTv3;
    this.myClassTeacherCreateMoreIm = myClassTeacherCreateMoreIm;
    this.myClassTeacherCreateRy = myClassTeacherCreateRy;
    this.myClassTeacherCreateTopRl = myClassTeacherCreateTopRl;
    this.myClassTeacherCreateTv1 = myClassTeacherCreateTv1;
    this.myClassTeacherCreateTv2 = myClassTeacherCreateTv2;
    this.myClassTeacherCreateTv3 = myClassTeacherCreateTv3;
    this.myClassTeacherCreateTv4 = myClassTeacherCreateTv4;
    this.slRy1 = slRy1;
  }

  @NonNull
  public static ActivityMyClassTeacherCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null if none
    // was ever set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassTeacherCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and the
    // root's layout_ attributes are not resolved against any parent.
    return (ActivityMyClassTeacherCreateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_class_teacher_create, null, false, component);
  }

  @NonNull
  public static ActivityMyClassTeacherCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the overload below, but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassTeacherCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params for the inflated view; when attachToRoot is true, the view
    // is also added to root, and the binding still refers to the inflated layout.
    return (ActivityMyClassTeacherCreateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_class_teacher_create, root, attachToRoot, component);
  }

  public static ActivityMyClassTeacherCreateBinding bind(@NonNull View view) {
    // Same as the overload below, but with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyClassTeacherCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated activity_my_class_teacher_create layout, and the cast
    // assumes the library maps that layout id to this class.
    return (ActivityMyClassTeacherCreateBinding)bind(component, view, R.layout.activity_my_class_teacher_create);
  }
}
