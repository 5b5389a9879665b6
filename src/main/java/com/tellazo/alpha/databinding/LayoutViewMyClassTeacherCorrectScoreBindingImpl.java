/*
 * Locates the seven views in a single tree walk when constructed, keyed by a static id table, and
 * hands them to the parent; the root here is a FrameLayout. With nothing bound or observed, a pass
 * only clears one dirty bit, which invalidateAll sets along with a rebind request and
 * hasPendingBindings tests.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of layout_view_my_class_teacher_correct_score to
 * views and clears the dirty flag on each pass.
 */
public class LayoutViewMyClassTeacherCorrectScoreBindingImpl extends LayoutViewMyClassTeacherCorrectScoreBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.signature_view, 1);
        sViewsWithIds.put(R.id.iv_not_record, 2);
        sViewsWithIds.put(R.id.iv_teacher_record, 3);
        sViewsWithIds.put(R.id.tv_tag_des, 4);
        sViewsWithIds.put(R.id.tv_teacher_tag_des, 5);
        sViewsWithIds.put(R.id.teacher_error_im, 6);
        // Slot 0 is the root and the ids fill slots 1 to 7, so mapBindings is asked for 8 entries.
        sViewsWithIds.put(R.id.teacher_enter_im, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutViewMyClassTeacherCorrectScoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutViewMyClassTeacherCorrectScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices are passed in the parent's alphabetical parameter order, 2, 3, 1, 7, 6, 4,
        // 5; the cast on slot 1 fails if signature_view in the layout is not a SignatureView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.tellazo.alpha.paint.write.SignatureView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding for that view returns it.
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
        // Ignores the id and value and returns true for any call, as there are no variables.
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
