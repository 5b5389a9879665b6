/*
 * Exposes typed handles to the views of the fragment_writing_model_3 layout, together with static
 * entry points that create them. A binding comes either from inflating that layout or from binding
 * a view that was already inflated from it. The short inflate and bind overloads fetch
 * DataBindingUtil's default component and forward to the deprecated overloads that take an
 * explicit component, so every path ends in ViewDataBinding with the same layout id. A concrete
 * subclass fills the fields once through the protected constructor, after which callers only read
 * them.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.tellazo.alpha.view.FontStyleTextView;

/**
 * Abstract with a protected constructor, so callers get instances only through the inflate and
 * bind factories below.
 */
public abstract class FragmentWritingModel3Binding extends ViewDataBinding {
  /**
   * Every view field is final and assigned exactly once in the constructor, so after construction
   * it can be read without null checks.
   */
  @NonNull
  public final ImageView imZiBg;

  @NonNull
  public final ImageView ivPaintSrot;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView ivZi;

  @NonNull
  public final LinearLayout lvContent;

  @NonNull
  public final LinearLayout lvLeft;

  @NonNull
  public final LinearLayout lvPost;

  @NonNull
  public final LinearLayout lvRight;

  @NonNull
  public final LinearLayout lvRightView;

  @NonNull
  public final LinearLayout lvShare;

  @NonNull
  public final LinearLayout lvVideoExpLeft;

  @NonNull
  public final LinearLayout roomView;

  @NonNull
  public final RelativeLayout rootBgRl;

  @NonNull
  public final ScrollView svView;

  @NonNull
  public final ImageView teacherSoundIm;

  @NonNull
  public final FontStyleTextView tvBh;

  @NonNull
  public final FontStyleTextView tvBs;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final FontStyleTextView tvPingyin;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final FontStyleTextView tvStructure;

  @NonNull
  public final LinearLayout writeBgLl;

  @NonNull
  public final LinearLayout writingAreaBg;

  /**
   * After the base-class arguments comes one view per field, in alphabetical order of field name.
   * A subclass must keep this positional order, because many parameters share a type and a swapped
   * pair would still compile and wire the wrong view.
   */
  protected FragmentWritingModel3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imZiBg, ImageView ivPaintSrot, ImageView ivStar, ImageView ivStateIcon,
      ImageView ivTip, ImageView ivZi, LinearLayout lvContent, LinearLayout lvLeft,
      LinearLayout lvPost, LinearLayout lvRight, LinearLayout lvRightView, LinearLayout lvShare,
      LinearLayout lvVideoExpLeft, LinearLayout roomView, RelativeLayout rootBgRl,
      ScrollView svView, ImageView teacherSoundIm, FontStyleTextView tvBh, FontStyleTextView tvBs,
      TextView tvLikeNumber, TextView tvPage, FontStyleTextView tvPingyin, TextView tvPost,
      FontStyleTextView tvStructure, LinearLayout writeBgLl, LinearLayout writingAreaBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imZiBg = imZiBg;
    this.ivPaintSrot = ivPaintSrot;
    this.ivStar = ivStar;
    this.ivStateIcon = ivStateIcon;
    this.ivTip = ivTip;
    this.ivZi = ivZi;
    this.lvContent = lvContent;
    this.lvLeft = lvLeft;
    this.lvPost = lvPost;
    this.lvRight = lvRight;
    this.lvRightView = lvRightView;
    this.lvShare = lvShare;
    this.lvVideoExpLeft = lvVideoExpLeft;
    this.roomView = roomView;
    this.rootBgRl = rootBgRl;
    this.svView = svView;
    this.teacherSoundIm = teacherSoundIm;
    this.tvBh = tvBh;
    this.tvBs = tvBs;
    this.tvLikeNumber = tvLikeNumber;
    this.tvPage = tvPage;
    this.tvPingyin = tvPingyin;
    this.tvPost = tvPost;
    this.tvStructure = tvStructure;
    this.writeBgLl = writeBgLl;
    this.writingAreaBg = writingAreaBg;
  }

  /**
   * Inflates with no parent, so the root is not attached and takes no layout params from a
   * container; the default component is null if none was ever set.
   */
  @NonNull
  public static FragmentWritingModel3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWritingModel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_writing_model_3 and returns the binding for it,
    // typed as this class.
    return ViewDataBinding.<FragmentWritingModel3Binding>inflateInternal(inflater, R.layout.fragment_writing_model_3, null, false, component);
  }

  /**
   * With attachToParent true the inflated root is added to parent, yet the returned binding still
   * wraps this layout's own root, not parent.
   */
  @NonNull
  public static FragmentWritingModel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWritingModel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentWritingModel3Binding>inflateInternal(inflater, R.layout.fragment_writing_model_3, parent, attachToParent, component);
  }

  /**
   * Wraps a view already inflated from fragment_writing_model_3, such as a fragment's root view,
   * instead of inflating a new one.
   */
  public static FragmentWritingModel3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingModel3Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id; the cast narrows the result to
    // this type.
    return (FragmentWritingModel3Binding)bind(component, view, R.layout.fragment_writing_model_3);
  }
}
