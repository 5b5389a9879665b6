/*
 * Holds typed references to the views of the layout_view_square_item_stre layout: fifteen views,
 * among them a SignatureView, image and text views, a ProgressBar and layout containers, kept as
 * public final fields. Callers get an instance through inflate, which builds the view tree from
 * R.layout.layout_view_square_item_stre. They can also use bind, which wraps a tree already
 * inflated from that layout. On both paths a concrete subclass finds each view and passes it to
 * the protected constructor, after which the references never change.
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

public abstract class LayoutViewSquareItemStreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imErrorBg;

  @NonNull
  public final ImageView imErrorClose;

  @NonNull
  public final ImageView imErrorClosePlay;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivNotRecord;

  @NonNull
  public final ImageView ivTeacherRecord;

  @NonNull
  public final ImageView ivTian;

  @NonNull
  public final LinearLayout lvClearItem;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RelativeLayout rlErrorBg;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final ImageView teacherEnterIm;

  @NonNull
  public final ImageView teacherErrorIm;

  @NonNull
  public final TextView tvTagDes;

  @NonNull
  public final TextView tvTeacherTagDes;

  /**
   * Arguments arrive in field-name order, not layout order, so the subclass must match each cast
   * view to its parameter. _localFieldCount is the number of observed fields, and
   * LayoutViewSquareItemStreBindingImpl passes 0.
   */
  protected LayoutViewSquareItemStreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imErrorBg, ImageView imErrorClose,
      ImageView imErrorClosePlay, ImageView ivClear, ImageView ivNotRecord,
      ImageView ivTeacherRecord, ImageView ivTian, LinearLayout lvClearItem, ProgressBar pbProgress,
      RelativeLayout rlErrorBg, SignatureView signatureView, ImageView teacherEnterIm,
      ImageView teacherErrorIm, TextView tvTagDes, TextView tvTeacherTagDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imErrorBg = imErrorBg;
    this.imErrorClose = imErrorClose;
    this.imErrorClosePlay = imErrorClosePlay;
    this.ivClear = ivClear;
    this.ivNotRecord = ivNotRecord;
    this.ivTeacherRecord = ivTeacherRecord;
    this.ivTian = ivTian;
    this.lvClearItem = lvClearItem;
    this.pbProgress = pbProgress;
    this.rlErrorBg = rlErrorBg;
    this.signatureView = signatureView;
    this.teacherEnterIm = teacherEnterIm;
    this.teacherErrorIm = teacherErrorIm;
    this.tvTagDes = tvTagDes;
    this.tvTeacherTagDes = tvTeacherTagDes;
  }

  /**
   * Inflates under the given parent with DataBindingUtil's default component; with attachToRoot
   * false the tree is returned without being added to root.
   */
  @NonNull
  public static LayoutViewSquareItemStreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the parentless variant below, and both name
   * R.layout.layout_view_square_item_stre. The component may be null.
   */
  @NonNull
  @Deprecated
  public static LayoutViewSquareItemStreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutViewSquareItemStreBinding>inflateInternal(inflater, R.layout.layout_view_square_item_stre, root, attachToRoot, component);
  }

  /**
   * Parentless inflate: the tree is built with a null root and is not attached, so the caller must
   * add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutViewSquareItemStreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewSquareItemStreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutViewSquareItemStreBinding>inflateInternal(inflater, R.layout.layout_view_square_item_stre, null, false, component);
  }

  /**
   * Wraps views that were already inflated from this layout, using the default component.
   */
  public static LayoutViewSquareItemStreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewSquareItemStreBinding bind(@NonNull View view, @Nullable Object component)
  {
    // The result of ViewDataBinding.bind is cast to this type, which matches the layout id passed
    // along with it.
    return (LayoutViewSquareItemStreBinding)bind(component, view, R.layout.layout_view_square_item_stre);
  }
}
