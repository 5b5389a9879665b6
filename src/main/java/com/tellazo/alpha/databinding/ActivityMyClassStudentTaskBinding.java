/*
 * Holds the typed view references of the student task screen and the static entry points that
 * produce a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal, and
 * every bind overload ends in ViewDataBinding's bind; both are keyed by
 * R.layout.activity_my_class_student_task. The subclass ActivityMyClassStudentTaskBindingImpl
 * supplies the views to the constructor from the slots that mapBindings fills. The fields are
 * final, so they are set once there.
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
 * Binding for R.layout.activity_my_class_student_task; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityMyClassStudentTaskBinding extends ViewDataBinding {
  /**
   * Filled from slot 7 by the Impl. None of these fields refers to the root LinearLayout, which
   * the Impl keeps in a private field.
   */
  @NonNull
  public final TextView myClassStudentAssignmentNoContentTv;

  @NonNull
  public final ImageView myClassStudentTaskBackIm;

  @NonNull
  public final RelativeLayout myClassStudentTaskRl;

  @NonNull
  public final RelativeLayout myClassStudentTaskRl1;

  /**
   * Nothing in this binding configures this list.
   */
  @NonNull
  public final RecyclerView myClassStudentTaskRy;

  @NonNull
  public final TextView myClassStudentTaskTopTv1;

  @NonNull
  public final TextView myClassStudentTaskTopTv2;

  @NonNull
  public final TextView myClassStudentTaskTopTv3;

  @NonNull
  public final TextView myClassStudentTaskTv;

  @NonNull
  public final TextView myClassStudentTaskTv1;

  /**
   * Stores the views as given, without null checks; the Impl passes 0 for _localFieldCount because
   * it observes nothing.
   */
  protected ActivityMyClassStudentTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView myClassStudentAssignmentNoContentTv, ImageView myClassStudentTaskBackIm,
      RelativeLayout myClassStudentTaskRl, RelativeLayout myClassStudentTaskRl1,
      RecyclerView myClassStudentTaskRy, TextView myClassStudentTaskTopTv1,
      TextView myClassStudentTaskTopTv2, TextView myClassStudentTaskTopTv3,
      TextView myClassStudentTaskTv, TextView myClassStudentTaskTv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myClassStudentAssignmentNoContentTv = myClassStudentAssignmentNoContentTv;
    this.myClassStudentTaskBackIm = myClassStudentTaskBackIm;
    this.myClassStudentTaskRl = myClassStudentTaskRl;
    this.myClassStudentTaskRl1 = myClassStudentTaskRl1;
    this.myClassStudentTaskRy = myClassStudentTaskRy;
    this.myClassStudentTaskTopTv1 = myClassStudentTaskTopTv1;
    this.myClassStudentTaskTopTv2 = myClassStudentTaskTopTv2;
    this.myClassStudentTaskTopTv3 = myClassStudentTaskTopTv3;
    this.myClassStudentTaskTv = myClassStudentTaskTv;
    this.myClassStudentTaskTv1 = myClassStudentTaskTv1;
  }

  /**
   * Delegates with DataBindingUtil's default component, which is null unless one has been set.
   */
  @NonNull
  public static ActivityMyClassStudentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  @Deprecated
  public static ActivityMyClassStudentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyClassStudentTaskBinding>inflateInternal(inflater, R.layout.activity_my_class_student_task, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout root's layout params have no container to resolve
   * against.
   */
  @NonNull
  public static ActivityMyClassStudentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassStudentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyClassStudentTaskBinding>inflateInternal(inflater, R.layout.activity_my_class_student_task, null, false, component);
  }

  /**
   * Expects the root view of this layout and uses the default component.
   */
  public static ActivityMyClassStudentTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyClassStudentTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument bind is ViewDataBinding's static method, because no overload here takes a
    // layout id, so this call does not recurse. Its result is cast to this type.
    return (ActivityMyClassStudentTaskBinding)bind(component, view, R.layout.activity_my_class_student_task);
  }
}
