package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.SignatureView;

/**
 * Runnable that clears the standard-track canvas, so the clear can be posted to a handler or a
 * view.
 */
class WritingModel3FragmentClosure41x1x1x2x1
    implements Runnable
{

    final SignatureView standardSignatureView;

    public void run()
    {
        standardSignatureView.clear();
    }

    WritingModel3FragmentClosure41x1x1x2x1(SignatureView inStandardSignatureView)
    {
        standardSignatureView = inStandardSignatureView;
    }
}
