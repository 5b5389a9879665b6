/*
 * Lets the user mark a start and an end time slot and reports both through itemClickBack as year
 * and date joined directly, a space, then time, with null parts left empty. Binding colours
 * selected items and tints those lying between exactly one selected item before and one after. The
 * click handler starts from index lists computed at bind time, edits isSelect across data, reports
 * the first two selected items, then rebinds every row.
 */
package com.tellazo.alpha.stage.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseAdapter
import com.tellazo.alpha.base.BaseViewHolder
import com.tellazo.alpha.databinding.ItemDateChoiceBinding
import com.tellazo.alpha.stage.model.WriteDateModel
import com.tellazo.alpha.utils.ToastUtils

class DateChoiceAdapter : BaseAdapter<WriteDateModel, ItemDateChoiceBinding>() {

    var itemClickBack: ((start: String, end: String) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.item_date_choice

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemDateChoiceBinding>,
        position: Int
    ) {
        val black = ContextCompat.getColor(holder.itemView.context, R.color.black)
        if (data[position].isSelect == true) {
            holder.vdb.totalView.setBackgroundColor(Color.parseColor("#74BC49"))
            holder.vdb.date.setTextColor(Color.parseColor("#ffffff"))
            holder.vdb.time.setTextColor(Color.parseColor("#ffffff"))
        } else {
            holder.vdb.totalView.setBackgroundColor(Color.parseColor("#FFFFFF"))
            holder.vdb.date.setTextColor(black)
            holder.vdb.time.setTextColor(black)
        }
        holder.vdb.date.text = data[position].date
        holder.vdb.time.text = data[position].time
        // Indexes of selected items before and after this row; the click listener captures these
        // bind-time lists rather than rescanning first.
        var beforeNumber: MutableList<Int> = mutableListOf()
        var afterNumber: MutableList<Int> = mutableListOf()

        if (position > 0) {
            for (index in 0 until position) {
                if (data[index].isSelect == true) {
                    beforeNumber.add(index)
                }
            }
        }

        if (position + 1 < data.size) {
            for (index in position + 1 until data.size) {
                if (data[index].isSelect == true) {
                    afterNumber.add(index)
                }
            }

        }
        //位于两个选中项之间
        if (beforeNumber.size == 1 && afterNumber.size == 1) {
            holder.vdb.totalView.setBackgroundColor(Color.parseColor("#CFE8C0"))
            holder.vdb.date.setTextColor(black)
            holder.vdb.time.setTextColor(black)
        }

        holder.itemView.setOnClickListener {
            // Clicking the only selected item is refused with a toast, so a lone selection cannot
            // be cleared this way.
            if (data[position].isSelect == true) {
                if (beforeNumber.isEmpty() && afterNumber.isEmpty()) {
                    ToastUtils.toastMessage("请选择2至12个时间区间")
                    return@setOnClickListener
                }
            }
            //区间超过12个时，截取为从起点开始的12个
            if (beforeNumber.size >= 1 && position - beforeNumber[0] >= 12) {
                ToastUtils.toastMessage("请选择2至12个时间区间")
                data.forEach { it.isSelect = false }
                data[beforeNumber[0]].isSelect = true
                data[beforeNumber[0] + 11].isSelect = true
                notifyDataSetChanged()
                itemClickBack?.invoke(
                    "${data[beforeNumber[0]].year ?: ""}${data[beforeNumber[0]].date ?: ""} ${data[beforeNumber[0]].time ?: ""}",
                    "${data[beforeNumber[0] + 11].year ?: ""}${data[beforeNumber[0] + 11].date ?: ""} ${data[beforeNumber[0] + 11].time ?: ""}"
                )
                return@setOnClickListener
            }
            //区间超过12个时，截取为到终点为止的12个
            if (afterNumber.size >= 1 && afterNumber[afterNumber.size - 1] - position >= 12) {
                ToastUtils.toastMessage("请选择2至12个时间区间")
                data.forEach { it.isSelect = false }
                data[afterNumber[afterNumber.size - 1]].isSelect = true
                data[afterNumber[afterNumber.size - 1] - 11].isSelect = true
                notifyDataSetChanged()
                itemClickBack?.invoke(
                    "${data[afterNumber[afterNumber.size - 1] - 11].year ?: ""}${
                        data[afterNumber[afterNumber.size - 1] - 11].date ?: ""
                    } ${data[afterNumber[afterNumber.size - 1] - 11].time ?: ""}",
                    "${data[afterNumber[afterNumber.size - 1]].year ?: ""}${
                        data[afterNumber[afterNumber.size - 1]].date ?: ""
                    } ${data[afterNumber[afterNumber.size - 1]].time ?: ""}"
                )
                return@setOnClickListener
            }

            // Clicking inside a complete two-point range clears everything, so the steps below end
            // with only the clicked item selected and an empty end reported.
            if (beforeNumber.size == 1 && afterNumber.size == 1) {
                if (data.isNotEmpty()) {
                    for (index in data.indices) {
                        if (data[index].isSelect == true) {
                            data[index].isSelect = false
                        }
                    }
                }
            }

            // Rescans current data, keeping the earliest selected item before the click and
            // clearing later ones; selections 1 and 4 with a click on 6 end as 1 and 6.
            beforeNumber = mutableListOf()
            if (position > 0) {
                for (index in 0 until position) {
                    if (data[index].isSelect == true) {
                        beforeNumber.add(index)
                        if (beforeNumber.size > 1) {
                            data[index].isSelect = false
                        }
                    }
                }
            }
            // Reuses the bind-time afterNumber: while it holds more than one index, the next
            // selected item is cleared and the list restarts from it, so a bind-time list of 7 and
            // 9 clears 7 and keeps 9.
            if (position + 1 < data.size) {
                for (index in position + 1 until data.size) {
                    if (data[index].isSelect == true) {
                        if (afterNumber.size > 1) {
                            data[index].isSelect = false
                            afterNumber = mutableListOf()
                        }
                        afterNumber.add(index)
                    }
                }

            }

            // The clicked item is toggled only after its neighbours have been trimmed.
            if (data[position].isSelect == true) {
                data[position].isSelect = false
            } else {
                data[position].isSelect = true
            }


            // Lists every selected index in order; the first two are sent as start and end, and a
            // missing one is sent as an empty string.
            afterNumber = mutableListOf()
            if (data.isNotEmpty()) {
                for (index in data.indices) {
                    if (data[index].isSelect == true) {
                        afterNumber.add(index)
                    }
                }
            }
            itemClickBack?.invoke(
                if (afterNumber.size > 0) {
                    "${data[afterNumber[0]].year ?: ""}${data[afterNumber[0]].date ?: ""} ${data[afterNumber[0]].time ?: ""}"
                } else "",
                if (afterNumber.size > 1) {
                    "${data[afterNumber[1]].year ?: ""}${data[afterNumber[1]].date ?: ""} ${data[afterNumber[1]].time ?: ""}"
                } else ""
            )
            // Rebinds all rows because each row's colours and captured lists depend on every
            // item's state.
            notifyDataSetChanged()
        }
    }


}
