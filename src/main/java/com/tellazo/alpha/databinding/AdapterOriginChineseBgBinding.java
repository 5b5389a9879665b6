/*
 * Gives typed access to two views of the adapter_origin_chinese_bg layout, a TextView and a plain
 * View, and offers static ways to get a binding for it: inflating the layout anew or wrapping a
 * view that was already inflated. Each public overload without a component adds
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated twin, and only those twins
 * call the ViewDataBinding helpers with R.layout.adapter_origin_chinese_bg.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public abstract class AdapterOriginChineseBgBinding extends ViewDataBinding {

    public final TextView tvPingyin;
    public final View viewItem;

    /**
     * A subclass passes views it has already found in the layout; both fields are final, so these
     * references never change after construction.
     */
    protected AdapterOriginChineseBgBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvPingyin, View viewItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPingyin = tvPingyin;
        this.viewItem = viewItem;
    }

    public static AdapterOriginChineseBgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterOriginChineseBgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return ViewDataBinding.<AdapterOriginChineseBgBinding>inflateInternal(inflater, R.layout.adapter_origin_chinese_bg, parent, attachToParent, component);
    }

    public static AdapterOriginChineseBgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterOriginChineseBgBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent with attachToParent false, so the returned root is detached and the
        // caller must add it to a hierarchy itself.
        return ViewDataBinding.<AdapterOriginChineseBgBinding>inflateInternal(inflater, R.layout.adapter_origin_chinese_bg, null, false, component);
    }

    public static AdapterOriginChineseBgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterOriginChineseBgBinding bind(View view, Object component) {
        return (AdapterOriginChineseBgBinding)bind(component, view, R.layout.adapter_origin_chinese_bg);
    }
}
