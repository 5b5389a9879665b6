/*
 * Exposes a RecyclerView and a TextView of the adapter_outline_content layout, a name label above
 * nested content, plus factories to inflate or bind that layout. Constructor arguments arrive in
 * the order rvContent, tvName, which need not match the order in which the subclass finds the
 * views. The component-free overloads use the default component and defer to deprecated versions
 * that call inflateInternal or bind with R.layout.adapter_outline_content.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

public abstract class AdapterOutlineContentBinding extends ViewDataBinding {

    public final RecyclerView rvContent;
    public final TextView tvName;

    /**
     * Takes rvContent before tvName; the subclass must cast each from the array index that
     * actually holds that view.
     */
    protected AdapterOutlineContentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvContent, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvContent = rvContent;
        this.tvName = tvName;
    }

    public static AdapterOutlineContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterOutlineContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object component) {
        return ViewDataBinding.<AdapterOutlineContentBinding>inflateInternal(inflater, R.layout.adapter_outline_content, parent, attachToParent, component);
    }
    public static AdapterOutlineContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterOutlineContentBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent, so the root comes back detached.
        return ViewDataBinding.<AdapterOutlineContentBinding>inflateInternal(inflater, R.layout.adapter_outline_content, null, false, component);
    }
    public static AdapterOutlineContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterOutlineContentBinding bind(View view, Object component) {
        // Casts the binding found for the view under adapter_outline_content to this type.
        return (AdapterOutlineContentBinding)bind(component, view, R.layout.adapter_outline_content);
    }
}
