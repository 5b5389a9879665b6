/*
 * Kotlin extensions for everyday View work: visibility shortcuts, in-place edits of layout params,
 * a click debounce, reflective creation of typed layout params, a bitmap snapshot, an on-screen
 * check and one-shot ObjectAnimator helpers. The debounce keeps its timestamp in the file-level
 * lastClickTime, so every debounced listener in the process shares one window.
 */
package com.tellazo.alpha.stage.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import java.lang.reflect.Constructor
import java.util.HashMap

private var lastClickTime: Long = System.currentTimeMillis()

/**
 * Filled by bindLayoutParams so each layout-params class is looked up by reflection only once,
 * keyed by canonical name.
 */
val constructors = HashMap<String, Constructor<*>>()

/** View的Bitmap */
fun View.makeBitmap(): Bitmap {
    isDrawingCacheEnabled = true
    // Measuring with UNSPECIFIED lets the view take its own preferred size, independent of any
    // parent, before it is laid out at the origin and cached.
    measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    layout(0, 0, measuredWidth, measuredHeight)
    buildDrawingCache()
    return drawingCache
}

fun View.setVisibilityEx(v: Boolean) {
    visibility = if (v) View.VISIBLE else View.GONE
}

fun View.setInVisibilityEx(v: Boolean) {
    // Inverted sense: true makes the view INVISIBLE (space kept), and false makes it VISIBLE.
    visibility = if (v) View.INVISIBLE else View.VISIBLE
}

/** 强制设置LayoutParams，请保证LayoutParams不是null,否则报错 */
fun View.setLPHeight(height: Int): View {
    layoutParams.apply {
        // A null layoutParams becomes an explicit exception; reassigning the edited object
        // afterwards makes the view request a new layout.
        this ?: throw NullPointerException("LayoutParams is null")
        this.height = height
        layoutParams = this@apply
    }
    return this
}

/** 强制设置LayoutParams，请保证LayoutParams不是null,否则报错 */
fun View.setLPWidth(width: Int): View {
    layoutParams.apply {
        this ?: throw NullPointerException("LayoutParams is null")
        this.width = width
        layoutParams = this@apply
    }
    return this
}

/** 强制设置LayoutParams，请保证LayoutParams不是null,否则报错 */
fun View.widthAndHeight(width: Int, height: Int): View {
    layoutParams.apply {
        this ?: throw NullPointerException("LayoutParams is null")
        this.width = width
        this.height = height
        layoutParams = this@apply
    }
    return this
}

