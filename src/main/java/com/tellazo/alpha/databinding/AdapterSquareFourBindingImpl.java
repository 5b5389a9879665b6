/*
 * Concrete binding for adapter_square_four that finds its views by id once, passes them to the
 * parent constructor and keeps a single dirty flag. The layout has no variables, so a rebind only
 * clears that flag.
 */
package com.tellazo.alpha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class AdapterSquareFourBindingImpl extends AdapterSquareFourBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id gets a slot from 1 to 10, and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topClickView, 1);
    sViewsWithIds.put(R.id.topPopupView, 2);
    sViewsWithIds.put(R.id.whatTextView, 3);
    sViewsWithIds.put(R.id.topView, 4);
    sViewsWithIds.put(R.id.tvText, 5);
    sViewsWithIds.put(R.id.tv_tag_des, 6);
    // This id comes from another module's R class, not the app's, and must match the id used in
    // the layout.
    sViewsWithIds.put(com.toycloud.write.R.id.contentView, 7);
    sViewsWithIds.put(R.id.iv_tian, 8);
    sViewsWithIds.put(R.id.signature_view, 9);
    sViewsWithIds.put(R.id.help, 10);
  }

  public AdapterSquareFourBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots: the root plus ten ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private AdapterSquareFourBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order must match the parent constructor: the root in slot 0 becomes itemPView, and
    // topClickView at slot 1 is passed sixth.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ImageView) bindings[8]
        , (com.tellazo.alpha.paint.write.SignatureView) bindings[9]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (com.tellazo.alpha.view.FontStyleTextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the root's plain tag; setRootTag then associates this binding with the root.
    this.itemPView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single bit and requests a rebind.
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
    // Returns true for any id and keeps nothing, as there are no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Bindings only reset the flags, since the layout has no expressions.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
