/*
 * Gives typed access to the 9 id-bearing views of activity_practice_record: an EditText, three
 * ImageViews, three LinearLayouts, a RecyclerView and a TextView. The inflate overloads build the
 * tree, and the bind overloads wrap an existing one. ViewDataBinding creates the concrete
 * subclass, which assigns each final field once through the constructor.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

public abstract class ActivityPracticeRecordBinding extends ViewDataBinding {
  @NonNull
  public final EditText edFont;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseSearch;

  @NonNull
  public final ImageView ivEmp;

  @NonNull
  public final LinearLayout lvNotData;

  @NonNull
  public final LinearLayout lvSearchView;

  @NonNull
  public final LinearLayout lvStartSearchView;

  /**
   * The binding only exposes the RecyclerView; it sets no adapter or layout manager, so callers
   * must supply both.
   */
  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvSearch;

  /**
   * Parameters are in field-name order, and the subclass passes its slots in the same order;
   * adding a view means changing this signature, the assignments and that call together.
   */
  protected ActivityPracticeRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edFont, ImageView ivBack, ImageView ivCloseSearch,
      ImageView ivEmp, LinearLayout lvNotData, LinearLayout lvSearchView,
      LinearLayout lvStartSearchView, RecyclerView rvData, TextView tvSearch) {
    // The local field count arrives as 0 from the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.edFont = edFont;
    this.ivBack = ivBack;
    this.ivCloseSearch = ivCloseSearch;
    this.ivEmp = ivEmp;
    this.lvNotData = lvNotData;
    this.lvSearchView = lvSearchView;
    this.lvStartSearchView = lvStartSearchView;
    this.rvData = rvData;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static ActivityPracticeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPracticeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_practice_record with the given component and returns it typed as
    // this class.
    return ViewDataBinding.<ActivityPracticeRecordBinding>inflateInternal(inflater, R.layout.activity_practice_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPracticeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is detached and the root layout params from the XML wait until it
    // is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPracticeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPracticeRecordBinding>inflateInternal(inflater, R.layout.activity_practice_record, null, false, component);
  }

  public static ActivityPracticeRecordBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPracticeRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of activity_practice_record.
    return (ActivityPracticeRecordBinding)bind(component, view, R.layout.activity_practice_record);
  }
}
