/*
 * Fills FragmentWritingSynchronizationBinding's four view fields from one scan of the layout, and
 * keeps only a dirty flag because the layout has no variables or expressions. Construction runs
 * mapBindings, casts slots 1 to 4 into the superclass, keeps the root ConstraintLayout from slot 0
 * and schedules a pass. That pass only clears the flag.
 */
package com.tellazo.alpha.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

public class FragmentWritingSynchronizationBindingImpl extends FragmentWritingSynchronizationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The ids take slots 1 to 4 and slot 0 is the root, so mapBindings receives a size of 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.parentLayout, 1);
    sViewsWithIds.put(R.id.centerView, 2);
    sViewsWithIds.put(R.id.rv_view, 3);
    sViewsWithIds.put(R.id.tip, 4);
  }

  /**
   * Every bit is set at first, so hasPendingBindings reports true before any pass has run.
   */
  private long mDirtyFlags = -1L;

  /**
   * Holds the root from slot 0 here, because the superclass declares no field for it.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentWritingSynchronizationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentWritingSynchronizationBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the superclass parameter order. centerView comes from slot 2 even though
    // parentLayout is slot 1.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (RelativeLayout) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[4]);

    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's layout marker tag once mapBindings has placed it in slot 0.
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Runs after every field is set, so a scheduled pass never sees an unassigned view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Accepts any variableId and keeps nothing, as no variables exist.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the flag so hasPendingBindings returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
