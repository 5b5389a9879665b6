/*
 * Exposes the views of the activity_self_test_detail layout as typed, final fields, and provides
 * static methods that create such a binding either by inflating that layout or by wrapping a view
 * already inflated from it. Every inflate and bind path ends in a ViewDataBinding helper keyed by
 * R.layout.activity_self_test_detail, which builds the concrete binding whose constructor fills
 * the fields. Callers then read and change the views through those fields instead of looking them
 * up by id. The overloads without a component argument forward to the deprecated ones, supplying
 * DataBindingUtil.getDefaultComponent().
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
import com.tellazo.alpha.stage.view.StudySpreadNewView;

/**
 * Abstract so that a layout-specific subclass decides which inflated view goes into each field;
 * this type only declares the fields and the factory methods.
 */
public abstract class ActivitySelfTestDetailBinding extends ViewDataBinding {
  /**
   * Each field below refers to one view of the inflated layout, typed with the class the
   * constructor receives for it; all are final and set only in the constructor.
   */
  @NonNull
  public final LinearLayout allLast;

  @NonNull
  public final LinearLayout allNew;

  @NonNull
  public final TextView arrow;

  /**
   * A HorizontalScrollView, so whatever it holds scrolls sideways instead of being clipped to the
   * available width.
   */
  @NonNull
  public final HorizontalScrollView contentView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView evaluateTip;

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
   * Like rvView below, this RecyclerView gets no adapter or layout manager from the binding; the
   * code that holds the binding must set both before items appear.
   */
  @NonNull
  public final RecyclerView feedbackCommentRy;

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
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView scoreSummary;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final LinearLayout scoreView;

  @NonNull
  public final ImageView statisticsTip;

  @NonNull
  public final RelativeLayout statisticsView;

  /**
   * Typed with the app's own StudySpreadNewView class rather than a platform widget, so its custom
   * methods can be called directly without a cast.
   */
  @NonNull
  public final StudySpreadNewView studySpreadView;

  @NonNull
  public final TextView summary;

  @NonNull
  public final RelativeLayout topTipView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView updateTv;

  @NonNull
  public final LinearLayout view;

  /**
   * Views arrive in the alphabetical order of the field names, not in layout order. A subclass
   * must pass them in exactly this order, because many neighbouring parameters share a type, such
   * as the four feedbackScoreTag*Tv TextViews, and a swap would still compile.
   */
  protected ActivitySelfTestDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout allLast, LinearLayout allNew, TextView arrow, HorizontalScrollView contentView,
      TextView date, ImageView evaluateTip, TextView feedBackAgainTipTv,
      ImageView feedBackCheckCommentBackIm, ImageView feedBackCheckScoreBackIm,
      ImageView feedBackCloseIm, ImageView feedBackCommentBackIm,
      ImageView feedBackCommentEnterIm, ImageView feedBackContinuedPracticeIm,
      ImageView feedBackScoreBackIm, ImageView feedBackScoreEnterIm,
      RelativeLayout feedbackBackgroundRl, TextView feedbackCommentResult1Tv,
      TextView feedbackCommentResult2Tv, TextView feedbackCommentResult3Tv,
      TextView feedbackCommentResult4Tv, RelativeLayout feedbackCommentRl,
      RecyclerView feedbackCommentRy, TextView feedbackCommentTv, RelativeLayout feedbackMainRl,
      ImageView feedbackScoreNoCommentTipBackIm, ImageView feedbackScoreNoCommentTipCloseIm,
      ImageView feedbackScoreNoCommentTipCommitIm, RelativeLayout feedbackScoreNoCommentTipRl,
      TextView feedbackScoreResultTv, RelativeLayout feedbackScoreRl,
      TextView feedbackScoreTag1Tv, TextView feedbackScoreTag2Tv, TextView feedbackScoreTag3Tv,
      TextView feedbackScoreTag4Tv, TextView feedbackScoreTv, ImageView ivClose,
      RecyclerView rvView, TextView scoreSummary, TextView scoreTv, LinearLayout scoreView,
      ImageView statisticsTip, RelativeLayout statisticsView, StudySpreadNewView studySpreadView,
      TextView summary, RelativeLayout topTipView, TextView tvTitle, TextView updateTv,
      LinearLayout view) {
    // Hands the component, the root view and the number of observed local fields to
    // ViewDataBinding; the view fields are assigned after that base setup.
    super(_bindingComponent, _root, _localFieldCount);
    this.allLast = allLast;
    this.allNew = allNew;
    this.arrow = arrow;
    this.contentView = contentView;
    this.date = date;
    this.evaluateTip = evaluateTip;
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
    this.ivClose = ivClose;
    this.rvView = rvView;
    this.scoreSummary = scoreSummary;
    this.scoreTv = scoreTv;
    this.scoreView = scoreView;
    this.statisticsTip = statisticsTip;
    this.statisticsView = statisticsView;
    this.studySpreadView = studySpreadView;
    this.summary = summary;
    this.topTipView = topTipView;
    this.tvTitle = tvTitle;
    this.updateTv = updateTv;
    this.view = view;
  }

  @NonNull
  public static ActivitySelfTestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component registered through DataBindingUtil, which is null when
    // none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelfTestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root comes back detached, and
    // LayoutInflater ignores the root element's layout_ attributes because there is no parent to
    // build layout params from; the caller attaches the root, for example with setContentView.
    return ViewDataBinding.<ActivitySelfTestDetailBinding>inflateInternal(inflater, R.layout.activity_self_test_detail, null, false, component);
  }

  @NonNull
  public static ActivitySelfTestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Keeps the parent so that the root's layout_ attributes are resolved against it; when
    // attachToParent is true, the root is also added to the parent during inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelfTestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Same route as the detached variant, differing only in the parent and attach flag passed to
    // inflateInternal.
    return ViewDataBinding.<ActivitySelfTestDetailBinding>inflateInternal(inflater, R.layout.activity_self_test_detail, parent, attachToParent, component);
  }

  public static ActivitySelfTestDetailBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelfTestDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding returned is the one created for
    // R.layout.activity_self_test_detail.
    return (ActivitySelfTestDetailBinding)bind(component, view, R.layout.activity_self_test_detail);
  }
}
