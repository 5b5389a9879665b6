/*
 * Concrete binding for activity_personal_center. It looks up each id-bearing view once, passes
 * them to the parent, and tracks one dirty bit. The public constructor walks the tree with
 * mapBindings, using sViewsWithIds to drop each view into a 36-slot array with the root
 * FrameLayout in slot 0. The private constructor casts those slots into the parent's fields.
 * invalidateAll sets the bit and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it; since nothing observable feeds the views, a rebind only resets
 * the flag.
 */
package com.tellazo.alpha.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

public class ActivityPersonalCenterBindingImpl extends ActivityPersonalCenterBinding {

    /**
     * No included layouts, so mapBindings has no include entries to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its array slot. Slots run from 1 to 35 with no gaps, and slot 0 is
     * reserved for the root. SparseIntArray.put replaces an existing key, so listing an id twice
     * would leave only its last slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mShadowLayout4, 1);
        sViewsWithIds.put(R.id.ll_star, 2);
        sViewsWithIds.put(R.id.tv_star, 3);
        sViewsWithIds.put(R.id.iv_user, 4);
        sViewsWithIds.put(R.id.tv_user_name, 5);
        sViewsWithIds.put(R.id.iv_sex, 6);
        sViewsWithIds.put(R.id.tv_age, 7);
        sViewsWithIds.put(R.id.tv_exit, 8);
        sViewsWithIds.put(R.id.tv_my_achievement, 9);
        sViewsWithIds.put(R.id.tv_edit, 10);
        sViewsWithIds.put(R.id.mShadowLayout, 11);
        sViewsWithIds.put(R.id.lv_studio_report, 12);
        sViewsWithIds.put(R.id.mShadowLayout2, 13);
        sViewsWithIds.put(R.id.lv_record, 14);
        sViewsWithIds.put(R.id.mRecordTitle, 15);
        sViewsWithIds.put(R.id.mShadowLayout6, 16);
        sViewsWithIds.put(R.id.lv_paint_message, 17);
        sViewsWithIds.put(R.id.iv_msg, 18);
        sViewsWithIds.put(R.id.tv_message_number, 19);
        sViewsWithIds.put(R.id.mShadowLayout7, 20);
        sViewsWithIds.put(R.id.lv_paint, 21);
        sViewsWithIds.put(R.id.mShadowLayout5, 22);
        sViewsWithIds.put(R.id.lv_test, 23);
        sViewsWithIds.put(R.id.mShadowLayout3, 24);
        sViewsWithIds.put(R.id.lv_paint_class, 25);
        sViewsWithIds.put(R.id.tv_setting, 26);
        sViewsWithIds.put(R.id.view_update_Icon, 27);
        sViewsWithIds.put(R.id.today_task_calculate_rl, 28);
        sViewsWithIds.put(R.id.today_task_calculate_rl1, 29);
        sViewsWithIds.put(R.id.today_task_calculate_im1, 30);
        sViewsWithIds.put(R.id.today_task_calculate_tv, 31);
        sViewsWithIds.put(R.id.today_task_calculate_ed, 32);
        sViewsWithIds.put(R.id.today_task_calculate_im, 33);
        sViewsWithIds.put(R.id.today_task_calculate_tv1, 34);
        sViewsWithIds.put(R.id.view_test, 35);
    }

    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Starting at -1L marks every bit dirty until the constructor narrows the flags to bit 0
     * through invalidateAll; only bit 0 of the long is ever used.
     */
    private long mDirtyFlags = -1L;

    public ActivityPersonalCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The array size, 36, must stay one above the highest slot in sViewsWithIds (35), because
        // slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private ActivityPersonalCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Passes 0 local fields because nothing is observed. Each index comes from sViewsWithIds:
        // ivMsg is bindings[18] because R.id.iv_msg maps to 18. A wrong index hands over the wrong
        // view or throws a ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[18],
                (android.widget.ImageView) bindings[6],
                (com.makeramen.roundedimageview.RoundedImageView) bindings[4],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.LinearLayout) bindings[21],
                (android.widget.LinearLayout) bindings[25],
                (android.widget.LinearLayout) bindings[17],
                (android.widget.LinearLayout) bindings[14],
                (android.widget.LinearLayout) bindings[12],
                (android.widget.LinearLayout) bindings[23],
                (android.widget.TextView) bindings[15],
                (com.lihang.ShadowLayout) bindings[11],
                (com.lihang.ShadowLayout) bindings[13],
                (com.lihang.ShadowLayout) bindings[24],
                (com.lihang.ShadowLayout) bindings[1],
                (com.lihang.ShadowLayout) bindings[22],
                (com.lihang.ShadowLayout) bindings[16],
                (com.lihang.ShadowLayout) bindings[20],
                (com.tellazo.alpha.view.PasteCheckEditText) bindings[32],
                (android.widget.ImageView) bindings[33],
                (android.widget.ImageView) bindings[30],
                (android.widget.FrameLayout) bindings[28],
                (android.widget.RelativeLayout) bindings[29],
                (android.widget.TextView) bindings[31],
                (android.widget.TextView) bindings[34],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[5],
                (android.view.View) bindings[35],
                (android.view.View) bindings[27]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Sets the root's plain view tag to null, so app code that calls getTag on it gets null.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later DataBindingUtil.getBinding or bind on
        // the same view returns this instance instead of building another.
        setRootTag(root);
        // Leaves a bind pending, so the first executePendingBindings call or frame runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only while holding the lock on this, which keeps
        // invalidateAll, hasPendingBindings and executeBindings consistent across threads.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules executeBindings rather than running it
        // inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending. Just after construction the value is 1, so this
            // returns true until executeBindings stores 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing, and every variableId yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change callback never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag and writes no view, so text or images set from code are not
            // overwritten by a rebind.
            mDirtyFlags = 0;
        }
    }
}
