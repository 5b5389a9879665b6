/*
 * Wires the views of activity_writing_tips_guide into the binding fields and runs binding passes
 * that update nothing. The public constructor lets mapBindings walk the root and fill an 11-slot
 * array using the id-to-slot table in sViewsWithIds; the private constructor then casts each slot
 * into the field the base class expects. The layout has no variables or observed fields, so
 * mDirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the object's lock.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of activity_writing_tips_guide to views and clears
 * the dirty flag on each pass.
 */
public class ActivityWritingTipsGuideBindingImpl extends ActivityWritingTipsGuideBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ids take
     * slots 1 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tvPaintType, 2);
        sViewsWithIds.put(R.id.lvSelectType, 3);
        sViewsWithIds.put(R.id.tvW10, 4);
        sViewsWithIds.put(R.id.tvW20, 5);
        sViewsWithIds.put(R.id.vpContent, 6);
        sViewsWithIds.put(R.id.roundTip, 7);
        sViewsWithIds.put(R.id.endView, 8);
        sViewsWithIds.put(R.id.endBtn, 9);
        sViewsWithIds.put(R.id.closeView, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWritingTipsGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 is the highest slot in sViewsWithIds, which is 10 for closeView, plus
        // one for slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityWritingTipsGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot into the base constructor's parameter order. For example, slot 10
        // (R.id.closeView) is passed first as closeView, and slot 1 (R.id.ivClose) is passed
        // fourth as ivClose. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.tellazo.alpha.stage.view.BottomRoundView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view, then setRootTag stores this binding on root so the
        // binding can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so the first pass is scheduled and
        // hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set, because no variables need bits of their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use; any
        // nonzero value means a pass is still due.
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
