/*
 * Stores two LinearLayouts, two SignatureViews, six OrgSignatureViews, a replay model, four boxed
 * Doubles, four ints and a ScrollView after a TextView and a List. On run() it passes them in that
 * order to finishReplay on its owner. It matches SelfTestResultNewDetail35Task1 except for the
 * extra linearLayout2 and the owner type, so the constructors of the two classes differ and
 * neither can stand in for the other.
 */
package com.tellazo.alpha.stage.activity;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

/**
 * Runnable that hands its captured views and values back to the owner's first lambda body.
 */
public final class SelfTestResultNewDetail50Task1
  implements Runnable
{
  /**
   * Must be non-null by the time run executes. The constructor stores null without complaint.
   */
  public final SelfTestResultNewDetailActivityNewMarkCommentReplayStartBase owner;
  public final TextView textView;
  public final List list;
  public final LinearLayout linearLayout;
  /**
   * Second layout, placed directly after linearLayout in both the constructor and the forwarded
   * call. Both share a type, so only the owner's behaviour, not the compiler, shows if they are
   * swapped.
   */
  public final LinearLayout linearLayout2;
  public final SignatureView signatureView;
  public final SignatureView signatureView2;
  public final OrgSignatureView orgSignatureView;
  public final OrgSignatureView orgSignatureView2;
  public final OrgSignatureView orgSignatureView3;
  public final OrgSignatureView orgSignatureView4;
  public final OrgSignatureView orgSignatureView5;
  public final OrgSignatureView orgSignatureView6;
  public final PlayBackModel playBackModel;
  /**
   * The Doubles may be null because they are boxed, and this class never unboxes them.
   */
  public final Double doubleValue;
  public final Double doubleValue2;
  public final Double doubleValue3;
  public final Double doubleValue4;
  /**
   * The ints are snapshots fixed at construction.
   */
  public final int intValue;
  public final int intValue2;
  public final int intValue3;
  public final int intValue4;
  public final ScrollView scrollView;
  
  public SelfTestResultNewDetail50Task1(SelfTestResultNewDetailActivityNewMarkCommentReplayStartBase owner, TextView textView, List list, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, PlayBackModel playBackModel, Double doubleValue, Double doubleValue2, Double doubleValue3, Double doubleValue4, int intValue, int intValue2, int intValue3, int intValue4, ScrollView scrollView)
  {
    this.owner = owner;
    this.textView = textView;
    this.list = list;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.signatureView = signatureView;
    this.signatureView2 = signatureView2;
    this.orgSignatureView = orgSignatureView;
    this.orgSignatureView2 = orgSignatureView2;
    this.orgSignatureView3 = orgSignatureView3;
    this.orgSignatureView4 = orgSignatureView4;
    this.orgSignatureView5 = orgSignatureView5;
    this.orgSignatureView6 = orgSignatureView6;
    this.playBackModel = playBackModel;
    this.doubleValue = doubleValue;
    this.doubleValue2 = doubleValue2;
    this.doubleValue3 = doubleValue3;
    this.doubleValue4 = doubleValue4;
    this.intValue = intValue;
    this.intValue2 = intValue2;
    this.intValue3 = intValue3;
    this.intValue4 = intValue4;
    this.scrollView = scrollView;
  }
  
  @Override
  public final void run()
  {
    // Reads only final fields, so every call to run forwards the same references and values. If
    // run is invoked more than once, the owner method is called once per invocation with identical
    // arguments.
    owner.finishReplay(textView, list, linearLayout, linearLayout2, signatureView, signatureView2, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, doubleValue, doubleValue2, doubleValue3, doubleValue4, intValue, intValue2, intValue3, intValue4, scrollView);
  }
}
