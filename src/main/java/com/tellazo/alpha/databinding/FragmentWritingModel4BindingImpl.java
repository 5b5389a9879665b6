/*
 * Concrete binding for fragment_writing_model_4 that only locates views and tracks whether a
 * rebind is pending. The public constructor has mapBindings scan the hierarchy into a 14-slot
 * array using the id table below. The private constructor casts those slots into the parent's
 * fields, tags the root and calls invalidateAll. executeBindings later clears the dirty flag
 * without changing any view.
 */
package com.tellazo.alpha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class FragmentWritingModel4BindingImpl extends FragmentWritingModel4Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is kept for the layout root, so the 13 ids here fill slots 1 to 13. R.id.root_bg_rl
    // takes slot 1 and becomes rootBgRl, while the root at slot 0 becomes roomView.
    sViewsWithIds.put(R.id.root_bg_rl, 1);
    sViewsWithIds.put(R.id.sv_view, 2);
    sViewsWithIds.put(R.id.lv_content, 3);
    sViewsWithIds.put(R.id.right_view, 4);
    sViewsWithIds.put(R.id.teacher_sound_im, 5);
    sViewsWithIds.put(R.id.lv_right_view, 6);
    sViewsWithIds.put(R.id.iv_star, 7);
    sViewsWithIds.put(R.id.tv_like_number, 8);
    sViewsWithIds.put(R.id.lv_share, 9);
    sViewsWithIds.put(R.id.lv_post, 10);
    sViewsWithIds.put(R.id.iv_state_icon, 11);
    sViewsWithIds.put(R.id.tv_post, 12);
    sViewsWithIds.put(R.id.tv_page, 13);
  }

  public FragmentWritingModel4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: the root plus the 13 ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentWritingModel4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed local fields, then casts slots in the parent's parameter order; for
    // example, bindings[7] goes first as ivStar, and bindings[13] is passed as tvPage.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ScrollView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        );
    // Clears the plain tag that marked the root FrameLayout for mapBindings.
    this.roomView.setTag(null);
    // Lets DataBindingUtil.getBinding find this binding from the root view.
    setRootTag(root);
    // Called after all fields are set; it sets the dirty flag to 0x1 and schedules a rebind.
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
    // True from construction until the scheduled executeBindings runs, because the constructor
    // leaves the flag at 0x1.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing, because this class keeps no variable for variableId to select.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flag; this binding updates no view.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
