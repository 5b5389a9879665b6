/*
 * Declares the two RecyclerView references of fragment_study_date and the entry points that
 * produce a bound instance. The inflate overloads without a component fetch DataBindingUtil's
 * default and delegate to inflateInternal with the layout id, while bind wraps a view that is
 * already inflated.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.fragment_study_date; it holds the views with ids and binds no variables.
 */
public abstract class FragmentStudyDateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final RecyclerView rvWeek;

  /**
   * Only stores the views. The subclass shown passes 0 as _localFieldCount, since it observes no
   * fields, and supplies rvDays from slot 2 and rvWeek from slot 1.
   */
  protected FragmentStudyDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDays, RecyclerView rvWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDays = rvDays;
    this.rvWeek = rvWeek;
  }

  @NonNull
  public static FragmentStudyDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudyDateBinding>inflateInternal(inflater, R.layout.fragment_study_date, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudyDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<FragmentStudyDateBinding>inflateInternal(inflater, R.layout.fragment_study_date, null, false, component);
  }

  public static FragmentStudyDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudyDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of fragment_study_date.
    return (FragmentStudyDateBinding)bind(component, view, R.layout.fragment_study_date);
  }
}
