/*
 * Binds the share-page layout by finding 29 views by resource id in an inflated view tree and
 * handing them to the parent binding's typed fields. It also keeps a dirty-flag long that the data
 * binding runtime reads. The constructor maps the tree, clears the root tag, registers itself on
 * the root and schedules a first pass. After that, invalidateAll sets the flag and executeBindings
 * clears it. The layout has no variables or observed fields, so a binding pass changes no view.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * 分享页
 */
public class ActivityReportShareNewBindingImpl extends ActivityReportShareNewBinding {

    /**
     * Null because the layout pulls in no included layouts that need bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root, so these slots run from 1 to 29.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.writeCount, 3);
        sViewsWithIds.put(R.id.starsCount, 4);
        sViewsWithIds.put(R.id.score, 5);
        sViewsWithIds.put(R.id.cupCount, 6);
        sViewsWithIds.put(R.id.tip, 7);
        sViewsWithIds.put(R.id.userName, 8);
        sViewsWithIds.put(R.id.iv_user, 9);
        sViewsWithIds.put(R.id.frame1, 10);
        sViewsWithIds.put(R.id.ll_empty_words, 11);
        sViewsWithIds.put(R.id.rvView, 12);
        sViewsWithIds.put(R.id.iv1, 13);
        sViewsWithIds.put(R.id.frame2, 14);
        sViewsWithIds.put(R.id.leftFrame, 15);
        sViewsWithIds.put(R.id.study_SpreadView, 16);
        sViewsWithIds.put(R.id.text1, 17);
        sViewsWithIds.put(R.id.text2, 18);
        sViewsWithIds.put(R.id.ll_empty, 19);
        sViewsWithIds.put(R.id.iv2, 20);
        sViewsWithIds.put(R.id.frame3, 21);
        sViewsWithIds.put(R.id.tableTitle, 22);
        sViewsWithIds.put(R.id.lineView, 23);
        sViewsWithIds.put(R.id.ll_empty_table, 24);
        sViewsWithIds.put(R.id.iv3, 25);
        sViewsWithIds.put(R.id.iv_code, 26);
        sViewsWithIds.put(R.id.ll_save, 27);
        sViewsWithIds.put(R.id.ll_wechat, 28);
        sViewsWithIds.put(R.id.ll_friend, 29);
    }
    /**
     * The root LinearLayout from slot 0, kept so its tag can be cleared, since the parent class
     * has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReportShareNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array size: the root in slot 0 plus the 29 mapped ids, so every slot in
        // sViewsWithIds has to stay below 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityReportShareNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order; for example
        // cupCount comes first and is slot 6. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[26]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (com.tellazo.alpha.stage.view.BrokenLineView) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.tellazo.alpha.view.StudySpreadViewSmall4StudyReport) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the inflated layout put on the root, which mapBindings has already
        // used to locate it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding can later return it
        // for that view.
        setRootTag(root);
        // Marks the binding dirty and asks for a first pass; the field initializer has already set
        // every flag bit, and this narrows them to bit 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses; any nonzero value means a pass is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Asks the runtime to schedule executeBindings, after the lock has been released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads true from construction or invalidateAll until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true comes back for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the count passed up is 0), so no change ever calls
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no binding expressions to evaluate, a pass only resets the flags, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
