/*
 * Draws a fixed grid of 20 cells, ignoring the data list. Each cell's background image is picked
 * from its position alone.
 */
package com.tellazo.alpha.adapter

import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseAdapter
import com.tellazo.alpha.base.BaseViewHolder
import com.tellazo.alpha.databinding.AdapterTaskSettingsContentBinding

/**
 * 任务类型
 */
class TodayTaskSttingsContentAdapter : BaseAdapter<String, AdapterTaskSettingsContentBinding>() {
    /**
     * Always 20 cells, whatever the data holds.
     */
    override fun getItemCount() = 20
    override fun onBindViewHolder(holder: BaseViewHolder<AdapterTaskSettingsContentBinding>, position: Int) {
        when (position) {
            1, 2, 3, 4 -> holder.vdb.tvName.setBackgroundResource(R.mipmap.blank_green)
            5, 6, 7, 8 -> holder.vdb.tvName.setBackgroundResource(R.mipmap.blank_black)
            else -> holder.vdb.tvName.setBackgroundResource(R.mipmap.ic_ge_07)
        }

        // Overrides the choice above for even positions: 6 gets black first, then green; 9 keeps
        // ic_ge_07. The odd-multiple-of-3 branch leaves it unchanged.
        if (position % 2 == 0) {
            holder.vdb.tvName.setBackgroundResource(R.mipmap.blank_green)
        } else if (position % 3 == 0) {

        }
    }


    override fun getLayoutId(): Int {
        return R.layout.adapter_task_settings_content
    }
}
