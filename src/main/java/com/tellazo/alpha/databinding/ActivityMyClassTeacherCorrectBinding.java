/*
 * Holds typed references to the views of the activity_my_class_teacher_correct layout, and builds
 * them either by inflating that layout or by binding a view tree that already exists. Every field
 * is public and final, and only the protected constructor assigns them; because the class is
 * abstract, only a subclass can call that constructor, so callers use fields instead of
 * findViewById. Each static inflate and bind overload ends in ViewDataBinding, either
 * inflateInternal or the static bind, and always with the same layout resource id. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and then delegate to
 * the deprecated overloads that take a component explicitly.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.view.MyClassTeacherCorrectView;
import com.tellazo.alpha.view.RoundRectImageView;

/**
 * The field types repeat the view types in the layout, including the project's own
 * RoundRectImageView, MyClassTeacherCorrectView and SignatureView. If a view's type or id changes
 * in the layout, the matching field, the constructor parameter and its assignment must all change
 * together, or the field and the inflated view will no longer agree.
 */
public abstract class ActivityMyClassTeacherCorrectBinding extends ViewDataBinding {
  @NonNull
  public final View checkHeightView;

  @NonNull
  public final FrameLayout flContentView;

  @NonNull
  public final FrameLayout flCview;

  /**
   * Typed as RoundRectImageView rather than ImageView, so callers can reach that class's own
   * methods on this view without a cast.
   */
  @NonNull
  public final RoundRectImageView ivContent;

  @NonNull
  public final ImageView myClassTeacherCorrectBackIm;

  @NonNull
  public final ImageView myClassTeacherCorrectBackIm1;

  @NonNull
  public final ImageView myClassTeacherCorrectBackIm2;

  @NonNull
  public final ImageView myClassTeacherCorrectBackIm3;

  @NonNull
  public final ImageView myClassTeacherCorrectBackIm4;

  @NonNull
  public final ImageView myClassTeacherCorrectBackIm5;

  @NonNull
  public final ImageView myClassTeacherCorrectBackIm6;

  /**
   * A Chronometer shows elapsed time from its base only between calls to start() and stop().
   * Nothing in this class sets its base or starts it; that is left to whoever holds the binding.
   */
  @NonNull
  public final Chronometer myClassTeacherCorrectBackRecordCt;

  @NonNull
  public final ImageView myClassTeacherCorrectBackRecordIm;

  @NonNull
  public final RelativeLayout myClassTeacherCorrectBackRecordRl3;

  @NonNull
  public final RelativeLayout myClassTeacherCorrectBackRl2;

  @NonNull
  public final RelativeLayout myClassTeacherCorrectBackRl3;

  @NonNull
  public final RelativeLayout myClassTeacherCorrectBackRl4;

  @NonNull
  public final TextView myClassTeacherCorrectBackTv;

  @NonNull
  public final TextView myClassTeacherCorrectBackTv1;

  @NonNull
  public final TextView myClassTeacherCorrectBackTv2;

  @NonNull
  public final TextView myClassTeacherCorrectBackTv3;

  @NonNull
  public final TextView myClassTeacherCorrectBackTv4;

  @NonNull
  public final TextView myClassTeacherCorrectBackTv5;

  @NonNull
  public final TextView myClassTeacherCorrectBackTv6;

  @NonNull
  public final ImageView myClassTeacherCorrectCommentFiveIm;

  @NonNull
  public final TextView myClassTeacherCorrectCommentFiveTv1;

  @NonNull
  public final TextView myClassTeacherCorrectCommentFiveTv2;

  /**
   * This is one of the EditText fields here, which take user-typed text. Its current contents are
   * read through getText() on the field, and this binding does not track them.
   */
  @NonNull
  public final EditText myClassTeacherCorrectCommentTwoEd;

  @NonNull
  public final FrameLayout myClassTeacherCorrectCommentTwoRl;

  @NonNull
  public final TextView myClassTeacherCorrectCommentTwoTv;

  @NonNull
  public final TextView myClassTeacherCorrectCommentTwoTv1;

  @NonNull
  public final TextView myClassTeacherCorrectCommentTwoTv2;

  @NonNull
  public final LinearLayout myClassTeacherCorrectContentLl;

  /**
   * Typed as the project's MyClassTeacherCorrectView, unlike the plain LinearLayout field just
   * above it. Callers therefore get that class's API directly, and changing the view's class in
   * the layout means changing this type too.
   */
  @NonNull
  public final MyClassTeacherCorrectView myClassTeacherCorrectContentLll;

