/*
 * Clears the signature view given at construction when run, so posting it to a handler or view
 * makes the clear happen on that thread.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

class WritingModel4FragmentNewMarkCommentUserViewClear implements Runnable {
  final SignatureView signatureView;

  final WritingModel4FragmentNewMarkCommentDrawRunBase parent;

  WritingModel4FragmentNewMarkCommentUserViewClear(WritingModel4FragmentNewMarkCommentDrawRunBase parent, SignatureView signatureView) {
    this.parent = parent;
    this.signatureView = signatureView;
  }

  @Override
  public void run() {
    this.signatureView.clear();
  }
}
