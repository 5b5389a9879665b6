/*
 * Binds stage test items: each row gets a click callback, a horizontal nested list of the item's
 * words, a status badge, a cover image and a grade label.
 */
package com.tellazo.alpha.stage.adapter

import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseAdapter
import com.tellazo.alpha.base.BaseViewHolder
import com.tellazo.alpha.databinding.ItemStageTestViewBinding
import com.tellazo.alpha.stage.ext.horizontal
import com.tellazo.alpha.stage.ext.setVisibilityEx
import com.tellazo.alpha.stage.model.StageTestItemModel
import com.tellazo.alpha.utils.ImageLoad

class StageTestAdapter : BaseAdapter<StageTestItemModel, ItemStageTestViewBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.item_stage_test_view
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemStageTestViewBinding>,
        position: Int
    ) {
        // The listener captures the position at bind time and passes it to itemClickBack.
        holder.itemView.setOnClickListener {
            itemClickBack?.invoke(position)
        }
        holder.vdb.tvRv.horizontal()
        // A new nested adapter is created and attached on every bind and is then given this item's
        // words.
        val adapter = StageListTextAdapter()
        holder.vdb.tvRv.adapter = adapter
        adapter.update(data[position].words)
        // Only the first row shows the left spacer view.
        holder.vdb.leftView.setVisibilityEx(position == 0)
        val testStatus = data[position].test_status //测试通过状态
        // For example, 0 gives locked (gray) when unlock_status is 0 and not passed (orange)
        // otherwise; 1 and 4 give not passed (orange); 2 and 3 give passed (green); any other
        // value leaves the badge text and background from the row's previous bind.
        when (testStatus) {
            0 -> {
                val unlockStatus = data[position].unlock_status //是否解锁
                if (unlockStatus == 0) {
                    holder.vdb.statusTip.text = "未解锁"
                    holder.vdb.statusTip.setBackgroundResource(R.drawable.shape_item_stage_tip_gray)
                } else {
                    holder.vdb.statusTip.text = "未通过"
                    holder.vdb.statusTip.setBackgroundResource(R.drawable.shape_item_stage_tip_orange)
                }
            }
            1 -> {
                holder.vdb.statusTip.text = "未通过"
                holder.vdb.statusTip.setBackgroundResource(R.drawable.shape_item_stage_tip_orange)
            }
            2, 3 -> {
                holder.vdb.statusTip.text = "已通过"
                holder.vdb.statusTip.setBackgroundResource(R.drawable.shape_item_stage_tip_green)
            }
            4 -> {
                holder.vdb.statusTip.text = "未通过"
                holder.vdb.statusTip.setBackgroundResource(R.drawable.shape_item_stage_tip_orange)
            }
        }
        ImageLoad.loadLocalImage(data[position].img, holder.vdb.coverView)
        // A test_rank of 3 is shown as "3级".
        holder.vdb.tvGrade.text = "${data[position].test_rank}级"
    }


    var itemClickBack: ((Int) -> Unit)? = null


}
