/*
 * Declares the twenty view fields of activity_my_class_student_report and the static inflate and
 * bind entry points. Besides standard widgets, the fields include app views (a SignatureView and a
 * TagCloudView) and a ShadowLayout, typed so callers can use their own methods without casting.
 * Overloads without a component forward DataBindingUtil's default component to the ones that take
 * it, and those call ViewDataBinding with this layout's id. The protected constructor receives the
 * views from a subclass and fixes them for the life of the binding.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.view.TagCloudView;

import com.lihang.ShadowLayout;

/**
 * Binding for R.layout.activity_my_class_student_report; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityMyClassStudentReportBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are reachable without a cast, whatever View class
   * the layout uses for this id.
   */
  @NonNull
  public final View checkHeightView;

  @NonNull
  public final FrameLayout flContentView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView myClassStudentRecordAiTitleTv;

  @NonNull
  public final TextView myClassStudentRecordAiTitleTv1;

  @NonNull
  public final TextView myClassStudentRecordAiTitleTv2;

  @NonNull
  public final TextView myClassStudentRecordAiTv;

  @NonNull
  public final TextView myClassStudentRecordAiTv1;

  @NonNull
  public final TextView myClassStudentRecordAiTv2;

  @NonNull
  public final TextView myClassStudentRecordAiTv3;

  @NonNull
  public final ImageView myClassStudentReportIvBack;

  @NonNull
  public final LinearLayout myClassStudentReportShowContentLl;

  /**
   * ShadowLayout comes from an imported library, not from the app's packages.
   */
  @NonNull
  public final ShadowLayout myClassStudentReportShowViewSl;

  @NonNull
  public final TextView myStudentClassReportScoreTv;

  @NonNull
  public final TextView myStudentClassReportStarTv;

  @NonNull
  public final TextView myStudentClassReportTimeTv;

  @NonNull
  public final TextView myStudentClassReportTrophyTv;

  /**
   * SignatureView is from com.tellazo.alpha.paint.write and TagCloudView below is from
   * com.tellazo.alpha.view; both are app classes, so changing their package or type changes this
   * binding's fields.
   */
  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final TagCloudView tgView;

  @NonNull
  public final ImageView writingAreaBg;

  /**
   * Parameters follow field-name order (checkHeightView first, writingAreaBg last), so the
   * myClassStudentRecordAi views come before the myClassStudentReport ones; a subclass must place
   * each view by name, not by its position in the layout.
   */
  protected ActivityMyClassStudentReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View checkHeightView, FrameLayout flContentView, ImageView ivContent,
      TextView myClassStudentRecordAiTitleTv, TextView myClassStudentRecordAiTitleTv1,
      TextView myClassStudentRecordAiTitleTv2, TextView myClassStudentRecordAiTv,
      TextView myClassStudentRecordAiTv1, TextView myClassStudentRecordAiTv2,
      TextView myClassStudentRecordAiTv3, ImageView myClassStudentReportIvBack,
      LinearLayout myClassStudentReportShowContentLl, ShadowLayout myClassStudentReportShowViewSl,
      TextView myStudentClassReportScoreTv, TextView myStudentClassReportStarTv,
      TextView myStudentClassReportTimeTv, TextView myStudentClassReportTrophyTv,
      SignatureView signatureView, TagCloudView tgView, ImageView writingAreaBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkHeightView = checkHeightView;
    this.flContentView = flContentView;
    this.ivContent = ivContent;
    this.myClassStudentRecordAiTitleTv = myClassStudentRecordAiTitleTv;
    this.myClassStudentRecordAiTitleTv1 = myClassStudentRecordAiTitleTv1;
    this.myClassStudentRecordAiTitleTv2 = myClassStudentRecordAiTitleTv2;
    this.myClassStudentRecordAiTv = myClassStudentRecordAiTv;
    this.myClassStudentRecordAiTv1 = myClassStudentRecordAiTv1;
    this.myClassStudentRecordAiTv2 = myClassStudentRecordAiTv2;
    this.myClassStudentRecordAiTv3 = myClassStudentRecordAiTv3;
    this.myClassStudentReportIvBack = myClassStudentReportIvBack;
    this.myClassStudentReportShowContentLl = myClassStudentReportShowContentLl;
    this.myClassStudentReportShowViewSl = myClassStudentReportShowViewSl;
    this.myStudentClassReportScoreTv = myStudentClassReportScoreTv;
    this.myStudentClassReportStarTv = myStudentClassReportStarTv;
    this.myStudentClassReportTimeTv = myStudentClassReportTimeTv;
    this.myStudentClassReportTrophyTv = myStudentClassReportTrophyTv;
    this.signatureView = signatureView;
    this.tgView = tgView;
    this.writingAreaBg = writingAreaBg;
  }

  @NonNull
  public static ActivityMyClassStudentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil's default component, which is null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassStudentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_my_class_student_report into root when attachToRoot is true; with
    // a null root the tree is returned unattached.
    return ViewDataBinding.<ActivityMyClassStudentReportBinding>inflateInternal(inflater, R.layout.activity_my_class_student_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyClassStudentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassStudentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the caller decides where the root view goes.
    return ViewDataBinding.<ActivityMyClassStudentReportBinding>inflateInternal(inflater, R.layout.activity_my_class_student_report, null, false, component);
  }

  public static ActivityMyClassStudentReportBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyClassStudentReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type relies on view being the root of this layout.
    return (ActivityMyClassStudentReportBinding)bind(component, view, R.layout.activity_my_class_student_report);
  }
}
