/*
 * Gives typed access to ten views of the activity_writing_tips_guide layout, among them a
 * ViewPager and a BottomRoundView. The inflate methods build the view tree from the layout, and
 * the bind methods attach to a tree that is already inflated. Both routes return the concrete
 * subclass that the data binding library picks for this layout id, and that subclass fills the
 * public view fields once through the protected constructor. The fields are final, so they keep
 * pointing at the same views for the life of the binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.stage.view.BottomRoundView;

/**
 * Binding for R.layout.activity_writing_tips_guide; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityWritingTipsGuideBinding extends ViewDataBinding {
  /**
   * The view fields are declared in alphabetical order of their names, and the constructor takes
   * them in that same order, so a subclass must pass its views in exactly this sequence.
   */
  @NonNull
  public final TextView closeView;

  @NonNull
  public final TextView endBtn;

  @NonNull
  public final LinearLayout endView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout lvSelectType;

  @NonNull
  public final BottomRoundView roundTip;

  @NonNull
  public final TextView tvPaintType;

  @NonNull
  public final TextView tvW10;

  @NonNull
  public final TextView tvW20;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Stores each view in its field, and _localFieldCount tells the base class how many observable
   * fields to track. Views of the same type, such as tvW10 and tvW20, would still compile if
   * swapped, but each field would then hold the other view.
   */
  protected ActivityWritingTipsGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeView, TextView endBtn, LinearLayout endView, ImageView ivClose,
      LinearLayout lvSelectType, BottomRoundView roundTip, TextView tvPaintType, TextView tvW10,
      TextView tvW20, ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeView = closeView;
    this.endBtn = endBtn;
    this.endView = endView;
    this.ivClose = ivClose;
    this.lvSelectType = lvSelectType;
    this.roundTip = roundTip;
    this.tvPaintType = tvPaintType;
    this.tvW10 = tvW10;
    this.tvW20 = tvW20;
    this.vpContent = vpContent;
  }

  /**
   * Fills in the library's default component. When root is non-null and attachToRoot is false,
   * LayoutInflater still takes the root element's layout params from root.
   */
  @NonNull
  public static ActivityWritingTipsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_writing_tips_guide and casts the result to this type. The view is
   * added to root only when attachToRoot is true, and component is accepted as a plain Object.
   */
  @NonNull
  @Deprecated
  public static ActivityWritingTipsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWritingTipsGuideBinding>inflateInternal(inflater, R.layout.activity_writing_tips_guide, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout params declared on the layout's root element are
   * dropped by LayoutInflater.
   */
  @NonNull
  public static ActivityWritingTipsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-less overload, but with an explicit component; root is passed as null and
   * attachToRoot as false.
   */
  @NonNull
  @Deprecated
  public static ActivityWritingTipsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWritingTipsGuideBinding>inflateInternal(inflater, R.layout.activity_writing_tips_guide, null, false, component);
  }

  /**
   * Expects view to be the root of a tree that was inflated from activity_writing_tips_guide, and
   * uses the default component.
   */
  public static ActivityWritingTipsGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the view and this layout id to the base bind, then casts the binding it returns to this
   * type.
   */
  @Deprecated
  public static ActivityWritingTipsGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWritingTipsGuideBinding)bind(component, view, R.layout.activity_writing_tips_guide);
  }
}
