/*
 * Backs a list of course rows, each with a three-state select icon and one highlighted "current"
 * row. Each row's state lives in checkState, keyed by position. It is filled when a row is first
 * bound, from the item's selectState or defaulting to "2". Tapping the icon area changes that
 * state, posts a TaskSelectEvent and reports a combined state through itemSelect. Tapping a row,
 * nextSelect or lastSelect moves selectPosition, rebinds and posts a
 * TaskSettingsCouseColumnClickEvent. allSelect and clearRecover reset every row's state at once.
 */
package com.tellazo.alpha.adapter

import android.util.SparseArray

import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseAdapter
import com.tellazo.alpha.base.BaseViewHolder
import com.tellazo.alpha.bean.TaskSettingsCoumnBeanCouserItem
import com.tellazo.alpha.databinding.AdapterTaskSettingsColumnItemBinding
import com.tellazo.alpha.event.TaskSelectEvent
import com.tellazo.alpha.event.TaskSettingsCouseColumnClickEvent
import com.tellazo.alpha.utils.EventBusCenter

/**
 * 任务列表展示
 */
class TodayTaskSttingsColumnItemAdapter : BaseAdapter<TaskSettingsCoumnBeanCouserItem, AdapterTaskSettingsColumnItemBinding>() {

    /**
     * Copied unchanged into every event this adapter posts.
     */
    var category = 0
    var itemSelect: ((String) -> Unit)? = null
    /**
     * -1 means no row is highlighted; onBindViewHolder highlights only the row whose position
     * equals this value.
     */
    var selectPosition: Int = -1

    /**
     * Holds the last value passed to allSelect, and is reset to empty by clearRecover.
     */
    var isAllSelect = ""

    /**
     * Marks row 0 as current without posting a click event, redrawing only row 0.
     */
    fun openDefItem() {
        selectPosition = 0
        notifyItemChanged(0)
    }

    fun nextSelect() {
        // Stops at the last row; from -1 it moves to row 0. For example, with 5 rows and
        // selectPosition 4 it returns without posting.
        if (selectPosition == itemCount - 1) return
        selectPosition++
        notifyDataSetChanged()
        // Holds null if the newly selected row has never been bound, because SparseArray returns
        // null for a missing key.
        EventBusCenter.getInstance().post(TaskSettingsCouseColumnClickEvent(data[selectPosition].id, category,checkState[selectPosition] ))
    }

    fun lastSelect() {
        // Stops at the first row, or when no row is selected, so the index never goes negative.
        if (selectPosition <= 0) return
        selectPosition--
        notifyDataSetChanged()
        EventBusCenter.getInstance().post(TaskSettingsCouseColumnClickEvent(data[selectPosition].id, category,checkState[selectPosition]))

    }


    /**
     * Per-position states "0", "1" or "2"; when present, a state here overrides the item's own
     * selectState.
     */
    var checkState = SparseArray<String>()





    override fun onBindViewHolder(
        holder: BaseViewHolder<AdapterTaskSettingsColumnItemBinding>,
        position: Int
    ) {
        holder.vdb.tvName.text = data[position].name

        //0 全部保留 1部分选择 2未选中
        if (null != checkState[position]) {
            when (checkState[position]) {
                "0" -> holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_all_keep)
                "1" -> holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_portion_select)
                "2" -> holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_un_select)
            }
        } else if (data[position].selectState != null) {
            when (data[position].selectState) {
                "0" -> holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_all_keep)
                "1" -> holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_portion_select)
                "2" -> holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_un_select)
            }
            checkState.put(position, data[position].selectState)
        } else {
            checkState.put(position, "2")
            holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_un_select)
        }


        // Cycles "0"→"2", "1"→"0" and "2"→"0"; a missing state (only after clearRecover without a
        // rebind) becomes "2". The position is the one captured at bind time.
        holder.vdb.flView.setOnClickListener {
            if (null == checkState[position]) {
                checkState.put(position, "2")
                holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_un_select)
            } else {
                when (checkState[position]) {
                    "0" -> {
                        checkState.put(position, "2")
                        holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_un_select)
                    }
                    "1" -> {
                        checkState.put(position, "0")
                        holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_all_keep)
                    }
                    "2" -> {
                        checkState.put(position, "0")
                        holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_all_keep)
                    }
                }
            }
            // Local flag meaning "rows disagree"; it shadows the field of the same name.
            var isAllSelect = false
            val event = TaskSelectEvent()
            event.selectState = checkState[position]
            event.courseId = data[position].id
            event.category = category
            event.columnItemEvent = true
            EventBusCenter.getInstance().post(event)


            // Rows disagree if any stored state differs from the clicked row's new state, or a row
            // has no state while the clicked row is "2". For example, with rows "0","2", clicking
            // row 0 turns it to "2", both match, and "2" is reported.
            for (i in 0 until itemCount) {
                                if (null == checkState[i] && "2" == checkState[position]) {
                    isAllSelect = true
                    break
                }else if ( null != checkState[i] && checkState[i] != checkState[position]) {
                    isAllSelect = true
                    break
                }
            }


            // Reports "1" when rows are mixed, otherwise their shared state; itemSelect must be
            // set before any icon tap.
            if (isAllSelect) {
                itemSelect!!.invoke("1")
            } else {
                itemSelect!!.invoke(checkState[position])
            }
        }


        if (selectPosition != position) {
            holder.itemView.background = null
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_whilt_15dp)
        }

        // Rebinds everything so the old highlight is removed, then posts the tapped row's id and
        // state.
        holder.itemView.setOnClickListener {

            selectPosition = position
            notifyDataSetChanged()
            EventBusCenter.getInstance().post(TaskSettingsCouseColumnClickEvent(data[position].id, category, checkState[selectPosition]))
        }
    }

    /**
     * "0" sets every row to "0", and any other value sets every row to "2"; for example,
     * allSelect("1") leaves all rows "2".
     */
    fun allSelect(selectState: String) {
        isAllSelect = selectState
        if ("0" == selectState) {
            for (i in 0 until itemCount) {
                checkState.put(i, "0")
            }
        } else {
            for (i in 0 until itemCount) {
                checkState.put(i, "2")
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 清除所有选择状态
     */
    fun clearRecover() {
        // Emptying the array makes the next bind read each item's selectState, which is set to "2"
        // below. The rows only change on screen once the caller rebinds them.
        checkState.clear()

        isAllSelect=""
        for (i in data){
            i.selectState="2"
        }

        // With no highlight left, the next nextSelect starts at row 0.
        selectPosition=-1
    }




    override fun getLayoutId(): Int {
        return R.layout.adapter_task_settings_column_item
    }
}
