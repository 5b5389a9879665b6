/*
 * Exposes the views of the activity_share_writing layout as typed final fields, so callers reach
 * them without looking up ids by hand. The static inflate and bind overloads each resolve a
 * binding component, using the default one unless a caller passes their own, and then hand the
 * layout id to the ViewDataBinding helpers. Those helpers build the concrete subclass, which calls
 * the protected constructor here with views already cast to the field types. The constructor must
 * run before any field is read, and each field is set exactly once.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.view.DividerView;
import com.tellazo.alpha.view.FontStyleTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract so that only a subclass can supply the views. The subclass knows how the inflated tree
 * maps onto these fields, while this class only fixes their names and types for callers.
 */
public abstract class ActivityShareWritingBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null. It is assigned once in the constructor, so any
   * code holding the binding can read it without a null check.
   */
  @NonNull
  public final ConstraintLayout clCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCordQr;

  @NonNull
  public final ImageView ivFontBg;

  @NonNull
  public final ImageView ivShareLogo;

  @NonNull
  public final RoundedImageView ivUser;

  @NonNull
  public final LinearLayout lvButtomShare;

  @NonNull
  public final LinearLayout lvButtomShareSelect;

  @NonNull
  public final LinearLayout lvContent;

  @NonNull
  public final LinearLayout lvFh;

  @NonNull
  public final LinearLayout lvNumber;

  @NonNull
  public final RecyclerView lvRv;

  @NonNull
  public final LinearLayout lvScore;

  @NonNull
  public final LinearLayout lvStars;

  @NonNull
  public final LinearLayout lvTime;

  @NonNull
  public final LinearLayout lvTrophy;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final ImageView rvAll;

  @NonNull
  public final ImageView rvGood;

  @NonNull
  public final RelativeLayout rvKnowledge;

  @NonNull
  public final ImageView rvPractice;

  @NonNull
  public final NestedScrollView snView;

  @NonNull
  public final TextView tvBs;

  @NonNull
  public final TextView tvCancleShare;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDes;

  /**
   * Typed as the app's own FontStyleTextView. The subclass casts the view at this position to that
   * type, so if the layout element changes type, construction fails with a ClassCastException.
   */
  @NonNull
  public final FontStyleTextView tvFont;

  @NonNull
  public final TextView tvFontType;

  @NonNull
  public final TextView tvJbNumber;

  @NonNull
  public final TextView tvPingyin;

  @NonNull
  public final TextView tvPingyinContent;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaveShare;

  @NonNull
  public final TextView tvScoreNumber;

  @NonNull
  public final TextView tvShareDes;

  @NonNull
  public final TextView tvShareDesContent;

  /**
   * Declared as a RadioButton rather than a TextView, so callers can use checked-state methods on
   * it directly.
   */
  @NonNull
  public final RadioButton tvShareFriend;

  @NonNull
  public final TextView tvShareWx;

  @NonNull
  public final TextView tvStarsNumber;

  @NonNull
  public final TextView tvStroke;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWorkShow;

  @NonNull
  public final TextView tvWritingNumber;

  @NonNull
  public final TextView tvWritingTimeF;

  @NonNull
  public final TextView tvZsd;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final DividerView viewLine;

  /**
   * Parameters arrive in the same order as the field declarations. A subclass that casts views in
   * another order would bind the wrong view to a field, or fail a cast. _localFieldCount tells the
   * base class how many observable fields to track.
   */
  protected ActivityShareWritingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCode, ImageView ivBack, ImageView ivCordQr, ImageView ivFontBg,
      ImageView ivShareLogo, RoundedImageView ivUser, LinearLayout lvButtomShare,
      LinearLayout lvButtomShareSelect, LinearLayout lvContent, LinearLayout lvFh,
      LinearLayout lvNumber, RecyclerView lvRv, LinearLayout lvScore, LinearLayout lvStars,
      LinearLayout lvTime, LinearLayout lvTrophy, RelativeLayout rlView, ImageView rvAll,
      ImageView rvGood, RelativeLayout rvKnowledge, ImageView rvPractice, NestedScrollView snView,
      TextView tvBs, TextView tvCancleShare, TextView tvComment, TextView tvDes,
      FontStyleTextView tvFont, TextView tvFontType, TextView tvJbNumber, TextView tvPingyin,
      TextView tvPingyinContent, TextView tvSave, TextView tvSaveShare, TextView tvScoreNumber,
      TextView tvShareDes, TextView tvShareDesContent, RadioButton tvShareFriend,
      TextView tvShareWx, TextView tvStarsNumber, TextView tvStroke, TextView tvTypeName,
      TextView tvUserName, TextView tvWorkShow, TextView tvWritingNumber, TextView tvWritingTimeF,
      TextView tvZsd, View view, View view1, View view2, DividerView viewLine) {
    // Must come first: the base class sets up the root view and its observer slots before any
    // field assignment below.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCode = clCode;
    this.ivBack = ivBack;
    this.ivCordQr = ivCordQr;
    this.ivFontBg = ivFontBg;
    this.ivShareLogo = ivShareLogo;
    this.ivUser = ivUser;
    this.lvButtomShare = lvButtomShare;
    this.lvButtomShareSelect = lvButtomShareSelect;
    this.lvContent = lvContent;
    this.lvFh = lvFh;
    this.lvNumber = lvNumber;
    this.lvRv = lvRv;
    this.lvScore = lvScore;
    this.lvStars = lvStars;
    this.lvTime = lvTime;
    this.lvTrophy = lvTrophy;
    this.rlView = rlView;
    this.rvAll = rvAll;
    this.rvGood = rvGood;
    this.rvKnowledge = rvKnowledge;
    this.rvPractice = rvPractice;
    this.snView = snView;
    this.tvBs = tvBs;
    this.tvCancleShare = tvCancleShare;
    this.tvComment = tvComment;
    this.tvDes = tvDes;
    this.tvFont = tvFont;
    this.tvFontType = tvFontType;
    this.tvJbNumber = tvJbNumber;
    this.tvPingyin = tvPingyin;
    this.tvPingyinContent = tvPingyinContent;
    this.tvSave = tvSave;
    this.tvSaveShare = tvSaveShare;
    this.tvScoreNumber = tvScoreNumber;
    this.tvShareDes = tvShareDes;
    this.tvShareDesContent = tvShareDesContent;
    this.tvShareFriend = tvShareFriend;
    this.tvShareWx = tvShareWx;
    this.tvStarsNumber = tvStarsNumber;
    this.tvStroke = tvStroke;
    this.tvTypeName = tvTypeName;
    this.tvUserName = tvUserName;
    this.tvWorkShow = tvWorkShow;
    this.tvWritingNumber = tvWritingNumber;
    this.tvWritingTimeF = tvWritingTimeF;
    this.tvZsd = tvZsd;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.viewLine = viewLine;
  }

  /**
   * Convenience overload. It fills in the default binding component and delegates to the
   * four-argument form, which performs the actual inflation.
   */
  @NonNull
  public static ActivityShareWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_share_writing under the given parent through inflateInternal. When
   * attachToRoot is true, the new tree is added to root; when root is null, no parent layout
   * parameters apply. Marked deprecated, so the overloads without a component are preferred.
   */
  @NonNull
  @Deprecated
  public static ActivityShareWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareWritingBinding>inflateInternal(inflater, R.layout.activity_share_writing, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and the default component, by way of the two-argument overload below.
   */
  @NonNull
  public static ActivityShareWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false. The returned binding's root view is therefore
   * detached until the caller adds it somewhere, for example with setContentView.
   */
  @NonNull
  @Deprecated
  public static ActivityShareWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareWritingBinding>inflateInternal(inflater, R.layout.activity_share_writing, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ActivityShareWritingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind looks up or creates the binding for this layout id on the given view. The cast
   * holds only when the view really came from activity_share_writing.
   */
  @Deprecated
  public static ActivityShareWritingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShareWritingBinding)bind(component, view, R.layout.activity_share_writing);
  }
}
