/*
 * Holds typed references to every view with an id in the activity_writing layout, so callers can
 * reach them without looking up views by id. Each public field is final and is assigned exactly
 * once, in the protected constructor, by a concrete subclass that has already located the views.
 * The static inflate and bind factories are the entry points: each one either inflates
 * R.layout.activity_writing or wraps an existing view, and passes the result through
 * ViewDataBinding so that the binding matching that layout id is built. The overloads without a
 * component argument forward to the deprecated ones, using DataBindingUtil.getDefaultComponent().
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

/**
 * Abstract so that the layout's binding logic lives in a subclass, while callers depend only on
 * these fields and factories.
 */
public abstract class ActivityWritingBinding extends ViewDataBinding {
  /**
   * The feedBack and feedback prefixed fields below are separate views; the two spellings are not
   * interchangeable when referencing them.
   */
  @NonNull
  public final TextView feedBackAgainTipTv;

  @NonNull
  public final ImageView feedBackCheckCommentBackIm;

  @NonNull
  public final ImageView feedBackCheckScoreBackIm;

  @NonNull
  public final ImageView feedBackCloseIm;

  @NonNull
  public final ImageView feedBackCommentBackIm;

  @NonNull
  public final ImageView feedBackCommentEnterIm;

  @NonNull
  public final ImageView feedBackContinuedPracticeIm;

  @NonNull
  public final ImageView feedBackScoreBackIm;

  @NonNull
  public final ImageView feedBackScoreEnterIm;

  @NonNull
  public final RelativeLayout feedbackBackgroundRl;

  @NonNull
  public final TextView feedbackCommentResult1Tv;

  @NonNull
  public final TextView feedbackCommentResult2Tv;

  @NonNull
  public final TextView feedbackCommentResult3Tv;

  @NonNull
  public final TextView feedbackCommentResult4Tv;

  @NonNull
  public final RelativeLayout feedbackCommentRl;

  /**
   * The only RecyclerView in the binding; its adapter and layout manager are not set here and must
   * be supplied by the caller before it shows rows.
   */
  @NonNull
  public final RecyclerView feedbackCommentRy;

  @NonNull
  public final TextView feedbackCommentTitle;

  @NonNull
  public final TextView feedbackCommentTv;

  @NonNull
  public final RelativeLayout feedbackMainRl;

  @NonNull
  public final ImageView feedbackScoreNoCommentTipBackIm;

  @NonNull
  public final ImageView feedbackScoreNoCommentTipCloseIm;

  @NonNull
  public final ImageView feedbackScoreNoCommentTipCommitIm;

  @NonNull
  public final RelativeLayout feedbackScoreNoCommentTipRl;

  @NonNull
  public final TextView feedbackScoreResultTv;

  @NonNull
  public final RelativeLayout feedbackScoreRl;

  @NonNull
  public final TextView feedbackScoreTag1Tv;

  @NonNull
  public final TextView feedbackScoreTag2Tv;

  @NonNull
  public final TextView feedbackScoreTag3Tv;

  @NonNull
  public final TextView feedbackScoreTag4Tv;

  @NonNull
  public final TextView feedbackScoreTv;

  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final ImageView imTeacher;

  @NonNull
  public final ImageView imTeacherSoundClose;

  @NonNull
  public final ImageView imTeacherTalk;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConnectState;

  @NonNull
  public final LinearLayout lvStartSearch;

  @NonNull
  public final TextView prText;

  /**
   * Holds the hierarchy's root; callers that need the inflated view as a whole can also use
   * getRoot() from ViewDataBinding.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final NestedScrollView svView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tView;

  @NonNull
  public final ImageView teacherTipIm;

  @NonNull
  public final RelativeLayout teacherTipRl;

  @NonNull
  public final TextView teacherTipRlTv;

  @NonNull
  public final TextView teacherTipRlTv1;

  @NonNull
  public final TextView teacherTipRlTv2;

  @NonNull
  public final TextView teacherTipRlTv3;

  @NonNull
  public final TextView teacherTipRlTv4;

  @NonNull
  public final TextView teacherTipRlTv5;

  @NonNull
  public final TextView teacherTipTv;

  @NonNull
  public final TextView teacherTipTv1;

  @NonNull
  public final ImageView tutorCloseIm;

  @NonNull
  public final ImageView tutorCloseOvalIm;

  @NonNull
  public final ImageView tutorCloseOvalIm1;

  @NonNull
  public final RelativeLayout tutorCloseRl;

  @NonNull
  public final TextView tutorCloseTextTv;

  /**
   * The only Button among the fields; every other clickable-looking control here is an ImageView
   * or layout.
   */
  @NonNull
  public final Button tutorEnterBt;

