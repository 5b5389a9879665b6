/*
 * Fills FragmentWritingTips3Binding's four view fields from one mapBindings scan and keeps only a
 * dirty flag, because the layout has no variables or expressions. The private constructor casts
 * slots 1 to 4 into the superclass, keeps the root ConstraintLayout from slot 0 and schedules a
 * pass that only clears the flag.
 */
package com.tellazo.alpha.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class FragmentWritingTips3BindingImpl extends FragmentWritingTips3Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The ids take slots 1 to 4 and slot 0 is the root, so mapBindings receives a size of 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.openBluetooth, 1);
    sViewsWithIds.put(R.id.bluetooth, 2);
    sViewsWithIds.put(R.id.skip, 3);
    sViewsWithIds.put(R.id.goToNext, 4);
  }

  /**
   * All bits start set, so the binding is pending from construction.
   */
  private long mDirtyFlags = -1L;

  /**
   * Holds the root from slot 0 because the superclass has no field for it.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentWritingTips3BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentWritingTips3BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow superclass parameter order. For example, bluetooth is slot 2 but comes
    // first, and openBluetooth is slot 1 but comes third.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[3]);

    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's layout marker tag once mapBindings has placed it in slot 0.
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Called after all fields are set, so a pass never sees an unassigned view.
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
      // Returns true for any variableId and keeps nothing.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions, so the pass only clears the flag.
      mDirtyFlags = 0;
    }
  }
}