/** 强制设置margin值 */
fun View.margin(startMargin: Int = Int.MAX_VALUE,
    topMargin: Int = Int.MAX_VALUE,
    endMargin: Int = Int.MAX_VALUE,
    bottomMargin: Int = Int.MAX_VALUE
): View {
    layoutParams.apply {
        // Any params that are not MarginLayoutParams, null included, throw. Int.MAX_VALUE means
        // leave that side alone, so margin(topMargin = 8) changes only the top; start and end are
        // written to left and right.
        if (this !is ViewGroup.MarginLayoutParams) throw NullPointerException("LayoutParams is null")
        if (startMargin != Int.MAX_VALUE) leftMargin = startMargin
        if (topMargin != Int.MAX_VALUE) this.topMargin = topMargin
        if (endMargin != Int.MAX_VALUE) rightMargin = endMargin
        if (bottomMargin != Int.MAX_VALUE) this.bottomMargin = bottomMargin
        layoutParams = this
    }
    return this
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.getVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun View.setVisible(value: Boolean) {
    visibility = if (value) View.VISIBLE else View.GONE
}

fun View.toggleVisibility(predicate: () -> Boolean) {
    if (predicate()) {
        visible()
    } else {
        gone()
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isGone(): Boolean {
    return visibility == View.GONE
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun View.isInvisible(): Boolean {
    return visibility == View.INVISIBLE
}

fun View.hide(isHide: Boolean, listener: (() -> Unit)? = null) {
    if (isHide) {
        // Disabled look: half alpha and an empty listener, so taps are swallowed rather than
        // reaching the previous listener.
        alpha = 0.5f
        setOnClickListener {
        }
    } else {
        alpha = 1f
        setOnClickListener { listener?.invoke() }
    }
}

fun View.setOnClickListenerEx(period: Long = 300L, l: (View) -> Unit) {
    setOnClickListener {
        // Uses a 300 ms window by default, shorter than the 1000 ms default of isFastDoubleClick.
        if (!isFastDoubleClick(period))
            l(it)
    }

}

fun isFastDoubleClick(period: Long = 1000): Boolean {
    val time = System.currentTimeMillis() - lastClickTime
    // Rejected clicks leave lastClickTime unchanged, so the window counts from the last accepted
    // click: with period 300 and an accepted click at 0, a click at 200 is rejected and one at 350
    // accepted.
    if (time in 0..period) {
        return true
    }
    lastClickTime = System.currentTimeMillis()
    return false
}

fun EditText.setTextEx(string: String?) {
    setText(string)
    setSelection(text.length)
}

/**
 * 适必需要同时设置LayoutParams和width height
 */
inline fun <reified T : ViewGroup.LayoutParams?> View.bindLayoutParams(
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
): T {
    // Existing params of type T are resized in place and keep their other fields; otherwise a
    // fresh T replaces them, dropping earlier margins or gravity.
    if (null != layoutParams && layoutParams is T) {
        layoutParams.width = width
        layoutParams.height = height
    } else {
        var canonicalName: String = T::class.java.canonicalName ?: ""

        var constructor: Constructor<*>? = constructors[canonicalName]
        if (null == constructor) {
            // Requires a public (Int, Int) constructor.
            constructor = context.classLoader.loadClass(canonicalName)
                .getConstructor(Int::class.java, Int::class.java)
            constructor.isAccessible = true
            constructors[canonicalName] = constructor
        }
        val newInstance = constructor?.newInstance(width, height)
        layoutParams = newInstance as T
    }

    return layoutParams as T
}

/**
 * 判断当前 View 是否在可视范围内
 */
fun View.isVisibleLocal(context: Activity?): Boolean {
    if (context == null) {
        return false
    }
    // 获取屏幕宽高
    val point = Point()
    context.windowManager.defaultDisplay.getSize(point)
    val width = point.x
    val height = point.y
    val rect = Rect(0, 0, width, height)
    // 获取 View 在窗体中 x,y 坐标
    val location = IntArray(2)
    getLocationInWindow(location)
    // getLocalVisibleRect decides the result, returning true when part of the view is not clipped,
    // and fills rect with that part.
    return getLocalVisibleRect(rect)
}

fun View.doTranslationAnimator(
    distance: Float,
    duration: Long = 1250,
    propertyName: String? = "translationX",
    endCallBack: ((Boolean) -> Unit)? = null
) {
    // Animates from the current value to distance, an absolute target rather than an offset;
    // ObjectAnimator also reports the end after a cancel, so endCallBack then gets true too.
    val objectAnimator = ObjectAnimator.ofFloat(this, propertyName, distance)?.apply {
        setDuration(duration)
    }
    objectAnimator?.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            endCallBack?.invoke(true)
        }
    })
    objectAnimator?.start()

}

fun View.doCustomerAnimator(
    start: Float = 0f,
    end: Float = 0f,
    duration: Long = 1250,
    propertyName: String? = "alpha",
    endCallBack: ((Boolean) -> Unit)? = null
) {
    // Starts explicitly at start, so the property jumps there before moving to end.
    val objectAnimator = ObjectAnimator.ofFloat(this, propertyName, start, end)?.apply {
        setDuration(duration)
    }
    objectAnimator?.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            endCallBack?.invoke(true)
        }
    })
    objectAnimator?.start()

}
