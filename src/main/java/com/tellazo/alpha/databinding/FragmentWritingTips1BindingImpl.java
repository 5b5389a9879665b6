/*
 * Fills FragmentWritingTips1Binding's five view fields from one mapBindings scan and keeps a dirty
 * flag, because the layout has no variables or expressions. The private constructor casts slots 1
 * to 5 into the superclass and keeps the root ConstraintLayout from slot 0. It then schedules a
 * pass, and that pass only clears the flag.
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

public class FragmentWritingTips1BindingImpl extends FragmentWritingTips1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The ids take slots 1 to 5 and slot 0 is the root, so the array size passed to mapBindings is
    // 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.seeVideo, 1);
    sViewsWithIds.put(R.id.centerView, 2);
    sViewsWithIds.put(R.id.pen_image, 3);
    sViewsWithIds.put(R.id.skip, 4);
    sViewsWithIds.put(R.id.goToNext, 5);
  }

  /**
   * Starts with every bit set, so the binding is pending from construction.
   */
  private long mDirtyFlags = -1L;

  /**
   * The root from slot 0 is held here because the superclass has no field for it.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentWritingTips1BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentWritingTips1BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow superclass parameter order, not slot order. For example, goToNext is slot 5
    // but is the second view argument, and seeVideo is slot 1 but the fourth.
    super(bindingComponent, root, 0, (View) bindings[2], (TextView) bindings[5], (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);

    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's layout marker tag once mapBindings has placed it in slot 0.
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Called last, so all fields are assigned before any pass runs.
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
      // Returns true for every variableId and stores nothing.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The pass has nothing to write, so it only marks the binding as up to date.
      mDirtyFlags = 0;
    }
  }
}
