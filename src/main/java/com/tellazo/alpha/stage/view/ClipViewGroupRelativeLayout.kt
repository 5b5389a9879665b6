package com.tellazo.alpha.stage.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

class ClipViewGroupRelativeLayout @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Children are tested by raw screen coordinates against each child's on-screen bounds, so
        // this works whatever the layout offsets are.
        val touchChildView = checkChildTouch(event.rawX, event.rawY)
        Log.e("robin", "onTouchEvent: ${touchChildView == null}")
        if (touchChildView != null) {
            // Runs the child's click listener on every touch event that lands on it, including
            // down, move and up, and returns false so the event is not consumed.
            touchChildView.callOnClick()
            return false
        }
        return super.onTouchEvent(event)
    }

    /**
     * Checks if touch hits a view which is added to this ViewGroup
     *
     * @param x The x coordinate of a touch event
     * @param y The y coordinate of a touch event
     * @return The view that is being touched or null if no view is being touched
     */
    private fun checkChildTouch(x: Float, y: Float): View? {
        val location = IntArray(2)
        val childCount = childCount
        if (childCount > 0) {
            // Returns the first visible child in index order, which is the bottom-most in drawing
            // order when children overlap.
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility == View.VISIBLE) {
                    child.getLocationOnScreen(location)
                    // The top edge check uses > while the others use >=, so a touch exactly on the
                    // top row of pixels does not match.
                    if (x >= location[0] && y > location[1] && x <= location[0] + child.width && y <= location[1] + child.height) {
                        return child
                    }
                }
            }
        }
        return null
    }
}
