/*
 * Offers final, typed fields for the fourteen views with ids in the activity_outline layout, one
 * of which, lvRoot, is the root view itself. The static factories inflate the layout or bind an
 * existing view, supplying DataBindingUtil.getDefaultComponent() when none is passed. They reach
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_outline. The protected
 * constructor receives the views from ActivityOutlineBindingImpl and stores each once.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.activity_outline; it holds the views with ids and binds no variables.
 */
public abstract class ActivityOutlineBinding extends ViewDataBinding {
  /**
   * Slot 8 in ActivityOutlineBindingImpl; ivCloseSearch is slot 9 and tvSearch slot 10.
   */
  @NonNull
  public final EditText edTextSearch;

  @NonNull
  public final FrameLayout flView;

  /**
   * Slot 4; gradeTv is slot 5.
   */
  @NonNull
  public final RelativeLayout gradeRl;

  @NonNull
  public final TextView gradeTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseSearch;

  @NonNull
  public final ImageView ivYw;

  /**
   * This is the root of the inflated tree, taken from slot 0 in ActivityOutlineBindingImpl, so
   * getRoot() and lvRoot refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout lvRoot;

  @NonNull
  public final LinearLayout lvSearchView;

  /**
   * Slot 13, while lvSearchView is slot 7 and lvStartSearchView slot 6. All three are
   * LinearLayouts, so only the slots tell them apart.
   */
  @NonNull
  public final LinearLayout lvSelectType;

  @NonNull
  public final LinearLayout lvStartSearchView;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow alphabetical field order. Same-typed neighbours such as tvNote, tvSearch and
   * tvTitle can be swapped without a compile error, so their order must match the subclass call.
   */
  protected ActivityOutlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edTextSearch, FrameLayout flView, RelativeLayout gradeRl, TextView gradeTv,
      ImageView ivBack, ImageView ivCloseSearch, ImageView ivYw, RelativeLayout lvRoot,
      LinearLayout lvSearchView, LinearLayout lvSelectType, LinearLayout lvStartSearchView,
      TextView tvNote, TextView tvSearch, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edTextSearch = edTextSearch;
    this.flView = flView;
    this.gradeRl = gradeRl;
    this.gradeTv = gradeTv;
    this.ivBack = ivBack;
    this.ivCloseSearch = ivCloseSearch;
    this.ivYw = ivYw;
    this.lvRoot = lvRoot;
    this.lvSearchView = lvSearchView;
    this.lvSelectType = lvSelectType;
    this.lvStartSearchView = lvStartSearchView;
    this.tvNote = tvNote;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the tree is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOutlineBinding>inflateInternal(inflater, R.layout.activity_outline, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root with attachToRoot false leaves the result detached, so the caller must add
    // getRoot() to a hierarchy.
    return ViewDataBinding.<ActivityOutlineBinding>inflateInternal(inflater, R.layout.activity_outline, null, false, component);
  }

  public static ActivityOutlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOutlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from activity_outline.
    return (ActivityOutlineBinding)bind(component, view, R.layout.activity_outline);
  }
}
