/*
 * Listens for an animation to finish and then closes the popup window it was given.
 */
package com.tellazo.alpha.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.PopupWindow;

class WritingModel3FragmentStarPopupDismiss extends AnimatorListenerAdapter {
    private final WritingModel3Fragment fragment;
    private final PopupWindow popupWindow;

    WritingModel3FragmentStarPopupDismiss(WritingModel3Fragment writingModel3Fragment, PopupWindow popupWindow) {
        this.fragment = writingModel3Fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Running the adapter's own end handling before the dismiss keeps the superclass behaviour
        // first.
        super.onAnimationEnd(animation);
        popupWindow.dismiss();
    }
}
