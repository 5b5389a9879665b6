/*
 * Holds typed references to fifteen views of the layout_view_square_item_w4 layout as public final
 * fields. Two of them, errorShow and signatureView, are SignatureView instances, alongside image
 * views, two text views, a ProgressBar and layout containers. Callers get a binding from inflate,
 * which uses R.layout.layout_view_square_item_w4, or from bind on a tree already inflated from
 * that layout. A concrete subclass supplies every view once through the protected constructor, and
 * the references stay fixed afterwards.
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

public abstract class LayoutViewSquareItemW4Binding extends ViewDataBinding {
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
  public final ImageView ivTeacherRecord;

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

  @NonNull
  public final TextView tvTeacherTagDes;

  /**
   * Views are expected in alphabetical field order, from errorShow to tvTeacherTagDes, whatever
   * their order in the layout. _localFieldCount tells ViewDataBinding how many observed fields the
   * subclass tracks.
   */
  protected LayoutViewSquareItemW4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, SignatureView errorShow, ImageView imErrorBg, ImageView imErrorClose,
      ImageView ivClear, ImageView ivNotRecord, ImageView ivTeacherRecord, ImageView ivTian,
      ImageView ivTianError, LinearLayout lvClearItem, ProgressBar pbProgress,
      RelativeLayout rlErrorBg, RelativeLayout rlErrorBgBishun, SignatureView signatureView,
      TextView tvTagDes, TextView tvTeacherTagDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorShow = errorShow;
    this.imErrorBg = imErrorBg;
    this.imErrorClose = imErrorClose;
    this.ivClear = ivClear;
    this.ivNotRecord = ivNotRecord;
    this.ivTeacherRecord = ivTeacherRecord;
    this.ivTian = ivTian;
    this.ivTianError = ivTianError;
    this.lvClearItem = lvClearItem;
    this.pbProgress = pbProgress;
    this.rlErrorBg = rlErrorBg;
    this.rlErrorBgBishun = rlErrorBgBishun;
    this.signatureView = signatureView;
    this.tvTagDes = tvTagDes;
    this.tvTeacherTagDes = tvTeacherTagDes;
  }

  /**
   * Inflates under the given parent with DataBindingUtil's default component; root may be null.
   */
  @NonNull
  public static LayoutViewSquareItemW4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Tied to R.layout.layout_view_square_item_w4, so the cast result matches this class; the
   * component may be null.
   */
  @NonNull
  @Deprecated
  public static LayoutViewSquareItemW4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutViewSquareItemW4Binding>inflateInternal(inflater, R.layout.layout_view_square_item_w4, root, attachToRoot, component);
  }

  /**
   * Builds the tree without a parent, using the default component.
   */
  @NonNull
  public static LayoutViewSquareItemW4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null root and attachToRoot false mean the tree is left detached, and the caller must add
   * getRoot() to a hierarchy.
   */
  @NonNull
  @Deprecated
  public static LayoutViewSquareItemW4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutViewSquareItemW4Binding>inflateInternal(inflater, R.layout.layout_view_square_item_w4, null, false, component);
  }

  /**
   * Wraps an already inflated tree of this layout, using the default component.
   */
  public static LayoutViewSquareItemW4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewSquareItemW4Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast after lookup by this layout's id.
    return (LayoutViewSquareItemW4Binding)bind(component, view, R.layout.layout_view_square_item_w4);
  }
}
