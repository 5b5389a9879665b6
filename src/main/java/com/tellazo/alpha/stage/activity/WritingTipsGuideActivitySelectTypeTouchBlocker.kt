/*
 * Touch listener that consumes every touch event on the view it is attached to.
 */
package com.tellazo.alpha.stage.activity

import android.view.MotionEvent
import android.view.View

/**
 * 屏蔽点击事件
 */
class WritingTipsGuideActivitySelectTypeTouchBlocker internal constructor() : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning true marks the event as handled, so the view passes none on and click handling
        // never fires.
        return true
    }
}
