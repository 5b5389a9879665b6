/*
 * Exposes fifty-two views of the activity_study_report layout as final fields, so report screen
 * code can fill them without id lookups. Most are TextViews, alongside image views, RelativeLayout
 * and LinearLayout containers, three RecyclerViews and a few custom view classes. The protected
 * constructor receives every view in field declaration order and stores it once. Static inflate
 * and bind overloads substitute DataBindingUtil.getDefaultComponent() where no component is given
 * and route to ViewDataBinding with this layout's id, so the fields are only usable on a binding
 * obtained through them.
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

public abstract class ActivityStudyReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView cupCount;

  /**
   * frame1 to frame3 share a type, as do iv1 to iv3. The constructor takes each trio in numeric
   * order, so the numbers must line up with the ids mapped into those slots.
   */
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
   * Declared as RoundedImageView, an ImageView subclass, so the layout element at this id must be
   * that class rather than a plain ImageView.
   */
  @NonNull
  public final RoundedImageView ivUser;

  @NonNull
  public final ImageView ivYw;

  @NonNull
  public final LinearLayout leftFrame;

  /**
   * A custom view from the stage.view package, referenced by its concrete class; changing the
   * class used in the layout means changing this field type as well.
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

  /**
   * rvChComment, rvStoreView and rvView are the three RecyclerViews here. Each shows nothing until
   * the caller gives it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView rvChComment;

  /**
   * Despite its prefix, rvLineView is a RelativeLayout, not a RecyclerView, and is a separate
   * field from lineView.
   */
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
   * Like lineView, this is typed by its own custom class, so its methods are callable on the field
   * without a cast.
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
  public final TextView tvHzTitle;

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
   * viewTop1, viewTop3 and viewV are plain View fields, so only generic View calls such as
   * visibility or background changes are available without a cast.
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
   * The fifty-two views arrive in the same order as the field declarations. Twenty-one of them are
   * TextViews, so a shifted argument still compiles but puts text into the wrong view; the order
   * must match the caller exactly.
   */
  protected ActivityStudyReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cupCount, RelativeLayout frame1, RelativeLayout frame2, RelativeLayout frame3,
      ImageView iv1, ImageView iv2, ImageView iv3, ImageView ivBack, ImageView ivCupCount,
      ImageView ivStarsCount, ImageView ivType1, ImageView ivType3, RoundedImageView ivUser,
      ImageView ivYw, LinearLayout leftFrame, BrokenLineView lineView, LinearLayout llEmpty,
      LinearLayout llEmptyTable, LinearLayout llEmptyWords, LinearLayout llScores,
      LinearLayout lvCommentZh, LinearLayout lvCupview, LinearLayout lvNotData,
      LinearLayout lvStarJbView, RecyclerView rvChComment, RelativeLayout rvLineView,
      RecyclerView rvStoreView, RecyclerView rvView, TextView score, TextView starsCount,
      StudySpreadViewSmall4StudyReport studySpreadView, TextView tableTitle, TextView tip,
      TextView tvAverageFs, TextView tvBadTitle, TextView tvDate, TextView tvGood,
      TextView tvGoodTitle, TextView tvHzTitle, TextView tvNumberJb, TextView tvNumberReport,
      TextView tvNumberStars, TextView tvPoor, TextView tvShare, TextView tvTip, TextView tvTitle,
      TextView tvTotalChinese, TextView userName, View viewTop1, View viewTop3, View viewV,
      TextView writeCount) {
    // The base class must be set up before any field is assigned, and _localFieldCount sizes the
    // observable tracking it keeps.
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
    this.ivYw = ivYw;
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
    this.tvHzTitle = tvHzTitle;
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

  @NonNull
  public static ActivityStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component once here; the component-taking overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters; with true the inflated
    // root is added to it.
    return ViewDataBinding.<ActivityStudyReportBinding>inflateInternal(inflater, R.layout.activity_study_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached, and the caller must add it
    // to a container.
    return ViewDataBinding.<ActivityStudyReportBinding>inflateInternal(inflater, R.layout.activity_study_report, null, false, component);
  }

  public static ActivityStudyReportBinding bind(@NonNull View view) {
    // The view passed in is expected to be the root inflated from activity_study_report.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind reuses a binding already stored on the view's root tag or creates one for this
    // layout id, and the result is cast to this type.
    return (ActivityStudyReportBinding)bind(component, view, R.layout.activity_study_report);
  }
}
