/*
 * Inflates view_right_close into this layout and passes any click on the whole view to an optional
 * callBack.
 */
package com.tellazo.alpha.stage.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tellazo.alpha.R

class CommonRightCloseView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    init {
        inflate(context, R.layout.view_right_close, this)
        bindAction()
    }

    var callBack: (() -> Unit)? = null

    private fun bindAction() {
        setOnClickListener {
            // callBack is read at click time, so it can be set after construction; while it is
            // null, clicks do nothing.
            callBack?.invoke()
        }
    }
}
