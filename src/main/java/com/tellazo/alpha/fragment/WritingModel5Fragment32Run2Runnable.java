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
 * Runnable that captures twenty-seven values for f$0's second run lambda. Layout matches the "20"
 * Run2 class plus an extra LinearLayout at index 15, so every later field index is one higher. The
 * three AtomicBooleans are shared mutable state between this task and its creator.
 */
public final class WritingModel5Fragment32Run2Runnable implements Runnable {
    public final WritingModel5FragmentNewMarkCommentRestartReplay f$0;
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
    public final LinearLayout f$15;
    public final SignatureView f$16;
    public final OrgSignatureView f$17;
    public final OrgSignatureView f$18;
    public final OrgSignatureView f$19;
    public final OrgSignatureView f$20;
    public final OrgSignatureView f$21;
    public final OrgSignatureView f$22;
    public final Double f$23;
    public final Double f$24;
    public final int f$25;
    public final int f$26;
    public final ScrollView f$27;

    /**
     * Stores references only. Adjacent parameters of identical type (LinearLayout 14 and 15, the
     * six OrgSignatureViews, int 25 and 26) cannot be told apart by the compiler, so order at the
     * call site is the only guard.
     */
    public WritingModel5Fragment32Run2Runnable(WritingModel5FragmentNewMarkCommentRestartReplay f$0, AtomicBoolean f$1, List f$2, AtomicBoolean f$3, Double f$4, Double f$5, int f$6, TextView f$7, SignatureView f$8, int f$9, int f$10, PlayBackModel f$11, AtomicBoolean f$12, List f$13, LinearLayout f$14, LinearLayout f$15, SignatureView f$16, OrgSignatureView f$17, OrgSignatureView f$18, OrgSignatureView f$19, OrgSignatureView f$20, OrgSignatureView f$21, OrgSignatureView f$22, Double f$23, Double f$24, int f$25, int f$26, ScrollView f$27) {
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
        this.f$27 = f$27;
    }

    @Override
    public final void run() {
        // Calls the target with fields 1 to 27 in order. Any flag the target flips through the
        // AtomicBooleans is seen by other holders of the same instances.
        f$0._lambda$run$2$WritingModel5Fragment$32$1$1(f$1, f$2, f$3, f$4, f$5, f$6, f$7, f$8, f$9, f$10, f$11, f$12, f$13, f$14, f$15, f$16, f$17, f$18, f$19, f$20, f$21, f$22, f$23, f$24, f$25, f$26, f$27);
    }
}
