/*
 * Shows BottomTipModel items in a horizontal list within an inflated layout. Assigning data calls
 * bindView, which creates the BottomTipAdapter once, configures the RecyclerView and hands the
 * list to the adapter.
 */
package com.tellazo.alpha.stage.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.tellazo.alpha.R
import com.tellazo.alpha.stage.adapter.BottomTipAdapter
import com.tellazo.alpha.stage.ext.horizontal

class BottomTipView @JvmOverloads constructor(
    contex: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(contex, attr, defStyle) {

    private var mainView: View? = null
    private var adapter: BottomTipAdapter? = null
    var data: List<BottomTipModel>? = null
        set(value) {
            field = value
            // Runs on every assignment, null included, and a null list goes straight to update.
            bindView()
        }

    init {
        mainView = inflate(contex, R.layout.view_bottom_tip, this)
    }

    private fun bindView() {
        // Created on the first bind and reused afterwards, since adapter is private and never
        // reset.
        adapter = adapter ?: BottomTipAdapter()
        val rv = mainView?.findViewById<RecyclerView>(R.id.tipView)
        rv?.horizontal()
        rv?.adapter = adapter
        adapter?.update(data)
    }

    data class BottomTipModel(var isSelect: Boolean? = false)
}
