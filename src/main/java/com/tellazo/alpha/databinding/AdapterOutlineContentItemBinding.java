/*
 * Exposes the five views with ids in the adapter_outline_content_item layout, and the static
 * factories that build the binding for it. The inflate overloads route through inflateInternal
 * with this layout id, and the short forms supply DataBindingUtil.getDefaultComponent(). bind
 * attaches a binding to a view tree already inflated from this layout. The concrete subclass
 * passes the views in through the protected constructor.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

/**
 * Binding for R.layout.adapter_outline_content_item; it holds the views with ids and binds no
 * variables.
 */
public abstract class AdapterOutlineContentItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivWork;

  @NonNull
  public final TextView tvContent;

  /**
   * The views arrive positionally from the subclass, in this exact order: flView, ivBg, ivTag,
   * ivWork, tvContent.
   */
  protected AdapterOutlineContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flView, ImageView ivBg, ImageView ivTag, ImageView ivWork, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flView = flView;
    this.ivBg = ivBg;
    this.ivTag = ivTag;
    this.ivWork = ivWork;
    this.tvContent = tvContent;
  }

  @NonNull
  public static AdapterOutlineContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null; the four-argument overload accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOutlineContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. With true, the inflated view is
    // also added to root.
    return ViewDataBinding.<AdapterOutlineContentItemBinding>inflateInternal(inflater, R.layout.adapter_outline_content_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterOutlineContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOutlineContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view's layout_ attributes are not applied when inflated.
    return ViewDataBinding.<AdapterOutlineContentItemBinding>inflateInternal(inflater, R.layout.adapter_outline_content_item, null, false, component);
  }

  public static AdapterOutlineContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterOutlineContentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid on a view inflated from adapter_outline_content_item; otherwise the cast fails.
    return (AdapterOutlineContentItemBinding)bind(component, view, R.layout.adapter_outline_content_item);
  }
}
