/*
 * Gives access to the single TextView tvName of the adapter_origin_chinese_outline_column layout,
 * a layout named adapter_outline_column, and the static factories for it. inflate builds a new
 * root, attached to parent only when attachToParent is true or detached when no parent is given.
 * bind wraps an existing view from this layout. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which name
 * R.layout.adapter_outline_column.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public abstract class AdapterOutlineColumnBinding extends ViewDataBinding {

    public final TextView tvName;

    /**
     * The _localFieldCount argument is passed on to ViewDataBinding unchanged; the subclass
     * supplies 0.
     */
    protected AdapterOutlineColumnBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    public static AdapterOutlineColumnBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterOutlineColumnBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object component) {
        return ViewDataBinding.<AdapterOutlineColumnBinding>inflateInternal(inflater, R.layout.adapter_outline_column, parent, attachToParent, component);
    }
    public static AdapterOutlineColumnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterOutlineColumnBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attaching; the caller owns adding the returned root.
        return ViewDataBinding.<AdapterOutlineColumnBinding>inflateInternal(inflater, R.layout.adapter_outline_column, null, false, component);
    }
    public static AdapterOutlineColumnBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterOutlineColumnBinding bind(View view, Object component) {
        // The cast expects a view that was inflated from adapter_outline_column.
        return (AdapterOutlineColumnBinding)bind(component, view, R.layout.adapter_outline_column);
    }
}
