/*
 * Looks up 94 views of an inflated layout by resource id and hands them, together with the root,
 * to the parent binding's constructor as typed fields. The public constructor runs mapBindings,
 * which walks the view tree once and fills a 95-slot array using the id-to-slot table built in the
 * static block. The private constructor then casts each slot to its field type. After that, the
 * only changing state is one dirty-flag word guarded by synchronized(this): invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without writing to any view.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class ActivityMyClassTeacherCorrectBindingImpl extends ActivityMyClassTeacherCorrectBinding {

    /**
     * A null include table tells mapBindings that no slot belongs to a nested include binding, so
     * every filled slot holds a plain View.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which
     * mapBindings stores there itself, so the numbering starts at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads and only read afterwards, so every instance shares it;
        // ids must be distinct, because a second put with the same id would overwrite the earlier
        // slot and leave that slot null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_im, 1);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_tv, 2);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_im4, 3);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_im3, 4);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_tv1, 5);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_im5, 6);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_im6, 7);
        // Worked example: mapBindings stores the view with this id in bindings[8], and the private
        // constructor casts bindings[8] to android.widget.ScrollView when it passes it to the
        // parent.
        sViewsWithIds.put(R.id.my_class_teacher_correct_sv, 8);
        sViewsWithIds.put(R.id.my_class_teacher_correct_content_ll, 9);
        sViewsWithIds.put(R.id.writing_area_bg, 10);
        sViewsWithIds.put(R.id.sv_view, 11);
        sViewsWithIds.put(R.id.fl_cview, 12);
        sViewsWithIds.put(R.id.iv_content, 13);
        // Slot 14 is cast to SignatureView below, so the view with this id in the layout must be
        // of that class, or construction fails with ClassCastException.
        sViewsWithIds.put(R.id.signature_view, 14);
        sViewsWithIds.put(R.id.fl_Content_view, 15);
        sViewsWithIds.put(R.id.check_height_view, 16);
        sViewsWithIds.put(R.id.my_class_teacher_correct_content_lll, 17);
        sViewsWithIds.put(R.id.my_class_teacher_correct_right_ll, 18);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_rl2, 19);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_tv2, 20);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_im1, 21);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_rl3, 22);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_tv3, 23);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_record_rl3, 24);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_record_im, 25);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_record_ct, 26);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_im2, 27);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_tv5, 28);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_rl4, 29);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_tv4, 30);
        sViewsWithIds.put(R.id.my_class_teacher_correct_back_tv6, 31);
        sViewsWithIds.put(R.id.my_class_teacher_correct_one_rl, 32);
        sViewsWithIds.put(R.id.my_class_teacher_correct_one_tv, 33);
        sViewsWithIds.put(R.id.my_class_teacher_correct_one_ed, 34);
        sViewsWithIds.put(R.id.my_class_teacher_correct_one_tv1, 35);
        sViewsWithIds.put(R.id.my_class_teacher_correct_one_im, 36);
        sViewsWithIds.put(R.id.my_class_teacher_correct_one_tv6, 37);
        sViewsWithIds.put(R.id.my_class_teacher_correct_one_tv2, 38);
        sViewsWithIds.put(R.id.my_class_teacher_correct_one_im1, 39);
        sViewsWithIds.put(R.id.my_class_teacher_correct_one_im2, 40);
        sViewsWithIds.put(R.id.my_class_teacher_correct_one_tv3, 41);
        sViewsWithIds.put(R.id.my_class_teacher_correct_one_ed1, 42);
        sViewsWithIds.put(R.id.my_class_teacher_correct_one_tv4, 43);
        sViewsWithIds.put(R.id.my_class_teacher_correct_one_tv5, 44);
        sViewsWithIds.put(R.id.my_class_teacher_correct_paint_rl, 45);
        sViewsWithIds.put(R.id.my_class_teacher_correct_paint_im1, 46);
        sViewsWithIds.put(R.id.my_class_teacher_correct_paint_im2, 47);
        sViewsWithIds.put(R.id.my_class_teacher_correct_paint_im3, 48);
        sViewsWithIds.put(R.id.my_class_teacher_correct_paint_im4, 49);
        sViewsWithIds.put(R.id.my_class_teacher_correct_paint_color_im1, 50);
        sViewsWithIds.put(R.id.my_class_teacher_correct_paint_color_im2, 51);
        sViewsWithIds.put(R.id.my_class_teacher_correct_paint_color_im3, 52);
        sViewsWithIds.put(R.id.my_class_teacher_correct_paint_color_im4, 53);
        sViewsWithIds.put(R.id.my_class_teacher_correct_paint_color_im5, 54);
        sViewsWithIds.put(R.id.my_class_teacher_correct_paint_color_im6, 55);
        sViewsWithIds.put(R.id.my_class_teacher_correct_two_rl, 56);
        sViewsWithIds.put(R.id.my_class_teacher_correct_comment_two_rl, 57);
        sViewsWithIds.put(R.id.my_class_teacher_correct_comment_two_ed, 58);
        sViewsWithIds.put(R.id.my_class_teacher_correct_comment_two_tv, 59);
        sViewsWithIds.put(R.id.my_class_teacher_correct_comment_two_tv1, 60);
        sViewsWithIds.put(R.id.my_class_teacher_correct_comment_two_tv2, 61);
        sViewsWithIds.put(R.id.my_class_teacher_correct_three_rl, 62);
        sViewsWithIds.put(R.id.my_class_teacher_correct_three_tv, 63);
        sViewsWithIds.put(R.id.my_class_teacher_correct_three_im, 64);
        sViewsWithIds.put(R.id.my_class_teacher_correct_four_rl, 65);
        sViewsWithIds.put(R.id.my_class_teacher_correct_four_tv, 66);
        sViewsWithIds.put(R.id.my_class_teacher_correct_four_im, 67);
        sViewsWithIds.put(R.id.my_class_teacher_correct_five_rl, 68);
        sViewsWithIds.put(R.id.my_class_teacher_correct_comment_five_tv1, 69);
        sViewsWithIds.put(R.id.my_class_teacher_correct_comment_five_tv2, 70);
        sViewsWithIds.put(R.id.my_class_teacher_correct_comment_five_im, 71);
        sViewsWithIds.put(R.id.my_class_teacher_correct_six_rl, 72);
        sViewsWithIds.put(R.id.my_class_teacher_correct_six_tv, 73);
        sViewsWithIds.put(R.id.my_class_teacher_correct_six_tv1, 74);
        sViewsWithIds.put(R.id.my_class_teacher_correct_six_tv2, 75);
        sViewsWithIds.put(R.id.my_class_teacher_correct_six_im, 76);
        sViewsWithIds.put(R.id.my_class_teacher_correct_seven_rl, 77);
        sViewsWithIds.put(R.id.my_class_teacher_correct_seven_tv, 78);
        sViewsWithIds.put(R.id.my_class_teacher_correct_seven_tv1, 79);
        sViewsWithIds.put(R.id.my_class_teacher_correct_seven_im, 80);
        sViewsWithIds.put(R.id.my_class_teacher_correct_eight_rl, 81);
        sViewsWithIds.put(R.id.my_class_teacher_correct_eight_tv, 82);
        sViewsWithIds.put(R.id.my_class_teacher_correct_eight_tv1, 83);
        sViewsWithIds.put(R.id.my_class_teacher_correct_eight_im, 84);
        sViewsWithIds.put(R.id.my_class_teacher_correct_nine_rl, 85);
        sViewsWithIds.put(R.id.my_class_teacher_correct_nine_tv, 86);
        sViewsWithIds.put(R.id.my_class_teacher_correct_nine_tv1, 87);
        sViewsWithIds.put(R.id.my_class_teacher_correct_nine_tv2, 88);
        sViewsWithIds.put(R.id.my_class_teacher_correct_nine_im, 89);
        sViewsWithIds.put(R.id.my_class_teacher_correct_ten_rl, 90);
        sViewsWithIds.put(R.id.my_class_teacher_correct_ten_tv, 91);
        sViewsWithIds.put(R.id.my_class_teacher_correct_ten_tv1, 92);
        sViewsWithIds.put(R.id.my_class_teacher_correct_ten_tv2, 93);
        // Slot 94 is the highest, which is why the public constructor asks mapBindings for 95
        // entries: 94 ids plus the root at slot 0.
        sViewsWithIds.put(R.id.my_class_teacher_correct_ten_im, 94);
    }

    /**
     * Entry point used when the data binding library inflates or binds this layout;
     * bindingComponent may be null.
     */
    public ActivityMyClassTeacherCorrectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the parent constructor so that the parent's fields can be
        // final; slot i of the returned array holds the view mapped to i, or null if no view with
        // that id was found in the tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 95, sIncludes, sViewsWithIds));
    }
    /**
     * The super arguments follow the parent constructor's parameter order, not the slot numbers,
     * so reordering either side swaps views of the same type without any error.
     */
    private ActivityMyClassTeacherCorrectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which matches onFieldChange never asking
        // for a rebind; each cast must match the real view class in the layout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[12]
            , (com.tellazo.alpha.view.RoundRectImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Chronometer) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (android.widget.EditText) bindings[58]
            , (android.widget.FrameLayout) bindings[57]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.LinearLayout) bindings[9]
            , (com.tellazo.alpha.view.MyClassTeacherCorrectView) bindings[17]
            , (android.widget.ImageView) bindings[84]
            , (android.widget.RelativeLayout) bindings[81]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[83]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.RelativeLayout) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.ImageView) bindings[89]
            , (android.widget.RelativeLayout) bindings[85]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[88]
            , (android.widget.EditText) bindings[34]
            , (android.widget.EditText) bindings[42]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.RelativeLayout) bindings[77]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[79]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.RelativeLayout) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.ImageView) bindings[94]
            , (android.widget.RelativeLayout) bindings[90]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[93]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.FrameLayout) bindings[56]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.tellazo.alpha.paint.write.SignatureView) bindings[14]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            );
        // Clears the tag on rootView now that mapBindings has used it to find this layout's views.
        this.rootView.setTag(null);
        // Registers this binding on the root view, so later DataBindingUtil lookups on that view
        // return this instance instead of creating another.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings reports
        // true until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings; only bit 0 is ever set
        // after construction, since no other value is assigned here.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings, which is where the flag is cleared
        // again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones value the field holds before the
            // constructor's invalidateAll replaces it with 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports every variable id as set but stores nothing; executeBindings reads no
            // variables, so the value passed in never reaches a view.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no rebind is needed; no observable is
        // registered, because the constructor passes 0 local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags and writes no view property, so once the first rebind has run,
        // hasPendingBindings stays false until invalidateAll is called again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
