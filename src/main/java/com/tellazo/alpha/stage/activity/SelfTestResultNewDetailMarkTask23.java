/*
 * Captures a TextView, three lists, three AtomicBoolean flags, the drawing views, a replay model
 * and numeric values, and on run() passes them to autoPlayNewMarkComment on a
 * SelfTestResultNewDetailActivity. Unlike the other tasks here, the TextView and two lists lead
 * the parameter list, and the flags are spread between the views and the numbers. Lists, flags and
 * views are held by reference, and the ints are fixed at construction.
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
 * Runnable that hands its captured flags, views and values back to the activity's new mark comment dialog code.
 */
public final class SelfTestResultNewDetailMarkTask23
  implements Runnable
{
  /**
   * A strong reference to the activity, kept reachable, along with every captured view, for as
   * long as this Runnable is referenced.
   */
  public final SelfTestResultNewDetailActivity activity;
  public final TextView textView;
  /**
   * list and list2 appear back to back with the same raw type, so swapping them compiles. list3 is
   * passed separately, after flag3.
   */
  public final List list;
  public final List list2;
  /**
   * Each flag is the caller's AtomicBoolean instance. Its state when run executes is what
   * autoPlayNewMarkComment sees.
   */
  public final AtomicBoolean flag;
  public final SignatureView signatureView;
  public final AtomicBoolean flag2;
  public final Double doubleValue;
  public final Double doubleValue2;
  /**
   * intValue and intValue2 sit between the first two Doubles and the replay model, while intValue3
   * and intValue4 come just before the ScrollView.
   */
  public final int intValue;
  public final int intValue2;
  public final PlayBackModel playBackModel;
  public final AtomicBoolean flag3;
  public final List list3;
  public final LinearLayout linearLayout;
  /**
   * Second layout, placed directly after linearLayout in both the constructor and the call.
   */
  public final LinearLayout linearLayout2;
  public final SignatureView signatureView2;
  public final OrgSignatureView orgSignatureView;
  public final OrgSignatureView orgSignatureView2;
  public final OrgSignatureView orgSignatureView3;
  public final OrgSignatureView orgSignatureView4;
  public final OrgSignatureView orgSignatureView5;
  public final OrgSignatureView orgSignatureView6;
  /**
   * Boxed Doubles forwarded without unboxing, so nulls pass through untouched.
   */
  public final Double doubleValue3;
  public final Double doubleValue4;
  public final int intValue3;
  public final int intValue4;
  public final ScrollView scrollView;
  
  public SelfTestResultNewDetailMarkTask23(SelfTestResultNewDetailActivity activity, TextView textView, List list, List list2, AtomicBoolean flag, SignatureView signatureView, AtomicBoolean flag2, Double doubleValue, Double doubleValue2, int intValue, int intValue2, PlayBackModel playBackModel, AtomicBoolean flag3, List list3, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView2, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double doubleValue3, Double doubleValue4, int intValue3, int intValue4, ScrollView scrollView)
  {
    this.activity = activity;
    this.textView = textView;
    this.list = list;
    this.list2 = list2;
    this.flag = flag;
    this.signatureView = signatureView;
    this.flag2 = flag2;
    this.doubleValue = doubleValue;
    this.doubleValue2 = doubleValue2;
    this.intValue = intValue;
    this.intValue2 = intValue2;
    this.playBackModel = playBackModel;
    this.flag3 = flag3;
    this.list3 = list3;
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
    this.intValue3 = intValue3;
    this.intValue4 = intValue4;
    this.scrollView = scrollView;
  }
  
  @Override
  public final void run()
  {
    // Passes 27 values by position in constructor order. Mismatched ordering among the same-typed
    // lists, flags, views or numbers would compile but deliver wrong arguments. The call runs on
    // the thread that invokes run, and a null activity throws here.
    activity.autoPlayNewMarkComment(textView, list, list2, flag, signatureView, flag2, doubleValue, doubleValue2, intValue, intValue2, playBackModel, flag3, list3, linearLayout, linearLayout2, signatureView2, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, doubleValue3, doubleValue4, intValue3, intValue4, scrollView);
  }
}
