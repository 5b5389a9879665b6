/*
 * Connects ActivityLoginBinding to a real activity_login view tree. mapBindings fills a
 * sixteen-slot array with the root and the fifteen views listed in sViewsWithIds, and the private
 * constructor casts those slots into the superclass fields. With no variables or observed fields,
 * the dirty flag is the only state. invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of activity_login to views and clears the dirty flag
 * on each pass.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the bindings indices used in the constructor below, since
        // only the number links the two.
        sViewsWithIds.put(R.id.tv_text_tip, 1);
        sViewsWithIds.put(R.id.ed_phone, 2);
        sViewsWithIds.put(R.id.ed_code, 3);
        sViewsWithIds.put(R.id.iv_eye, 4);
        sViewsWithIds.put(R.id.tv_send_code, 5);
        sViewsWithIds.put(R.id.tv_sms_login, 6);
        sViewsWithIds.put(R.id.tv_account_login, 7);
        sViewsWithIds.put(R.id.tv_forget_password, 8);
        sViewsWithIds.put(R.id.tv_login, 9);
        sViewsWithIds.put(R.id.lv_agreement_view, 10);
        sViewsWithIds.put(R.id.rb_agreement, 11);
        sViewsWithIds.put(R.id.tv_user_agreenment, 12);
        sViewsWithIds.put(R.id.tv_private_rule, 13);
        sViewsWithIds.put(R.id.iv_wx_login, 14);
        sViewsWithIds.put(R.id.beian_tv, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot, 15, with slot 0 kept for the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the superclass parameter order. Slot 15 (R.id.beian_tv) goes first to
        // beianTv, and slot 3 (R.id.ed_code) goes second to edCode. Its cast to PasteCheckEditText
        // fails if the layout uses another view class there.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (com.tellazo.alpha.view.PasteCheckEditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then records this binding
        // on root.
        this.mboundView0.setTag(null);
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
        // Accepts any id and value, ignores both and returns true.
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
            // Clearing the flag is the whole pass, so once this runs hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
