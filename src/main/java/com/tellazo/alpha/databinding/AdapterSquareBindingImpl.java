/*
 * Concrete binding for adapter_square that collects its three views by id, hands them to the
 * parent and keeps one dirty flag. Because the layout has no variables or expressions, rebinding
 * only clears the flag, and hasPendingBindings reports whether that is still pending.
 */
package com.tellazo.alpha.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class AdapterSquareBindingImpl extends AdapterSquareBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Assigns slots 1 to 3 to the mapped ids, leaving slot 0 for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_tian, 1);
    sViewsWithIds.put(R.id.signature_view, 2);
    sViewsWithIds.put(R.id.tv_tag_des, 3);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public AdapterSquareBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AdapterSquareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the table: signature_view at slot 2 becomes signatureView.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.tellazo.alpha.paint.write.SignatureView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks the binding dirty before the rebind request.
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
    // There are no variables, so the value is ignored and true is returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flags, since there is nothing to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
