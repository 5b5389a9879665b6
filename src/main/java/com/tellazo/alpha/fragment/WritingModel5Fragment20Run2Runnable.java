package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable that captures twenty-six values and forwards them to f$0's second run lambda. Unlike
 * the first one, it carries three AtomicBoolean holders and two Lists. These are shared by
 * reference, so flags the target sets stay visible to the code that created them.
 */
public final class WritingModel5Fragment20Run2Runnable implements Runnable {
    public final WritingModel5FragmentMarkCommentClickReplay f$0;
    public final AtomicBoolean f$1;
    public final List f$2;
    public final AtomicBoolean f$3;
    public final Double f$4;
    public final Double f$5;
    public final int f$6;
    public final TextView f$7;
    public final SignatureView f$8;
    public final int f$9;
    public final int f$10;
    public final PlayBackModel f$11;
    public final AtomicBoolean f$12;
    public final List f$13;
    public final LinearLayout f$14;
    public final SignatureView f$15;
    public final OrgSignatureView f$16;
    public final OrgSignatureView f$17;
    public final OrgSignatureView f$18;
    public final OrgSignatureView f$19;
    public final OrgSignatureView f$20;
    public final OrgSignatureView f$21;
    public final Double f$22;
    public final Double f$23;
    public final int f$24;
    public final int f$25;
    public final ScrollView f$26;

    /**
     * Fields are assigned one to one from the parameters. Declared types repeat (several ints,
     * Doubles, SignatureViews and OrgSignatureViews next to each other), so a swapped argument at
     * the construction site still compiles. Keep the positions matching the target signature.
     */
    public WritingModel5Fragment20Run2Runnable(WritingModel5FragmentMarkCommentClickReplay f$0, AtomicBoolean f$1, List f$2, AtomicBoolean f$3, Double f$4, Double f$5, int f$6, TextView f$7, SignatureView f$8, int f$9, int f$10, PlayBackModel f$11, AtomicBoolean f$12, List f$13, LinearLayout f$14, SignatureView f$15, OrgSignatureView f$16, OrgSignatureView f$17, OrgSignatureView f$18, OrgSignatureView f$19, OrgSignatureView f$20, OrgSignatureView f$21, Double f$22, Double f$23, int f$24, int f$25, ScrollView f$26) {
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
        this.f$23 = f$23;
        this.f$24 = f$24;
        this.f$25 = f$25;
        this.f$26 = f$26;
    }

    @Override
    public final void run() {
        // Passes the fields in declaration order. The target receives the same AtomicBoolean and
        // List objects, never copies, so state it changes persists after run() returns.
        f$0._lambda$run$2$WritingModel5Fragment$20$1$1(f$1, f$2, f$3, f$4, f$5, f$6, f$7, f$8, f$9, f$10, f$11, f$12, f$13, f$14, f$15, f$16, f$17, f$18, f$19, f$20, f$21, f$22, f$23, f$24, f$25, f$26);
    }
}
