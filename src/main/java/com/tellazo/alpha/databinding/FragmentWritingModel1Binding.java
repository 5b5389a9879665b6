/*
 * Declares the five view references of fragment_writing_model_1 and the static entry points that
 * yield a bound instance. Overloads without a component pass DataBindingUtil's default on. The
 * inflate calls end in inflateInternal with the layout id, and bind wraps a view that is already
 * inflated.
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

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.fragment_writing_model_1; it holds the views with ids and binds no
 * variables.
 */
public abstract class FragmentWritingModel1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout lvPost;

  @NonNull
  public final LinearLayout lvVideoExp;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final ImageView writingAreaBg;

  /**
   * The subclass shown fills these from slots 1 to 5: ivContent from 1, writingAreaBg from 2,
   * lvVideoExp from 3, lvPost from 4 and tvPost from 5. The parameter order here is alphabetical,
   * not slot order.
   */
  protected FragmentWritingModel1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContent, LinearLayout lvPost, LinearLayout lvVideoExp, TextView tvPost,
      ImageView writingAreaBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.lvPost = lvPost;
    this.lvVideoExp = lvVideoExp;
    this.tvPost = tvPost;
    this.writingAreaBg = writingAreaBg;
  }

  @NonNull
  public static FragmentWritingModel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root receives the inflated tree only when attachToRoot is true; otherwise root only supplies
    // layout parameters for the top view, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWritingModel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWritingModel1Binding>inflateInternal(inflater, R.layout.fragment_writing_model_1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWritingModel1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWritingModel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout attributes on the top element have no parent to be resolved
    // against, and the caller attaches the view itself.
    return ViewDataBinding.<FragmentWritingModel1Binding>inflateInternal(inflater, R.layout.fragment_writing_model_1, null, false, component);
  }

  public static FragmentWritingModel1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWritingModel1Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWritingModel1Binding)bind(component, view, R.layout.fragment_writing_model_1);
  }
}
