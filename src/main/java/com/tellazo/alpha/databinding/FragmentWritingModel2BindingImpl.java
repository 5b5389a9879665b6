/*
 * Maps the sixteen ids of fragment_writing_model_2 to array slots, casts each slot into its
 * superclass field and keeps a single dirty flag. Construction runs mapBindings over the tree,
 * fills the fields, registers this binding on the LinearLayout root and calls invalidateAll. No
 * variables or observables exist, so executeBindings only resets the flag and leaves the views as
 * inflated.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of fragment_writing_model_2 to views and clears the
 * dirty flag on each pass.
 */
public class FragmentWritingModel2BindingImpl extends FragmentWritingModel2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_view, 1);
        sViewsWithIds.put(R.id.check_height_view, 2);
        sViewsWithIds.put(R.id.iv_content, 3);
        sViewsWithIds.put(R.id.writing_area_bg, 4);
        sViewsWithIds.put(R.id.signature_view, 5);
        sViewsWithIds.put(R.id.fl_content_view, 6);
        sViewsWithIds.put(R.id.lv_right, 7);
        sViewsWithIds.put(R.id.teacher_sound_im, 8);
        sViewsWithIds.put(R.id.lv_star_view, 9);
        sViewsWithIds.put(R.id.iv_star, 10);
        sViewsWithIds.put(R.id.tv_like_number, 11);
        sViewsWithIds.put(R.id.lv_video_exp, 12);
        sViewsWithIds.put(R.id.lv_post, 13);
        sViewsWithIds.put(R.id.iv_state_icon, 14);
        sViewsWithIds.put(R.id.tv_post, 15);
        // Slots 1 to 16 follow this listing; with the root at 0 the array needs 17 entries, the
        // count passed to mapBindings.
        sViewsWithIds.put(R.id.tv_page, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWritingModel2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentWritingModel2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument pairs a field with its slot, for example ivStar takes bindings[10]
        // (iv_star) and tvPage takes bindings[16]. Five ImageViews, four LinearLayouts and three
        // TextViews share types, so a wrong index would still cast but would bind the wrong view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (com.tellazo.alpha.paint.write.SignatureView) bindings[5]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag to 0x1, not the all-ones start value. Any nonzero value makes
        // hasPendingBindings true, and requestRebind schedules executeBindings to clear it.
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
        // Accepts every variableId and stores nothing, so a caller setting a variable gets true
        // even though this binding has no variables.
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
