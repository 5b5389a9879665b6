/*
 * Runnable whose run clears the SignatureForIntroduction passed to its constructor, so the clear
 * can be queued with post or postDelayed instead of being done inline.
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;

class WritingModel2FragmentMarkCommentClickUserClear implements Runnable {
                final PlaybackDrawTask drawTask;
                final SignatureForIntroduction signatureView;

                WritingModel2FragmentMarkCommentClickUserClear(PlaybackDrawTask drawTask, SignatureForIntroduction signatureView) {
                    this.drawTask = drawTask;
                    this.signatureView = signatureView;
                }

                @Override
                public void run() {
                    signatureView.clear();
                }
            }
