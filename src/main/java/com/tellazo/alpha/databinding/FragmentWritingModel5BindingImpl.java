/*
 * Binds the writing-model layout's 27 views to the typed fields of FragmentWritingModel5Binding
 * and runs a binding pass that writes nothing, because the layout declares no variables or
 * expressions. The public constructor scans the root once with mapBindings. The private
 * constructor then casts each array slot into a superclass field and schedules the first pass.
 * mDirtyFlags is the only mutable state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package com.tellazo.alpha.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.view.FontStyleTextView;

public class FragmentWritingModel5BindingImpl extends FragmentWritingModel5Binding  {

    /**
     * Null because the layout supplies no included-layout bindings to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, using slots 1 to 26. Slot 0 is the
        // root, so the size passed to mapBindings is 27, the highest slot plus one. A new view
        // needs a new slot and a larger size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.room_view, 1);
        sViewsWithIds.put(R.id.writing_area_bg, 2);
        sViewsWithIds.put(R.id.lv_left, 3);
        sViewsWithIds.put(R.id.iv_zi, 4);
        sViewsWithIds.put(R.id.im_zi_bg, 5);
        sViewsWithIds.put(R.id.im_zi_tv, 6);
        sViewsWithIds.put(R.id.iv_tip, 7);
        sViewsWithIds.put(R.id.lv_video_exp_left, 8);
        sViewsWithIds.put(R.id.tv_pingyin, 9);
        sViewsWithIds.put(R.id.tv_bh, 10);
        sViewsWithIds.put(R.id.tv_bs, 11);
        sViewsWithIds.put(R.id.tv_structure, 12);
        sViewsWithIds.put(R.id.iv_paint_srot, 13);
        sViewsWithIds.put(R.id.rv_view, 14);
        sViewsWithIds.put(R.id.sv_view, 15);
        sViewsWithIds.put(R.id.lv_content, 16);
        sViewsWithIds.put(R.id.lv_right, 17);
        sViewsWithIds.put(R.id.teacher_sound_im, 18);
        sViewsWithIds.put(R.id.lv_right_view, 19);
        sViewsWithIds.put(R.id.iv_star, 20);
        sViewsWithIds.put(R.id.tv_like_number, 21);
        sViewsWithIds.put(R.id.lv_share, 22);
        sViewsWithIds.put(R.id.lv_post, 23);
        sViewsWithIds.put(R.id.ivStateIcon, 24);
        sViewsWithIds.put(R.id.tv_post, 25);
        sViewsWithIds.put(R.id.tv_page, 26);
    }

    /**
     * Starts at -1L, with every bit set, so the binding counts as pending even before
     * invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentWritingModel5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the bindings array length. mapBindings fills each slot whose id it finds in the
        // hierarchy, and a slot whose view is absent stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentWritingModel5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, the first argument is bindings[5] (im_zi_bg) and the second is bindings[6]. The
        // 0 means no observable fields are tracked. A cast throws ClassCastException if the layout
        // changes the view type at that id.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (FontStyleTextView) bindings[6]
            , (ImageView) bindings[13]
            , (ImageView) bindings[20]
            , (ImageView) bindings[24]
            , (ImageView) bindings[7]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[14]
            , (ScrollView) bindings[15]
            , (ImageView) bindings[18]
            , (FontStyleTextView) bindings[10]
            , (FontStyleTextView) bindings[11]
            , (TextView) bindings[21]
            , (TextView) bindings[26]
            , (FontStyleTextView) bindings[9]
            , (TextView) bindings[25]
            , (FontStyleTextView) bindings[12]
            , (LinearLayout) bindings[2]
            );
        // rootBgRl is slot 0, the layout root. Its marker tag is cleared once mapBindings has used
        // it to place the root.
        this.rootBgRl.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Called last so every field is assigned before a binding pass can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because there are no variables whose changes need
                // tracking apart.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings first clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so there is never a change to
        // report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing, because the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since there are no expressions to write into
            // views.
            mDirtyFlags = 0;
        }
    }
}
