/*
 * Declares four typed view references for the self-test description layout, plus static methods
 * that inflate that layout or bind an existing view. Each method returns the binding as this type.
 * The fields are filled once by the protected constructor from views a subclass has found, and
 * callers use them instead of findViewById.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.stage.view.BottomTipView;
import com.tellazo.alpha.stage.view.CommonRightCloseView;

/**
 * Abstract so the runtime can build a concrete subclass; since the fields are final, they hold the
 * same views for the binding's whole lifetime.
 */
public abstract class ActivitySelfTestDescriptionBinding extends ViewDataBinding {
    /**
     * The four views below are the ones the subclass maps by id.
     */
    @NonNull
    public final BottomTipView bottomTip;
    @NonNull
    public final CommonRightCloseView closeView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final androidx.viewpager.widget.ViewPager vpView;

    /**
     * Parameters are in field-name order, which is the order the subclass passes them in.
     */
    protected ActivitySelfTestDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomTipView bottomTip, CommonRightCloseView closeView, ImageView ivClose, androidx.viewpager.widget.ViewPager vpView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTip = bottomTip;
        this.closeView = closeView;
        this.ivClose = ivClose;
        this.vpView = vpView;
    }

    /**
     * Passes the default component, null when none has been set, on to the overload that does the
     * work.
     */
    @NonNull
    public static ActivitySelfTestDescriptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ActivitySelfTestDescriptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_self_test_description under root, attaching only when attachToRoot is
        // true.
        return androidx.databinding.ViewDataBinding.<ActivitySelfTestDescriptionBinding>inflateInternal(inflater, com.tellazo.alpha.R.layout.activity_self_test_description, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySelfTestDescriptionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Routes through the parentless overload below.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ActivitySelfTestDescriptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller places the returned root view.
        return androidx.databinding.ViewDataBinding.<ActivitySelfTestDescriptionBinding>inflateInternal(inflater, com.tellazo.alpha.R.layout.activity_self_test_description, null, false, component);
    }
    @NonNull
    public static ActivitySelfTestDescriptionBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link #bind(View)}
     */
    @Deprecated
    @NonNull
    public static ActivitySelfTestDescriptionBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The runtime creates the binding registered for this layout id, so the cast matches.
        return (ActivitySelfTestDescriptionBinding)bind(component, view, com.tellazo.alpha.R.layout.activity_self_test_description);
    }
}
