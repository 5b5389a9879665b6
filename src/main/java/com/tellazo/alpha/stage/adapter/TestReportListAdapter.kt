/*
 * Binds test report rows with an image, a score shown as a whole number, and the update time
 * formatted as month-day hour:minute. Tapping a row passes its position to itemClickBack.
 */
package com.tellazo.alpha.stage.adapter

import android.annotation.SuppressLint
import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseAdapter
import com.tellazo.alpha.base.BaseViewHolder
import com.tellazo.alpha.databinding.ItemReportListBinding
import com.tellazo.alpha.stage.ext.setVisibilityEx
import com.tellazo.alpha.stage.model.ResultListModel
import com.tellazo.alpha.utils.ImageLoad
import java.text.SimpleDateFormat
import java.util.Date

class TestReportListAdapter : BaseAdapter<ResultListModel, ItemReportListBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.item_report_list
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemReportListBinding>,
        position: Int
    ) {
        holder.itemView.setOnClickListener {
            itemClickBack?.invoke(position)
        }
        ImageLoad.loadLocalImage(data[position].image, holder.vdb.ivContent)
        holder.vdb.leftView.setVisibilityEx(position == 0)
        holder.vdb.tvScore.text = (data[position].avg_score?:"0").toDouble().toInt().toString()
        // update_time is taken as seconds and multiplied by 1000 for Date; a null value formats
        // the epoch instant.
        holder.vdb.tvTime.text = timeStamp2Date((data[position].update_time?:0).toLong() * 1000)
    }

    var itemClickBack: ((Int) -> Unit)? = null



    /**
     * A null or empty pattern falls back to "MM-dd HH:mm"; the formatter uses the device's default
     * locale and time zone.
     */
    private fun timeStamp2Date(timeStamp: Long, formatStr: String? = null): String {
        var format = formatStr
        if (format == null || format.isEmpty()) {
            format = "MM-dd HH:mm"
        }
        @SuppressLint("SimpleDateFormat")
        val sdf = SimpleDateFormat(format)
        return sdf.format(Date(timeStamp))
    }

}
