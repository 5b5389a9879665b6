/*
 * Exposes the single RecyclerView of the adapter_origin_chinese layout and the static factories
 * that give a binding for it. The inflate overloads either hand the root to a parent the caller
 * picks, adding it only when attachToParent is true, or inflate it with no parent. bind wraps a
 * view that was already inflated from this layout. Each non-deprecated overload supplies
 * DataBindingUtil.getDefaultComponent() and defers to its deprecated twin.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

public abstract class AdapterOriginChineseBinding extends ViewDataBinding {

    public final RecyclerView rvItem;

    /**
     * rvItem comes from the subclass already cast to RecyclerView and is never reassigned.
     */
    protected AdapterOriginChineseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvItem = rvItem;
    }

    public static AdapterOriginChineseBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterOriginChineseBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object component) {
        return ViewDataBinding.<AdapterOriginChineseBinding>inflateInternal(inflater, R.layout.adapter_origin_chinese, parent, attachToParent, component);
    }
    public static AdapterOriginChineseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterOriginChineseBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<AdapterOriginChineseBinding>inflateInternal(inflater, R.layout.adapter_origin_chinese, null, false, component);
    }
    public static AdapterOriginChineseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterOriginChineseBinding bind(View view, Object component) {
        // Looks up or builds the binding for the view under this layout id and casts the result to
        // this type.
        return (AdapterOriginChineseBinding)bind(component, view, R.layout.adapter_origin_chinese);
    }
}
