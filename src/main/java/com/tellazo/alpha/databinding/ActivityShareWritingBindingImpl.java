/*
 * Fills in ActivityShareWritingBinding by mapping each id in the layout to a fixed slot in an
 * array of found views. It casts those slots into the parent constructor in field order. A
 * dirty-flag long, guarded by synchronized blocks, tracks whether a rebind is pending:
 * invalidateAll sets it, and executeBindings clears it. The layout has no variables or observable
 * fields, so setVariable, onFieldChange and executeBindings do no binding work beyond keeping that
 * flag. Construction order matters: the views are mapped first, then the root tag is set, then
 * invalidateAll schedules the first pass.
 */
package com.tellazo.alpha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class ActivityShareWritingBindingImpl extends ActivityShareWritingBinding  {

    /**
     * Null because this layout includes no bound sub-layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Shared by every instance and filled once when the class loads. It maps an Android view id to
     * its slot index in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 through 50 are given out here, and slot 0 is kept for the root. This is why the
        // public constructor asks mapBindings for 51 entries.
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id iv_back lands in bindings[1], which the private constructor
        // casts to ImageView and passes as ivBack.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.sn_view, 2);
        sViewsWithIds.put(R.id.rl_view, 3);
        sViewsWithIds.put(R.id.lv_content, 4);
        sViewsWithIds.put(R.id.tv_user_name, 5);
        sViewsWithIds.put(R.id.tv_des, 6);
        sViewsWithIds.put(R.id.lv_score, 7);
        sViewsWithIds.put(R.id.tv_score_number, 8);
        sViewsWithIds.put(R.id.lv_stars, 9);
        sViewsWithIds.put(R.id.tv_stars_number, 10);
        sViewsWithIds.put(R.id.lv_Trophy, 11);
        sViewsWithIds.put(R.id.tv_jb_number, 12);
        sViewsWithIds.put(R.id.lv_number, 13);
        sViewsWithIds.put(R.id.tv_writing_number, 14);
        sViewsWithIds.put(R.id.lv_time, 15);
        sViewsWithIds.put(R.id.tv_writing_time_f, 16);
        sViewsWithIds.put(R.id.tv_comment, 17);
        sViewsWithIds.put(R.id.tv_work_show, 18);
        sViewsWithIds.put(R.id.lv_rv, 19);
        sViewsWithIds.put(R.id.rv_knowledge, 20);
        sViewsWithIds.put(R.id.view_line, 21);
        sViewsWithIds.put(R.id.tv_zsd, 22);
        sViewsWithIds.put(R.id.iv_font_bg, 23);
        sViewsWithIds.put(R.id.tv_font, 24);
        sViewsWithIds.put(R.id.tv_pingyin, 25);
        sViewsWithIds.put(R.id.tv_pingyinContent, 26);
        sViewsWithIds.put(R.id.view_1, 27);
        sViewsWithIds.put(R.id.tv_stroke, 28);
        sViewsWithIds.put(R.id.tv_bs, 29);
        sViewsWithIds.put(R.id.tv_font_type, 30);
        sViewsWithIds.put(R.id.view_2, 31);
        sViewsWithIds.put(R.id.cl_code, 32);
        sViewsWithIds.put(R.id.iv_share_logo, 33);
        sViewsWithIds.put(R.id.tv_share_des, 34);
        sViewsWithIds.put(R.id.tv_share_des_content, 35);
        sViewsWithIds.put(R.id.iv_cord_qr, 36);
        sViewsWithIds.put(R.id.iv_user, 37);
        sViewsWithIds.put(R.id.tv_type_name, 38);
        sViewsWithIds.put(R.id.view, 39);
        sViewsWithIds.put(R.id.lv_buttom_share, 40);
        sViewsWithIds.put(R.id.lv_fh, 41);
        sViewsWithIds.put(R.id.rv_good, 42);
        sViewsWithIds.put(R.id.rv_practice, 43);
        sViewsWithIds.put(R.id.rv_all, 44);
        sViewsWithIds.put(R.id.tv_save_share, 45);
        sViewsWithIds.put(R.id.lv_buttom_share_select, 46);
        sViewsWithIds.put(R.id.tv_Save, 47);
        sViewsWithIds.put(R.id.tv_share_wx, 48);
        // Slot 49 is cast to RadioButton below, so the view with this id must be a RadioButton in
        // the layout.
        sViewsWithIds.put(R.id.tv_share_friend, 49);
        sViewsWithIds.put(R.id.tv_cancle_share, 50);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the view tree under root once, filling a 51-element array from
     * sViewsWithIds with the root at index 0. Any id not found leaves its slot null.
     */
    public ActivityShareWritingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because nothing here is observed. Each cast picks the slot
     * whose index matches the id map above, for example bindings[32] for clCode and bindings[21]
     * for viewLine.
     */
    private ActivityShareWritingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[33]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[43]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (com.tellazo.alpha.view.FontStyleTextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RadioButton) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[31]
            , (com.tellazo.alpha.view.DividerView) bindings[21]
            );
        // Slot 0 always holds the root, which this class casts to LinearLayout. A layout whose
        // root is another type would fail here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any tag the inflater left on the root. Tags are how data binding finds an
        // existing binding, so a stale tag could confuse a later bind call.
        this.mboundView0.setTag(null);
        // Links the root view to this binding, so a later bind on the same view can find this
        // instance again.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings clearing it on another thread at the
        // same moment.
        synchronized(this) {
                // Setting bit 0 is enough because no other dirty bits exist here. Any nonzero
                // value makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class rather than running it now, so several
        // invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that writes it, so the answer matches the last
        // invalidateAll or executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are stored. Any id returns true, and the variable object is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With zero local fields nothing is ever registered for observation, so this always returns
     * false and never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flag, since no view properties depend on expressions. The field
        // starts with all bits set, but the constructor's invalidateAll overwrites it with 1
        // before any pass runs.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
