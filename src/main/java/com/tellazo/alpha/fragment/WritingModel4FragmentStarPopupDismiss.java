/*
 * Dismisses the given PopupWindow when its animation ends, after calling the adapter's own
 * `onAnimationEnd`. A cancelled Android animator also calls `onAnimationEnd`, so the popup closes
 * on cancel as well.
 */
package com.tellazo.alpha.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.PopupWindow;

class WritingModel4FragmentStarPopupDismiss extends AnimatorListenerAdapter {
    final WritingModel4Fragment fragment;
    final PopupWindow popupWindow;

    WritingModel4FragmentStarPopupDismiss(WritingModel4Fragment writingModel4Fragment, PopupWindow popupWindow1) {
        super();
        fragment = writingModel4Fragment;
        popupWindow = popupWindow1;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        popupWindow.dismiss();
    }
}
