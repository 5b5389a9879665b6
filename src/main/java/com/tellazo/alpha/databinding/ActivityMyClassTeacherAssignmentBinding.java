/*
 * Gives typed access to the views of the activity_my_class_teacher_assignment layout. Each view
 * with an id becomes a public final field, set once by the protected constructor. The static
 * inflate methods build a new view tree from that layout, and the bind methods wrap a tree that
 * already exists; both hand the work to the data binding library, which constructs the binding
 * object and passes the views in. The overloads without a component argument fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one, so
 * those two overloads are the only paths into inflateInternal and bind.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.lihang.ShadowLayout;

public abstract class ActivityMyClassTeacherAssignmentBinding extends ViewDataBinding {
  /**
   * Fields are declared in name order, the same order as the constructor parameters. Each holds a
   * view from the inflated layout and is assigned once, so a binding never switches to a different
   * view later.
   */
  @NonNull
  public final RelativeLayout lvMyClassTeacherAssignmentChooseTv1;

  @NonNull
  public final RelativeLayout lvMyClassTeacherAssignmentChooseTv2;

  @NonNull
  public final RelativeLayout lvMyClassTeacherAssignmentChooseTv3;

  @NonNull
  public final ImageView myClassTeacherAssignmentAgainIm;

  @NonNull
  public final RelativeLayout myClassTeacherAssignmentAgainRl;

  @NonNull
  public final TextView myClassTeacherAssignmentAgainTv;

  @NonNull
  public final TextView myClassTeacherAssignmentAgainTv1;

  @NonNull
  public final TextView myClassTeacherAssignmentAgainTv2;

  @NonNull
  public final ImageView myClassTeacherAssignmentBackIm;

  @NonNull
  public final RecyclerView myClassTeacherAssignmentChooseRy1;

  @NonNull
  public final RecyclerView myClassTeacherAssignmentChooseRy2;

  @NonNull
  public final RecyclerView myClassTeacherAssignmentChooseRy3;

  @NonNull
  public final TextView myClassTeacherAssignmentChooseTv1;

  @NonNull
  public final TextView myClassTeacherAssignmentChooseTv2;

  @NonNull
  public final TextView myClassTeacherAssignmentChooseTv3;

  @NonNull
  public final EditText myClassTeacherAssignmentEnterEd;

  @NonNull
  public final RelativeLayout myClassTeacherAssignmentEnterRl;

  @NonNull
  public final RecyclerView myClassTeacherAssignmentEnterRy;

  @NonNull
  public final TextView myClassTeacherAssignmentEnterTv;

  @NonNull
  public final LinearLayout myClassTeacherAssignmentTopRl;

  @NonNull
  public final TextView myClassTeacherAssignmentTopTv1;

  @NonNull
  public final TextView myClassTeacherAssignmentTopTv2;

  @NonNull
  public final TextView myClassTeacherAssignmentTopTv3;

  @NonNull
  public final TextView myClassTeacherAssignmentTopTv4;

  /**
   * The subclass passes this field bindings[0], the layout's outermost view, rather than a view
   * found through the id map.
   */
  @NonNull
  public final RelativeLayout myClassTeacherMainRl;

  /**
   * ShadowLayout comes from the com.lihang library, so the layout file and this class both depend
   * on that library being on the classpath.
   */
  @NonNull
  public final ShadowLayout slRy1;

  @NonNull
  public final ShadowLayout slRy2;

  @NonNull
  public final ShadowLayout slRy3;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View viewW;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 0. The parameters follow the fields' name order, and the subclass must pass its mapped views
   * in exactly this order. Swapping two arguments of the same type, such as two TextViews, would
   * still compile and bind the wrong view.
   */
  protected ActivityMyClassTeacherAssignmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout lvMyClassTeacherAssignmentChooseTv1,
      RelativeLayout lvMyClassTeacherAssignmentChooseTv2,
      RelativeLayout lvMyClassTeacherAssignmentChooseTv3, ImageView myClassTeacherAssignmentAgainIm,
      RelativeLayout myClassTeacherAssignmentAgainRl,
      TextView myClassTeacherAssignmentAgainTv, TextView myClassTeacherAssignmentAgainTv1,
      TextView myClassTeacherAssignmentAgainTv2, ImageView myClassTeacherAssignmentBackIm,
      RecyclerView myClassTeacherAssignmentChooseRy1,
      RecyclerView myClassTeacherAssignmentChooseRy2,
      RecyclerView myClassTeacherAssignmentChooseRy3,
      TextView myClassTeacherAssignmentChooseTv1, TextView myClassTeacherAssignmentChooseTv2,
      TextView myClassTeacherAssignmentChooseTv3, EditText myClassTeacherAssignmentEnterEd,
      RelativeLayout myClassTeacherAssignmentEnterRl,
      RecyclerView myClassTeacherAssignmentEnterRy, TextView myClassTeacherAssignmentEnterTv,
      LinearLayout myClassTeacherAssignmentTopRl, TextView myClassTeacherAssignmentTopTv1,
      TextView myClassTeacherAssignmentTopTv2, TextView myClassTeacherAssignmentTopTv3,
      TextView myClassTeacherAssignmentTopTv4, RelativeLayout myClassTeacherMainRl,
      ShadowLayout slRy1, ShadowLayout slRy2, ShadowLayout slRy3, View viewW) {
    // The base class stores the root view and component before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.lvMyClassTeacherAssignmentChooseTv1 = lvMyClassTeacherAssignmentChooseTv1;
    this.lvMyClassTeacherAssignmentChooseTv2 = lvMyClassTeacherAssignmentChooseTv2;
    this.lvMyClassTeacherAssignmentChooseTv3 = lvMyClassTeacherAssignmentChooseTv3;
    this.myClassTeacherAssignmentAgainIm = myClassTeacherAssignmentAgainIm;
    this.myClassTeacherAssignmentAgainRl = myClassTeacherAssignmentAgainRl;
    this.myClassTeacherAssignmentAgainTv = myClassTeacherAssignmentAgainTv;
    this.myClassTeacherAssignmentAgainTv1 = myClassTeacherAssignmentAgainTv1;
    this.myClassTeacherAssignmentAgainTv2 = myClassTeacherAssignmentAgainTv2;
    this.myClassTeacherAssignmentBackIm = myClassTeacherAssignmentBackIm;
    this.myClassTeacherAssignmentChooseRy1 = myClassTeacherAssignmentChooseRy1;
    this.myClassTeacherAssignmentChooseRy2 = myClassTeacherAssignmentChooseRy2;
    this.myClassTeacherAssignmentChooseRy3 = myClassTeacherAssignmentChooseRy3;
    this.myClassTeacherAssignmentChooseTv1 = myClassTeacherAssignmentChooseTv1;
    this.myClassTeacherAssignmentChooseTv2 = myClassTeacherAssignmentChooseTv2;
    this.myClassTeacherAssignmentChooseTv3 = myClassTeacherAssignmentChooseTv3;
    this.myClassTeacherAssignmentEnterEd = myClassTeacherAssignmentEnterEd;
    this.myClassTeacherAssignmentEnterRl = myClassTeacherAssignmentEnterRl;
    this.myClassTeacherAssignmentEnterRy = myClassTeacherAssignmentEnterRy;
    this.myClassTeacherAssignmentEnterTv = myClassTeacherAssignmentEnterTv;
    this.myClassTeacherAssignmentTopRl = myClassTeacherAssignmentTopRl;
    this.myClassTeacherAssignmentTopTv1 = myClassTeacherAssignmentTopTv1;
    this.myClassTeacherAssignmentTopTv2 = myClassTeacherAssignmentTopTv2;
    this.myClassTeacherAssignmentTopTv3 = myClassTeacherAssignmentTopTv3;
    this.myClassTeacherAssignmentTopTv4 = myClassTeacherAssignmentTopTv4;
    this.myClassTeacherMainRl = myClassTeacherMainRl;
    this.slRy1 = slRy1;
    this.slRy2 = slRy2;
    this.slRy3 = slRy3;
    this.viewW = viewW;
  }

  /**
   * root, when given, supplies layout parameters for the new tree and also receives it if
   * attachToRoot is true, as with LayoutInflater.inflate.
   */
  @NonNull
  @Deprecated
  public static ActivityMyClassTeacherAssignmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyClassTeacherAssignmentBinding>inflateInternal(inflater, R.layout.activity_my_class_teacher_assignment, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form, but uses DataBindingUtil's default component, which stays null
   * unless the app installs one with setDefaultComponent.
   */
  @NonNull
  public static ActivityMyClassTeacherAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned getRoot()
   * to a window or container itself.
   */
  @NonNull
  @Deprecated
  public static ActivityMyClassTeacherAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyClassTeacherAssignmentBinding>inflateInternal(inflater, R.layout.activity_my_class_teacher_assignment, null, false, component);
  }

  /**
   * Typical activity use: call inflate(getLayoutInflater()), then
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityMyClassTeacherAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static ActivityMyClassTeacherAssignmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library looks up the binding for this layout id and returns a ViewDataBinding, hence the
   * cast to this type.
   */
  @Deprecated
  @NonNull
  public static ActivityMyClassTeacherAssignmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMyClassTeacherAssignmentBinding)bind(component, view, R.layout.activity_my_class_teacher_assignment);
  }
}
