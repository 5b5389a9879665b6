/*
 * Declares the eleven typed view fields of the activity_my_class_student_enter layout and the
 * static ways to get a binding for it: inflate builds a new view tree and bind wraps one that
 * already exists. Overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one. Those call ViewDataBinding with this layout's id. A concrete subclass
 * supplies the views through the protected constructor, which fixes them for the life of the
 * binding.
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

/**
 * Binding for R.layout.activity_my_class_student_enter; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityMyClassStudentEnterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView myClassEnterBackIm;

  @NonNull
  public final TextView myClassEnterDialogCancelTv;

  @NonNull
  public final TextView myClassEnterDialogClassTv;

  @NonNull
  public final ImageView myClassEnterDialogCloseIm;

  @NonNull
  public final TextView myClassEnterDialogDateTv;

  @NonNull
  public final TextView myClassEnterDialogEnterTv;

  @NonNull
  public final RelativeLayout myClassEnterDialogRl;

  @NonNull
  public final TextView myClassEnterDialogSchoolTv;

  @NonNull
  public final TextView myClassEnterDialogTeacherTv;

  @NonNull
  public final ImageView myClassEnterEnterIm;

  @NonNull
  public final EditText myClassEnterEt;

  /**
   * Views arrive in field-name order, not in the order of their ids in the layout, so a subclass
   * must take each from the slot mapped to that id; _localFieldCount is the number of observable
   * fields to watch.
   */
  protected ActivityMyClassStudentEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView myClassEnterBackIm, TextView myClassEnterDialogCancelTv,
      TextView myClassEnterDialogClassTv, ImageView myClassEnterDialogCloseIm,
      TextView myClassEnterDialogDateTv, TextView myClassEnterDialogEnterTv,
      RelativeLayout myClassEnterDialogRl, TextView myClassEnterDialogSchoolTv,
      TextView myClassEnterDialogTeacherTv, ImageView myClassEnterEnterIm,
      EditText myClassEnterEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myClassEnterBackIm = myClassEnterBackIm;
    this.myClassEnterDialogCancelTv = myClassEnterDialogCancelTv;
    this.myClassEnterDialogClassTv = myClassEnterDialogClassTv;
    this.myClassEnterDialogCloseIm = myClassEnterDialogCloseIm;
    this.myClassEnterDialogDateTv = myClassEnterDialogDateTv;
    this.myClassEnterDialogEnterTv = myClassEnterDialogEnterTv;
    this.myClassEnterDialogRl = myClassEnterDialogRl;
    this.myClassEnterDialogSchoolTv = myClassEnterDialogSchoolTv;
    this.myClassEnterDialogTeacherTv = myClassEnterDialogTeacherTv;
    this.myClassEnterEnterIm = myClassEnterEnterIm;
    this.myClassEnterEt = myClassEnterEt;
  }

  @NonNull
  public static ActivityMyClassStudentEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassStudentEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a null root the inflated
    // root gets no layout params from a parent.
    return ViewDataBinding.<ActivityMyClassStudentEnterBinding>inflateInternal(inflater, R.layout.activity_my_class_student_enter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyClassStudentEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component as above, but no parent is given.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassStudentEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the tree is returned detached.
    return ViewDataBinding.<ActivityMyClassStudentEnterBinding>inflateInternal(inflater, R.layout.activity_my_class_student_enter, null, false, component);
  }

  public static ActivityMyClassStudentEnterBinding bind(@NonNull View view) {
    // For a view that is already the root of a tree inflated from this layout, rather than
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyClassStudentEnterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from this layout, since the binding returned is
    // chosen by that layout's id.
    return (ActivityMyClassStudentEnterBinding)bind(component, view, R.layout.activity_my_class_student_enter);
  }
}
