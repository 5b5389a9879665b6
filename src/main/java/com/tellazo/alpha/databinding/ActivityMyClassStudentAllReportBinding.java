/*
 * Holds typed references to fifty views of the `activity_my_class_student_all_report` layout and
 * provides the inflate and bind entry points for it. Callers use the static factories, each of
 * which ends in `ViewDataBinding.inflateInternal` or the base `bind` with this layout id. A
 * concrete subclass supplies the views through the protected constructor, which stores them in
 * final fields. Beyond those references the class holds no state of its own.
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

public abstract class ActivityMyClassStudentAllReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView cupCount;

  @NonNull
  public final RelativeLayout frame1;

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
  public final ImageView ivCupCount;

  @NonNull
  public final ImageView ivStarsCount;

  @NonNull
  public final ImageView ivType1;

  @NonNull
  public final ImageView ivType3;

  /**
   * Typed as the roundedimageview library's RoundedImageView; the subclass casts slot 21 to this
   * type, so a different view class at that id fails at bind time with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivUser;

  @NonNull
  public final LinearLayout leftFrame;

  /**
   * Typed exactly as the app's BrokenLineView, so the view at this id must be that class or a
   * subclass for the cast in the concrete binding to succeed.
   */
  @NonNull
  public final BrokenLineView lineView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llEmptyTable;

  @NonNull
  public final LinearLayout llEmptyWords;

  @NonNull
  public final LinearLayout llScores;

  @NonNull
  public final LinearLayout lvCommentZh;

  @NonNull
  public final LinearLayout lvCupview;

  @NonNull
  public final LinearLayout lvNotData;

  @NonNull
  public final LinearLayout lvStarJbView;

  @NonNull
  public final RecyclerView rvChComment;

  @NonNull
  public final RelativeLayout rvLineView;

  @NonNull
  public final RecyclerView rvStoreView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView starsCount;

  /**
   * Same rule as the other custom types: the cast in the concrete binding requires a
   * StudySpreadViewSmall4StudyReport at this id.
   */
  @NonNull
  public final StudySpreadViewSmall4StudyReport studySpreadView;

  @NonNull
  public final TextView tableTitle;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvAverageFs;

  @NonNull
  public final TextView tvBadTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvGoodTitle;

  @NonNull
  public final TextView tvNumberJb;

  @NonNull
  public final TextView tvNumberReport;

  @NonNull
  public final TextView tvNumberStars;

  @NonNull
  public final TextView tvPoor;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalChinese;

  @NonNull
  public final TextView userName;

  /**
   * These three are typed only as View, so any view class at their ids casts without error, and
   * callers get no typed API for them.
   */
  @NonNull
  public final View viewTop1;

  @NonNull
  public final View viewTop3;

  @NonNull
  public final View viewV;

  @NonNull
  public final TextView writeCount;

  /**
   * Takes fifty views after the base arguments, in the same order as the fields. The concrete
   * binding builds this argument list by reading its slot array, so adding, removing or reordering
   * a parameter must be matched there. Otherwise a view lands in the wrong field, or a cast fails.
   */
  protected ActivityMyClassStudentAllReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cupCount, RelativeLayout frame1, RelativeLayout frame2,
      RelativeLayout frame3, ImageView iv1, ImageView iv2, ImageView iv3, ImageView ivBack,
      ImageView ivCupCount, ImageView ivStarsCount, ImageView ivType1, ImageView ivType3,
      RoundedImageView ivUser, LinearLayout leftFrame, BrokenLineView lineView,
      LinearLayout llEmpty, LinearLayout llEmptyTable, LinearLayout llEmptyWords,
      LinearLayout llScores, LinearLayout lvCommentZh, LinearLayout lvCupview,
      LinearLayout lvNotData, LinearLayout lvStarJbView, RecyclerView rvChComment,
      RelativeLayout rvLineView, RecyclerView rvStoreView, RecyclerView rvView, TextView score,
      TextView starsCount, StudySpreadViewSmall4StudyReport studySpreadView, TextView tableTitle,
      TextView tip, TextView tvAverageFs, TextView tvBadTitle, TextView tvDate, TextView tvGood,
      TextView tvGoodTitle, TextView tvNumberJb, TextView tvNumberReport, TextView tvNumberStars,
      TextView tvPoor, TextView tvShare, TextView tvTip, TextView tvTitle, TextView tvTotalChinese,
      TextView userName, View viewTop1, View viewTop3, View viewV, TextView writeCount) {
    // `_localFieldCount` is handed to ViewDataBinding unchanged; the concrete binding passes 0, as
    // it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cupCount = cupCount;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivBack = ivBack;
    this.ivCupCount = ivCupCount;
    this.ivStarsCount = ivStarsCount;
    this.ivType1 = ivType1;
    this.ivType3 = ivType3;
    this.ivUser = ivUser;
    this.leftFrame = leftFrame;
    this.lineView = lineView;
    this.llEmpty = llEmpty;
    this.llEmptyTable = llEmptyTable;
    this.llEmptyWords = llEmptyWords;
    this.llScores = llScores;
    this.lvCommentZh = lvCommentZh;
    this.lvCupview = lvCupview;
    this.lvNotData = lvNotData;
    this.lvStarJbView = lvStarJbView;
    this.rvChComment = rvChComment;
    this.rvLineView = rvLineView;
    this.rvStoreView = rvStoreView;
    this.rvView = rvView;
    this.score = score;
    this.starsCount = starsCount;
    this.studySpreadView = studySpreadView;
    this.tableTitle = tableTitle;
    this.tip = tip;
    this.tvAverageFs = tvAverageFs;
    this.tvBadTitle = tvBadTitle;
    this.tvDate = tvDate;
    this.tvGood = tvGood;
    this.tvGoodTitle = tvGoodTitle;
    this.tvNumberJb = tvNumberJb;
    this.tvNumberReport = tvNumberReport;
    this.tvNumberStars = tvNumberStars;
    this.tvPoor = tvPoor;
    this.tvShare = tvShare;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTotalChinese = tvTotalChinese;
    this.userName = userName;
    this.viewTop1 = viewTop1;
    this.viewTop3 = viewTop3;
    this.viewV = viewV;
    this.writeCount = writeCount;
  }

  /**
   * Resolves the default component from DataBindingUtil and delegates to the four-argument
   * overload; `root` and `attachToRoot` act as they do for `LayoutInflater.inflate`.
   */
  @NonNull
  public static ActivityMyClassStudentAllReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as a plain Object and passes it on unchecked; callers without a custom
   * component can use the three-argument overload instead.
   */
  @Deprecated
  @NonNull
  public static ActivityMyClassStudentAllReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding `inflateInternal` builds and returns, and the
    // result is typed to this class.
    return ViewDataBinding.<ActivityMyClassStudentAllReportBinding>inflateInternal(inflater, R.layout.activity_my_class_student_all_report, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached and the caller must add it to a
   * container.
   */
  @NonNull
  public static ActivityMyClassStudentAllReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyClassStudentAllReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and `attachToRoot` false, which matches inflating a view that is placed
    // later, such as an activity's content view.
    return ViewDataBinding.<ActivityMyClassStudentAllReportBinding>inflateInternal(inflater, R.layout.activity_my_class_student_all_report, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  public static ActivityMyClassStudentAllReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyClassStudentAllReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base `bind` returns a general binding for the given layout id, and the cast here narrows
    // it to this class.
    return (ActivityMyClassStudentAllReportBinding)bind(component, view, R.layout.activity_my_class_student_all_report);
  }
}
