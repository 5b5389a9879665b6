package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

/**
 * Runnable that captures twenty-two values for f$0's first run lambda. It differs from the "20"
 * variant only by a second LinearLayout at position 4, which shifts every later index by one.
 * Check positions carefully when editing either class.
 */
public final class WritingModel5Fragment32Run1Runnable implements Runnable {
    public final WritingModel5FragmentNewMarkCommentRestartReplay f$0;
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
     * Plain field assignment. The boxed Double parameters may be null. Nothing here unboxes them,
     * so a null only fails inside the target if the target unboxes it.
     */
    public WritingModel5Fragment32Run1Runnable(WritingModel5FragmentNewMarkCommentRestartReplay f$0, TextView f$1, List f$2, LinearLayout f$3, LinearLayout f$4, SignatureView f$5, SignatureView f$6, OrgSignatureView f$7, OrgSignatureView f$8, OrgSignatureView f$9, OrgSignatureView f$10, OrgSignatureView f$11, OrgSignatureView f$12, PlayBackModel f$13, Double f$14, Double f$15, Double f$16, Double f$17, int f$18, int f$19, int f$20, int f$21, ScrollView f$22) {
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
        // Forwards all twenty-two fields in order. The Runnable keeps strong references to its
        // views until it is released, so a queued instance holds them that long.
        f$0._lambda$run$1$WritingModel5Fragment$32$1$1(f$1, f$2, f$3, f$4, f$5, f$6, f$7, f$8, f$9, f$10, f$11, f$12, f$13, f$14, f$15, f$16, f$17, f$18, f$19, f$20, f$21, f$22);
    }
}