  @NonNull
  public final ImageView myClassTeacherCorrectEightIm;

  @NonNull
  public final RelativeLayout myClassTeacherCorrectEightRl;

  @NonNull
  public final TextView myClassTeacherCorrectEightTv;

  @NonNull
  public final TextView myClassTeacherCorrectEightTv1;

  @NonNull
  public final RelativeLayout myClassTeacherCorrectFiveRl;

  @NonNull
  public final ImageView myClassTeacherCorrectFourIm;

  @NonNull
  public final RelativeLayout myClassTeacherCorrectFourRl;

  @NonNull
  public final TextView myClassTeacherCorrectFourTv;

  @NonNull
  public final ImageView myClassTeacherCorrectNineIm;

  @NonNull
  public final RelativeLayout myClassTeacherCorrectNineRl;

  @NonNull
  public final TextView myClassTeacherCorrectNineTv;

  @NonNull
  public final TextView myClassTeacherCorrectNineTv1;

  @NonNull
  public final TextView myClassTeacherCorrectNineTv2;

  @NonNull
  public final EditText myClassTeacherCorrectOneEd;

  @NonNull
  public final EditText myClassTeacherCorrectOneEd1;

  @NonNull
  public final ImageView myClassTeacherCorrectOneIm;

  @NonNull
  public final ImageView myClassTeacherCorrectOneIm1;

  @NonNull
  public final ImageView myClassTeacherCorrectOneIm2;

  @NonNull
  public final RelativeLayout myClassTeacherCorrectOneRl;

  @NonNull
  public final TextView myClassTeacherCorrectOneTv;

  @NonNull
  public final TextView myClassTeacherCorrectOneTv1;

  @NonNull
  public final TextView myClassTeacherCorrectOneTv2;

  @NonNull
  public final TextView myClassTeacherCorrectOneTv3;

  @NonNull
  public final TextView myClassTeacherCorrectOneTv4;

  @NonNull
  public final TextView myClassTeacherCorrectOneTv5;

  @NonNull
  public final TextView myClassTeacherCorrectOneTv6;

  /**
   * The six numbered ImageView fields that start here are taken by the constructor in the same
   * order as they are declared. Adding or removing one means editing the field list, the parameter
   * list and the assignments together.
   */
  @NonNull
  public final ImageView myClassTeacherCorrectPaintColorIm1;

  @NonNull
  public final ImageView myClassTeacherCorrectPaintColorIm2;

  @NonNull
  public final ImageView myClassTeacherCorrectPaintColorIm3;

  @NonNull
  public final ImageView myClassTeacherCorrectPaintColorIm4;

  @NonNull
  public final ImageView myClassTeacherCorrectPaintColorIm5;

  @NonNull
  public final ImageView myClassTeacherCorrectPaintColorIm6;

  @NonNull
  public final ImageView myClassTeacherCorrectPaintIm1;

  @NonNull
  public final ImageView myClassTeacherCorrectPaintIm2;

  @NonNull
  public final ImageView myClassTeacherCorrectPaintIm3;

  @NonNull
  public final ImageView myClassTeacherCorrectPaintIm4;

  @NonNull
  public final RelativeLayout myClassTeacherCorrectPaintRl;

  @NonNull
  public final RelativeLayout myClassTeacherCorrectRightLl;

  @NonNull
  public final ImageView myClassTeacherCorrectSevenIm;

  @NonNull
  public final RelativeLayout myClassTeacherCorrectSevenRl;

  @NonNull
  public final TextView myClassTeacherCorrectSevenTv;

  @NonNull
  public final TextView myClassTeacherCorrectSevenTv1;

  @NonNull
  public final ImageView myClassTeacherCorrectSixIm;

  @NonNull
  public final RelativeLayout myClassTeacherCorrectSixRl;

  @NonNull
  public final TextView myClassTeacherCorrectSixTv;

  @NonNull
  public final TextView myClassTeacherCorrectSixTv1;

  @NonNull
  public final TextView myClassTeacherCorrectSixTv2;

  /**
   * One of two ScrollView fields; svView is the other. A ScrollView lays out a single direct
   * child, so any scrolling content hangs under one container inside it.
   */
  @NonNull
  public final ScrollView myClassTeacherCorrectSv;

  @NonNull
  public final ImageView myClassTeacherCorrectTenIm;

  @NonNull
  public final RelativeLayout myClassTeacherCorrectTenRl;

