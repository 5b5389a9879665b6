/*
 * Builds the binding for activity_home. The public constructor runs mapBindings over root to
 * collect the root and nineteen views with ids into a twenty-slot array. The private constructor
 * casts each slot into the superclass fields and wraps three ViewStubs in ViewStubProxy objects.
 * The binding has no variables, so the dirty flag only records that a rebind pass is due.
 * executeBindings clears the flag and passes the work on to any stub that has already been
 * inflated into a binding.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of activity_home to views and clears the dirty flag
 * on each pass.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // these ids take slots 1 to 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_icon, 1);
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.lv_xx, 3);
        sViewsWithIds.put(R.id.tv_xx_number, 4);
        sViewsWithIds.put(R.id.iv_message, 5);
        sViewsWithIds.put(R.id.tv_not_read, 6);
        sViewsWithIds.put(R.id.lv_start_search, 7);
        sViewsWithIds.put(R.id.iv_connect_state, 8);
        sViewsWithIds.put(R.id.tv_connect_text, 9);
        sViewsWithIds.put(R.id.view_update, 10);
        sViewsWithIds.put(R.id.lv_record, 11);
        sViewsWithIds.put(R.id.tv_time_lenght, 12);
        sViewsWithIds.put(R.id.tv_self_test, 13);
        sViewsWithIds.put(R.id.tv_offline_test, 14);
        sViewsWithIds.put(R.id.swr_view, 15);
        sViewsWithIds.put(R.id.rv_column, 16);
        sViewsWithIds.put(R.id.stub_tipView, 17);
        sViewsWithIds.put(R.id.stub_userHelp, 18);
        sViewsWithIds.put(R.id.stub_userHelp_image, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 passed here must equal the highest slot in sViewsWithIds plus one; adding an id
        // at slot 20 means raising it to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order: the first
        // is slot 8, which sViewsWithIds gives to R.id.iv_connect_state. The 0 is the count of
        // observed fields, because this binding tracks none.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[17])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the three stub proxies to this binding; each proxy uses it when its stub is
        // inflated.
        this.stubTipView.setContainingBinding(this);
        this.stubUserHelp.setContainingBinding(this);
        this.stubUserHelpImage.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty and requests the first pass, so a fresh binding reports pending
        // work until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since with no variables there is only one kind of change to
                // record.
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
        // getBinding stays null until the stub is inflated, so a stub that has not been inflated
        // is skipped rather than passed on.
        if (stubTipView.getBinding() != null) {
            executeBindingsOn(stubTipView.getBinding());
        }
        if (stubUserHelp.getBinding() != null) {
            executeBindingsOn(stubUserHelp.getBinding());
        }
        if (stubUserHelpImage.getBinding() != null) {
            executeBindingsOn(stubUserHelpImage.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
