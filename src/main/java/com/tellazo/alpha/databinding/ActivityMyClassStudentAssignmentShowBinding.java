/*
 * Holds typed references to the views of the activity_my_class_student_assignment_show layout and
 * provides static inflate and bind factories that return this type. The views include a
 * SignatureView, a RoundRectImageView, a SeekBar and two ScrollViews. Factories without a
 * component argument pass DataBindingUtil's default component to the overloads that take one.
 * Those overloads give the layout id to ViewDataBinding, which builds the concrete subclass. The
 * constructor stores each view once in a final field, and this class keeps no other state.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.view.RoundRectImageView;

public abstract class ActivityMyClassStudentAssignmentShowBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so only View methods can be used on it without a cast.
   */
  public final View checkHeightView;

  /**
   * flContentView and flCview are two different FrameLayouts with similar names, so check which
   * one a change is meant for.
   */
  public final FrameLayout flContentView;

  public final FrameLayout flCview;

  /**
   * Typed as RoundRectImageView, not ImageView, so if the layout changes this element's class,
   * this field type must change too.
   */
  public final RoundRectImageView ivContent;

  public final ImageView myClassStudentAssignmentShowBackIm;

  public final TextView myClassStudentAssignmentShowBhTv;

  public final TextView myClassStudentAssignmentShowBsTv;

  public final LinearLayout myClassStudentAssignmentShowContentLl;

  /**
   * Im5 and Im6 are separate ImageViews. Their numbers do not refer to other fields in this class.
   */
  public final ImageView myClassStudentAssignmentShowIm5;

  public final ImageView myClassStudentAssignmentShowIm6;

  public final LinearLayout myClassStudentAssignmentShowLeftLl;

  /**
   * myClassStudentAssignmentShowLeftLl and myClassStudentAssignmentShowLeftLll are two different
   * LinearLayouts whose names differ by one letter.
   */
  public final LinearLayout myClassStudentAssignmentShowLeftLll;

  /**
   * Use this RelativeLayout reference when a change should affect the whole screen.
   */
  public final RelativeLayout myClassStudentAssignmentShowMainRl;

  public final TextView myClassStudentAssignmentShowPageTv;

  public final ImageView myClassStudentAssignmentShowPaintSrotIm;

  public final LinearLayout myClassStudentAssignmentShowPaintSrotLl;

  public final TextView myClassStudentAssignmentShowPingyinTv;

  public final TextView myClassStudentAssignmentShowReportTv;

  public final ImageView myClassStudentAssignmentShowRightRecordIm;

  /**
   * This is a separate ImageView from myClassStudentAssignmentShowRightRecordIm, not another
   * reference to the same view.
   */
  public final ImageView myClassStudentAssignmentShowRightRecordIm1;

  public final RelativeLayout myClassStudentAssignmentShowRightRecordRl;

  /**
   * This class sets no listener or range on the SeekBar, so the caller must wire up progress
   * handling.
   */
  public final SeekBar myClassStudentAssignmentShowRightRecordSb;

  public final RelativeLayout myClassStudentAssignmentShowRightRl;

  public final TextView myClassStudentAssignmentShowRightTv;

  public final TextView myClassStudentAssignmentShowStructureTv;

  public final ImageView myClassStudentAssignmentShowTeacherTipIm;

  public final TextView myClassStudentAssignmentShowTeacherTipTv;

  public final TextView myClassStudentAssignmentShowTeacherTipTv1;

  public final LinearLayout myClassStudentAssignmentShowVideoExpLeftLl;

  /**
   * Its type is ScrollView, the same as svView, but the two are separate views. Scrolling one does
   * not move the other.
   */
  public final ScrollView myClassStudentAssignmentShowViewSl;

  /**
   * This writing-area background is a LinearLayout, while writingAreaBg is a FrameLayout. Code
   * that uses one cannot switch to the other without changing the type it expects.
   */
  public final LinearLayout myClassStudentAssignmentShowWritingAreaBg;

  public final ImageView myClassStudentAssignmentShowZiIm;

  /**
   * This RelativeLayout is separate from myClassStudentAssignmentShowTeacherTipIm and the
   * TeacherTipTv fields, even though the names are similar.
   */
  public final RelativeLayout myClassStudentAssignmentTeacherTipRl;

  public final TextView myClassStudentAssignmentTeacherTipRlTv;

  public final TextView myClassStudentAssignmentTeacherTipRlTv1;

  public final TextView myClassStudentAssignmentTeacherTipRlTv2;

  /**
   * This class has no Tv3 or Tv4 field, so the number in a name does not show a view's position.
   */
  public final TextView myClassStudentAssignmentTeacherTipRlTv5;

  /**
   * Only a reference to the SignatureView is kept. This class sets up no drawing state and no
   * listener on it.
   */
  public final SignatureView signatureView;

  /**
   * A second ScrollView, separate from myClassStudentAssignmentShowViewSl.
   */
  public final ScrollView svView;

  /**
   * A FrameLayout, not the same view as the LinearLayout in
   * myClassStudentAssignmentShowWritingAreaBg.
   */
  public final FrameLayout writingAreaBg;

  /**
   * Arguments are matched by position, and many share a type: TextViews, ImageViews,
   * LinearLayouts, RelativeLayouts, FrameLayouts and ScrollViews. Putting two same-typed arguments
   * in the wrong order still compiles but stores the wrong view. Any added or removed view must
   * change this signature, the field list and every subclass call together.
   */
  protected ActivityMyClassStudentAssignmentShowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View checkHeightView, FrameLayout flContentView, FrameLayout flCview,
      RoundRectImageView ivContent, ImageView myClassStudentAssignmentShowBackIm,
      TextView myClassStudentAssignmentShowBhTv, TextView myClassStudentAssignmentShowBsTv,
      LinearLayout myClassStudentAssignmentShowContentLl,
      ImageView myClassStudentAssignmentShowIm5, ImageView myClassStudentAssignmentShowIm6,
      LinearLayout myClassStudentAssignmentShowLeftLl,
      LinearLayout myClassStudentAssignmentShowLeftLll,
      RelativeLayout myClassStudentAssignmentShowMainRl, TextView myClassStudentAssignmentShowPageTv,
      ImageView myClassStudentAssignmentShowPaintSrotIm,
      LinearLayout myClassStudentAssignmentShowPaintSrotLl,
      TextView myClassStudentAssignmentShowPingyinTv,
      TextView myClassStudentAssignmentShowReportTv,
      ImageView myClassStudentAssignmentShowRightRecordIm,
      ImageView myClassStudentAssignmentShowRightRecordIm1,
      RelativeLayout myClassStudentAssignmentShowRightRecordRl,
      SeekBar myClassStudentAssignmentShowRightRecordSb,
      RelativeLayout myClassStudentAssignmentShowRightRl,
      TextView myClassStudentAssignmentShowRightTv,
      TextView myClassStudentAssignmentShowStructureTv,
      ImageView myClassStudentAssignmentShowTeacherTipIm,
      TextView myClassStudentAssignmentShowTeacherTipTv,
      TextView myClassStudentAssignmentShowTeacherTipTv1,
      LinearLayout myClassStudentAssignmentShowVideoExpLeftLl,
      ScrollView myClassStudentAssignmentShowViewSl,
      LinearLayout myClassStudentAssignmentShowWritingAreaBg,
      ImageView myClassStudentAssignmentShowZiIm,
      RelativeLayout myClassStudentAssignmentTeacherTipRl,
      TextView myClassStudentAssignmentTeacherTipRlTv,
      TextView myClassStudentAssignmentTeacherTipRlTv1,
      TextView myClassStudentAssignmentTeacherTipRlTv2,
      TextView myClassStudentAssignmentTeacherTipRlTv5, SignatureView signatureView,
      ScrollView svView, FrameLayout writingAreaBg) {
    // Java requires the super call first. _localFieldCount sets the size of ViewDataBinding's
    // table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkHeightView = checkHeightView;
    this.flContentView = flContentView;
    this.flCview = flCview;
    this.ivContent = ivContent;
    this.myClassStudentAssignmentShowBackIm = myClassStudentAssignmentShowBackIm;
    this.myClassStudentAssignmentShowBhTv = myClassStudentAssignmentShowBhTv;
    this.myClassStudentAssignmentShowBsTv = myClassStudentAssignmentShowBsTv;
    this.myClassStudentAssignmentShowContentLl = myClassStudentAssignmentShowContentLl;
    this.myClassStudentAssignmentShowIm5 = myClassStudentAssignmentShowIm5;
    this.myClassStudentAssignmentShowIm6 = myClassStudentAssignmentShowIm6;
    this.myClassStudentAssignmentShowLeftLl = myClassStudentAssignmentShowLeftLl;
    this.myClassStudentAssignmentShowLeftLll = myClassStudentAssignmentShowLeftLll;
    this.myClassStudentAssignmentShowMainRl = myClassStudentAssignmentShowMainRl;
    this.myClassStudentAssignmentShowPageTv = myClassStudentAssignmentShowPageTv;
    this.myClassStudentAssignmentShowPaintSrotIm = myClassStudentAssignmentShowPaintSrotIm;
    this.myClassStudentAssignmentShowPaintSrotLl = myClassStudentAssignmentShowPaintSrotLl;
    this.myClassStudentAssignmentShowPingyinTv = myClassStudentAssignmentShowPingyinTv;
    this.myClassStudentAssignmentShowReportTv = myClassStudentAssignmentShowReportTv;
    this.myClassStudentAssignmentShowRightRecordIm = myClassStudentAssignmentShowRightRecordIm;
    this.myClassStudentAssignmentShowRightRecordIm1 = myClassStudentAssignmentShowRightRecordIm1;
    this.myClassStudentAssignmentShowRightRecordRl = myClassStudentAssignmentShowRightRecordRl;
    this.myClassStudentAssignmentShowRightRecordSb = myClassStudentAssignmentShowRightRecordSb;
    this.myClassStudentAssignmentShowRightRl = myClassStudentAssignmentShowRightRl;
    this.myClassStudentAssignmentShowRightTv = myClassStudentAssignmentShowRightTv;
    this.myClassStudentAssignmentShowStructureTv = myClassStudentAssignmentShowStructureTv;
    this.myClassStudentAssignmentShowTeacherTipIm = myClassStudentAssignmentShowTeacherTipIm;
    this.myClassStudentAssignmentShowTeacherTipTv = myClassStudentAssignmentShowTeacherTipTv;
    this.myClassStudentAssignmentShowTeacherTipTv1 = myClassStudentAssignmentShowTeacherTipTv1;
    this.myClassStudentAssignmentShowVideoExpLeftLl = myClassStudentAssignmentShowVideoExpLeftLl;
    this.myClassStudentAssignmentShowViewSl = myClassStudentAssignmentShowViewSl;
    this.myClassStudentAssignmentShowWritingAreaBg = myClassStudentAssignmentShowWritingAreaBg;
    this.myClassStudentAssignmentShowZiIm = myClassStudentAssignmentShowZiIm;
    this.myClassStudentAssignmentTeacherTipRl = myClassStudentAssignmentTeacherTipRl;
    this.myClassStudentAssignmentTeacherTipRlTv = myClassStudentAssignmentTeacherTipRlTv;
    this.myClassStudentAssignmentTeacherTipRlTv1 = myClassStudentAssignmentTeacherTipRlTv1;
    this.myClassStudentAssignmentTeacherTipRlTv2 = myClassStudentAssignmentTeacherTipRlTv2;
    this.myClassStudentAssignmentTeacherTipRlTv5 = myClassStudentAssignmentTeacherTipRlTv5;
    this.signatureView = signatureView;
    this.svView = svView;
    this.writingAreaBg = writingAreaBg;
  }

  @NonNull
  public static ActivityMyClassStudentAssignmentShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers can avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassStudentAssignmentShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaches it only when attachToRoot is true, and returns the
    // binding for the new view tree.
    return ViewDataBinding.<ActivityMyClassStudentAssignmentShowBinding>inflateInternal(inflater, R.layout.activity_my_class_student_assignment_show, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyClassStudentAssignmentShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Gets the default component and forwards to the deprecated overload for inflating without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassStudentAssignmentShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add getRoot() to a view
    // hierarchy, for example through setContentView.
    return ViewDataBinding.<ActivityMyClassStudentAssignmentShowBinding>inflateInternal(inflater, R.layout.activity_my_class_student_assignment_show, null, false, component);
  }

  public static ActivityMyClassStudentAssignmentShowBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyClassStudentAssignmentShowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the base bind returning the binding registered for this layout id.
    return (ActivityMyClassStudentAssignmentShowBinding)bind(component, view, R.layout.activity_my_class_student_assignment_show);
  }
}
