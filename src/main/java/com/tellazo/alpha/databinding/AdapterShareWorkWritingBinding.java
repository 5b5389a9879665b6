/*
 * Holds typed references to the four views with ids in the adapter_share_work_writing layout, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.adapter_share_work_writing. The concrete subclass fills the final fields once, in its
 * constructor. Callers then read the fields directly, and nothing here reassigns them.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;
import com.tellazo.alpha.paint.write.SignatureView;

public abstract class AdapterShareWorkWritingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNotRecord;

  @NonNull
  public final ImageView ivTian;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final TextView tvTagDes;

  /**
   * Only subclasses call this. They pass each view already cast to its type, and the fields stay
   * fixed for the life of the binding.
   */
  protected AdapterShareWorkWritingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNotRecord, ImageView ivTian, SignatureView signatureView, TextView tvTagDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNotRecord = ivNotRecord;
    this.ivTian = ivTian;
    this.signatureView = signatureView;
    this.tvTagDes = tvTagDes;
  }

  @NonNull
  public static AdapterShareWorkWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default component from DataBindingUtil so callers need not pass one; the
    // four-argument overload does the inflating.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterShareWorkWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<AdapterShareWorkWritingBinding>inflateInternal(inflater, R.layout.adapter_share_work_writing, parent, attachToParent, component);
  }

  @NonNull
  public static AdapterShareWorkWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterShareWorkWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the root comes back detached and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<AdapterShareWorkWritingBinding>inflateInternal(inflater, R.layout.adapter_share_work_writing, null, false, component);
  }

  public static AdapterShareWorkWritingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterShareWorkWritingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up a binding for an existing view by this layout id, then narrows the result to this
    // type.
    return (AdapterShareWorkWritingBinding)bind(component, view, R.layout.adapter_share_work_writing);
  }
}
