/*
 * Wraps layout_view_square_item in an object whose final fields point to its thirteen id-bearing
 * views, so callers reach them without findViewById. An instance comes from an inflate overload or
 * from bind, and both go through the data binding library with that layout id. The library builds
 * the concrete subclass, which locates the views and hands them to the protected constructor; past
 * these references the class holds no state.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;
import com.tellazo.alpha.paint.write.SignatureView;

/**
 * Binding for R.layout.layout_view_square_item; it holds the views with ids and binds no
 * variables.
 */
public abstract class LayoutViewSquareItemBinding extends ViewDataBinding {
  /**
   * errorShow and signatureView share the SignatureView type but are separate views with separate
   * ids, so code must pick the field that matches the id it means.
   */
  @NonNull
  public final SignatureView errorShow;

  @NonNull
  public final ImageView imErrorBg;

  @NonNull
  public final ImageView imErrorClose;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivNotRecord;

  @NonNull
  public final ImageView ivTian;

  @NonNull
  public final ImageView ivTianError;

  @NonNull
  public final LinearLayout lvClearItem;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RelativeLayout rlErrorBg;

  @NonNull
  public final RelativeLayout rlErrorBgBishun;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final TextView tvTagDes;

  /**
   * Parameters follow the order of the field names, not the order of ids in the layout. Each view
   * is stored once, since the fields are final.
   */
  protected LayoutViewSquareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SignatureView errorShow, ImageView imErrorBg, ImageView imErrorClose, ImageView ivClear,
      ImageView ivNotRecord, ImageView ivTian, ImageView ivTianError, LinearLayout lvClearItem,
      ProgressBar pbProgress, RelativeLayout rlErrorBg, RelativeLayout rlErrorBgBishun,
      SignatureView signatureView, TextView tvTagDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorShow = errorShow;
    this.imErrorBg = imErrorBg;
    this.imErrorClose = imErrorClose;
    this.ivClear = ivClear;
    this.ivNotRecord = ivNotRecord;
    this.ivTian = ivTian;
    this.ivTianError = ivTianError;
    this.lvClearItem = lvClearItem;
    this.pbProgress = pbProgress;
    this.rlErrorBg = rlErrorBg;
    this.rlErrorBgBishun = rlErrorBgBishun;
    this.signatureView = signatureView;
    this.tvTagDes = tvTagDes;
  }

  @NonNull
  public static LayoutViewSquareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last set, and may be
    // null. With attachToRoot true the new tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewSquareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutViewSquareItemBinding>inflateInternal(inflater, R.layout.layout_view_square_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutViewSquareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout parameters from a container, so the caller must
    // add it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewSquareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutViewSquareItemBinding>inflateInternal(inflater, R.layout.layout_view_square_item, null, false, component);
  }

  public static LayoutViewSquareItemBinding bind(@NonNull View view) {
    // If the view already carries a binding, the library returns that one rather than building a
    // second.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewSquareItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_view_square_item, because the library picks the binding by
    // that layout id and the cast relies on it.
    return (LayoutViewSquareItemBinding)bind(component, view, R.layout.layout_view_square_item);
  }
}
