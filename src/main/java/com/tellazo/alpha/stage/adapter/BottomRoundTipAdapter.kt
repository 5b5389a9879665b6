/*
 * Draws a run of step markers where each row's tipView circle shows its own isSelect, while its
 * left and right connector halves depend on its neighbours' selection. A click only reports the
 * position through itemClickBack, so the caller must change isSelect and rebind, including
 * adjacent rows whose connectors read this item's state.
 */
package com.tellazo.alpha.stage.adapter

import android.graphics.Color
import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseAdapter
import com.tellazo.alpha.base.BaseViewHolder
import com.tellazo.alpha.databinding.ItemBottomRoundTipBinding
import com.tellazo.alpha.stage.ext.gone
import com.tellazo.alpha.stage.ext.setVisibilityEx
import com.tellazo.alpha.stage.view.BottomTipView

/**
 *    desc   : 底部tip 选中状态单点
 */
class BottomRoundTipAdapter : BaseAdapter<BottomTipView.BottomTipModel, ItemBottomRoundTipBinding>() {


    var itemClickBack: ((position: Int) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.item_bottom_round_tip

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemBottomRoundTipBinding>,
        position: Int
    ) {
        holder.itemView.setOnClickListener {
            itemClickBack?.invoke(position)
        }
        //存在第一段选中情况
        if (position == 0) {
            // The first row has no left half; its right half is always filled, and its visibility
            // follows whether a second item exists.
            holder.vdb.leftView.gone()
            holder.vdb.rightView.setVisibilityEx(data.size > 1)
            holder.vdb.rightView.setBackgroundColor(Color.parseColor("#FFA040"))
        } else if (position == data.size - 1) {
            // Reached only with two or more items, since a single item takes the first branch; the
            // left half is filled when the previous item is selected, dotted otherwise.
            holder.vdb.rightView.gone()
            if (data[position - 1].isSelect == true) {
                holder.vdb.leftView.setBackgroundColor(Color.parseColor("#FFA040"))
            } else {
                holder.vdb.leftView.setBackgroundResource(R.drawable.shape_dotted_line)
            }
        } else {

            // Middle rows, for example with items 0 and 1 selected and 2 and 3 not: row 1 gets
            // both halves filled, row 2 a filled left and dotted right. A null isSelect on the row
            // itself matches neither test and gets two dotted halves.
            if (data[position].isSelect == false && data[position - 1].isSelect == true) {
                holder.vdb.leftView.setBackgroundColor(Color.parseColor("#FFA040"))
                holder.vdb.rightView.setBackgroundResource(R.drawable.shape_dotted_line)
            } else if (data[position].isSelect == true) {
                holder.vdb.leftView.setBackgroundColor(Color.parseColor("#FFA040"))
                holder.vdb.rightView.setBackgroundColor(Color.parseColor("#FFA040"))
            } else {
                holder.vdb.leftView.setBackgroundResource(R.drawable.shape_dotted_line)
                holder.vdb.rightView.setBackgroundResource(R.drawable.shape_dotted_line)
            }


        }

        if (data[position].isSelect == true) {
            holder.vdb.tipView.setBackgroundResource(R.drawable.shape_circular_ffa040)
        } else {
            holder.vdb.tipView.setBackgroundResource(R.drawable.shape_circular_fecf9e)
        }

    }

}
