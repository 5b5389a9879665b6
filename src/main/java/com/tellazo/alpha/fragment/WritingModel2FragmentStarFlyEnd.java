/*
 * Dismisses the given popup window when the animator it listens to ends, so the popup stays up
 * only while the animation runs.
 */
package com.tellazo.alpha.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.PopupWindow;

class WritingModel2FragmentStarFlyEnd
        extends AnimatorListenerAdapter {
    final WritingModel2Fragment fragment;
    final PopupWindow popupWindow;

    WritingModel2FragmentStarFlyEnd(WritingModel2Fragment fragment, PopupWindow popupWindow) {
        super();
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        // AnimatorListenerAdapter's own methods are empty, so this call adds no behavior.
        super.onAnimationEnd(animator);
        // onAnimationEnd also fires after cancel(), so the popup closes whether the animation
        // completes or is cancelled.
        popupWindow.dismiss();
    }
}
