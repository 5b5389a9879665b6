/*
 * Holds typed references to the seventeen views of the layout_view_square_item_stre_w2 layout as
 * public final fields. They include two SignatureForIntroduction views, several image views, two
 * text views, a ProgressBar, layout containers and a plain View. An instance comes either from
 * inflate, which builds the tree from R.layout.layout_view_square_item_stre_w2, or from bind on an
 * already inflated tree. On both paths a concrete subclass locates every view and passes it once
 * to the protected constructor, so the fields are set for the binding's lifetime.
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
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

public abstract class LayoutViewSquareItemStreW2Binding extends ViewDataBinding {
  /**
   * Typed as SignatureForIntroduction, as is signatureView; LayoutViewSquareItemStreW2BindingImpl
   * fills it from R.id.error_show in slot 8.
   */
  @NonNull
  public final SignatureForIntroduction errorShow;

  @NonNull
  public final ImageView imErrorBg;

  @NonNull
  public final ImageView imErrorClose;

  @NonNull
  public final ImageView imErrorClosePlay;

  @NonNull
  public final ImageView imErrorWarning;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivNotRecord;

  @NonNull
  public final ImageView ivTeacherRecord;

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
  public final SignatureForIntroduction signatureView;

  @NonNull
  public final TextView tvTagDes;

  @NonNull
  public final TextView tvTeacherTagDes;

  /**
   * Kept as a plain View, filled from R.id.view_h in slot 1.
   */
  @NonNull
  public final View viewH;

  /**
   * Parameters follow alphabetical field order. A subclass must pass each view in that position,
   * e.g. the slot-1 view_h view last, as viewH. _localFieldCount counts observed fields.
   */
  protected LayoutViewSquareItemStreW2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, SignatureForIntroduction errorShow, ImageView imErrorBg,
      ImageView imErrorClose, ImageView imErrorClosePlay, ImageView imErrorWarning,
      ImageView ivClear, ImageView ivNotRecord, ImageView ivTeacherRecord,
      ImageView ivTianError, LinearLayout lvClearItem, ProgressBar pbProgress,
      RelativeLayout rlErrorBg, RelativeLayout rlErrorBgBishun,
      SignatureForIntroduction signatureView, TextView tvTagDes, TextView tvTeacherTagDes,
      View viewH) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorShow = errorShow;
    this.imErrorBg = imErrorBg;
    this.imErrorClose = imErrorClose;
    this.imErrorClosePlay = imErrorClosePlay;
    this.imErrorWarning = imErrorWarning;
    this.ivClear = ivClear;
    this.ivNotRecord = ivNotRecord;
    this.ivTeacherRecord = ivTeacherRecord;
    this.ivTianError = ivTianError;
    this.lvClearItem = lvClearItem;
    this.pbProgress = pbProgress;
    this.rlErrorBg = rlErrorBg;
    this.rlErrorBgBishun = rlErrorBgBishun;
    this.signatureView = signatureView;
    this.tvTagDes = tvTagDes;
    this.tvTeacherTagDes = tvTeacherTagDes;
    this.viewH = viewH;
  }

  /**
   * Inflates this layout under the given parent with the default component; root may be null.
   */
  @NonNull
  public static LayoutViewSquareItemStreW2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The shared inflate path for a parent, tied to R.layout.layout_view_square_item_stre_w2; the
   * component may be null.
   */
  @NonNull
  @Deprecated
  public static LayoutViewSquareItemStreW2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutViewSquareItemStreW2Binding>inflateInternal(inflater, R.layout.layout_view_square_item_stre_w2, root, attachToRoot, component);
  }

  /**
   * Builds the tree with no parent and does not attach it, so the caller places getRoot() itself.
   */
  @NonNull
  public static LayoutViewSquareItemStreW2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false to inflateInternal, so nothing is added to any
   * hierarchy.
   */
  @NonNull
  @Deprecated
  public static LayoutViewSquareItemStreW2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutViewSquareItemStreW2Binding>inflateInternal(inflater, R.layout.layout_view_square_item_stre_w2, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  public static LayoutViewSquareItemStreW2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind, which is looked up with this layout's id.
   */
  @Deprecated
  public static LayoutViewSquareItemStreW2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutViewSquareItemStreW2Binding)bind(component, view, R.layout.layout_view_square_item_stre_w2);
  }
}
