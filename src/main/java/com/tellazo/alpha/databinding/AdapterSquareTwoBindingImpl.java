/*
 * Builds the adapter_square_two binding from an inflated root and runs a binding cycle that writes
 * to no view. mapBindings gathers twelve slots: the root in slot 0 and the eleven ids of
 * sViewsWithIds in slots 1 to 11. The private constructor passes all twelve to the superclass,
 * with casts that include the SignatureView and FontStyleTextView types. Unlike the other bindings
 * here, it keeps no view field of its own and clears the tag of the inherited itemPView instead. A
 * dirty flag held under this object's lock links invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of adapter_square_two to the fields of
 * AdapterSquareTwoBinding.
 */
public class AdapterSquareTwoBindingImpl extends AdapterSquareTwoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot index given here; slot 0 is left for the root, so 11 is the
        // highest index and the array needs 12 entries.
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.topView, 2);
        sViewsWithIds.put(R.id.topClickView, 3);
        sViewsWithIds.put(R.id.tvText, 4);
        sViewsWithIds.put(R.id.help, 5);
        sViewsWithIds.put(R.id.iv_tian, 6);
        sViewsWithIds.put(R.id.im_error_bg, 7);
        sViewsWithIds.put(R.id.signature_view, 8);
        sViewsWithIds.put(R.id.tv_tag_des, 9);
        sViewsWithIds.put(R.id.topPopupView, 10);
        sViewsWithIds.put(R.id.whatTextView, 11);
    }

    public AdapterSquareTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AdapterSquareTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, not slot order, so slot 1 comes first
        // and slot 0 fourth; a view whose type differs from its cast throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (com.tellazo.alpha.paint.write.SignatureView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.tellazo.alpha.view.FontStyleTextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tag of the superclass field itemPView before setRootTag tags root with this
        // binding.
        this.itemPView.setTag(null);
        setRootTag(root);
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