  @NonNull
  public final ImageView tutorOpenOvalIm;

  @NonNull
  public final ImageView tutorOpenOvalIm1;

  @NonNull
  public final RelativeLayout tutorOpenRl;

  @NonNull
  public final TextView tutorOpenTextTv;

  @NonNull
  public final RelativeLayout tutorRl;

  @NonNull
  public final TextView tvConnectText;

  @NonNull
  public final TextView tvRubber;

  /**
   * A ViewStubProxy rather than a view: the stub's content does not exist until the stub is
   * inflated, so callers must check isInflated() or getBinding() before touching what it holds.
   */
  @NonNull
  public final ViewStubProxy vstubView;

  @NonNull
  public final RelativeLayout writingSettingBg;

  @NonNull
  public final ImageView writingSettingCloseIm;

  @NonNull
  public final ImageView writingSettingIm;

  @NonNull
  public final ImageView writingSettingTip1CloseIm;

  @NonNull
  public final ImageView writingSettingTip1OpenIm;

  @NonNull
  public final RelativeLayout writingSettingTip1Rl;

  @NonNull
  public final TextView writingSettingTip1Tv;

  @NonNull
  public final ImageView writingSettingTip2CloseIm;

  @NonNull
  public final ImageView writingSettingTip2OpenIm;

  @NonNull
  public final RelativeLayout writingSettingTip2Rl;

  @NonNull
  public final TextView writingSettingTip2Tv;

  @NonNull
  public final ImageView writingSettingTip3CloseIm;

  @NonNull
  public final ImageView writingSettingTip3OpenIm;

  @NonNull
  public final RelativeLayout writingSettingTip3Rl;

  @NonNull
  public final TextView writingSettingTip3Tv;

  @NonNull
  public final TextView writingSettingTitleTv;

