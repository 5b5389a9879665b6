/*
 * Gives typed access to the thirteen id-bearing views of the activity_consummate_information
 * layout. Every static inflate or bind overload passes that layout id to the ViewDataBinding
 * helpers, which build or attach the view tree. They return an instance whose final fields a
 * subclass filled once in the constructor, so each reference stays fixed for the life of the
 * binding.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.activity_consummate_information; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityConsummateInformationBinding extends ViewDataBinding {
  /**
   * Typed as a TextView, unlike edName, so only TextView methods are reachable through it.
   */
  @NonNull
  public final TextView edAge;

  @NonNull
  public final EditText edName;

  @NonNull
  public final TextView edState;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout lvAge;

  @NonNull
  public final LinearLayout lvState;

  @NonNull
  public final RadioButton rbGirl;

  @NonNull
  public final RadioButton rbMan;

  @NonNull
  public final TextView tvBackLabel;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvTip;

  /**
   * Takes the views in alphabetical field order rather than layout order; a subclass must pass
   * them in exactly this order, or fields of the same type get swapped views.
   */
  protected ActivityConsummateInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView edAge, EditText edName, TextView edState, ImageView ivBack, ImageView ivIcon,
      LinearLayout llAvatar, LinearLayout lvAge, LinearLayout lvState, RadioButton rbGirl,
      RadioButton rbMan, TextView tvBackLabel, TextView tvPost, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edAge = edAge;
    this.edName = edName;
    this.edState = edState;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.llAvatar = llAvatar;
    this.lvAge = lvAge;
    this.lvState = lvState;
    this.rbGirl = rbGirl;
    this.rbMan = rbMan;
    this.tvBackLabel = tvBackLabel;
    this.tvPost = tvPost;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityConsummateInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsummateInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with root as parent; when attachToRoot is false, root
    // only supplies layout params and the tree is returned unattached.
    return ViewDataBinding.<ActivityConsummateInformationBinding>inflateInternal(inflater, R.layout.activity_consummate_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsummateInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsummateInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the tree gets no parent layout params.
    return ViewDataBinding.<ActivityConsummateInformationBinding>inflateInternal(inflater, R.layout.activity_consummate_information, null, false, component);
  }

  public static ActivityConsummateInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsummateInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout, since the library matches it against this layout
    // id.
    return (ActivityConsummateInformationBinding)bind(component, view, R.layout.activity_consummate_information);
  }
}
