package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

/**
 * Runnable that captures twenty-one values once and passes them unchanged to one method of f$0
 * when run. The argument order in run() matches the target's parameter list position by position,
 * so adding, removing or reordering a field means changing the constructor, the fields and the
 * call together.
 */
public final class WritingModel5Fragment20Run1Runnable implements Runnable {
    public final WritingModel5FragmentMarkCommentClickReplay f$0;
    public final TextView f$1;
    public final List f$2;
    public final LinearLayout f$3;
    public final SignatureView f$4;
    public final SignatureView f$5;
    public final OrgSignatureView f$6;
    public final OrgSignatureView f$7;
    public final OrgSignatureView f$8;
    public final OrgSignatureView f$9;
    public final OrgSignatureView f$10;
    public final OrgSignatureView f$11;
    public final PlayBackModel f$12;
    public final Double f$13;
    public final Double f$14;
    public final Double f$15;
    public final Double f$16;
    public final int f$17;
    public final int f$18;
    public final int f$19;
    public final int f$20;
    public final ScrollView f$21;

    /**
     * Stores every argument as given, with no null checks and no copies. The List and the views
     * are shared with the caller, so changes made elsewhere before run() are seen by the target.
     */
    public WritingModel5Fragment20Run1Runnable(WritingModel5FragmentMarkCommentClickReplay f$0, TextView f$1, List f$2, LinearLayout f$3, SignatureView f$4, SignatureView f$5, OrgSignatureView f$6, OrgSignatureView f$7, OrgSignatureView f$8, OrgSignatureView f$9, OrgSignatureView f$10, OrgSignatureView f$11, PlayBackModel f$12, Double f$13, Double f$14, Double f$15, Double f$16, int f$17, int f$18, int f$19, int f$20, ScrollView f$21) {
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
    }

    @Override
    public final void run() {
        // All work happens in the target method. Views are touched there, so whoever posts this
        // Runnable decides which thread runs it.
        f$0._lambda$run$1$WritingModel5Fragment$20$1$1(f$1, f$2, f$3, f$4, f$5, f$6, f$7, f$8, f$9, f$10, f$11, f$12, f$13, f$14, f$15, f$16, f$17, f$18, f$19, f$20, f$21);
    }
}
