/*
 * Defers one call to fragment.drawMarkCommentUserTraceOnThread, with twenty-six arguments stored
 * at construction. Three AtomicBoolean holders and two Lists are passed by reference and stay
 * shared with the creator. The Doubles and ints are fixed snapshots. Holding the fragment
 * reference keeps it reachable while this task is pending.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WritingModel5FragmentShowMarkCommentDialog29Runnable implements Runnable {
    /**
     * Receiver of the call. A null here fails only when run() executes.
     */
    public final WritingModel5Fragment fragment;
    /**
     * userRunning, sRunning and stopped are all AtomicBoolean. Because they are shared by
     * reference, a set() on any of them is seen by every holder of that same object. The compiler
     * does not catch them passed out of order.
     */
    public final AtomicBoolean userRunning;
    public final List areaMachineList;
    public final AtomicBoolean sRunning;
    /**
     * These boxed Doubles may be null and are forwarded as they are.
     */
    public final Double toX;
    public final Double toY;
    public final TextView tv_detail;
    public final SignatureView signature_detail;
    public final int offx;
    public final int offy;
    public final PlayBackModel value;
    public final int drawInterval;
    public final AtomicBoolean stopped;
    public final List text2Voices;
    public final LinearLayout ll_comment;
    public final SignatureView sv_user_detail;
    /**
     * Forwarded in order v1 to v6, straight after sv_user_detail. Six parameters of one type
     * accept any order at compile time.
     */
    public final OrgSignatureView v1;
    public final OrgSignatureView v2;
    public final OrgSignatureView v3;
    public final OrgSignatureView v4;
    public final OrgSignatureView v5;
    public final OrgSignatureView v6;
    public final Double toXUser;
    public final Double toYUser;
    public final int offUserX;
    public final int offUserY;
    public final ScrollView scrollerView;

    public WritingModel5FragmentShowMarkCommentDialog29Runnable(WritingModel5Fragment fragment, AtomicBoolean userRunning, List areaMachineList, AtomicBoolean sRunning, Double toX, Double toY, TextView tv_detail, SignatureView signature_detail, int offx, int offy, PlayBackModel value, int drawInterval, AtomicBoolean stopped, List text2Voices, LinearLayout ll_comment, SignatureView sv_user_detail, OrgSignatureView v1, OrgSignatureView v2, OrgSignatureView v3, OrgSignatureView v4, OrgSignatureView v5, OrgSignatureView v6, Double toXUser, Double toYUser, int offUserX, int offUserY, ScrollView scrollerView) {
        this.fragment = fragment;
        this.userRunning = userRunning;
        this.areaMachineList = areaMachineList;
        this.sRunning = sRunning;
        this.toX = toX;
        this.toY = toY;
        this.tv_detail = tv_detail;
        this.signature_detail = signature_detail;
        this.offx = offx;
        this.offy = offy;
        this.value = value;
        this.drawInterval = drawInterval;
        this.stopped = stopped;
        this.text2Voices = text2Voices;
        this.ll_comment = ll_comment;
        this.sv_user_detail = sv_user_detail;
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
        this.v4 = v4;
        this.v5 = v5;
        this.v6 = v6;
        this.toXUser = toXUser;
        this.toYUser = toYUser;
        this.offUserX = offUserX;
        this.offUserY = offUserY;
        this.scrollerView = scrollerView;
    }

    /**
     * Each call repeats the fragment call with the same captured values. This class starts no
     * thread itself.
     */
    @Override
    public final void run() {
        fragment.drawMarkCommentUserTraceOnThread(userRunning, areaMachineList, sRunning, toX, toY, tv_detail, signature_detail, offx, offy, value, drawInterval, stopped, text2Voices, ll_comment, sv_user_detail, v1, v2, v3, v4, v5, v6, toXUser, toYUser, offUserX, offUserY, scrollerView);
    }
}
