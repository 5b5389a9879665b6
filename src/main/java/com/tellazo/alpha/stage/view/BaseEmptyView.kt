/*
 * Shows an empty-state placeholder: init inflates a layout into this view, and two property
 * setters push an image resource and a text into its ImageView and TextView.
 */
package com.tellazo.alpha.stage.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tellazo.alpha.R

class BaseEmptyView @JvmOverloads constructor(
    contex: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(contex, attr, defStyle) {

    init {
        inflate(contex, R.layout.layout_base_empty_view, this)
    }

    /**
     * The initial 0 goes only into the backing field, so the view is not touched until a later
     * assignment; that setter maps null to 0.
     */
    var ivEmptyResID: Int? = 0
        @Suppress("NewApi")
        set(value) {
            field = value
            findViewById<ImageView>(R.id.ivEmpty).setImageResource(value ?: 0)
        }

    var tvEmptyStr: String? = ""
        @Suppress("NewApi")
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvEmpty)?.text = value
        }
}
