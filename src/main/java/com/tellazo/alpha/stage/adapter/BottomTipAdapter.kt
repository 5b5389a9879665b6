/*
 * Shows a shape_orange_2dp background on the tipView of each selected item and reports clicked
 * positions through itemClickBack without changing the selection itself.
 */
package com.tellazo.alpha.stage.adapter

import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseAdapter
import com.tellazo.alpha.base.BaseViewHolder
import com.tellazo.alpha.databinding.ItemBottomTipBinding
import com.tellazo.alpha.stage.view.BottomTipView

class BottomTipAdapter : BaseAdapter<BottomTipView.BottomTipModel, ItemBottomTipBinding>() {


    var itemClickBack: ((position: Int) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.item_bottom_tip

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemBottomTipBinding>,
        position: Int
    ) {
        holder.itemView.setOnClickListener {
            itemClickBack?.invoke(position)
        }

        // getOrNull treats an out-of-range position as unselected; resource 0 removes the
        // background so a recycled view does not keep an old mark.
        if (data.getOrNull(position)?.isSelect == true) {
            holder.vdb.tipView.setBackgroundResource(R.drawable.shape_orange_2dp)
        } else {
            holder.vdb.tipView.setBackgroundResource(0)
        }
    }

}
