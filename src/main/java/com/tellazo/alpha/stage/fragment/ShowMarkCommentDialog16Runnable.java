/*
 * Defers one call to WritingExperienceFragment.showMarkCommentDialogStep16. The constructor
 * captures the fragment and the twenty-seven arguments that call needs, and run later passes them
 * back in the same order. Nothing is computed here; the class only carries values from where they
 * are known to whatever thread or queue executes the Runnable. The ints are copied when the object
 * is built. The lists, AtomicBooleans, views and model are held by reference, so the fragment step
 * sees any changes made to those objects before run executes.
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
 * Every field is public and final, so callers can read the captured arguments but nothing can
 * reassign them after construction.
 */
public final class ShowMarkCommentDialog16Runnable implements Runnable {
   public final WritingExperienceFragment fragment;
   public final TextView textView1;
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
   public final int number3;
   public final int number4;
   public final ScrollView scrollView;
   public final TextView textView2;

   /**
    * No argument is checked here: a null fragment only shows up as a NullPointerException when run
    * is invoked, and null Doubles or views are handed on unchanged.
    */
   public ShowMarkCommentDialog16Runnable(WritingExperienceFragment fragment, TextView textView1, List list1, List list2, AtomicBoolean flag1, SignatureView signatureView1, AtomicBoolean flag2, Double value1, Double value2, int number1, int number2, PlayBackModel playBackModel, AtomicBoolean flag3, List list3, LinearLayout layout, SignatureView signatureView2, OrgSignatureView orgView1, OrgSignatureView orgView2, OrgSignatureView orgView3, OrgSignatureView orgView4, OrgSignatureView orgView5, OrgSignatureView orgView6, Double value3, Double value4, int number3, int number4, ScrollView scrollView, TextView textView2) {
      this.fragment = fragment;
      this.textView1 = textView1;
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
      this.number3 = number3;
      this.number4 = number4;
      this.scrollView = scrollView;
      this.textView2 = textView2;
   }

   @Override
   public final void run() {
      // Arguments go out in constructor order. Several share a type (two TextViews, two
      // SignatureViews, six OrgSignatureViews, four Doubles, four ints, three Lists, three
      // AtomicBooleans), so reordering any of them still compiles but sends values to the wrong
      // parameter.
      this.fragment.showMarkCommentDialogStep16(this.textView1, this.list1, this.list2, this.flag1, this.signatureView1, this.flag2, this.value1, this.value2, this.number1, this.number2, this.playBackModel, this.flag3, this.list3, this.layout, this.signatureView2, this.orgView1, this.orgView2, this.orgView3, this.orgView4, this.orgView5, this.orgView6, this.value3, this.value4, this.number3, this.number4, this.scrollView, this.textView2);
   }
}
