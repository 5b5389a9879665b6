/*
 * Holds the twenty-seven arguments for WritingExperienceFragment.showNewMarkCommentDialogStep22
 * and issues that single call when run executes, so the step can be queued and performed later.
 * The constructor only assigns fields and run only forwards them, keeping field, parameter and
 * argument orders identical. Besides the views and model, it captures three raw Lists and three
 * AtomicBooleans. Because these are references, the fragment sees updates made by other code
 * before the call, and the AtomicBooleans let such flags be read and set atomically across
 * threads.
 */
package com.tellazo.alpha.stage.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The final fields pin which objects the call will use, not their contents: the lists and flags
 * may still change between construction and run.
 */
public final class ShowNewMarkCommentDialog22Runnable implements Runnable {
   public final WritingExperienceFragment fragment;
   public final TextView textView;
   public final List list1;
   public final List list2;
   public final AtomicBoolean flag1;
   public final SignatureView signatureView1;
   public final AtomicBoolean flag2;
   public final Double value1;
   public final Double value2;
   public final int number1;
   public final int number2;
   public final PlayBackModel playBackModel;
   public final AtomicBoolean flag3;
   public final List list3;
   public final LinearLayout layout1;
   public final LinearLayout layout2;
   public final SignatureView signatureView2;
   public final OrgSignatureView orgView1;
   public final OrgSignatureView orgView2;
   public final OrgSignatureView orgView3;
   public final OrgSignatureView orgView4;
   public final OrgSignatureView orgView5;
   public final OrgSignatureView orgView6;
   public final Double value3;
   public final Double value4;
   public final int number3;
   public final int number4;
   public final ScrollView scrollView;

   /**
    * A null fragment is stored without complaint and fails only when run calls through it. The
    * boxed Double parameters may be null and are forwarded as such.
    */
   public ShowNewMarkCommentDialog22Runnable(WritingExperienceFragment fragment, TextView textView, List list1, List list2, AtomicBoolean flag1, SignatureView signatureView1, AtomicBoolean flag2, Double value1, Double value2, int number1, int number2, PlayBackModel playBackModel, AtomicBoolean flag3, List list3, LinearLayout layout1, LinearLayout layout2, SignatureView signatureView2, OrgSignatureView orgView1, OrgSignatureView orgView2, OrgSignatureView orgView3, OrgSignatureView orgView4, OrgSignatureView orgView5, OrgSignatureView orgView6, Double value3, Double value4, int number3, int number4, ScrollView scrollView) {
      this.fragment = fragment;
      this.textView = textView;
      this.list1 = list1;
      this.list2 = list2;
      this.flag1 = flag1;
      this.signatureView1 = signatureView1;
      this.flag2 = flag2;
      this.value1 = value1;
      this.value2 = value2;
      this.number1 = number1;
      this.number2 = number2;
      this.playBackModel = playBackModel;
      this.flag3 = flag3;
      this.list3 = list3;
      this.layout1 = layout1;
      this.layout2 = layout2;
      this.signatureView2 = signatureView2;
      this.orgView1 = orgView1;
      this.orgView2 = orgView2;
      this.orgView3 = orgView3;
      this.orgView4 = orgView4;
      this.orgView5 = orgView5;
      this.orgView6 = orgView6;
      this.value3 = value3;
      this.value4 = value4;
      this.number3 = number3;
      this.number4 = number4;
      this.scrollView = scrollView;
   }

   @Override
   public final void run() {
      // Same-typed arguments (four Doubles, four ints, six OrgSignatureViews, two LinearLayouts)
      // are matched by position only, so this order must mirror the step-22 signature exactly.
      this.fragment.showNewMarkCommentDialogStep22(this.textView, this.list1, this.list2, this.flag1, this.signatureView1, this.flag2, this.value1, this.value2, this.number1, this.number2, this.playBackModel, this.flag3, this.list3, this.layout1, this.layout2, this.signatureView2, this.orgView1, this.orgView2, this.orgView3, this.orgView4, this.orgView5, this.orgView6, this.value3, this.value4, this.number3, this.number4, this.scrollView);
   }
}
