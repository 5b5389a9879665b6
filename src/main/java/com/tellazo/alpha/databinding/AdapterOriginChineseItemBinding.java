/*
 * Describes the adapter_origin_chinese_item layout, which pairs a FontStyleTextView with a plain
 * TextView, and provides the usual ways to get a binding for it. Inflating with a parent lets the
 * root take that parent's layout params, and attachToParent decides whether the root is added.
 * Inflating without a parent gives a detached root, and bind adopts a view built from this layout
 * elsewhere. The short overloads fill in the default component and call the deprecated ones.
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

public abstract class AdapterOriginChineseItemBinding extends ViewDataBinding {

    public final FontStyleTextView tvFont;
    public final TextView tvPingyin;

    /**
     * Both references are final and set once from views the subclass has already found and cast.
     */
    protected AdapterOriginChineseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FontStyleTextView tvFont, TextView tvPingyin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFont = tvFont;
        this.tvPingyin = tvPingyin;
    }

    public static AdapterOriginChineseItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterOriginChineseItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object component) {
        return ViewDataBinding.<AdapterOriginChineseItemBinding>inflateInternal(inflater, R.layout.adapter_origin_chinese_item, parent, attachToParent, component);
    }
    public static AdapterOriginChineseItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterOriginChineseItemBinding inflate(LayoutInflater inflater, Object component) {
        // The root is detached here, so its layout params are not resolved against any parent.
        return ViewDataBinding.<AdapterOriginChineseItemBinding>inflateInternal(inflater, R.layout.adapter_origin_chinese_item, null, false, component);
    }
    public static AdapterOriginChineseItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterOriginChineseItemBinding bind(View view, Object component) {
        // Only a view inflated from adapter_origin_chinese_item gives a binding of this type; the
        // result is cast to it.
        return (AdapterOriginChineseItemBinding)bind(component, view, R.layout.adapter_origin_chinese_item);
    }
}
