/*
 * Holds the nine views with ids in the adapter_experience layout, among them an image layer, a
 * progress bar, a signature drawing view and a text label. The holder class also offers the static
 * factories that create the binding. Each inflate overload ends in inflateInternal with this
 * layout id, and each bind overload ends in the base bind. A missing component is filled with
 * DataBindingUtil's default. AdapterExperienceBindingImpl maps the views and passes them, in this
 * constructor's parameter order, to the protected constructor.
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
 * Binding for R.layout.adapter_experience; it holds the views with ids and binds no variables.
 */
public abstract class AdapterExperienceBinding extends ViewDataBinding {
  /**
   * Each field below is final and non-null, set once in the constructor.
   */
  @NonNull
  public final ImageView imErrorBg;

  @NonNull
  public final ImageView imErrorClose;

  @NonNull
  public final ImageView imErrorClosePlay;

  @NonNull
  public final ImageView ivNotRecord;

  @NonNull
  public final LinearLayout lvClearItem;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RelativeLayout rlErrorBg;

  /**
   * Typed as the app's own SignatureView, so the layout's signature_view must be that class or a
   * subclass, or the subclass's cast fails.
   */
  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final TextView tvTagDes;

  /**
   * The parameters follow field name order, not the layout's slot order; the subclass reorders
   * slots to match.
   */
  protected AdapterExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imErrorBg, ImageView imErrorClose, ImageView imErrorClosePlay,
      ImageView ivNotRecord, LinearLayout lvClearItem, ProgressBar pbProgress,
      RelativeLayout rlErrorBg, SignatureView signatureView, TextView tvTagDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imErrorBg = imErrorBg;
    this.imErrorClose = imErrorClose;
    this.imErrorClosePlay = imErrorClosePlay;
    this.ivNotRecord = ivNotRecord;
    this.lvClearItem = lvClearItem;
    this.pbProgress = pbProgress;
    this.rlErrorBg = rlErrorBg;
    this.signatureView = signatureView;
    this.tvTagDes = tvTagDes;
  }

  @NonNull
  public static AdapterExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built, so it must stay in step with the cast
    // type.
    return ViewDataBinding.<AdapterExperienceBinding>inflateInternal(inflater, R.layout.adapter_experience, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach give a detached root, whose XML layout params go unused.
    return ViewDataBinding.<AdapterExperienceBinding>inflateInternal(inflater, R.layout.adapter_experience, null, false, component);
  }

  public static AdapterExperienceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterExperienceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for views inflated from adapter_experience.
    return (AdapterExperienceBinding)bind(component, view, R.layout.adapter_experience);
  }
}
