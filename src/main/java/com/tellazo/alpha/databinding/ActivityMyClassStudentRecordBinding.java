/*
 * Holds the sixteen view fields of activity_my_class_student_record and the static ways to get a
 * binding for it: inflate creates a new tree from the layout and bind wraps one that already
 * exists. Each overload without a component forwards DataBindingUtil's default component to its
 * counterpart. That counterpart calls ViewDataBinding with this layout's id and casts the result.
 * A concrete subclass fills the final fields through the protected constructor, once per binding.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.activity_my_class_student_record; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityMyClassStudentRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView myClassStudentRecordBackIm;

  @NonNull
  public final TextView myClassStudentRecordDataTv3;

  @NonNull
  public final LinearLayout myClassStudentRecordLvNotData;

  /**
   * The RecyclerView is handed out as is; this binding attaches no adapter or layout manager to
   * it.
   */
  @NonNull
  public final RecyclerView myClassStudentRecordRy;

  @NonNull
  public final EditText myClassStudentRecordTopEdTextSearch;

  @NonNull
  public final ImageView myClassStudentRecordTopIvCloseSearch;

  @NonNull
  public final LinearLayout myClassStudentRecordTopLvSearchView;

  @NonNull
  public final TextView myClassStudentRecordTopSearch;

  @NonNull
  public final TextView myClassStudentRecordTopTv1;

  @NonNull
  public final TextView myClassStudentRecordTopTv2;

  @NonNull
  public final TextView myClassStudentRecordTopTv4;

  @NonNull
  public final TextView myClassStudentRecordTv1;

  @NonNull
  public final TextView myClassStudentRecordTv2;

  @NonNull
  public final TextView myClassStudentRecordTv3;

  @NonNull
  public final TextView myClassStudentRecordTv4;

  /**
   * Its name uses Task where its neighbours use Record, so it sorts last and is the final
   * constructor parameter, although the subclass reads it from slot 4.
   */
  @NonNull
  public final TextView myClassStudentTaskTopTv3;

  /**
   * Parameters are in field-name order, so a subclass must pass each view from the slot its id
   * maps to, not by its position in the layout; _localFieldCount is the number of observable
   * fields watched.
   */
  protected ActivityMyClassStudentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView myClassStudentRecordBackIm, TextView myClassStudentRecordDataTv3,
      LinearLayout myClassStudentRecordLvNotData, RecyclerView myClassStudentRecordRy,
      EditText myClassStudentRecordTopEdTextSearch, ImageView myClassStudentRecordTopIvCloseSearch,
      LinearLayout myClassStudentRecordTopLvSearchView, TextView myClassStudentRecordTopSearch,
      TextView myClassStudentRecordTopTv1, TextView myClassStudentRecordTopTv2,
      TextView myClassStudentRecordTopTv4, TextView myClassStudentRecordTv1,
      TextView myClassStudentRecordTv2, TextView myClassStudentRecordTv3,
      TextView myClassStudentRecordTv4, TextView myClassStudentTaskTopTv3) {
    // The super call must come first; the fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.myClassStudentRecordBackIm = myClassStudentRecordBackIm;
    this.myClassStudentRecordDataTv3 = myClassStudentRecordDataTv3;
    this.myClassStudentRecordLvNotData = myClassStudentRecordLvNotData;
    this.myClassStudentRecordRy = myClassStudentRecordRy;
    this.myClassStudentRecordTopEdTextSearch = myClassStudentRecordTopEdTextSearch;
    this.myClassStudentRecordTopIvCloseSearch = myClassStudentRecordTopIvCloseSearch;
    this.myClassStudentRecordTopLvSearchView = myClassStudentRecordTopLvSearchView;
    this.myClassStudentRecordTopSearch = myClassStudentRecordTopSearch;
    this.myClassStudentRecordTopTv1 = myClassStudentRecordTopTv1;
    this.myClassStudentRecordTopTv2 = myClassStudentRecordTopTv2;
    this.myClassStudentRecordTopTv4 = myClassStudentRecordTopTv4;
    this.myClassStudentRecordTv1 = myClassStudentRecordTv1;
    this.myClassStudentRecordTv2 = myClassStudentRecordTv2;
    this.myClassStudentRecordTv3 = myClassStudentRecordTv3;
    this.myClassStudentRecordTv4 = myClassStudentRecordTv4;
    this.myClassStudentTaskTopTv3 = myClassStudentTaskTopTv3;
  }

  @NonNull
  public static ActivityMyClassStudentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component, which is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassStudentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_my_class_student_record under root; the tree is added to root
    // only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<ActivityMyClassStudentRecordBinding>inflateInternal(inflater, R.layout.activity_my_class_student_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyClassStudentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated tree is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassStudentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false give a tree with no parent layout params.
    return ViewDataBinding.<ActivityMyClassStudentRecordBinding>inflateInternal(inflater, R.layout.activity_my_class_student_record, null, false, component);
  }

  public static ActivityMyClassStudentRecordBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout, instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyClassStudentRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which holds only for a root view of this layout.
    return (ActivityMyClassStudentRecordBinding)bind(component, view, R.layout.activity_my_class_student_record);
  }
}
