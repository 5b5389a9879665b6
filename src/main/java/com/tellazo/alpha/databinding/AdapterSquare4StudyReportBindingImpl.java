/*
 * Concrete binding for adapter_square_4_study_report that resolves its views by id, passes them to
 * the parent constructor and tracks one dirty flag. With no variables in the layout, a rebind only
 * clears the flag.
 */
package com.tellazo.alpha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class AdapterSquare4StudyReportBindingImpl extends AdapterSquare4StudyReportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 hold the mapped ids, and slot 0 holds the root.
    sViewsWithIds.put(R.id.tv_tag_des, 1);
    sViewsWithIds.put(R.id.fl_view, 2);
    sViewsWithIds.put(R.id.iv_tian, 3);
    sViewsWithIds.put(R.id.signature_view, 4);
  }

  public AdapterSquare4StudyReportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root plus four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AdapterSquare4StudyReportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root itself, in slot 0, becomes itemPView; tv_tag_des at slot 1 becomes tvTagDes.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (com.tellazo.alpha.paint.write.SignatureView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the root's plain tag before setRootTag links this binding to the root.
    this.itemPView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the only flag bit and asks the framework to rebind.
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
    // Accepts any id without storing anything, because the layout has no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing to bind, so the flags are simply reset to zero.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
