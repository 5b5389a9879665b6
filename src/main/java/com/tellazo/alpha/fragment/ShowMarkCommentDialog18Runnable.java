/*
 * Captures the arguments for WritingModel2Fragment.drawMarkCommentTraceOnThread when it is
 * constructed and makes that call when run() is invoked, so the call can be handed to anything
 * that accepts a Runnable and executed later. The constructor stores each argument in a public
 * final field, and run() passes every field except fragment back in constructor order. Nothing is
 * copied. The lists, flags, views and model are the caller's own objects, so any changes made to
 * them before or during run() are what the fragment sees. Calling run() again repeats the same
 * call with the same objects.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ShowMarkCommentDialog18Runnable implements Runnable {
    /**
     * Receiver of the forwarded call; holding it keeps the fragment reachable for as long as this
     * runnable itself is referenced.
     */
    public final WritingModel2Fragment fragment;
    /**
     * Only the reference is final, not the flag's value, so a set() made elsewhere after
     * construction is visible to the fragment when run() executes.
     */
    public final AtomicBoolean flag1;
    public final TextView textView;
    public final SignatureForIntroduction signatureIntroduction;
    /**
     * Raw List: no element type is checked here, so whatever the caller put in reaches the
     * fragment unchanged, including any later additions or removals.
     */
    public final List pointList;
    public final AtomicBoolean flag2;
    /**
     * Boxed Double stored as given; a null is accepted and passed on, since neither the
     * constructor nor run() checks it.
     */
    public final Double doubleValue1;
    public final Double doubleValue2;
    public final int intValue1;
    public final int intValue2;
    public final int intValue3;
    public final AtomicBoolean flag3;
    public final List strokeList;
    public final LinearLayout layout;
    public final SignatureForIntroduction otherIntroduction;
    public final OrgSignatureIntroduction orgIntroduction1;
    public final OrgSignatureIntroduction orgIntroduction2;
    public final OrgSignatureIntroduction orgIntroduction3;
    public final OrgSignatureIntroduction orgIntroduction4;
    public final OrgSignatureIntroduction orgIntroduction5;
    public final OrgSignatureIntroduction orgIntroduction6;
    public final PlayBackModel playBackModel;
    public final Double doubleValue3;
    public final Double doubleValue4;
    public final int intValue4;
    public final int intValue5;
    public final ScrollView scrollView;

    /**
     * Assignment only, with no validation or defensive copying; the runnable is only as usable as
     * the references passed in.
     */
    public ShowMarkCommentDialog18Runnable(WritingModel2Fragment fragment, AtomicBoolean flag1,
                                    TextView textView, SignatureForIntroduction signatureIntroduction,
                                    List pointList, AtomicBoolean flag2,
                                    Double doubleValue1, Double doubleValue2, int intValue1, int intValue2,
                                    int intValue3,
                                    AtomicBoolean flag3, List strokeList,
                                    LinearLayout layout, SignatureForIntroduction otherIntroduction,
                                    OrgSignatureIntroduction orgIntroduction1, OrgSignatureIntroduction orgIntroduction2,
                                    OrgSignatureIntroduction orgIntroduction3, OrgSignatureIntroduction orgIntroduction4,
                                    OrgSignatureIntroduction orgIntroduction5,
                                    OrgSignatureIntroduction orgIntroduction6, PlayBackModel playBackModel,
                                    Double doubleValue3, Double doubleValue4, int intValue4, int intValue5, ScrollView scrollView) {
        this.fragment = fragment;
        this.flag1 = flag1;
        this.textView = textView;
        this.signatureIntroduction = signatureIntroduction;
        this.pointList = pointList;
        this.flag2 = flag2;
        this.doubleValue1 = doubleValue1;
        this.doubleValue2 = doubleValue2;
        this.intValue1 = intValue1;
        this.intValue2 = intValue2;
        this.intValue3 = intValue3;
        this.flag3 = flag3;
        this.strokeList = strokeList;
        this.layout = layout;
        this.otherIntroduction = otherIntroduction;
        this.orgIntroduction1 = orgIntroduction1;
        this.orgIntroduction2 = orgIntroduction2;
        this.orgIntroduction3 = orgIntroduction3;
        this.orgIntroduction4 = orgIntroduction4;
        this.orgIntroduction5 = orgIntroduction5;
        this.orgIntroduction6 = orgIntroduction6;
        this.playBackModel = playBackModel;
        this.doubleValue3 = doubleValue3;
        this.doubleValue4 = doubleValue4;
        this.intValue4 = intValue4;
        this.intValue5 = intValue5;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // Arguments go out in exactly the constructor's order. There are three AtomicBooleans, two
        // Lists, four Doubles, five ints, two SignatureForIntroduction and six
        // OrgSignatureIntroduction values. Swapping two of the same type still compiles but
        // silently feeds the wrong value, so any edit here must be matched in the constructor and
        // in the fragment method.
        fragment.drawMarkCommentTraceOnThread(flag1,
                textView, signatureIntroduction, pointList, flag2, doubleValue1, doubleValue2, intValue1,
                intValue2, intValue3, flag3, strokeList, layout, otherIntroduction,
                orgIntroduction1, orgIntroduction2, orgIntroduction3, orgIntroduction4,
                orgIntroduction5, orgIntroduction6, playBackModel, doubleValue3, doubleValue4, intValue4, intValue5, scrollView);
    }
}
