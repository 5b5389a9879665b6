/*
 * Exposes typed handles to the views of the fragment_writing_model_5 layout, with static factories
 * that inflate the layout or bind an already inflated view. Compared with model 3, it adds a
 * RecyclerView and a FontStyleTextView named imZiTv, and it has no writeBgLl. The short overloads
 * fetch DataBindingUtil's default component and forward to deprecated overloads. Those pass the
 * layout id, parent and attach flag to ViewDataBinding. The protected constructor, called by a
 * concrete subclass, stores each located view once in a final field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.view.FontStyleTextView;

/**
 * Abstract with a protected constructor, so instances come only from inflate and bind.
 */
public abstract class FragmentWritingModel5Binding extends ViewDataBinding {
  @NonNull
  public final ImageView imZiBg;

  /**
   * Despite its im prefix, this field is typed as FontStyleTextView rather than ImageView.
   */
  @NonNull
  public final FontStyleTextView imZiTv;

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

  /**
   * rvView is held beside the ScrollView svView; this binding only stores the reference and sets
   * no adapter.
   */
  @NonNull
  public final RecyclerView rvView;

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
  public final LinearLayout writingAreaBg;

  /**
   * Base-class arguments come first, then one view per field in alphabetical order of field name.
   * So imZiTv sits between imZiBg and ivPaintSrot, and rvView between rootBgRl and svView. A
   * subclass must pass views in exactly this order.
   */
  protected FragmentWritingModel5Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imZiBg, FontStyleTextView imZiTv, ImageView ivPaintSrot,
      ImageView ivStar, ImageView ivStateIcon, ImageView ivTip, ImageView ivZi,
      LinearLayout lvContent, LinearLayout lvLeft, LinearLayout lvPost, LinearLayout lvRight,
      LinearLayout lvRightView, LinearLayout lvShare, LinearLayout lvVideoExpLeft,
      LinearLayout roomView, RelativeLayout rootBgRl, RecyclerView rvView, ScrollView svView,
      ImageView teacherSoundIm, FontStyleTextView tvBh, FontStyleTextView tvBs,
      TextView tvLikeNumber, TextView tvPage, FontStyleTextView tvPingyin, TextView tvPost,
      FontStyleTextView tvStructure, LinearLayout writingAreaBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imZiBg = imZiBg;
    this.imZiTv = imZiTv;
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
    this.rvView = rvView;
    this.svView = svView;
    this.teacherSoundIm = teacherSoundIm;
    this.tvBh = tvBh;
    this.tvBs = tvBs;
    this.tvLikeNumber = tvLikeNumber;
    this.tvPage = tvPage;
    this.tvPingyin = tvPingyin;
    this.tvPost = tvPost;
    this.tvStructure = tvStructure;
    this.writingAreaBg = writingAreaBg;
  }

  /**
   * Inflates with no parent, so the root is detached and takes no container layout params; the
   * default component is null if none was set.
   */
  @NonNull
  public static FragmentWritingModel5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWritingModel5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_writing_model_5 and returns its binding typed as
    // this class.
    return ViewDataBinding.<FragmentWritingModel5Binding>inflateInternal(inflater, R.layout.fragment_writing_model_5, null, false, component);
  }

  /**
   * When attachToParent is true the inflated root is added to parent, yet the returned binding
   * still wraps the layout's own root.
   */
  @NonNull
  public static FragmentWritingModel5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWritingModel5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentWritingModel5Binding>inflateInternal(inflater, R.layout.fragment_writing_model_5, parent, attachToParent, component);
  }

  /**
   * Wraps a view already inflated from fragment_writing_model_5, such as a fragment's root, rather
   * than inflating again.
   */
  public static FragmentWritingModel5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingModel5Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id; the cast narrows the result to
    // this type.
    return (FragmentWritingModel5Binding)bind(component, view, R.layout.fragment_writing_model_5);
  }
}
