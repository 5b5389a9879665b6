/*
 * Builds the today-task binding by scanning the inflated hierarchy once and casting each found
 * view into the matching superclass field. A static table maps each view id to a slot in the array
 * that mapBindings fills, and slot 0 holds the root RelativeLayout. The private constructor then
 * reads the slots in the order of the superclass constructor's parameters. The layout has no
 * variables or observable fields, so the dirty-flag cycle only tracks whether a pass is pending.
 * invalidateAll sets the flag and executeBindings clears it, but no view is updated.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class ActivityTodayTaskBindingImpl extends ActivityTodayTaskBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to a slot index. It is filled once in the static block and afterwards only
     * read by mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id today_task_back_im lands in bindings[1], which the
        // constructor passes as the fourth view argument, todayTaskBackIm.
        sViewsWithIds.put(R.id.today_task_back_im, 1);
        sViewsWithIds.put(R.id.today_task_strength_tv, 2);
        sViewsWithIds.put(R.id.today_task_strength_im, 3);
        sViewsWithIds.put(R.id.today_task_task_tv, 4);
        sViewsWithIds.put(R.id.today_task_task_im, 5);
        sViewsWithIds.put(R.id.today_task_progress_rl, 6);
        sViewsWithIds.put(R.id.today_task_pb, 7);
        sViewsWithIds.put(R.id.today_task_pb_tv, 8);
        sViewsWithIds.put(R.id.tip_tx, 9);
        sViewsWithIds.put(R.id.tip_im, 10);
        sViewsWithIds.put(R.id.content_rl, 11);
        sViewsWithIds.put(R.id.today_task_ry, 12);
        sViewsWithIds.put(R.id.today_task_no_content_rl, 13);
        sViewsWithIds.put(R.id.today_task_no_content_tv, 14);
        sViewsWithIds.put(R.id.today_task_no_content_tv2, 15);
        sViewsWithIds.put(R.id.today_task_strength_set_rl, 16);
        sViewsWithIds.put(R.id.today_task_strength_set_im, 17);
        sViewsWithIds.put(R.id.today_task_strength_set_tv1, 18);
        sViewsWithIds.put(R.id.today_task_strength_set_tv2, 19);
        sViewsWithIds.put(R.id.today_task_strength_set_tv3, 20);
        sViewsWithIds.put(R.id.today_task_strength_set_tv4, 21);
        sViewsWithIds.put(R.id.today_task_strength_set_close_im, 22);
        sViewsWithIds.put(R.id.today_task_strength_set_show_rl, 23);
        sViewsWithIds.put(R.id.today_task_strength_set_show_tv, 24);
        sViewsWithIds.put(R.id.today_task_strength_show_rl, 25);
        sViewsWithIds.put(R.id.today_task_strength_show_tv, 26);
        sViewsWithIds.put(R.id.today_task_task_show_rl, 27);
        sViewsWithIds.put(R.id.today_task_task_show_tv, 28);
        sViewsWithIds.put(R.id.today_task_strength_tip_rl, 29);
        sViewsWithIds.put(R.id.today_task_strength_tip_tv, 30);
        sViewsWithIds.put(R.id.today_task_strength_tip_tv1, 31);
        sViewsWithIds.put(R.id.today_task_strength_tip_tv2, 32);
        sViewsWithIds.put(R.id.today_task_strength_tip_tv3, 33);
        sViewsWithIds.put(R.id.today_task_strength_tip_im, 34);
        sViewsWithIds.put(R.id.today_task_calculate_rl, 35);
        sViewsWithIds.put(R.id.today_task_calculate_rl1, 36);
        sViewsWithIds.put(R.id.today_task_calculate_im1, 37);
        sViewsWithIds.put(R.id.today_task_calculate_tv, 38);
        sViewsWithIds.put(R.id.today_task_calculate_ed, 39);
        sViewsWithIds.put(R.id.today_task_calculate_im, 40);
        sViewsWithIds.put(R.id.today_task_calculate_tv1, 41);
        // The highest slot is 42, so the array needs 43 entries, counting slot 0 for the root.
        sViewsWithIds.put(R.id.view_test, 42);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityTodayTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array of length 43. A slot stays null when no
        // view with that id is found, so the non-null fields depend on the layout containing every
        // id in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Only reachable through the public constructor, so the array always comes from mapBindings
     * using this class's index table.
     */
    private ActivityTodayTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. Each cast must match the view's class in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.tellazo.alpha.view.PasteCheckEditText) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[42]
            );
        // Slot 0 is the root view, which mapBindings resolves without an entry in sViewsWithIds.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag that marked the root for mapBindings, leaving it free for other
        // use.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so later DataBindingUtil bind or getBinding calls
        // on it return this instance instead of mapping again.
        setRootTag(root);
        // Every new binding starts with a pending pass, which hasPendingBindings reports until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because this layout defines no variable bits.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flags. The field
            // starts with all 64 bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as handled and the object is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent
            // across threads. There are no expressions, so nothing is written to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
