/*
 * Gives typed access to the 11 id-bearing views of activity_picture_select: ivBack, tvBackLabel,
 * the layoutLLOne container and eight picture ImageViews. The inflate overloads create the tree
 * from the layout, and the bind overloads wrap one that exists. Both return the concrete subclass
 * through ViewDataBinding, which fills each final field once through the constructor.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public abstract class ActivityPictureSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutLLOne;

  /**
   * The picture fields are sorted by name, so the order here (Eight, Five, Four, One…) differs
   * from layout order, where pictureOneIm is slot 4 and pictureEightIm is slot 11.
   */
  @NonNull
  public final ImageView pictureEightIm;

  @NonNull
  public final ImageView pictureFiveIm;

  @NonNull
  public final ImageView pictureFourIm;

  @NonNull
  public final ImageView pictureOneIm;

  @NonNull
  public final ImageView pictureSevenIm;

  @NonNull
  public final ImageView pictureSixIm;

  @NonNull
  public final ImageView pictureThreeIm;

  @NonNull
  public final ImageView pictureTwoIm;

  @NonNull
  public final TextView tvBackLabel;

  /**
   * The parameter order follows the field names, and the subclass passes its slots in exactly this
   * order. Keep the signature, the assignments and the subclass call in step when a view is added.
   */
  protected ActivityPictureSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, LinearLayout layoutLLOne, ImageView pictureEightIm,
      ImageView pictureFiveIm, ImageView pictureFourIm, ImageView pictureOneIm,
      ImageView pictureSevenIm, ImageView pictureSixIm, ImageView pictureThreeIm,
      ImageView pictureTwoIm, TextView tvBackLabel) {
    // The local field count arrives as 0 from the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutLLOne = layoutLLOne;
    this.pictureEightIm = pictureEightIm;
    this.pictureFiveIm = pictureFiveIm;
    this.pictureFourIm = pictureFourIm;
    this.pictureOneIm = pictureOneIm;
    this.pictureSevenIm = pictureSevenIm;
    this.pictureSixIm = pictureSixIm;
    this.pictureThreeIm = pictureThreeIm;
    this.pictureTwoIm = pictureTwoIm;
    this.tvBackLabel = tvBackLabel;
  }

  @NonNull
  public static ActivityPictureSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only provides layout params and
    // the tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_picture_select with the caller's component and returns it typed
    // by the explicit type argument.
    return ViewDataBinding.<ActivityPictureSelectBinding>inflateInternal(inflater, R.layout.activity_picture_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPictureSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root layout params from the XML are not applied until the tree is added
    // to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPictureSelectBinding>inflateInternal(inflater, R.layout.activity_picture_select, null, false, component);
  }

  public static ActivityPictureSelectBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPictureSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of activity_picture_select.
    return (ActivityPictureSelectBinding)bind(component, view, R.layout.activity_picture_select);
  }
}