  /**
   * Receives every view already resolved and only stores it. Many parameters share a type, for
   * example dozens of TextView and ImageView, so a caller that passes them in a different order
   * still compiles but wires the wrong view to a field. _localFieldCount is forwarded unchanged
   * and tells ViewDataBinding how many observable local fields to track.
   */
  protected ActivityWritingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView feedBackAgainTipTv, ImageView feedBackCheckCommentBackIm,
      ImageView feedBackCheckScoreBackIm, ImageView feedBackCloseIm, ImageView feedBackCommentBackIm,
      ImageView feedBackCommentEnterIm, ImageView feedBackContinuedPracticeIm,
      ImageView feedBackScoreBackIm, ImageView feedBackScoreEnterIm,
      RelativeLayout feedbackBackgroundRl, TextView feedbackCommentResult1Tv,
      TextView feedbackCommentResult2Tv, TextView feedbackCommentResult3Tv,
      TextView feedbackCommentResult4Tv, RelativeLayout feedbackCommentRl,
      RecyclerView feedbackCommentRy, TextView feedbackCommentTitle, TextView feedbackCommentTv,
      RelativeLayout feedbackMainRl, ImageView feedbackScoreNoCommentTipBackIm,
      ImageView feedbackScoreNoCommentTipCloseIm, ImageView feedbackScoreNoCommentTipCommitIm,
      RelativeLayout feedbackScoreNoCommentTipRl, TextView feedbackScoreResultTv,
      RelativeLayout feedbackScoreRl, TextView feedbackScoreTag1Tv, TextView feedbackScoreTag2Tv,
      TextView feedbackScoreTag3Tv, TextView feedbackScoreTag4Tv, TextView feedbackScoreTv,
      FrameLayout flView, ImageView imTeacher, ImageView imTeacherSoundClose,
      ImageView imTeacherTalk, ImageView ivBack, ImageView ivConnectState,
      LinearLayout lvStartSearch, TextView prText, RelativeLayout rlRoot,
      NestedScrollView svView, View tView, ImageView teacherTipIm, RelativeLayout teacherTipRl,
      TextView teacherTipRlTv, TextView teacherTipRlTv1, TextView teacherTipRlTv2,
      TextView teacherTipRlTv3, TextView teacherTipRlTv4, TextView teacherTipRlTv5,
      TextView teacherTipTv, TextView teacherTipTv1, ImageView tutorCloseIm,
      ImageView tutorCloseOvalIm, ImageView tutorCloseOvalIm1, RelativeLayout tutorCloseRl,
      TextView tutorCloseTextTv, Button tutorEnterBt, ImageView tutorOpenOvalIm,
      ImageView tutorOpenOvalIm1, RelativeLayout tutorOpenRl, TextView tutorOpenTextTv,
      RelativeLayout tutorRl, TextView tvConnectText, TextView tvRubber, ViewStubProxy vstubView,
      RelativeLayout writingSettingBg, ImageView writingSettingCloseIm,
      ImageView writingSettingIm, ImageView writingSettingTip1CloseIm,
      ImageView writingSettingTip1OpenIm, RelativeLayout writingSettingTip1Rl,
      TextView writingSettingTip1Tv, ImageView writingSettingTip2CloseIm,
      ImageView writingSettingTip2OpenIm, RelativeLayout writingSettingTip2Rl,
      TextView writingSettingTip2Tv, ImageView writingSettingTip3CloseIm,
      ImageView writingSettingTip3OpenIm, RelativeLayout writingSettingTip3Rl,
      TextView writingSettingTip3Tv, TextView writingSettingTitleTv) {
    // Must run first; ViewDataBinding records the component and root before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no null checks, so the @NonNull promise on each field holds only if
    // the subclass passes real views.
    this.feedBackAgainTipTv = feedBackAgainTipTv;
    this.feedBackCheckCommentBackIm = feedBackCheckCommentBackIm;
    this.feedBackCheckScoreBackIm = feedBackCheckScoreBackIm;
    this.feedBackCloseIm = feedBackCloseIm;
    this.feedBackCommentBackIm = feedBackCommentBackIm;
    this.feedBackCommentEnterIm = feedBackCommentEnterIm;
    this.feedBackContinuedPracticeIm = feedBackContinuedPracticeIm;
    this.feedBackScoreBackIm = feedBackScoreBackIm;
    this.feedBackScoreEnterIm = feedBackScoreEnterIm;
    this.feedbackBackgroundRl = feedbackBackgroundRl;
    this.feedbackCommentResult1Tv = feedbackCommentResult1Tv;
    this.feedbackCommentResult2Tv = feedbackCommentResult2Tv;
    this.feedbackCommentResult3Tv = feedbackCommentResult3Tv;
    this.feedbackCommentResult4Tv = feedbackCommentResult4Tv;
    this.feedbackCommentRl = feedbackCommentRl;
    this.feedbackCommentRy = feedbackCommentRy;
    this.feedbackCommentTitle = feedbackCommentTitle;
    this.feedbackCommentTv = feedbackCommentTv;
    this.feedbackMainRl = feedbackMainRl;
    this.feedbackScoreNoCommentTipBackIm = feedbackScoreNoCommentTipBackIm;
    this.feedbackScoreNoCommentTipCloseIm = feedbackScoreNoCommentTipCloseIm;
    this.feedbackScoreNoCommentTipCommitIm = feedbackScoreNoCommentTipCommitIm;
    this.feedbackScoreNoCommentTipRl = feedbackScoreNoCommentTipRl;
    this.feedbackScoreResultTv = feedbackScoreResultTv;
    this.feedbackScoreRl = feedbackScoreRl;
    this.feedbackScoreTag1Tv = feedbackScoreTag1Tv;
    this.feedbackScoreTag2Tv = feedbackScoreTag2Tv;
    this.feedbackScoreTag3Tv = feedbackScoreTag3Tv;
    this.feedbackScoreTag4Tv = feedbackScoreTag4Tv;
    this.feedbackScoreTv = feedbackScoreTv;
    this.flView = flView;
    this.imTeacher = imTeacher;
    this.imTeacherSoundClose = imTeacherSoundClose;
    this.imTeacherTalk = imTeacherTalk;
    this.ivBack = ivBack;
    this.ivConnectState = ivConnectState;
    this.lvStartSearch = lvStartSearch;
    this.prText = prText;
    this.rlRoot = rlRoot;
    this.svView = svView;
    this.tView = tView;
    this.teacherTipIm = teacherTipIm;
    this.teacherTipRl = teacherTipRl;
    this.teacherTipRlTv = teacherTipRlTv;
    this.teacherTipRlTv1 = teacherTipRlTv1;
    this.teacherTipRlTv2 = teacherTipRlTv2;
    this.teacherTipRlTv3 = teacherTipRlTv3;
    this.teacherTipRlTv4 = teacherTipRlTv4;
    this.teacherTipRlTv5 = teacherTipRlTv5;
    this.teacherTipTv = teacherTipTv;
    this.teacherTipTv1 = teacherTipTv1;
    this.tutorCloseIm = tutorCloseIm;
    this.tutorCloseOvalIm = tutorCloseOvalIm;
    this.tutorCloseOvalIm1 = tutorCloseOvalIm1;
    this.tutorCloseRl = tutorCloseRl;
    this.tutorCloseTextTv = tutorCloseTextTv;
    this.tutorEnterBt = tutorEnterBt;
    this.tutorOpenOvalIm = tutorOpenOvalIm;
    this.tutorOpenOvalIm1 = tutorOpenOvalIm1;
    this.tutorOpenRl = tutorOpenRl;
    this.tutorOpenTextTv = tutorOpenTextTv;
    this.tutorRl = tutorRl;
    this.tvConnectText = tvConnectText;
    this.tvRubber = tvRubber;
    this.vstubView = vstubView;
    this.writingSettingBg = writingSettingBg;
    this.writingSettingCloseIm = writingSettingCloseIm;
    this.writingSettingIm = writingSettingIm;
    this.writingSettingTip1CloseIm = writingSettingTip1CloseIm;
    this.writingSettingTip1OpenIm = writingSettingTip1OpenIm;
    this.writingSettingTip1Rl = writingSettingTip1Rl;
    this.writingSettingTip1Tv = writingSettingTip1Tv;
    this.writingSettingTip2CloseIm = writingSettingTip2CloseIm;
    this.writingSettingTip2OpenIm = writingSettingTip2OpenIm;
    this.writingSettingTip2Rl = writingSettingTip2Rl;
    this.writingSettingTip2Tv = writingSettingTip2Tv;
    this.writingSettingTip3CloseIm = writingSettingTip3CloseIm;
    this.writingSettingTip3OpenIm = writingSettingTip3OpenIm;
    this.writingSettingTip3Rl = writingSettingTip3Rl;
    this.writingSettingTip3Tv = writingSettingTip3Tv;
    this.writingSettingTitleTv = writingSettingTitleTv;
  }

  /**
   * Inflates with the default binding component. When attachToRoot is true and root is non-null,
   * the new hierarchy is added to root; when false, root only supplies layout parameters for the
   * top view.
   */
  @NonNull
  public static ActivityWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so that both paths share one inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets a caller supply its own binding component, which ViewDataBinding
   * passes to the subclass constructor.
   */
  @NonNull
  @Deprecated
  public static ActivityWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_writing and returns the binding registered for
    // that layout id; the explicit type argument fixes the return type, so no cast is needed.
    return ViewDataBinding.<ActivityWritingBinding>inflateInternal(inflater, R.layout.activity_writing, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: no layout parameters come from a container, and the caller is
   * responsible for adding getRoot() to a view tree.
   */
  @NonNull
  public static ActivityWritingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component overload below, which fixes root to null and attachToRoot to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the returned root is detached; if it is attached later, a
    // parent applies its own layout defaults.
    return ViewDataBinding.<ActivityWritingBinding>inflateInternal(inflater, R.layout.activity_writing, null, false, component);
  }

  /**
   * Wraps a view that was inflated elsewhere from activity_writing; the view must be that layout's
   * root, because the lookup is keyed by R.layout.activity_writing.
   */
  public static ActivityWritingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWritingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only because the layout id selects this binding type; a view from a
    // different layout would not yield an ActivityWritingBinding.
    return (ActivityWritingBinding)bind(component, view, R.layout.activity_writing);
  }
}
