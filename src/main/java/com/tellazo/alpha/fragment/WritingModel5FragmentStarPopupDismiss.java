/*
 * Animator listener that closes a popup window once the animation is over.
 */
package com.tellazo.alpha.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.PopupWindow;

class WritingModel5FragmentStarPopupDismiss extends AnimatorListenerAdapter {
    final WritingModel5Fragment fragment;
    final PopupWindow popupWindow;

    WritingModel5FragmentStarPopupDismiss(WritingModel5Fragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // onAnimationEnd also runs after a cancel, so the popup is dismissed whether the animation
        // finished or was stopped.
        this.popupWindow.dismiss();
    }
}
