/*
 * Holds typed references to the 37 identified views of activity_report_share and the static
 * factories that create the binding. Both inflate and bind go through ViewDataBinding with
 * R.layout.activity_report_share. The concrete subclass resolves every view and passes them to the
 * protected constructor in alphabetical parameter order. Callers read the public fields directly
 * instead of looking views up by id. Overloads without a component argument supply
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

public abstract class ActivityReportShareBinding extends ViewDataBinding {
  /**
   * The subclass casts each field's view straight from the mapped array. If the layout holds a
   * view of a different type under the same id, construction fails with ClassCastException before
   * any field is set.
   */
  @NonNull
  public final TextView cupCount;

  @NonNull
  public final RelativeLayout frame1;

  @NonNull
  public final LinearLayout frame2;

  @NonNull
  public final RelativeLayout frame3;

  /**
   * Typed as plain View, so without a cast callers only get View methods on it.
   */
  @NonNull
  public final View hView;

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

  /**
   * A makeramen RoundedImageView rather than a framework ImageView, so its rounding settings come
   * from that library's API.
   */
  @NonNull
  public final RoundedImageView ivUser;

  /**
   * A custom chart view from the stage.view package; this binding only holds the reference and
   * sets no data on it.
   */
  @NonNull
  public final BrokenLineView lineView;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final LinearLayout llEmptyTable;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout lvButtom;

  @NonNull
  public final LinearLayout lvCupCount;

  @NonNull
  public final LinearLayout lvStarCount;

  @NonNull
  public final LinearLayout lvTopCenterView;

  @NonNull
  public final LinearLayout lvV2;

  @NonNull
  public final RelativeLayout rvCzView;

  @NonNull
  public final RelativeLayout rvGoodWork;

  @NonNull
  public final RelativeLayout rvTopContent;

  /**
   * This binding attaches no adapter, so the caller supplies one before any items appear.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView starsCount;

  /**
   * A custom view from the alpha.view package, held as-is; any data it draws is set by the caller.
   */
  @NonNull
  public final StudySpreadViewSmall4StudyReport studySpreadView;

  @NonNull
  public final TextView tableTitle;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvBadTitle;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvGoodTitle;

  @NonNull
  public final TextView tvPoor;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView writeCount;

  /**
   * Parameters arrive in alphabetical field order, which differs from the id slot order used by
   * the subclass. Each one is assigned to the field of the same name, and _localFieldCount is
   * passed to ViewDataBinding unchanged.
   */
  protected ActivityReportShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cupCount, RelativeLayout frame1, LinearLayout frame2, RelativeLayout frame3,
      View hView, ImageView iv1, ImageView iv2, ImageView iv3, ImageView ivBack, ImageView ivCode,
      RoundedImageView ivUser, BrokenLineView lineView, RelativeLayout llContent,
      LinearLayout llEmptyTable, LinearLayout llFriend, LinearLayout llSave, LinearLayout llWechat,
      LinearLayout lvButtom, LinearLayout lvCupCount, LinearLayout lvStarCount,
      LinearLayout lvTopCenterView, LinearLayout lvV2, RelativeLayout rvCzView,
      RelativeLayout rvGoodWork, RelativeLayout rvTopContent, RecyclerView rvView, TextView score,
      TextView starsCount, StudySpreadViewSmall4StudyReport studySpreadView, TextView tableTitle,
      TextView tip, TextView tvBadTitle, TextView tvGood, TextView tvGoodTitle, TextView tvPoor,
      TextView userName, TextView writeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cupCount = cupCount;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.hView = hView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivBack = ivBack;
    this.ivCode = ivCode;
    this.ivUser = ivUser;
    this.lineView = lineView;
    this.llContent = llContent;
    this.llEmptyTable = llEmptyTable;
    this.llFriend = llFriend;
    this.llSave = llSave;
    this.llWechat = llWechat;
    this.lvButtom = lvButtom;
    this.lvCupCount = lvCupCount;
    this.lvStarCount = lvStarCount;
    this.lvTopCenterView = lvTopCenterView;
    this.lvV2 = lvV2;
    this.rvCzView = rvCzView;
    this.rvGoodWork = rvGoodWork;
    this.rvTopContent = rvTopContent;
    this.rvView = rvView;
    this.score = score;
    this.starsCount = starsCount;
    this.studySpreadView = studySpreadView;
    this.tableTitle = tableTitle;
    this.tip = tip;
    this.tvBadTitle = tvBadTitle;
    this.tvGood = tvGood;
    this.tvGoodTitle = tvGoodTitle;
    this.tvPoor = tvPoor;
    this.userName = userName;
    this.writeCount = writeCount;
  }

  @NonNull
  public static ActivityReportShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityReportShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With attachToRoot false, root
    // only supplies layout parameters and may be null.
    return ViewDataBinding.<ActivityReportShareBinding>inflateInternal(inflater, R.layout.activity_report_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityReportShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view comes back detached and without
    // parent layout parameters.
    return ViewDataBinding.<ActivityReportShareBinding>inflateInternal(inflater, R.layout.activity_report_share, null, false, component);
  }

  public static ActivityReportShareBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityReportShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind producing the binding registered for activity_report_share.
    return (ActivityReportShareBinding)bind(component, view, R.layout.activity_report_share);
  }
}
