/*
 * Fills the seven view fields of the base binding from fragment_out_content and keeps a single
 * dirty flag. mapBindings walks the root into an eight-slot array: slot 0 holds a LinearLayout
 * kept as mboundView0, and slots 1 to 7 hold the views with ids. The private constructor passes
 * those slots to the base, clears the LinearLayout's tag, tags the root and calls invalidateAll.
 * Rebind passes only zero the flag, since the layout has no variables or expressions.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of fragment_out_content to views and clears the dirty
 * flag on each pass.
 */
public class FragmentOutContentBindingImpl extends FragmentOutContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lv_column, 1);
        sViewsWithIds.put(R.id.iv_top_column, 2);
        sViewsWithIds.put(R.id.rv_column, 3);
        sViewsWithIds.put(R.id.iv_next_column, 4);
        sViewsWithIds.put(R.id.sm_view, 5);
        sViewsWithIds.put(R.id.rv_view, 6);
        // The puts fix slot numbers from lv_column at 1 to fl_not_search_view at 7; the private
        // constructor reads exactly these indexes.
        sViewsWithIds.put(R.id.fl_not_search_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOutContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are the seven ids plus slot 0 for mboundView0; any id put at slot 8 would
        // need this count raised to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOutContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base's alphabetical parameters: bindings[7] becomes the
        // FrameLayout, bindings[3] and bindings[6] the two RecyclerViews, and bindings[5] the
        // SmartRefreshLayout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that the rebind it requests runs only once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
