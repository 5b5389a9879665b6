/*
 * Exposes typed handles to the views of the fragment_writing_model_4 layout, a smaller set than in
 * model 3, with static entry points that inflate that layout or bind an inflated view. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads. Those pass the layout id to ViewDataBinding. A concrete subclass fills
 * every field once through the protected constructor.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Abstract with a protected constructor, so instances come only from the inflate and bind
 * factories.
 */
public abstract class FragmentWritingModel4Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final LinearLayout lvContent;

  @NonNull
  public final LinearLayout lvPost;

  @NonNull
  public final LinearLayout lvRightView;

  @NonNull
  public final LinearLayout lvShare;

  @NonNull
  public final LinearLayout rightView;

  /**
   * roomView is a FrameLayout here, unlike the LinearLayout of the same name in the model 3 and
   * model 5 bindings, so code shared across these bindings cannot treat the field as one type.
   */
  @NonNull
  public final FrameLayout roomView;

  /**
   * Here rootBgRl is a RelativeLayout below the layout root; the concrete subclass passes the root
   * itself as roomView.
   */
  @NonNull
  public final RelativeLayout rootBgRl;

  @NonNull
  public final ScrollView svView;

  @NonNull
  public final ImageView teacherSoundIm;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPost;

  /**
   * Parameters follow alphabetical field order after the base-class arguments. Several share a
   * type, so a swapped pair would compile and wire the wrong view.
   */
  protected FragmentWritingModel4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivStar, ImageView ivStateIcon, LinearLayout lvContent,
      LinearLayout lvPost, LinearLayout lvRightView, LinearLayout lvShare, LinearLayout rightView,
      FrameLayout roomView, RelativeLayout rootBgRl, ScrollView svView, ImageView teacherSoundIm,
      TextView tvLikeNumber, TextView tvPage, TextView tvPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStar = ivStar;
    this.ivStateIcon = ivStateIcon;
    this.lvContent = lvContent;
    this.lvPost = lvPost;
    this.lvRightView = lvRightView;
    this.lvShare = lvShare;
    this.rightView = rightView;
    this.roomView = roomView;
    this.rootBgRl = rootBgRl;
    this.svView = svView;
    this.teacherSoundIm = teacherSoundIm;
    this.tvLikeNumber = tvLikeNumber;
    this.tvPage = tvPage;
    this.tvPost = tvPost;
  }

  /**
   * Inflates with no parent, so the root is not attached and takes no layout params from a
   * container.
   */
  @NonNull
  public static FragmentWritingModel4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWritingModel4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWritingModel4Binding>inflateInternal(inflater, R.layout.fragment_writing_model_4, null, false, component);
  }

  /**
   * With attachToParent true the inflated root is added to parent; the binding still wraps this
   * layout's own root.
   */
  @NonNull
  public static FragmentWritingModel4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWritingModel4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentWritingModel4Binding>inflateInternal(inflater, R.layout.fragment_writing_model_4, parent, attachToParent, component);
  }

  /**
   * Wraps a view already inflated from fragment_writing_model_4 instead of inflating a new one.
   */
  public static FragmentWritingModel4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingModel4Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id, and the cast narrows it to
    // this type.
    return (FragmentWritingModel4Binding)bind(component, view, R.layout.fragment_writing_model_4);
  }
}
