/*
 * Gives typed, final handles to the seven id-bearing views of
 * layout_view_my_class_teacher_correct_no_score: a SignatureForIntroduction view, four image views
 * and two text views. Static factories inflate that layout or wrap a view already inflated from
 * it. Overloads without a component use DataBindingUtil's default one, so all routes end in
 * ViewDataBinding base methods that build the concrete subclass.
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
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

/**
 * Binding for R.layout.layout_view_my_class_teacher_correct_no_score; it holds the views with ids
 * and binds no variables.
 */
public abstract class LayoutViewMyClassTeacherCorrectNoScoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNotRecord;

  @NonNull
  public final ImageView ivTeacherRecord;

  /**
   * Typed as SignatureForIntroduction from the paint.write.old package, while the same id in the
   * score variant's binding is a SignatureView.
   */
  @NonNull
  public final SignatureForIntroduction signatureView;

  @NonNull
  public final ImageView teacherEnterIm;

  @NonNull
  public final ImageView teacherErrorIm;

  @NonNull
  public final TextView tvTagDes;

  @NonNull
  public final TextView tvTeacherTagDes;

  /**
   * Stores the seven views the subclass found, in alphabetical parameter order; the int is
   * forwarded as the count of observed local fields.
   */
  protected LayoutViewMyClassTeacherCorrectNoScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNotRecord, ImageView ivTeacherRecord, SignatureForIntroduction signatureView,
      ImageView teacherEnterIm, ImageView teacherErrorIm, TextView tvTagDes,
      TextView tvTeacherTagDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNotRecord = ivNotRecord;
    this.ivTeacherRecord = ivTeacherRecord;
    this.signatureView = signatureView;
    this.teacherEnterIm = teacherEnterIm;
    this.teacherErrorIm = teacherErrorIm;
    this.tvTagDes = tvTagDes;
    this.tvTeacherTagDes = tvTeacherTagDes;
  }

  @NonNull
  public static LayoutViewMyClassTeacherCorrectNoScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewMyClassTeacherCorrectNoScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the layout is added to root; with false, it stays detached and root
    // only shapes its layout params.
    return ViewDataBinding.<LayoutViewMyClassTeacherCorrectNoScoreBinding>inflateInternal(inflater, R.layout.layout_view_my_class_teacher_correct_no_score, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutViewMyClassTeacherCorrectNoScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewMyClassTeacherCorrectNoScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the top element's layout_ attributes are dropped and the caller sets
    // params when adding it.
    return ViewDataBinding.<LayoutViewMyClassTeacherCorrectNoScoreBinding>inflateInternal(inflater, R.layout.layout_view_my_class_teacher_correct_no_score, null, false, component);
  }

  public static LayoutViewMyClassTeacherCorrectNoScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewMyClassTeacherCorrectNoScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this layout, as the base only returns a general
    // ViewDataBinding.
    return (LayoutViewMyClassTeacherCorrectNoScoreBinding)bind(component, view, R.layout.layout_view_my_class_teacher_correct_no_score);
  }
}
