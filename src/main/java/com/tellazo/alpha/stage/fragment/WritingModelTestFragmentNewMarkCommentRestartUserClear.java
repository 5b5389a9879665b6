/*
 * Runnable posted to the UI thread when a stopped user replay must erase its strokes. It clears
 * signatureView only and does not keep the Start parent it receives.
 */
package com.tellazo.alpha.stage.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

class WritingModelTestFragmentNewMarkCommentRestartUserClear implements Runnable {
   final SignatureView signatureView;

   WritingModelTestFragmentNewMarkCommentRestartUserClear(WritingModelTestFragmentNewMarkCommentRestartStart parent, SignatureView signatureView) {
      this.signatureView = signatureView;
   }

   public void run() {
      this.signatureView.clear();
   }
}
