/*
 * Holds typed references to the 29 identified views of activity_report_share_new and the static
 * factories that create the binding through ViewDataBinding. It shares the custom chart, spread
 * and rounded image views with ActivityReportShareBinding. It adds leftFrame, llEmpty,
 * llEmptyWords, text1 and text2, and has no hView, lv-prefixed containers, rvCzView, rvGoodWork,
 * rvTopContent or good and poor text views. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms.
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
import com.tellazo.alpha.stage.view.BrokenLineView;
import com.tellazo.alpha.view.StudySpreadViewSmall4StudyReport;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityReportShareNewBinding extends ViewDataBinding {
  /**
   * Each field is filled from the view the subclass finds for its id. A view of another type under
   * that id makes construction fail with ClassCastException.
   */
  @NonNull
  public final TextView cupCount;

  @NonNull
  public final RelativeLayout frame1;

  /**
   * Typed RelativeLayout here, while ActivityReportShareBinding types frame2 as LinearLayout. Code
   * shared by both bindings cannot treat this field as one type.
   */
  @NonNull
  public final RelativeLayout frame2;

  @NonNull
  public final RelativeLayout frame3;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final RoundedImageView ivUser;

  @NonNull
  public final LinearLayout leftFrame;

  @NonNull
  public final BrokenLineView lineView;

  /**
   * A LinearLayout here, while ActivityReportShareBinding declares llContent as RelativeLayout.
   * Layout-parameter code for this view cannot be shared unchanged.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llEmptyTable;

  @NonNull
  public final LinearLayout llEmptyWords;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llWechat;

  /**
   * This binding attaches no adapter, so the caller supplies one before any items appear.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView starsCount;

  @NonNull
  public final StudySpreadViewSmall4StudyReport studySpreadView;

  @NonNull
  public final TextView tableTitle;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView writeCount;

  /**
   * Parameters arrive in alphabetical field order and are assigned to the same-named fields
   * unchanged. _localFieldCount is passed to ViewDataBinding as the number of observable fields
   * the subclass tracks.
   */
  protected ActivityReportShareNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cupCount, RelativeLayout frame1, RelativeLayout frame2,
      RelativeLayout frame3, ImageView iv1, ImageView iv2, ImageView iv3, ImageView ivBack,
      ImageView ivCode, RoundedImageView ivUser, LinearLayout leftFrame, BrokenLineView lineView,
      LinearLayout llContent, LinearLayout llEmpty, LinearLayout llEmptyTable,
      LinearLayout llEmptyWords, LinearLayout llFriend, LinearLayout llSave, LinearLayout llWechat,
      RecyclerView rvView, TextView score, TextView starsCount,
      StudySpreadViewSmall4StudyReport studySpreadView, TextView tableTitle, TextView text1,
      TextView text2, TextView tip, TextView userName, TextView writeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cupCount = cupCount;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivBack = ivBack;
    this.ivCode = ivCode;
    this.ivUser = ivUser;
    this.leftFrame = leftFrame;
    this.lineView = lineView;
    this.llContent = llContent;
    this.llEmpty = llEmpty;
    this.llEmptyTable = llEmptyTable;
    this.llEmptyWords = llEmptyWords;
    this.llFriend = llFriend;
    this.llSave = llSave;
    this.llWechat = llWechat;
    this.rvView = rvView;
    this.score = score;
    this.starsCount = starsCount;
    this.studySpreadView = studySpreadView;
    this.tableTitle = tableTitle;
    this.text1 = text1;
    this.text2 = text2;
    this.tip = tip;
    this.userName = userName;
    this.writeCount = writeCount;
  }

  @NonNull
  public static ActivityReportShareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityReportShareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With attachToRoot false, root
    // only lends layout parameters.
    return ViewDataBinding.<ActivityReportShareNewBinding>inflateInternal(inflater, R.layout.activity_report_share_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportShareNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityReportShareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned view is detached and has no
    // parent layout parameters.
    return ViewDataBinding.<ActivityReportShareNewBinding>inflateInternal(inflater, R.layout.activity_report_share_new, null, false, component);
  }

  public static ActivityReportShareNewBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityReportShareNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind producing the binding registered for
    // activity_report_share_new.
    return (ActivityReportShareNewBinding)bind(component, view, R.layout.activity_report_share_new);
  }
}
