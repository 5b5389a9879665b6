package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

/**
 * Runnable bound to the fragment itself, not to a nested callback. It forwards twenty-two captured
 * values to a lambda of showNewMarkCommentDialog. Its field types and order are the same as the
 * "32" Run1 class, only the receiver differs.
 */
public final class WritingModel5FragmentShowNewMarkCommentDialog33Runnable implements Runnable {
    public final WritingModel5Fragment f$0;
    public final TextView f$1;
    public final List f$2;
    public final LinearLayout f$3;
    public final LinearLayout f$4;
    public final SignatureView f$5;
    public final SignatureView f$6;
    public final OrgSignatureView f$7;
    public final OrgSignatureView f$8;
    public final OrgSignatureView f$9;
    public final OrgSignatureView f$10;
    public final OrgSignatureView f$11;
    public final OrgSignatureView f$12;
    public final PlayBackModel f$13;
    public final Double f$14;
    public final Double f$15;
    public final Double f$16;
    public final Double f$17;
    public final int f$18;
    public final int f$19;
    public final int f$20;
    public final int f$21;
    public final ScrollView f$22;

    /**
     * Assigns every parameter to its field. No validation happens, so a null view or list passes
     * straight through to the target.
     */
    public WritingModel5FragmentShowNewMarkCommentDialog33Runnable(WritingModel5Fragment f$0, TextView f$1, List f$2, LinearLayout f$3, LinearLayout f$4, SignatureView f$5, SignatureView f$6, OrgSignatureView f$7, OrgSignatureView f$8, OrgSignatureView f$9, OrgSignatureView f$10, OrgSignatureView f$11, OrgSignatureView f$12, PlayBackModel f$13, Double f$14, Double f$15, Double f$16, Double f$17, int f$18, int f$19, int f$20, int f$21, ScrollView f$22) {
        this.f$0 = f$0;
        this.f$1 = f$1;
        this.f$2 = f$2;
        this.f$3 = f$3;
        this.f$4 = f$4;
        this.f$5 = f$5;
        this.f$6 = f$6;
        this.f$7 = f$7;
        this.f$8 = f$8;
        this.f$9 = f$9;
        this.f$10 = f$10;
        this.f$11 = f$11;
        this.f$12 = f$12;
        this.f$13 = f$13;
        this.f$14 = f$14;
        this.f$15 = f$15;
        this.f$16 = f$16;
        this.f$17 = f$17;
        this.f$18 = f$18;
        this.f$19 = f$19;
        this.f$20 = f$20;
        this.f$21 = f$21;
        this.f$22 = f$22;
    }

    @Override
    public final void run() {
        // Invokes the fragment method with all captured values. Because f$0 is the fragment, a
        // pending instance keeps the fragment reachable until it has run or been dropped.
        f$0._lambda$showNewMarkCommentDialog$33$WritingModel5Fragment(f$1, f$2, f$3, f$4, f$5, f$6, f$7, f$8, f$9, f$10, f$11, f$12, f$13, f$14, f$15, f$16, f$17, f$18, f$19, f$20, f$21, f$22);
    }
}
