/*
 * Abstract binding that holds typed references to nineteen views of the activity_trend_detail
 * layout and offers static factories to create it. Each factory ends in one of two library calls.
 * inflateInternal builds new views, and the bind(component, view, layoutId) helper wraps views
 * that already exist. Both receive R.layout.activity_trend_detail so the library can pick the
 * subclass for that layout. The fields are final and set once by the protected constructor, which
 * a subclass calls after it has located each view in the inflated tree.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;
import com.tellazo.alpha.stage.view.BrokenLineView;
import com.tellazo.alpha.stage.view.CommonRightCloseView;

public abstract class ActivityTrendDetailBinding extends ViewDataBinding {
  /**
   * Root ConstraintLayout of the layout. The shown subclass fills it from slot 0 of its bindings
   * array, the slot that holds the root view, rather than from an id slot.
   */
  @NonNull
  public final ConstraintLayout allView;

  @NonNull
  public final TextView basics;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView glyph;

  @NonNull
  public final CardView gradeParentView;

  @NonNull
  public final LinearLayout gradeView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed to this app's BrokenLineView rather than a platform widget, so the subclass's cast of
   * slot 14 fails if the layout puts another class under that id.
   */
  @NonNull
  public final BrokenLineView lineView;

  @NonNull
  public final TextView literal;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final LinearLayout pageView;

  /**
   * Another app-specific view type. The subclass casts slot 18 to it.
   */
  @NonNull
  public final CommonRightCloseView rightCloseView;

  @NonNull
  public final TextView sectionChoice;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView strokes;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final TextView totalScore;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the shown subclass
   * passes 0. Parameters follow the alphabetical field order. Many of them share a type (nine are
   * TextView), so swapping two of them still compiles and leaves fields pointing at the wrong
   * views.
   */
  protected ActivityTrendDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout allView, TextView basics, LinearLayout contentView, LinearLayout emptyView,
      TextView glyph, CardView gradeParentView, LinearLayout gradeView, ImageView ivClose,
      BrokenLineView lineView, TextView literal, TextView pageNumber, LinearLayout pageView,
      CommonRightCloseView rightCloseView, TextView sectionChoice, TextView speed, TextView strokes,
      LinearLayout titleView, TextView totalScore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allView = allView;
    this.basics = basics;
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.glyph = glyph;
    this.gradeParentView = gradeParentView;
    this.gradeView = gradeView;
    this.ivClose = ivClose;
    this.lineView = lineView;
    this.literal = literal;
    this.pageNumber = pageNumber;
    this.pageView = pageView;
    this.rightCloseView = rightCloseView;
    this.sectionChoice = sectionChoice;
    this.speed = speed;
    this.strokes = strokes;
    this.titleView = titleView;
    this.totalScore = totalScore;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates a new copy of the layout with DataBindingUtil's default component. Under standard
   * LayoutInflater rules, root supplies layout params, and the tree is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityTrendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityTrendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so whatever component is passed, the result always describes
    // activity_trend_detail.
    return ViewDataBinding.<ActivityTrendDetailBinding>inflateInternal(inflater, R.layout.activity_trend_detail, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated tree is detached and its root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityTrendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityTrendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTrendDetailBinding>inflateInternal(inflater, R.layout.activity_trend_detail, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of creating new views.
   */
  public static ActivityTrendDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityTrendDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the library returns a binding of another type for this
    // view.
    return (ActivityTrendDetailBinding)bind(component, view, R.layout.activity_trend_detail);
  }
}
