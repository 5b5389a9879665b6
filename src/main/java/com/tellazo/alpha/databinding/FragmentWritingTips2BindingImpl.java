/*
 * Fills FragmentWritingTips2Binding's five view fields from one mapBindings scan and keeps only a
 * dirty flag, because the layout has no variables or expressions. The private constructor casts
 * slots 1 to 5 into the superclass and holds the root ConstraintLayout from slot 0. It then
 * schedules a pass, and that pass only clears the flag.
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

public class FragmentWritingTips2BindingImpl extends FragmentWritingTips2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The pen view's id here is penImage, where the tips1 layout uses pen_image, but it still
    // takes slot 3. With slots 1 to 5 plus the root, the array size is 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.seeVideo, 1);
    sViewsWithIds.put(R.id.centerView, 2);
    sViewsWithIds.put(R.id.penImage, 3);
    sViewsWithIds.put(R.id.skip, 4);
    sViewsWithIds.put(R.id.goToNext, 5);
  }

  /**
   * Every bit starts set, so hasPendingBindings is true before the first pass.
   */
  private long mDirtyFlags = -1L;

  /**
   * The root from slot 0 is held here because the superclass has no field for it.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentWritingTips2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentWritingTips2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow superclass parameter order. For example, bindings[2] (centerView) comes
    // first and bindings[5] (goToNext) second.
    super(bindingComponent, root, 0, (View) bindings[2], (TextView) bindings[5], (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);

    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's layout marker tag now that mapBindings has placed it in slot 0.
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Scheduled only after every field is set.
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
      // Accepts any variableId without storing it.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the flag so no pass is pending until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
