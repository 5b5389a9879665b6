/*
 * Holds the FontStyleTextView and TextView of the adapter_origin_chinese_item_w_1080 layout and
 * the factories that inflate or bind it. Its fields match AdapterOriginChineseItemBinding, but the
 * two are separate types, so code that holds one cannot take the other. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() to a deprecated overload. That overload
 * calls inflateInternal or bind with R.layout.adapter_origin_chinese_item_w_1080.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;
import com.tellazo.alpha.view.FontStyleTextView;

public abstract class AdapterOriginChineseItemW1080Binding extends ViewDataBinding {

    public final FontStyleTextView tvFont;
    public final TextView tvPingyin;

    /**
     * Stores the two views the subclass found; neither is reassigned later.
     */
    protected AdapterOriginChineseItemW1080Binding(Object _bindingComponent, View _root, int _localFieldCount, FontStyleTextView tvFont, TextView tvPingyin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFont = tvFont;
        this.tvPingyin = tvPingyin;
    }

    public static AdapterOriginChineseItemW1080Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterOriginChineseItemW1080Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object component) {
        // With attachToParent true, the root is added to parent during inflation, and the returned
        // binding still refers to that root.
        return ViewDataBinding.<AdapterOriginChineseItemW1080Binding>inflateInternal(inflater, R.layout.adapter_origin_chinese_item_w_1080, parent, attachToParent, component);
    }
    public static AdapterOriginChineseItemW1080Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterOriginChineseItemW1080Binding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<AdapterOriginChineseItemW1080Binding>inflateInternal(inflater, R.layout.adapter_origin_chinese_item_w_1080, null, false, component);
    }
    public static AdapterOriginChineseItemW1080Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterOriginChineseItemW1080Binding bind(View view, Object component) {
        // Casts whatever binding is found for the view under this layout id to this type.
        return (AdapterOriginChineseItemW1080Binding)bind(component, view, R.layout.adapter_origin_chinese_item_w_1080);
    }
}
