/*
 * Declares the sixteen view references of fragment_writing_model_2, including a SignatureView from
 * the app's paint.write package, plus the static entry points that build a bound instance.
 * Overloads lacking a component fall back to DataBindingUtil's default. inflate goes through
 * inflateInternal with the layout id, and bind wraps a tree that already exists.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;
import com.tellazo.alpha.paint.write.SignatureView;

/**
 * Binding for R.layout.fragment_writing_model_2; it holds the views with ids and binds no
 * variables.
 */
public abstract class FragmentWritingModel2Binding extends ViewDataBinding {
  /**
   * Declared as plain View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View checkHeightView;

  @NonNull
  public final FrameLayout flContentView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final LinearLayout lvPost;

  @NonNull
  public final LinearLayout lvRight;

  @NonNull
  public final LinearLayout lvStarView;

  @NonNull
  public final LinearLayout lvVideoExp;

  /**
   * The only field of an app-defined type. The subclass shown casts slot 5 to it, so the layout
   * element under R.id.signature_view must be that class or a subclass of it.
   */
  @NonNull
  public final SignatureView signatureView;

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

  @NonNull
  public final ImageView writingAreaBg;

  /**
   * Parameters are in field-name order, while the subclass shown reads slots in layout order, for
   * example checkHeightView from slot 2 and svView from slot 1. Reordering either list silently
   * swaps views of equal type.
   */
  protected FragmentWritingModel2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View checkHeightView, FrameLayout flContentView, ImageView ivContent, ImageView ivStar,
      ImageView ivStateIcon, LinearLayout lvPost, LinearLayout lvRight, LinearLayout lvStarView,
      LinearLayout lvVideoExp, SignatureView signatureView, ScrollView svView,
      ImageView teacherSoundIm, TextView tvLikeNumber, TextView tvPage, TextView tvPost,
      ImageView writingAreaBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkHeightView = checkHeightView;
    this.flContentView = flContentView;
    this.ivContent = ivContent;
    this.ivStar = ivStar;
    this.ivStateIcon = ivStateIcon;
    this.lvPost = lvPost;
    this.lvRight = lvRight;
    this.lvStarView = lvStarView;
    this.lvVideoExp = lvVideoExp;
    this.signatureView = signatureView;
    this.svView = svView;
    this.teacherSoundIm = teacherSoundIm;
    this.tvLikeNumber = tvLikeNumber;
    this.tvPage = tvPage;
    this.tvPost = tvPost;
    this.writingAreaBg = writingAreaBg;
  }

  @NonNull
  public static FragmentWritingModel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true the tree is added to root;
    // with false, root is used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWritingModel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWritingModel2Binding>inflateInternal(inflater, R.layout.fragment_writing_model_2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWritingModel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWritingModel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attachToRoot false: the returned root is detached and must be added by the
    // caller.
    return ViewDataBinding.<FragmentWritingModel2Binding>inflateInternal(inflater, R.layout.fragment_writing_model_2, null, false, component);
  }

  public static FragmentWritingModel2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingModel2Binding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which holds only when view is the root of
    // fragment_writing_model_2.
    return (FragmentWritingModel2Binding)bind(component, view, R.layout.fragment_writing_model_2);
  }
}