  @NonNull
  public final TextView myClassTeacherCorrectTenTv;

  @NonNull
  public final TextView myClassTeacherCorrectTenTv1;

  @NonNull
  public final TextView myClassTeacherCorrectTenTv2;

  @NonNull
  public final ImageView myClassTeacherCorrectThreeIm;

  @NonNull
  public final RelativeLayout myClassTeacherCorrectThreeRl;

  @NonNull
  public final TextView myClassTeacherCorrectThreeTv;

  @NonNull
  public final FrameLayout myClassTeacherCorrectTwoRl;

  /**
   * Assigned from its own constructor argument, not from the _root passed to the superclass.
   * getRoot() returns that _root, so this field and getRoot() are two separate references.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as the project's SignatureView, so callers reach that class's own methods through this
   * field without a cast.
   */
  @NonNull
  public final SignatureView signatureView;

  /**
   * The second ScrollView field. It is separate from myClassTeacherCorrectSv, so scrolling one has
   * no effect on the other.
   */
  @NonNull
  public final ScrollView svView;

  @NonNull
  public final FrameLayout writingAreaBg;

  /**
   * _bindingComponent and _root go straight to ViewDataBinding, which keeps _root as the value
   * getRoot() returns and uses _localFieldCount to size its table of observed local fields. The
   * view arguments follow the order of the field declarations, and each is stored exactly as
   * given.
   */
  protected ActivityMyClassTeacherCorrectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View checkHeightView, FrameLayout flContentView, FrameLayout flCview,
      RoundRectImageView ivContent, ImageView myClassTeacherCorrectBackIm,
      ImageView myClassTeacherCorrectBackIm1, ImageView myClassTeacherCorrectBackIm2,
      ImageView myClassTeacherCorrectBackIm3, ImageView myClassTeacherCorrectBackIm4,
      ImageView myClassTeacherCorrectBackIm5, ImageView myClassTeacherCorrectBackIm6,
      Chronometer myClassTeacherCorrectBackRecordCt, ImageView myClassTeacherCorrectBackRecordIm,
      RelativeLayout myClassTeacherCorrectBackRecordRl3, RelativeLayout myClassTeacherCorrectBackRl2,
      RelativeLayout myClassTeacherCorrectBackRl3, RelativeLayout myClassTeacherCorrectBackRl4,
      TextView myClassTeacherCorrectBackTv, TextView myClassTeacherCorrectBackTv1,
      TextView myClassTeacherCorrectBackTv2, TextView myClassTeacherCorrectBackTv3,
      TextView myClassTeacherCorrectBackTv4, TextView myClassTeacherCorrectBackTv5,
      TextView myClassTeacherCorrectBackTv6, ImageView myClassTeacherCorrectCommentFiveIm,
      TextView myClassTeacherCorrectCommentFiveTv1, TextView myClassTeacherCorrectCommentFiveTv2,
      EditText myClassTeacherCorrectCommentTwoEd, FrameLayout myClassTeacherCorrectCommentTwoRl,
      TextView myClassTeacherCorrectCommentTwoTv, TextView myClassTeacherCorrectCommentTwoTv1,
      TextView myClassTeacherCorrectCommentTwoTv2, LinearLayout myClassTeacherCorrectContentLl,
      MyClassTeacherCorrectView myClassTeacherCorrectContentLll,
      ImageView myClassTeacherCorrectEightIm, RelativeLayout myClassTeacherCorrectEightRl,
      TextView myClassTeacherCorrectEightTv, TextView myClassTeacherCorrectEightTv1,
      RelativeLayout myClassTeacherCorrectFiveRl, ImageView myClassTeacherCorrectFourIm,
      RelativeLayout myClassTeacherCorrectFourRl, TextView myClassTeacherCorrectFourTv,
      ImageView myClassTeacherCorrectNineIm, RelativeLayout myClassTeacherCorrectNineRl,
      TextView myClassTeacherCorrectNineTv, TextView myClassTeacherCorrectNineTv1,
      TextView myClassTeacherCorrectNineTv2, EditText myClassTeacherCorrectOneEd,
      EditText myClassTeacherCorrectOneEd1, ImageView myClassTeacherCorrectOneIm,
      ImageView myClassTeacherCorrectOneIm1, ImageView myClassTeacherCorrectOneIm2,
      RelativeLayout myClassTeacherCorrectOneRl, TextView myClassTeacherCorrectOneTv,
      TextView myClassTeacherCorrectOneTv1, TextView myClassTeacherCorrectOneTv2,
      TextView myClassTeacherCorrectOneTv3, TextView myClassTeacherCorrectOneTv4,
      TextView myClassTeacherCorrectOneTv5, TextView myClassTeacherCorrectOneTv6,
      ImageView myClassTeacherCorrectPaintColorIm1, ImageView myClassTeacherCorrectPaintColorIm2,
      ImageView myClassTeacherCorrectPaintColorIm3, ImageView myClassTeacherCorrectPaintColorIm4,
      ImageView myClassTeacherCorrectPaintColorIm5, ImageView myClassTeacherCorrectPaintColorIm6,
      ImageView myClassTeacherCorrectPaintIm1, ImageView myClassTeacherCorrectPaintIm2,
      ImageView myClassTeacherCorrectPaintIm3, ImageView myClassTeacherCorrectPaintIm4,
      RelativeLayout myClassTeacherCorrectPaintRl, RelativeLayout myClassTeacherCorrectRightLl,
      ImageView myClassTeacherCorrectSevenIm, RelativeLayout myClassTeacherCorrectSevenRl,
      TextView myClassTeacherCorrectSevenTv, TextView myClassTeacherCorrectSevenTv1,
      ImageView myClassTeacherCorrectSixIm, RelativeLayout myClassTeacherCorrectSixRl,
      TextView myClassTeacherCorrectSixTv, TextView myClassTeacherCorrectSixTv1,
      TextView myClassTeacherCorrectSixTv2, ScrollView myClassTeacherCorrectSv,
      ImageView myClassTeacherCorrectTenIm, RelativeLayout myClassTeacherCorrectTenRl,
      TextView myClassTeacherCorrectTenTv, TextView myClassTeacherCorrectTenTv1,
      TextView myClassTeacherCorrectTenTv2, ImageView myClassTeacherCorrectThreeIm,
      RelativeLayout myClassTeacherCorrectThreeRl, TextView myClassTeacherCorrectThreeTv,
      FrameLayout myClassTeacherCorrectTwoRl, RelativeLayout rootView, SignatureView signatureView,
      ScrollView svView, FrameLayout writingAreaBg) {
    // Java requires this call to come first. It hands the component, root and field count to
    // ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies the parameter of the same name into its field. Because every field is
    // final, the compiler rejects the constructor if any one of them is dropped or made twice.
    this.checkHeightView = checkHeightView;
    this.flContentView = flContentView;
    this.flCview = flCview;
    this.ivContent = ivContent;
    this.myClassTeacherCorrectBackIm = myClassTeacherCorrectBackIm;
    this.myClassTeacherCorrectBackIm1 = myClassTeacherCorrectBackIm1;
    this.myClassTeacherCorrectBackIm2 = myClassTeacherCorrectBackIm2;
    this.myClassTeacherCorrectBackIm3 = myClassTeacherCorrectBackIm3;
    this.myClassTeacherCorrectBackIm4 = myClassTeacherCorrectBackIm4;
    this.myClassTeacherCorrectBackIm5 = myClassTeacherCorrectBackIm5;
    this.myClassTeacherCorrectBackIm6 = myClassTeacherCorrectBackIm6;
    this.myClassTeacherCorrectBackRecordCt = myClassTeacherCorrectBackRecordCt;
    this.myClassTeacherCorrectBackRecordIm = myClassTeacherCorrectBackRecordIm;
    this.myClassTeacherCorrectBackRecordRl3 = myClassTeacherCorrectBackRecordRl3;
    this.myClassTeacherCorrectBackRl2 = myClassTeacherCorrectBackRl2;
    this.myClassTeacherCorrectBackRl3 = myClassTeacherCorrectBackRl3;
    this.myClassTeacherCorrectBackRl4 = myClassTeacherCorrectBackRl4;
    this.myClassTeacherCorrectBackTv = myClassTeacherCorrectBackTv;
    this.myClassTeacherCorrectBackTv1 = myClassTeacherCorrectBackTv1;
    this.myClassTeacherCorrectBackTv2 = myClassTeacherCorrectBackTv2;
    this.myClassTeacherCorrectBackTv3 = myClassTeacherCorrectBackTv3;
    this.myClassTeacherCorrectBackTv4 = myClassTeacherCorrectBackTv4;
    this.myClassTeacherCorrectBackTv5 = myClassTeacherCorrectBackTv5;
    this.myClassTeacherCorrectBackTv6 = myClassTeacherCorrectBackTv6;
    this.myClassTeacherCorrectCommentFiveIm = myClassTeacherCorrectCommentFiveIm;
    this.myClassTeacherCorrectCommentFiveTv1 = myClassTeacherCorrectCommentFiveTv1;
    this.myClassTeacherCorrectCommentFiveTv2 = myClassTeacherCorrectCommentFiveTv2;
    this.myClassTeacherCorrectCommentTwoEd = myClassTeacherCorrectCommentTwoEd;
    this.myClassTeacherCorrectCommentTwoRl = myClassTeacherCorrectCommentTwoRl;
    this.myClassTeacherCorrectCommentTwoTv = myClassTeacherCorrectCommentTwoTv;
    this.myClassTeacherCorrectCommentTwoTv1 = myClassTeacherCorrectCommentTwoTv1;
    this.myClassTeacherCorrectCommentTwoTv2 = myClassTeacherCorrectCommentTwoTv2;
    this.myClassTeacherCorrectContentLl = myClassTeacherCorrectContentLl;
    this.myClassTeacherCorrectContentLll = myClassTeacherCorrectContentLll;
    this.myClassTeacherCorrectEightIm = myClassTeacherCorrectEightIm;
    this.myClassTeacherCorrectEightRl = myClassTeacherCorrectEightRl;
    this.myClassTeacherCorrectEightTv = myClassTeacherCorrectEightTv;
    this.myClassTeacherCorrectEightTv1 = myClassTeacherCorrectEightTv1;
    this.myClassTeacherCorrectFiveRl = myClassTeacherCorrectFiveRl;
    this.myClassTeacherCorrectFourIm = myClassTeacherCorrectFourIm;
    this.myClassTeacherCorrectFourRl = myClassTeacherCorrectFourRl;
    this.myClassTeacherCorrectFourTv = myClassTeacherCorrectFourTv;
    this.myClassTeacherCorrectNineIm = myClassTeacherCorrectNineIm;
    this.myClassTeacherCorrectNineRl = myClassTeacherCorrectNineRl;
    this.myClassTeacherCorrectNineTv = myClassTeacherCorrectNineTv;
    this.myClassTeacherCorrectNineTv1 = myClassTeacherCorrectNineTv1;
    this.myClassTeacherCorrectNineTv2 = myClassTeacherCorrectNineTv2;
    this.myClassTeacherCorrectOneEd = myClassTeacherCorrectOneEd;
    this.myClassTeacherCorrectOneEd1 = myClassTeacherCorrectOneEd1;
    this.myClassTeacherCorrectOneIm = myClassTeacherCorrectOneIm;
    this.myClassTeacherCorrectOneIm1 = myClassTeacherCorrectOneIm1;
    this.myClassTeacherCorrectOneIm2 = myClassTeacherCorrectOneIm2;
    this.myClassTeacherCorrectOneRl = myClassTeacherCorrectOneRl;
    this.myClassTeacherCorrectOneTv = myClassTeacherCorrectOneTv;
    this.myClassTeacherCorrectOneTv1 = myClassTeacherCorrectOneTv1;
    this.myClassTeacherCorrectOneTv2 = myClassTeacherCorrectOneTv2;
    this.myClassTeacherCorrectOneTv3 = myClassTeacherCorrectOneTv3;
    this.myClassTeacherCorrectOneTv4 = myClassTeacherCorrectOneTv4;
    this.myClassTeacherCorrectOneTv5 = myClassTeacherCorrectOneTv5;
    this.myClassTeacherCorrectOneTv6 = myClassTeacherCorrectOneTv6;
    this.myClassTeacherCorrectPaintColorIm1 = myClassTeacherCorrectPaintColorIm1;
    this.myClassTeacherCorrectPaintColorIm2 = myClassTeacherCorrectPaintColorIm2;
    this.myClassTeacherCorrectPaintColorIm3 = myClassTeacherCorrectPaintColorIm3;
    this.myClassTeacherCorrectPaintColorIm4 = myClassTeacherCorrectPaintColorIm4;
    this.myClassTeacherCorrectPaintColorIm5 = myClassTeacherCorrectPaintColorIm5;
    this.myClassTeacherCorrectPaintColorIm6 = myClassTeacherCorrectPaintColorIm6;
    this.myClassTeacherCorrectPaintIm1 = myClassTeacherCorrectPaintIm1;
    this.myClassTeacherCorrectPaintIm2 = myClassTeacherCorrectPaintIm2;
    this.myClassTeacherCorrectPaintIm3 = myClassTeacherCorrectPaintIm3;
    this.myClassTeacherCorrectPaintIm4 = myClassTeacherCorrectPaintIm4;
    this.myClassTeacherCorrectPaintRl = myClassTeacherCorrectPaintRl;
    this.myClassTeacherCorrectRightLl = myClassTeacherCorrectRightLl;
    this.myClassTeacherCorrectSevenIm = myClassTeacherCorrectSevenIm;
    this.myClassTeacherCorrectSevenRl = myClassTeacherCorrectSevenRl;
    this.myClassTeacherCorrectSevenTv = myClassTeacherCorrectSevenTv;
    this.myClassTeacherCorrectSevenTv1 = myClassTeacherCorrectSevenTv1;
    this.myClassTeacherCorrectSixIm = myClassTeacherCorrectSixIm;
    this.myClassTeacherCorrectSixRl = myClassTeacherCorrectSixRl;
    this.myClassTeacherCorrectSixTv = myClassTeacherCorrectSixTv;
    this.myClassTeacherCorrectSixTv1 = myClassTeacherCorrectSixTv1;
    this.myClassTeacherCorrectSixTv2 = myClassTeacherCorrectSixTv2;
    this.myClassTeacherCorrectSv = myClassTeacherCorrectSv;
    this.myClassTeacherCorrectTenIm = myClassTeacherCorrectTenIm;
    this.myClassTeacherCorrectTenRl = myClassTeacherCorrectTenRl;
    this.myClassTeacherCorrectTenTv = myClassTeacherCorrectTenTv;
    this.myClassTeacherCorrectTenTv1 = myClassTeacherCorrectTenTv1;
    this.myClassTeacherCorrectTenTv2 = myClassTeacherCorrectTenTv2;
    this.myClassTeacherCorrectThreeIm = myClassTeacherCorrectThreeIm;
    this.myClassTeacherCorrectThreeRl = myClassTeacherCorrectThreeRl;
    this.myClassTeacherCorrectThreeTv = myClassTeacherCorrectThreeTv;
    this.myClassTeacherCorrectTwoRl = myClassTeacherCorrectTwoRl;
    // The value stored here is the rootView argument, not _root, which the superclass already
    // holds.
    this.rootView = rootView;
    this.signatureView = signatureView;
    this.svView = svView;
    this.writingAreaBg = writingAreaBg;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no layout parameters
   * from a parent. The caller must place getRoot() into a window or container itself, for example
   * through setContentView(View).
   */
  @NonNull
  public static ActivityMyClassTeacherCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in DataBindingUtil's default component, which stays null unless setDefaultComponent
    // was called, and delegates to the deprecated overload that holds the actual inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyClassTeacherCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and attachToRoot false with the fixed layout id. inflateInternal inflates
    // through DataBindingUtil, which creates the binding for that layout; the explicit type
    // argument gives the result its declared type without a cast here.
    return ViewDataBinding.<ActivityMyClassTeacherCorrectBinding>inflateInternal(inflater, R.layout.activity_my_class_teacher_correct, null, false, component);
  }

  /**
   * Follows LayoutInflater's rules. A non-null root supplies layout parameters for the inflated
   * tree, attachToRoot true also adds that tree to root, and when root is null attachToRoot has no
   * effect.
   */
  @NonNull
  public static ActivityMyClassTeacherCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged and adds only the default component, so this
    // overload inflates the same way as the four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, like the two-argument overload above, but it is still the path the three-argument
   * inflate uses to reach inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityMyClassTeacherCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same call as the two-argument variant, except that the caller's root and attach flag
    // replace null and false. With root non-null and attachToRoot true, the inflated tree is added
    // to root before the binding is returned.
    return ViewDataBinding.<ActivityMyClassTeacherCorrectBinding>inflateInternal(inflater, R.layout.activity_my_class_teacher_correct, root, attachToRoot, component);
  }

  public static ActivityMyClassTeacherCorrectBinding bind(@NonNull View view) {
    // Adds the default component in the same way as the inflate overloads, then delegates to the
    // deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, yet it still carries the one-argument bind; removing it means moving the lookup
   * and cast into that overload.
   */
  @Deprecated
  public static ActivityMyClassTeacherCorrectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the component, the view and this layout's id. That
    // call returns the binding as a plain ViewDataBinding, and the cast here assumes the view tree
    // came from activity_my_class_teacher_correct.
    return (ActivityMyClassTeacherCorrectBinding)bind(component, view, R.layout.activity_my_class_teacher_correct);
  }
}
