/*
 * Abstract binding that holds fourteen views of the activity_video_help layout as final fields,
 * and offers static factories that inflate the layout or bind an existing tree. The fields include
 * a RecyclerView and a RoundedImageView from the makeramen library. Overloads without a component
 * use DataBindingUtil's default component and forward to the Object-taking ones. Those pass
 * R.layout.activity_video_help to inflateInternal or to the library bind helper, so every path
 * resolves to that single layout.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityVideoHelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout lvSelectType;

  @NonNull
  public final LinearLayout tipLayoutView;

  @NonNull
  public final RelativeLayout tipTextView;

  @NonNull
  public final RelativeLayout tipView;

  @NonNull
  public final TextView tvPaintType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvW10;

  @NonNull
  public final TextView tvW20;

  /**
   * Only the RecyclerView reference is held. No adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final ImageView videoPlay;

  /**
   * Typed to the library's RoundedImageView, so code using this field depends on that class
   * directly rather than on ImageView.
   */
  @NonNull
  public final RoundedImageView videoTipImage;

  @NonNull
  public final TextView videoTipName;

  /**
   * Parameters follow the alphabetical field order. Five of them are TextView and three are
   * ImageView, so two swapped arguments of one type compile and bind the wrong views.
   */
  protected ActivityVideoHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backView, ImageView ivClose, LinearLayout lvSelectType, LinearLayout tipLayoutView,
      RelativeLayout tipTextView, RelativeLayout tipView, TextView tvPaintType, TextView tvTitle,
      TextView tvW10, TextView tvW20, RecyclerView videoList, ImageView videoPlay,
      RoundedImageView videoTipImage, TextView videoTipName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.ivClose = ivClose;
    this.lvSelectType = lvSelectType;
    this.tipLayoutView = tipLayoutView;
    this.tipTextView = tipTextView;
    this.tipView = tipView;
    this.tvPaintType = tvPaintType;
    this.tvTitle = tvTitle;
    this.tvW10 = tvW10;
    this.tvW20 = tvW20;
    this.videoList = videoList;
    this.videoPlay = videoPlay;
    this.videoTipImage = videoTipImage;
    this.videoTipName = videoTipName;
  }

  /**
   * Inflates with the default component. root supplies layout params, and attachToRoot decides
   * whether the tree is added to it.
   */
  @NonNull
  public static ActivityVideoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityVideoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the component cannot change which layout is inflated.
    return ViewDataBinding.<ActivityVideoHelpBinding>inflateInternal(inflater, R.layout.activity_video_help, root, attachToRoot, component);
  }

  /**
   * Inflates detached, without a parent.
   */
  @NonNull
  public static ActivityVideoHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityVideoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoHelpBinding>inflateInternal(inflater, R.layout.activity_video_help, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout instead of creating new ones.
   */
  public static ActivityVideoHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityVideoHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding found for this view is not an
    // ActivityVideoHelpBinding.
    return (ActivityVideoHelpBinding)bind(component, view, R.layout.activity_video_help);
  }
}
