/*
 * Exposes the six id-bearing views of activity_couse_introduce as final fields: two ImageViews, a
 * LinearLayout and three TextViews. The static inflate overloads create the tree from that layout
 * id, and the bind overloads attach to an existing root. Both return an instance whose fields the
 * subclass constructor filled once.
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

/**
 * Binding for R.layout.activity_couse_introduce; it holds the views with ids and binds no
 * variables.
 */
public abstract class ActivityCouseIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout lvUnlock;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvComp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow field name order, so a subclass must pass, for example, the tvCancle view
   * fourth and tvComp fifth.
   */
  protected ActivityCouseIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivContent, LinearLayout lvUnlock, TextView tvCancle,
      TextView tvComp, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivContent = ivContent;
    this.lvUnlock = lvUnlock;
    this.tvCancle = tvCancle;
    this.tvComp = tvComp;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityCouseIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouseIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; otherwise root only lends layout
    // params.
    return ViewDataBinding.<ActivityCouseIntroduceBinding>inflateInternal(inflater, R.layout.activity_couse_introduce, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouseIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouseIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new tree is returned unattached with no parent layout params.
    return ViewDataBinding.<ActivityCouseIntroduceBinding>inflateInternal(inflater, R.layout.activity_couse_introduce, null, false, component);
  }

  public static ActivityCouseIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouseIntroduceBinding bind(@NonNull View view, @Nullable Object component) {
    // Matches the given view against the activity_couse_introduce id through the library bind.
    return (ActivityCouseIntroduceBinding)bind(component, view, R.layout.activity_couse_introduce);
  }
}
