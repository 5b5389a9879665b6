/*
 * Holds the two views with ids in activity_test, a Button and a SignatureView, as public fields.
 * The binding is created by inflating that layout or by binding its already inflated root. The
 * overloads without a component delegate to those taking DataBindingUtil.getDefaultComponent(),
 * which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_test.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;
import com.tellazo.alpha.paint.write.SignatureView;

/**
 * Binding for R.layout.activity_test; it holds the views with ids and binds no variables.
 */
public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btStar;

  @NonNull
  public final SignatureView sg1;

  /**
   * The subclass passes views it has already cast, and nothing here checks them; _localFieldCount
   * goes straight to ViewDataBinding.
   */
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btStar, SignatureView sg1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btStar = btStar;
    this.sg1 = sg1;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated in favor of the overloads that use the default component. It inflates
   * without a parent and without attaching, so the view has no layout params until it is added
   * somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}
