/*
 * Holds the twenty views of activity_class_ranking that have ids. These are image, text and
 * LinearLayout views, a RecyclerView, two ShadowLayouts from the com.lihang library and a Material
 * TabLayout. The subclass finds them with mapBindings and hands them to the protected constructor,
 * which stores each in a final field. Static inflate overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated ones, which pass the layout
 * id to inflateInternal. bind wraps a view already inflated from the layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;

/**
 * Binding for R.layout.activity_class_ranking; it holds the views with ids and binds no variables.
 */
public abstract class ActivityClassRankingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * Fields with Top1, Top2 and Top3 suffixes come from scattered slots in the subclass (the icons
   * are slots 12, 9 and 16), not from adjacent ones.
   */
  @NonNull
  public final ImageView ivUserIconTop1;

  @NonNull
  public final ImageView ivUserIconTop2;

  @NonNull
  public final ImageView ivUserIconTop3;

  @NonNull
  public final LinearLayout lvContent;

  @NonNull
  public final LinearLayout lvNotRecordView;

  @NonNull
  public final RecyclerView rvPersonnel;

  /**
   * Only the Top2 and Top3 groups have a ShadowLayout field; there is no sloutTop1.
   */
  @NonNull
  public final ShadowLayout sloutTop2;

  @NonNull
  public final ShadowLayout sloutTop3;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassPersonnelNumber;

  @NonNull
  public final TextView tvTaskNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserNameTop1;

  @NonNull
  public final TextView tvUserNameTop2;

  @NonNull
  public final TextView tvUserNameTop3;

  @NonNull
  public final TextView tvUserNumberTop1;

  @NonNull
  public final TextView tvUserNumberTop2;

  @NonNull
  public final TextView tvUserNumberTop3;

  /**
   * Parameters are in the field order above, which differs from the slot order of the ids. The
   * nine TextView parameters share one type, so a misplaced argument compiles and runs with a
   * field bound to the wrong text view.
   */
  protected ActivityClassRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivUserIconTop1, ImageView ivUserIconTop2,
      ImageView ivUserIconTop3, LinearLayout lvContent, LinearLayout lvNotRecordView,
      RecyclerView rvPersonnel, ShadowLayout sloutTop2, ShadowLayout sloutTop3, TabLayout tabLayout,
      TextView tvClassName, TextView tvClassPersonnelNumber, TextView tvTaskNumber, TextView tvTime,
      TextView tvUserNameTop1, TextView tvUserNameTop2, TextView tvUserNameTop3,
      TextView tvUserNumberTop1, TextView tvUserNumberTop2, TextView tvUserNumberTop3) {
    // The subclass passes 0 here, as it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivUserIconTop1 = ivUserIconTop1;
    this.ivUserIconTop2 = ivUserIconTop2;
    this.ivUserIconTop3 = ivUserIconTop3;
    this.lvContent = lvContent;
    this.lvNotRecordView = lvNotRecordView;
    this.rvPersonnel = rvPersonnel;
    this.sloutTop2 = sloutTop2;
    this.sloutTop3 = sloutTop3;
    this.tabLayout = tabLayout;
    this.tvClassName = tvClassName;
    this.tvClassPersonnelNumber = tvClassPersonnelNumber;
    this.tvTaskNumber = tvTaskNumber;
    this.tvTime = tvTime;
    this.tvUserNameTop1 = tvUserNameTop1;
    this.tvUserNameTop2 = tvUserNameTop2;
    this.tvUserNameTop3 = tvUserNameTop3;
    this.tvUserNumberTop1 = tvUserNumberTop1;
    this.tvUserNumberTop2 = tvUserNumberTop2;
    this.tvUserNumberTop3 = tvUserNumberTop3;
  }

  @NonNull
  public static ActivityClassRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClassRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new root to the parent; false lets the parent only supply layout
    // params for it.
    return ViewDataBinding.<ActivityClassRankingBinding>inflateInternal(inflater, R.layout.activity_class_ranking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClassRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClassRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root element's layout params are ignored and the caller attaches
    // the view.
    return ViewDataBinding.<ActivityClassRankingBinding>inflateInternal(inflater, R.layout.activity_class_ranking, null, false, component);
  }

  public static ActivityClassRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClassRankingBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id along with the view so the library can look up the matching binding
    // class.
    return (ActivityClassRankingBinding)bind(component, view, R.layout.activity_class_ranking);
  }
}
