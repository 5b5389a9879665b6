/*
 * Concrete binding for activity_picture_select. mapBindings places the 11 id-bearing views into a
 * 12-slot array, with the RelativeLayout root in slot 0, and the private constructor casts the
 * slots into the parent's fields. A single dirty bit is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings, and no variables or observed fields feed the
 * views.
 */
package com.tellazo.alpha.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

public class ActivityPictureSelectBindingImpl extends ActivityPictureSelectBinding {

    /**
     * There are no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 (iv_back) to 11 (pictureEightIm) with no gaps; slot 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_back_label, 2);
        sViewsWithIds.put(R.id.layoutLL_one, 3);
        sViewsWithIds.put(R.id.pictureOneIm, 4);
        sViewsWithIds.put(R.id.pictureTwoIm, 5);
        sViewsWithIds.put(R.id.pictureThreeIm, 6);
        sViewsWithIds.put(R.id.pictureFourIm, 7);
        sViewsWithIds.put(R.id.pictureFiveIm, 8);
        sViewsWithIds.put(R.id.pictureSixIm, 9);
        sViewsWithIds.put(R.id.pictureSevenIm, 10);
        sViewsWithIds.put(R.id.pictureEightIm, 11);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Starts with all bits set; the constructor then reduces it to bit 0 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityPictureSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The size 12 is the 11 mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityPictureSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Each index is taken from sViewsWithIds: ivBack is bindings[1] and layoutLLOne is
        // bindings[3], in the parent's parameter order.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[9],
                (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[5],
                (android.widget.TextView) bindings[2]);
        // The root here is a RelativeLayout, so this cast fails if the layout's top-level view
        // changes type.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings stores 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
