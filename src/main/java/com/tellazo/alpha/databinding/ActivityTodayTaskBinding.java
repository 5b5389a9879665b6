/*
 * Holds typed references to the views of the activity_today_task layout and offers the static
 * entry points that turn either a LayoutInflater or an already inflated View into a binding. Each
 * inflate or bind overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its twin that takes an Object component.
 * That twin hands R.layout.activity_today_task to ViewDataBinding, which creates the concrete
 * subclass. The subclass fills the fields once through the protected constructor, and callers then
 * read them directly.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.view.PasteCheckEditText;

/**
 * Being abstract, it cannot be created with new; instances come from the inflate and bind paths
 * below, which return a subclass such as ActivityTodayTaskBindingImpl. The 42 public final fields
 * each hold one view from the layout and are never reassigned.
 */
public abstract class ActivityTodayTaskBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final ImageView tipIm;

  @NonNull
  public final TextView tipTx;

  @NonNull
  public final ImageView todayTaskBackIm;

  /**
   * This is the only field typed with a project class. The layout must declare a
   * PasteCheckEditText at this id, or the cast in the implementation constructor throws
   * ClassCastException.
   */
  @NonNull
  public final PasteCheckEditText todayTaskCalculateEd;

  @NonNull
  public final ImageView todayTaskCalculateIm;

  @NonNull
  public final ImageView todayTaskCalculateIm1;

  /**
   * This is a FrameLayout, while the other container fields are RelativeLayout. If the layout
   * changes the tag used for this id, this type and the matching cast must change with it.
   */
  @NonNull
  public final FrameLayout todayTaskCalculateRl;

  @NonNull
  public final RelativeLayout todayTaskCalculateRl1;

  @NonNull
  public final TextView todayTaskCalculateTv;

  @NonNull
  public final TextView todayTaskCalculateTv1;

  @NonNull
  public final RelativeLayout todayTaskNoContentRl;

  @NonNull
  public final TextView todayTaskNoContentTv;

  @NonNull
  public final TextView todayTaskNoContentTv2;

  @NonNull
  public final ProgressBar todayTaskPb;

  @NonNull
  public final TextView todayTaskPbTv;

  @NonNull
  public final RelativeLayout todayTaskProgressRl;

  @NonNull
  public final RecyclerView todayTaskRy;

  @NonNull
  public final ImageView todayTaskStrengthIm;

  @NonNull
  public final ImageView todayTaskStrengthSetCloseIm;

  @NonNull
  public final ImageView todayTaskStrengthSetIm;

  @NonNull
  public final RelativeLayout todayTaskStrengthSetRl;

  @NonNull
  public final RelativeLayout todayTaskStrengthSetShowRl;

  @NonNull
  public final TextView todayTaskStrengthSetShowTv;

  @NonNull
  public final TextView todayTaskStrengthSetTv1;

  @NonNull
  public final TextView todayTaskStrengthSetTv2;

  @NonNull
  public final TextView todayTaskStrengthSetTv3;

  @NonNull
  public final TextView todayTaskStrengthSetTv4;

  @NonNull
  public final RelativeLayout todayTaskStrengthShowRl;

  @NonNull
  public final TextView todayTaskStrengthShowTv;

  @NonNull
  public final ImageView todayTaskStrengthTipIm;

  @NonNull
  public final RelativeLayout todayTaskStrengthTipRl;

  @NonNull
  public final TextView todayTaskStrengthTipTv;

  @NonNull
  public final TextView todayTaskStrengthTipTv1;

  @NonNull
  public final TextView todayTaskStrengthTipTv2;

  @NonNull
  public final TextView todayTaskStrengthTipTv3;

  @NonNull
  public final TextView todayTaskStrengthTv;

  @NonNull
  public final ImageView todayTaskTaskIm;

  @NonNull
  public final RelativeLayout todayTaskTaskShowRl;

  @NonNull
  public final TextView todayTaskTaskShowTv;

  @NonNull
  public final TextView todayTaskTaskTv;

  /**
   * Declared as plain View, so any widget placed at view_test in the layout passes the cast.
   */
  @NonNull
  public final View viewTest;

  /**
   * Arguments arrive in field-declaration order, not in the slot order the implementation reads
   * them from. _localFieldCount is the number of observed fields the base class tracks, and
   * ActivityTodayTaskBindingImpl passes 0.
   */
  protected ActivityTodayTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentRl, ImageView tipIm, TextView tipTx, ImageView todayTaskBackIm,
      PasteCheckEditText todayTaskCalculateEd, ImageView todayTaskCalculateIm,
      ImageView todayTaskCalculateIm1, FrameLayout todayTaskCalculateRl,
      RelativeLayout todayTaskCalculateRl1, TextView todayTaskCalculateTv, TextView todayTaskCalculateTv1,
      RelativeLayout todayTaskNoContentRl, TextView todayTaskNoContentTv, TextView todayTaskNoContentTv2,
      ProgressBar todayTaskPb, TextView todayTaskPbTv, RelativeLayout todayTaskProgressRl,
      RecyclerView todayTaskRy, ImageView todayTaskStrengthIm, ImageView todayTaskStrengthSetCloseIm,
      ImageView todayTaskStrengthSetIm, RelativeLayout todayTaskStrengthSetRl,
      RelativeLayout todayTaskStrengthSetShowRl, TextView todayTaskStrengthSetShowTv,
      TextView todayTaskStrengthSetTv1, TextView todayTaskStrengthSetTv2, TextView todayTaskStrengthSetTv3,
      TextView todayTaskStrengthSetTv4, RelativeLayout todayTaskStrengthShowRl, TextView todayTaskStrengthShowTv,
      ImageView todayTaskStrengthTipIm, RelativeLayout todayTaskStrengthTipRl, TextView todayTaskStrengthTipTv,
      TextView todayTaskStrengthTipTv1, TextView todayTaskStrengthTipTv2, TextView todayTaskStrengthTipTv3,
      TextView todayTaskStrengthTv, ImageView todayTaskTaskIm, RelativeLayout todayTaskTaskShowRl,
      TextView todayTaskTaskShowTv, TextView todayTaskTaskTv, View viewTest) {
    // The base constructor must run first. It stores the component and root and sizes its table of
    // field observers from _localFieldCount before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRl = contentRl;
    this.tipIm = tipIm;
    this.tipTx = tipTx;
    this.todayTaskBackIm = todayTaskBackIm;
    this.todayTaskCalculateEd = todayTaskCalculateEd;
    this.todayTaskCalculateIm = todayTaskCalculateIm;
    this.todayTaskCalculateIm1 = todayTaskCalculateIm1;
    this.todayTaskCalculateRl = todayTaskCalculateRl;
    this.todayTaskCalculateRl1 = todayTaskCalculateRl1;
    this.todayTaskCalculateTv = todayTaskCalculateTv;
    this.todayTaskCalculateTv1 = todayTaskCalculateTv1;
    this.todayTaskNoContentRl = todayTaskNoContentRl;
    this.todayTaskNoContentTv = todayTaskNoContentTv;
    this.todayTaskNoContentTv2 = todayTaskNoContentTv2;
    this.todayTaskPb = todayTaskPb;
    this.todayTaskPbTv = todayTaskPbTv;
    this.todayTaskProgressRl = todayTaskProgressRl;
    this.todayTaskRy = todayTaskRy;
    this.todayTaskStrengthIm = todayTaskStrengthIm;
    this.todayTaskStrengthSetCloseIm = todayTaskStrengthSetCloseIm;
    this.todayTaskStrengthSetIm = todayTaskStrengthSetIm;
    this.todayTaskStrengthSetRl = todayTaskStrengthSetRl;
    this.todayTaskStrengthSetShowRl = todayTaskStrengthSetShowRl;
    this.todayTaskStrengthSetShowTv = todayTaskStrengthSetShowTv;
    this.todayTaskStrengthSetTv1 = todayTaskStrengthSetTv1;
    this.todayTaskStrengthSetTv2 = todayTaskStrengthSetTv2;
    this.todayTaskStrengthSetTv3 = todayTaskStrengthSetTv3;
    this.todayTaskStrengthSetTv4 = todayTaskStrengthSetTv4;
    this.todayTaskStrengthShowRl = todayTaskStrengthShowRl;
    this.todayTaskStrengthShowTv = todayTaskStrengthShowTv;
    this.todayTaskStrengthTipIm = todayTaskStrengthTipIm;
    this.todayTaskStrengthTipRl = todayTaskStrengthTipRl;
    this.todayTaskStrengthTipTv = todayTaskStrengthTipTv;
    this.todayTaskStrengthTipTv1 = todayTaskStrengthTipTv1;
    this.todayTaskStrengthTipTv2 = todayTaskStrengthTipTv2;
    this.todayTaskStrengthTipTv3 = todayTaskStrengthTipTv3;
    this.todayTaskStrengthTv = todayTaskStrengthTv;
    this.todayTaskTaskIm = todayTaskTaskIm;
    this.todayTaskTaskShowRl = todayTaskTaskShowRl;
    this.todayTaskTaskShowTv = todayTaskTaskShowTv;
    this.todayTaskTaskTv = todayTaskTaskTv;
    this.viewTest = viewTest;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the returned root view is not
   * added to it. With true, the view is added, so root must be non-null.
   */
  @NonNull
  public static ActivityTodayTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTodayTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // DataBindingUtil inflates the layout and looks up the binding class registered for this
    // layout id. The type argument only fixes the return type.
    return ViewDataBinding.<ActivityTodayTaskBinding>inflateInternal(inflater, R.layout.activity_today_task, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no parent layout params until the caller adds
   * it to a container.
   */
  @NonNull
  public static ActivityTodayTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTodayTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityTodayTaskBinding>inflateInternal(inflater, R.layout.activity_today_task, null, false, component);
  }

  /**
   * Use this for a view already inflated from activity_today_task. The lookup is keyed by that
   * layout id, so the view passed must be the root of that layout.
   */
  public static ActivityTodayTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityTodayTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the static ViewDataBinding.bind. The cast narrows its general ViewDataBinding
    // result to this type.
    return (ActivityTodayTaskBinding)bind(component, view, R.layout.activity_today_task);
  }
}
