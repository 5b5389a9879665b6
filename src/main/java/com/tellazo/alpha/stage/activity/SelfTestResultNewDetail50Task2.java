/*
 * Defers a single call to drawUserReplayOnThread on its owner, carrying three AtomicBoolean flags,
 * two lists, views, a replay model and numeric values captured at construction. It mirrors
 * SelfTestResultNewDetail35Task2 with one addition: linearLayout2, placed directly after
 * linearLayout in both the constructor and the forwarded call. Mutable arguments (flags, lists,
 * views, model) are shared by reference, while the ints are fixed snapshots.
 */
package com.tellazo.alpha.stage.activity;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable that hands its captured flags, views and values back to the owner's second lambda body.
 */
public final class SelfTestResultNewDetail50Task2
  implements Runnable
{
  /**
   * Accepted as null by the constructor, but a NullPointerException is then thrown when run
   * executes.
   */
  public final SelfTestResultNewDetailActivityNewMarkCommentReplayStartBase owner;
  /**
   * Shared AtomicBoolean instances. A change made by any other holder between construction and run
   * is what the owner method reads.
   */
  public final AtomicBoolean flag;
  public final List list;
  public final AtomicBoolean flag2;
  public final Double doubleValue;
  public final Double doubleValue2;
  /**
   * intValue comes before the TextView, and intValue2 and intValue3 come after the SignatureView.
   * The owner's parameters expect this exact interleaving.
   */
  public final int intValue;
  public final TextView textView;
  public final SignatureView signatureView;
  public final int intValue2;
  public final int intValue3;
  public final PlayBackModel playBackModel;
  public final AtomicBoolean flag3;
  /**
   * list2 is a separate raw List from list. Both are forwarded by reference in distinct positions.
   */
  public final List list2;
  public final LinearLayout linearLayout;
  /**
   * The extra layout that distinguishes this class from SelfTestResultNewDetail35Task2. It must
   * stay immediately after linearLayout in the call.
   */
  public final LinearLayout linearLayout2;
  public final SignatureView signatureView2;
  public final OrgSignatureView orgSignatureView;
  public final OrgSignatureView orgSignatureView2;
  public final OrgSignatureView orgSignatureView3;
  public final OrgSignatureView orgSignatureView4;
  public final OrgSignatureView orgSignatureView5;
  public final OrgSignatureView orgSignatureView6;
  public final Double doubleValue3;
  public final Double doubleValue4;
  public final int intValue4;
  public final int intValue5;
  public final ScrollView scrollView;
  
  public SelfTestResultNewDetail50Task2(SelfTestResultNewDetailActivityNewMarkCommentReplayStartBase owner, AtomicBoolean flag, List list, AtomicBoolean flag2, Double doubleValue, Double doubleValue2, int intValue, TextView textView, SignatureView signatureView, int intValue2, int intValue3, PlayBackModel playBackModel, AtomicBoolean flag3, List list2, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double doubleValue3, Double doubleValue4, int intValue4, int intValue5, ScrollView scrollView)
  {
    this.owner = owner;
    this.flag = flag;
    this.list = list;
    this.flag2 = flag2;
    this.doubleValue = doubleValue;
    this.doubleValue2 = doubleValue2;
    this.intValue = intValue;
    this.textView = textView;
    this.signatureView = signatureView;
    this.intValue2 = intValue2;
    this.intValue3 = intValue3;
    this.playBackModel = playBackModel;
    this.flag3 = flag3;
    this.list2 = list2;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.signatureView2 = signatureView2;
    this.orgSignatureView = orgSignatureView;
    this.orgSignatureView2 = orgSignatureView2;
    this.orgSignatureView3 = orgSignatureView3;
    this.orgSignatureView4 = orgSignatureView4;
    this.orgSignatureView5 = orgSignatureView5;
    this.orgSignatureView6 = orgSignatureView6;
    this.doubleValue3 = doubleValue3;
    this.doubleValue4 = doubleValue4;
    this.intValue4 = intValue4;
    this.intValue5 = intValue5;
    this.scrollView = scrollView;
  }
  
  @Override
  public final void run()
  {
    // Forwards 27 values by position. Runs of same-typed arguments (six OrgSignatureViews, two
    // LinearLayouts, paired Doubles and ints) compile even when misordered, so any change here
    // must be made in step with the owner's signature.
    owner.drawUserReplayOnThread(flag, list, flag2, doubleValue, doubleValue2, intValue, textView, signatureView, intValue2, intValue3, playBackModel, flag3, list2, linearLayout, linearLayout2, signatureView2, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, doubleValue3, doubleValue4, intValue4, intValue5, scrollView);
  }
}
