/*
 * Concrete binding for adapter_origin_chinese_item_w_1080, shaped like the other item binding: a
 * single lookup pass fills an array, the two named views go to the parent, and the root
 * LinearLayout is kept privately. One dirty flag guarded by the object lock records whether a
 * rebind is due. executeBindings only clears it, as the binding holds no values to push into the
 * views.
 */
package com.tellazo.alpha.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;
import com.tellazo.alpha.view.FontStyleTextView;

public class AdapterOriginChineseItemW1080BindingImpl extends AdapterOriginChineseItemW1080Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The indices here decide the casts below: bindings[1] must be the FontStyleTextView and
        // bindings[2] the TextView.
        sViewsWithIds.put(R.id.tv_font, 1);
        sViewsWithIds.put(R.id.tv_pingyin, 2);
    }
    private final LinearLayout mboundView0;

    public AdapterOriginChineseItemW1080BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array length 3 covers index 0 for the root and indices 1 and 2 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterOriginChineseItemW1080BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FontStyleTextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Index 0 always holds the root, which this layout makes a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step of construction, so the binding is fully wired before the rebind is queued.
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
                // Any nonzero flag means a rebind is still due: the all-ones initial value, the 1
                // set by invalidateAll, or both.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
    private long mDirtyFlags = 0xffffffffffffffffL;
}
