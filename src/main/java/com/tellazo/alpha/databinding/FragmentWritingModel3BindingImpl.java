/*
 * Concrete binding for fragment_writing_model_3 that locates its views and keeps a dirty flag, but
 * stores no variables and evaluates no expressions. The public constructor passes the id table
 * below to mapBindings, which scans the inflated hierarchy into an array. The private constructor
 * then casts the array slots into the parent's fields. Construction ends with invalidateAll, which
 * marks the binding dirty and asks for a rebind; executeBindings later only clears that flag, and
 * hasPendingBindings reports it.
 */
package com.tellazo.alpha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class FragmentWritingModel3BindingImpl extends FragmentWritingModel3Binding {

  /**
   * Null, so mapBindings creates no bindings for included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the layout root, so
    // the 25 ids here take slots 1 to 25 and the array needs 26 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.room_view, 1);
    sViewsWithIds.put(R.id.writing_area_bg, 2);
    sViewsWithIds.put(R.id.lv_left, 3);
    // For example, R.id.iv_zi sits at slot 4; the private constructor casts bindings[4] to
    // ImageView and passes it as ivZi.
    sViewsWithIds.put(R.id.iv_zi, 4);
    sViewsWithIds.put(R.id.im_zi_bg, 5);
    sViewsWithIds.put(R.id.iv_tip, 6);
    sViewsWithIds.put(R.id.lv_video_exp_left, 7);
    sViewsWithIds.put(R.id.tv_pingyin, 8);
    sViewsWithIds.put(R.id.tv_bh, 9);
    sViewsWithIds.put(R.id.tv_bs, 10);
    sViewsWithIds.put(R.id.tv_structure, 11);
    sViewsWithIds.put(R.id.write_bg_ll, 12);
    sViewsWithIds.put(R.id.iv_paint_srot, 13);
    sViewsWithIds.put(R.id.sv_view, 14);
    sViewsWithIds.put(R.id.lv_content, 15);
    sViewsWithIds.put(R.id.lv_right, 16);
    sViewsWithIds.put(R.id.teacher_sound_im, 17);
    sViewsWithIds.put(R.id.lv_right_view, 18);
    sViewsWithIds.put(R.id.iv_star, 19);
    sViewsWithIds.put(R.id.tv_like_number, 20);
    sViewsWithIds.put(R.id.lv_share, 21);
    sViewsWithIds.put(R.id.lv_post, 22);
    sViewsWithIds.put(R.id.iv_state_icon, 23);
    sViewsWithIds.put(R.id.tv_post, 24);
    sViewsWithIds.put(R.id.tv_page, 25);
  }

  public FragmentWritingModel3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 is the array size mapBindings fills: the root plus the 25 ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private FragmentWritingModel3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed local fields, then casts slots in the parent's alphabetical parameter
    // order. Slot 0, the root RelativeLayout, becomes rootBgRl, and slot 1 becomes roomView. A
    // slot whose view does not match its cast throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ScrollView) bindings[14]
        , (android.widget.ImageView) bindings[17]
        , (com.tellazo.alpha.view.FontStyleTextView) bindings[9]
        , (com.tellazo.alpha.view.FontStyleTextView) bindings[10]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[25]
        , (com.tellazo.alpha.view.FontStyleTextView) bindings[8]
        , (android.widget.TextView) bindings[24]
        , (com.tellazo.alpha.view.FontStyleTextView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[2]
        );
    // Clears the plain tag that marked the layout root for mapBindings, leaving the view's tag
    // free.
    this.rootBgRl.setTag(null);
    // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it
    // later.
    setRootTag(root);
    // Runs last, after every field is set, because it schedules a rebind of this binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // mDirtyFlags is read and written only inside synchronized(this) blocks in this class.
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings for later instead of running it at once.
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
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
