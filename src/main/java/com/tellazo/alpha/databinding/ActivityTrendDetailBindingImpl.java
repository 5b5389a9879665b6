/*
 * Concrete binding for activity_trend_detail that finds every id-carrying view once and hands the
 * views to the parent constructor. The static sViewsWithIds table maps each view id to a slot in
 * the array that mapBindings fills. The private constructor then casts each slot to the type of
 * the matching field. No variables or observed fields are handled, so the only state is a dirty
 * flag. The constructor sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings just clears it.
 */
package com.tellazo.alpha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class ActivityTrendDetailBindingImpl extends ActivityTrendDetailBinding  {

    /**
     * Null, so mapBindings creates no nested bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is reserved for the
        // root, so the slots here run from 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        // A few ids come from the com.toycloud.write R class rather than com.tellazo.alpha.R, so
        // those views resolve only if that resource class defines the same ids used in the XML.
        sViewsWithIds.put(com.toycloud.write.R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.sectionChoice, 3);
        sViewsWithIds.put(com.toycloud.write.R.id.contentView, 4);
        sViewsWithIds.put(R.id.titleView, 5);
        sViewsWithIds.put(R.id.totalScore, 6);
        sViewsWithIds.put(R.id.basics, 7);
        sViewsWithIds.put(R.id.strokes, 8);
        sViewsWithIds.put(R.id.glyph, 9);
        sViewsWithIds.put(R.id.literal, 10);
        sViewsWithIds.put(R.id.speed, 11);
        sViewsWithIds.put(R.id.pageView, 12);
        sViewsWithIds.put(com.toycloud.write.R.id.pageNumber, 13);
        sViewsWithIds.put(R.id.lineView, 14);
        sViewsWithIds.put(com.toycloud.write.R.id.emptyView, 15);
        sViewsWithIds.put(com.toycloud.write.R.id.gradeParentView, 16);
        sViewsWithIds.put(com.toycloud.write.R.id.gradeView, 17);
        sViewsWithIds.put(R.id.rightCloseView, 18);
    }

    public ActivityTrendDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length: slot 0 for the root plus the 18 id slots. Adding a slot number
        // above 18 without raising this count would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityTrendDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the parameter in that position. For example, the
        // ivClose id maps to slot 1, which becomes the ImageView ivClose, and slot 0, the root,
        // becomes allView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (com.tellazo.alpha.stage.view.BrokenLineView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.tellazo.alpha.stage.view.CommonRightCloseView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.allView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so a binding is pending right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces whatever was there, including the all-ones value from the
                // field initializer, because a single bit stands for the whole binding.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released. The flag is already set, so the scheduled pass sees
        // it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether it is 0x1 or the all-ones start value.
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
