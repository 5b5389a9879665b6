/*
 * Holds final references to the fourteen views with ids in the activity_origin_chinese_characters
 * layout. Five views are ImageViews, two are RecyclerViews and three are LinearLayouts or
 * FrameLayouts, so the protected constructor has many neighbouring parameters of the same type.
 * The static inflate and bind overloads use DataBindingUtil.getDefaultComponent() when no
 * component is given. They all forward to ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_origin_chinese_characters. ActivityOriginChineseCharactersBindingImpl supplies
 * the views, taking each from a numbered slot of its mapped views.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.activity_origin_chinese_characters; it holds the views with ids and binds
 * no variables.
 */
public abstract class ActivityOriginChineseCharactersBinding extends ViewDataBinding {
  /**
   * Filled from slot 6 in ActivityOriginChineseCharactersBindingImpl; ivCloseSearch and tvSearch
   * come from slots 7 and 8.
   */
  @NonNull
  public final EditText edTextSearch;

  @NonNull
  public final FrameLayout flNotSearchView;

  /**
   * Slot 1 of the mapped views; ivLeft is slot 9, ivRight slot 13 and ivYw slot 3.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseSearch;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivYw;

  /**
   * Slot 5, while lvStartSearchView is slot 4. Both are LinearLayouts, so only the slot number
   * tells them apart.
   */
  @NonNull
  public final LinearLayout lvSearchView;

  @NonNull
  public final LinearLayout lvStartSearchView;

  /**
   * Slot 11; rvView is slot 12 and svView is slot 10.
   */
  @NonNull
  public final RecyclerView rvBg;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final HorizontalScrollView svView;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments arrive in alphabetical field order, not slot order. Exchanging two same-typed
   * arguments, such as ivLeft and ivRight, would compile but put each view in the other's field.
   */
  protected ActivityOriginChineseCharactersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edTextSearch, FrameLayout flNotSearchView, ImageView ivBack, ImageView ivCloseSearch,
      ImageView ivLeft, ImageView ivRight, ImageView ivYw, LinearLayout lvSearchView,
      LinearLayout lvStartSearchView, RecyclerView rvBg, RecyclerView rvView,
      HorizontalScrollView svView, TextView tvSearch, TextView tvTitle) {
    // The subclass passes 0 for _localFieldCount because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.edTextSearch = edTextSearch;
    this.flNotSearchView = flNotSearchView;
    this.ivBack = ivBack;
    this.ivCloseSearch = ivCloseSearch;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivYw = ivYw;
    this.lvSearchView = lvSearchView;
    this.lvStartSearchView = lvStartSearchView;
    this.rvBg = rvBg;
    this.rvView = rvView;
    this.svView = svView;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityOriginChineseCharactersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the tree is attached to root only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOriginChineseCharactersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOriginChineseCharactersBinding>inflateInternal(inflater, R.layout.activity_origin_chinese_characters, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOriginChineseCharactersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOriginChineseCharactersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree, so the caller must add
    // getRoot() to a hierarchy.
    return ViewDataBinding.<ActivityOriginChineseCharactersBinding>inflateInternal(inflater, R.layout.activity_origin_chinese_characters, null, false, component);
  }

  public static ActivityOriginChineseCharactersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOriginChineseCharactersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from activity_origin_chinese_characters.
    return (ActivityOriginChineseCharactersBinding)bind(component, view, R.layout.activity_origin_chinese_characters);
  }
}
