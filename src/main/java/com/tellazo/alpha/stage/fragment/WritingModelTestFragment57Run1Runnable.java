/*
 * Captures a WritingModelTestFragmentTask57 together with the twenty-two arguments of its runStep1
 * and makes that one call when run executes, so the step can be scheduled instead of run inline.
 * Construction only copies references and ints into final fields; run forwards them in the
 * declared order and returns nothing. It takes two LinearLayouts where the task-45 runStep1
 * runnable takes one, and otherwise has the same argument shape.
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
 * The public final fields let holders inspect what will be passed, but not retarget it.
 */
public final class WritingModelTestFragment57Run1Runnable implements Runnable {
   public final WritingModelTestFragmentTask57 task;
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
    * layout1 and layout2 are both LinearLayouts, so only their position tells runStep1 which is
    * which; the same applies to the paired SignatureViews and the six OrgSignatureViews.
    */
   public WritingModelTestFragment57Run1Runnable(WritingModelTestFragmentTask57 task, TextView textView, List list, LinearLayout layout1, LinearLayout layout2, SignatureView signatureView1, SignatureView signatureView2, OrgSignatureView orgView1, OrgSignatureView orgView2, OrgSignatureView orgView3, OrgSignatureView orgView4, OrgSignatureView orgView5, OrgSignatureView orgView6, PlayBackModel playBackModel, Double value1, Double value2, Double value3, Double value4, int number1, int number2, int number3, int number4, ScrollView scrollView) {
      this.task = task;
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
      // Each call of run repeats runStep1 with the same objects, whose contents may have changed
      // in between; a null task fails here with NullPointerException.
      this.task.runStep1(this.textView, this.list, this.layout1, this.layout2, this.signatureView1, this.signatureView2, this.orgView1, this.orgView2, this.orgView3, this.orgView4, this.orgView5, this.orgView6, this.playBackModel, this.value1, this.value2, this.value3, this.value4, this.number1, this.number2, this.number3, this.number4, this.scrollView);
   }
}
