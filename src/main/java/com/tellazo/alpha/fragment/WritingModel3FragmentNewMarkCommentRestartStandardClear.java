/*
 * Wraps one clear of the standard-trace SignatureView in a Runnable, so the clear can be posted to
 * a handler or a view's queue and run later.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

class WritingModel3FragmentNewMarkCommentRestartStandardClear
    implements Runnable
{

    final SignatureView standardSignatureView;

    public void run()
    {
        standardSignatureView.clear();
    }

    WritingModel3FragmentNewMarkCommentRestartStandardClear(SignatureView inStandardSignatureView)
    {
        standardSignatureView = inStandardSignatureView;
    }
}
