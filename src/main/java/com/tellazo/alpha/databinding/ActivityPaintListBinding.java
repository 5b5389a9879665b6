/*
 * Holds final fields for the four views with ids in the activity_paint_list layout. The static
 * inflate and bind overloads that take no component fill in DataBindingUtil.getDefaultComponent().
 * All of them forward to ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_paint_list. The protected constructor receives the views from
 * ActivityPaintListBindingImpl.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.activity_paint_list; it holds the views with ids and binds no variables.
 */
public abstract class ActivityPaintListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * Slot 2 in ActivityPaintListBindingImpl; lvNotData is slot 4, rvView slot 3 and ivBack slot 1.
   */
  @NonNull
  public final LinearLayout lvEdit;

  @NonNull
  public final LinearLayout lvNotData;

  @NonNull
  public final RecyclerView rvView;

  /**
   * lvEdit and lvNotData are both LinearLayouts, so swapping those two arguments would compile yet
   * bind the wrong views. The subclass passes 0 for _localFieldCount.
   */
  protected ActivityPaintListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout lvEdit, LinearLayout lvNotData, RecyclerView rvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.lvEdit = lvEdit;
    this.lvNotData = lvNotData;
    this.rvView = rvView;
  }

  @NonNull
  public static ActivityPaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the tree is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaintListBinding>inflateInternal(inflater, R.layout.activity_paint_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaintListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree, so the caller must add
    // getRoot() to a hierarchy.
    return ViewDataBinding.<ActivityPaintListBinding>inflateInternal(inflater, R.layout.activity_paint_list, null, false, component);
  }

  public static ActivityPaintListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaintListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from activity_paint_list.
    return (ActivityPaintListBinding)bind(component, view, R.layout.activity_paint_list);
  }
}
