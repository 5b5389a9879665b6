/*
 * Defers WritingModelTestFragmentTask45.runStep2 by capturing its twenty-six arguments and
 * invoking it from run; it is the counterpart of the runStep1 runnable for the same task type.
 * Unlike that one, it also carries two raw Lists, three AtomicBooleans and a fifth int. The
 * argument order starts with the flags and first list rather than the TextView, and the fields,
 * constructor and call all follow that same order.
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
 * The AtomicBooleans are shared objects, so runStep2 reads whatever flag values other code has set
 * since construction; the ints keep the values given here.
 */
public final class WritingModelTestFragment45Run2Runnable implements Runnable {
   public final WritingModelTestFragmentTask45 task;
   public final AtomicBoolean flag1;
   public final List list1;
   public final AtomicBoolean flag2;
   public final Double value1;
   public final Double value2;
   public final int number1;
   public final TextView textView;
   public final SignatureView signatureView1;
   public final int number2;
   public final int number3;
   public final PlayBackModel playBackModel;
   public final AtomicBoolean flag3;
   public final List list2;
   public final LinearLayout layout;
   public final SignatureView signatureView2;
   public final OrgSignatureView orgView1;
   public final OrgSignatureView orgView2;
   public final OrgSignatureView orgView3;
   public final OrgSignatureView orgView4;
   public final OrgSignatureView orgView5;
   public final OrgSignatureView orgView6;
   public final Double value3;
   public final Double value4;
   public final int number4;
   public final int number5;
   public final ScrollView scrollView;

   /**
    * Nothing is validated: null references, including a null task, are stored as given, and a null
    * Double reaches runStep2 as null.
    */
   public WritingModelTestFragment45Run2Runnable(WritingModelTestFragmentTask45 task, AtomicBoolean flag1, List list1, AtomicBoolean flag2, Double value1, Double value2, int number1, TextView textView, SignatureView signatureView1, int number2, int number3, PlayBackModel playBackModel, AtomicBoolean flag3, List list2, LinearLayout layout, SignatureView signatureView2, OrgSignatureView orgView1, OrgSignatureView orgView2, OrgSignatureView orgView3, OrgSignatureView orgView4, OrgSignatureView orgView5, OrgSignatureView orgView6, Double value3, Double value4, int number4, int number5, ScrollView scrollView) {
      this.task = task;
      this.flag1 = flag1;
      this.list1 = list1;
      this.flag2 = flag2;
      this.value1 = value1;
      this.value2 = value2;
      this.number1 = number1;
      this.textView = textView;
      this.signatureView1 = signatureView1;
      this.number2 = number2;
      this.number3 = number3;
      this.playBackModel = playBackModel;
      this.flag3 = flag3;
      this.list2 = list2;
      this.layout = layout;
      this.signatureView2 = signatureView2;
      this.orgView1 = orgView1;
      this.orgView2 = orgView2;
      this.orgView3 = orgView3;
      this.orgView4 = orgView4;
      this.orgView5 = orgView5;
      this.orgView6 = orgView6;
      this.value3 = value3;
      this.value4 = value4;
      this.number4 = number4;
      this.number5 = number5;
      this.scrollView = scrollView;
   }

   @Override
   public final void run() {
      // Position matters more than name here: number1 through number5 and value1 through value4
      // look the same to the compiler, so an out-of-order edit would pass silently. Exceptions
      // from runStep2 leave run uncaught.
      this.task.runStep2(this.flag1, this.list1, this.flag2, this.value1, this.value2, this.number1, this.textView, this.signatureView1, this.number2, this.number3, this.playBackModel, this.flag3, this.list2, this.layout, this.signatureView2, this.orgView1, this.orgView2, this.orgView3, this.orgView4, this.orgView5, this.orgView6, this.value3, this.value4, this.number4, this.number5, this.scrollView);
   }
}
