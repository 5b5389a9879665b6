/*
 * Gives direct, typed access to the 35 id-bearing views of the activity_personal_center layout, so
 * callers read fields instead of calling findViewById. The inflate overloads build a new view tree
 * from that layout, and the bind overloads wrap a tree that already exists. Both go through
 * ViewDataBinding, which creates the concrete subclass and passes the views into the constructor
 * in a fixed order. Every field is final and set exactly once there, so a reference never changes
 * for the life of the binding.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;
import com.tellazo.alpha.view.PasteCheckEditText;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Never constructed directly: instances come only from inflate or bind, which return the concrete
 * subclass typed as this class.
 */
public abstract class ActivityPersonalCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RoundedImageView ivUser;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final LinearLayout lvPaint;

  @NonNull
  public final LinearLayout lvPaintClass;

  @NonNull
  public final LinearLayout lvPaintMessage;

  @NonNull
  public final LinearLayout lvRecord;

  @NonNull
  public final LinearLayout lvStudioReport;

  @NonNull
  public final LinearLayout lvTest;

  @NonNull
  public final TextView mRecordTitle;

  /**
   * The ShadowLayout numbers come from the names only and do not follow layout order:
   * mShadowLayout4 is the first mapped view (slot 1), while mShadowLayout is slot 11.
   */
  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final ShadowLayout mShadowLayout2;

  @NonNull
  public final ShadowLayout mShadowLayout3;

  @NonNull
  public final ShadowLayout mShadowLayout4;

  @NonNull
  public final ShadowLayout mShadowLayout5;

  @NonNull
  public final ShadowLayout mShadowLayout6;

  @NonNull
  public final ShadowLayout mShadowLayout7;

  /**
   * PasteCheckEditText is an app view class; as with the other fields, the declared type has to
   * match what the layout inflates for today_task_calculate_ed.
   */
  @NonNull
  public final PasteCheckEditText todayTaskCalculateEd;

  @NonNull
  public final ImageView todayTaskCalculateIm;

  @NonNull
  public final ImageView todayTaskCalculateIm1;

  @NonNull
  public final FrameLayout todayTaskCalculateRl;

  @NonNull
  public final RelativeLayout todayTaskCalculateRl1;

  @NonNull
  public final TextView todayTaskCalculateTv;

  @NonNull
  public final TextView todayTaskCalculateTv1;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvMessageNumber;

  @NonNull
  public final TextView tvMyAchievement;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvUserName;

  /**
   * viewTest and viewUpdateIcon are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View viewTest;

  @NonNull
  public final View viewUpdateIcon;

  /**
   * Parameters arrive sorted by field name, not in layout order; the subclass reorders its mapped
   * array to fit. Adding a view therefore means changing this signature, the assignments and the
   * subclass's super call together.
   */
  protected ActivityPersonalCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMsg, ImageView ivSex, RoundedImageView ivUser, LinearLayout llStar,
      LinearLayout lvPaint, LinearLayout lvPaintClass, LinearLayout lvPaintMessage,
      LinearLayout lvRecord, LinearLayout lvStudioReport, LinearLayout lvTest, TextView mRecordTitle,
      ShadowLayout mShadowLayout, ShadowLayout mShadowLayout2, ShadowLayout mShadowLayout3,
      ShadowLayout mShadowLayout4, ShadowLayout mShadowLayout5, ShadowLayout mShadowLayout6,
      ShadowLayout mShadowLayout7, PasteCheckEditText todayTaskCalculateEd, ImageView todayTaskCalculateIm,
      ImageView todayTaskCalculateIm1, FrameLayout todayTaskCalculateRl, RelativeLayout todayTaskCalculateRl1,
      TextView todayTaskCalculateTv, TextView todayTaskCalculateTv1, TextView tvAge, TextView tvEdit,
      TextView tvExit, TextView tvMessageNumber, TextView tvMyAchievement, TextView tvSetting,
      TextView tvStar, TextView tvUserName, View viewTest, View viewUpdateIcon) {
    // The base keeps the component, the root and the number of observable local fields, which the
    // subclass always passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMsg = ivMsg;
    this.ivSex = ivSex;
    this.ivUser = ivUser;
    this.llStar = llStar;
    this.lvPaint = lvPaint;
    this.lvPaintClass = lvPaintClass;
    this.lvPaintMessage = lvPaintMessage;
    this.lvRecord = lvRecord;
    this.lvStudioReport = lvStudioReport;
    this.lvTest = lvTest;
    this.mRecordTitle = mRecordTitle;
    this.mShadowLayout = mShadowLayout;
    this.mShadowLayout2 = mShadowLayout2;
    this.mShadowLayout3 = mShadowLayout3;
    this.mShadowLayout4 = mShadowLayout4;
    this.mShadowLayout5 = mShadowLayout5;
    this.mShadowLayout6 = mShadowLayout6;
    this.mShadowLayout7 = mShadowLayout7;
    this.todayTaskCalculateEd = todayTaskCalculateEd;
    this.todayTaskCalculateIm = todayTaskCalculateIm;
    this.todayTaskCalculateIm1 = todayTaskCalculateIm1;
    this.todayTaskCalculateRl = todayTaskCalculateRl;
    this.todayTaskCalculateRl1 = todayTaskCalculateRl1;
    this.todayTaskCalculateTv = todayTaskCalculateTv;
    this.todayTaskCalculateTv1 = todayTaskCalculateTv1;
    this.tvAge = tvAge;
    this.tvEdit = tvEdit;
    this.tvExit = tvExit;
    this.tvMessageNumber = tvMessageNumber;
    this.tvMyAchievement = tvMyAchievement;
    this.tvSetting = tvSetting;
    this.tvStar = tvStar;
    this.tvUserName = tvUserName;
    this.viewTest = viewTest;
    this.viewUpdateIcon = viewUpdateIcon;
  }

  /**
   * Uses the default component set through DataBindingUtil.setDefaultComponent. When attachToRoot
   * is true, the new tree is added to root; when it is false, root only supplies layout params.
   * Either way the view tree is available from getRoot().
   */
  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type for
    // R.layout.activity_personal_center without a cast.
    return ViewDataBinding.<ActivityPersonalCenterBinding>inflateInternal(inflater, R.layout.activity_personal_center, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout params the XML sets on the root are not applied until
   * the view is added to a container.
   */
  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag keep the new tree detached.
    return ViewDataBinding.<ActivityPersonalCenterBinding>inflateInternal(inflater, R.layout.activity_personal_center, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, such as one given to setContentView,
   * without inflating it a second time.
   */
  public static ActivityPersonalCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the matching subclass. The cast holds only when view
    // really is the root of activity_personal_center.
    return (ActivityPersonalCenterBinding)bind(component, view, R.layout.activity_personal_center);
  }
}
