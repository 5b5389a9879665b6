/*
 * Binds a list of plain strings, one per row, into the text view of the item_stage_list_text_view
 * layout.
 */
package com.tellazo.alpha.stage.adapter

import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseAdapter
import com.tellazo.alpha.base.BaseViewHolder
import com.tellazo.alpha.databinding.ItemStageListTextViewBinding

class StageListTextAdapter : BaseAdapter<String, ItemStageListTextViewBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.item_stage_list_text_view
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemStageListTextViewBinding>,
        position: Int
    ) {
        holder.vdb.text.text = data[position]
    }


}
