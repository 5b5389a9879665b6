/*
 * Displays BottomTipModel items as a horizontal list in an inflated layout. Each data assignment
 * runs bindView, which sets up the RecyclerView with the horizontal extension and a
 * BottomRoundTipAdapter, then passes the list to the adapter.
 */
package com.tellazo.alpha.stage.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.tellazo.alpha.R
import com.tellazo.alpha.stage.adapter.BottomRoundTipAdapter
import com.tellazo.alpha.stage.ext.horizontal

class BottomRoundView @JvmOverloads constructor(
    contex: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(contex, attr, defStyle) {

    var contentView: View? = null
    var adapter: BottomRoundTipAdapter? = null
    var data: List<BottomTipView.BottomTipModel>? = null
        set(value) {
            field = value
            bindView()
        }

    init {
        // Given this as root, inflate attaches the layout and returns this view.
        contentView = inflate(contex, R.layout.view_round_bottom_tip, this)
    }

    private fun bindView() {

        val rv = contentView?.findViewById<RecyclerView>(R.id.roundTipView)
        rv?.horizontal()
        // Keeps an existing adapter, even one set from outside, and creates one only if it is
        // null.
        adapter = adapter ?: BottomRoundTipAdapter()
        rv?.adapter = adapter
        adapter?.update(data)
    }
}
