/*
 * Packages the twenty-two arguments of WritingExperienceFragment.showNewMarkCommentDialogStep20
 * into a Runnable so the call can happen later: the constructor stores them, and run replays them
 * in order on the captured fragment. It carries no AtomicBoolean flags, only one raw List plus the
 * views, model, four Doubles and four ints. References are shared with the caller, so the fragment
 * sees the current state of the list and views when run fires, while the ints keep the values they
 * had at construction.
 */
package com.tellazo.alpha.stage.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;

/**
 * Instances hold no state beyond the captured arguments and can be run more than once, with each
 * run repeating the same call.
 */
public final class ShowNewMarkCommentDialog20Runnable implements Runnable {
   public final WritingExperienceFragment fragment;
   public final TextView textView;
   public final List list;
   public final LinearLayout layout1;
   public final LinearLayout layout2;
   public final SignatureView signatureView1;
   public final SignatureView signatureView2;
   public final OrgSignatureView orgView1;
   public final OrgSignatureView orgView2;
   public final OrgSignatureView orgView3;
   public final OrgSignatureView orgView4;
   public final OrgSignatureView orgView5;
   public final OrgSignatureView orgView6;
   public final PlayBackModel playBackModel;
   public final Double value1;
   public final Double value2;
   public final Double value3;
   public final Double value4;
   public final int number1;
   public final int number2;
   public final int number3;
   public final int number4;
   public final ScrollView scrollView;

   /**
    * The two LinearLayouts, two SignatureViews and six OrgSignatureViews are told apart only by
    * position, so a caller must pass them in the order the step-20 method declares.
    */
   public ShowNewMarkCommentDialog20Runnable(WritingExperienceFragment fragment, TextView textView, List list, LinearLayout layout1, LinearLayout layout2, SignatureView signatureView1, SignatureView signatureView2, OrgSignatureView orgView1, OrgSignatureView orgView2, OrgSignatureView orgView3, OrgSignatureView orgView4, OrgSignatureView orgView5, OrgSignatureView orgView6, PlayBackModel playBackModel, Double value1, Double value2, Double value3, Double value4, int number1, int number2, int number3, int number4, ScrollView scrollView) {
      this.fragment = fragment;
      this.textView = textView;
      this.list = list;
      this.layout1 = layout1;
      this.layout2 = layout2;
      this.signatureView1 = signatureView1;
      this.signatureView2 = signatureView2;
      this.orgView1 = orgView1;
      this.orgView2 = orgView2;
      this.orgView3 = orgView3;
      this.orgView4 = orgView4;
      this.orgView5 = orgView5;
      this.orgView6 = orgView6;
      this.playBackModel = playBackModel;
      this.value1 = value1;
      this.value2 = value2;
      this.value3 = value3;
      this.value4 = value4;
      this.number1 = number1;
      this.number2 = number2;
      this.number3 = number3;
      this.number4 = number4;
      this.scrollView = scrollView;
   }

   @Override
   public final void run() {
      // Any exception thrown by showNewMarkCommentDialogStep20 propagates out of run uncaught.
      this.fragment.showNewMarkCommentDialogStep20(this.textView, this.list, this.layout1, this.layout2, this.signatureView1, this.signatureView2, this.orgView1, this.orgView2, this.orgView3, this.orgView4, this.orgView5, this.orgView6, this.playBackModel, this.value1, this.value2, this.value3, this.value4, this.number1, this.number2, this.number3, this.number4, this.scrollView);
   }
}
