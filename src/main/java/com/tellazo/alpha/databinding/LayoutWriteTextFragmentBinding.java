/*
 * Gives typed, final references to the 33 id-bearing views of layout_write_text_fragment, so code
 * can use them without lookups. Callers get an instance from an inflate overload, which inflates
 * the layout, or from bind, which wraps a view tree inflated elsewhere. Both paths pass through
 * the data binding library with that layout id. The library constructs the concrete subclass,
 * which finds the views and passes them to the protected constructor in its fixed parameter order.
 * Beyond those references the class holds no state, and no call order is required after
 * construction.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Binding for R.layout.layout_write_text_fragment; it holds the views with ids and binds no
 * variables.
 */
public abstract class LayoutWriteTextFragmentBinding extends ViewDataBinding {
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

  /**
   * The four numbered result views, 1 to 4, are separate fields. Code that fills them by index
   * must map each number to its field by hand, and the same holds for the four score tag views.
   */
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
   * One of two RecyclerView fields, the other being rvView. This binding sets neither an adapter
   * nor a layout manager on them, so the caller must set both before items can show.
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
  public final LinearLayout roomView;

  /**
   * Kept apart from feedbackCommentRy; the two lists do not share an adapter or any state through
   * this class.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView submitWork;

  /**
   * Takes the 33 views in the order of the field names, which differs from the slot order the
   * subclass uses to find them. Any change to the list must keep the subclass's argument order in
   * step, or views land in the wrong fields. _localFieldCount goes straight to ViewDataBinding.
   */
  protected LayoutWriteTextFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView feedBackAgainTipTv, ImageView feedBackCheckCommentBackIm,
      ImageView feedBackCheckScoreBackIm, ImageView feedBackCloseIm,
      ImageView feedBackCommentBackIm, ImageView feedBackCommentEnterIm,
      ImageView feedBackContinuedPracticeIm, ImageView feedBackScoreBackIm,
      ImageView feedBackScoreEnterIm, RelativeLayout feedbackBackgroundRl,
      TextView feedbackCommentResult1Tv, TextView feedbackCommentResult2Tv,
      TextView feedbackCommentResult3Tv, TextView feedbackCommentResult4Tv,
      RelativeLayout feedbackCommentRl, RecyclerView feedbackCommentRy,
      TextView feedbackCommentTitle, TextView feedbackCommentTv, RelativeLayout feedbackMainRl,
      ImageView feedbackScoreNoCommentTipBackIm, ImageView feedbackScoreNoCommentTipCloseIm,
      ImageView feedbackScoreNoCommentTipCommitIm, RelativeLayout feedbackScoreNoCommentTipRl,
      TextView feedbackScoreResultTv, RelativeLayout feedbackScoreRl, TextView feedbackScoreTag1Tv,
      TextView feedbackScoreTag2Tv, TextView feedbackScoreTag3Tv, TextView feedbackScoreTag4Tv,
      TextView feedbackScoreTv, LinearLayout roomView, RecyclerView rvView, TextView submitWork) {
    super(_bindingComponent, _root, _localFieldCount);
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
    this.roomView = roomView;
    this.rvView = rvView;
    this.submitWork = submitWork;
  }

  @NonNull
  public static LayoutWriteTextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called. attachToRoot decides whether the inflated tree is added to root or root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWriteTextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding the library builds for
    // it, typed here as this class.
    return ViewDataBinding.<LayoutWriteTextFragmentBinding>inflateInternal(inflater, R.layout.layout_write_text_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWriteTextFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout parameters from a container, so it must be
    // added to one by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWriteTextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the new tree detached, matching the parent-less overload above.
    return ViewDataBinding.<LayoutWriteTextFragmentBinding>inflateInternal(inflater, R.layout.layout_write_text_fragment, null, false, component);
  }

  public static LayoutWriteTextFragmentBinding bind(@NonNull View view) {
    // If the view already holds a binding, the library returns it instead of making a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWriteTextFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view tree must come from layout_write_text_fragment. The library selects the binding by
    // that id, and the cast depends on that choice.
    return (LayoutWriteTextFragmentBinding)bind(component, view, R.layout.layout_write_text_fragment);
  }
}
