/*
 * Binds students for a teacher's correction list: each row gets a size derived from screen units,
 * the nickname and avatar, and a status badge chosen from the complete flag and wait_correct_num.
 * The red marker shows only for incomplete students who have uncorrected work. Clicking marks the
 * student complete on the item, hides the marker and passes the item to itemOnClick, which must be
 * set before any click.
 */
package com.tellazo.alpha.adapter

import android.view.View

import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseAdapter
import com.tellazo.alpha.base.BaseViewHolder
import com.tellazo.alpha.databinding.AdapterTeacherCorrectionWorkStudentListBinding
import com.tellazo.alpha.model.ClassStudentModelItem
import com.tellazo.alpha.utils.ImageLoad
import com.tellazo.alpha.utils.SystemUiUtils

import java.math.BigDecimal

class TeacherCorrectionWorkStudentListAdapter :
    BaseAdapter<ClassStudentModelItem, AdapterTeacherCorrectionWorkStudentListBinding>() {

    var itemOnClick: ((dataItem: ClassStudentModelItem) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.adapter_teacher_correction_work_student_list
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<AdapterTeacherCorrectionWorkStudentListBinding>,
        position: Int
    ) {
        val param = holder.vdb.rvView.layoutParams
        param.width = SystemUiUtils.getRealPx(holder.itemView.context, 812, 80)
        // Height keeps an 80:88 width-to-height ratio, e.g. width 400 gives 400*88/80 = 440; toInt
        // drops any fraction, so 401 gives 441.
        param.height = BigDecimal(param.width).multiply(BigDecimal(88))
            .divide(BigDecimal(80)).toInt()
        holder.vdb.rvView.layoutParams = param
        holder.vdb.tvUserName.text = data[position].nickname
        ImageLoad.loadLocalImage(
            data[position].avatar,
            holder.vdb.ivUserIcon,
            R.mipmap.ic_head
        )
        // complete 学生是否完成任务
        holder.vdb.tvState.visibility = View.VISIBLE
        // Complete students show the pending count only when work is waiting; otherwise the badge
        // is hidden.
        if (data[position].complete == 1) {
            holder.vdb.viewRed.visibility = View.GONE
            if (data[position].wait_correct_num > 0) {
                // The pending-count background is set in this branch as well.
                holder.vdb.tvState.text = data[position].wait_correct_num.toString() + "篇练习未批"
                holder.vdb.tvState.setBackgroundResource(R.drawable.shape_student_state_not_comp_number_bg)
            } else {
                // This row's state view is hidden; it is shown again before each bind.
                holder.vdb.tvState.visibility = View.GONE
            }
        } else {
            // Incomplete students show the pending count together with the red marker, or, with
            // nothing pending, the not-completed text without the marker.
            holder.vdb.viewRed.visibility = View.VISIBLE
            if (data[position].wait_correct_num > 0) {
                holder.vdb.tvState.text = data[position].wait_correct_num.toString() + "篇练习未批"
                holder.vdb.tvState.setBackgroundResource(R.drawable.shape_student_state_not_comp_number_bg)
                holder.vdb.viewRed.visibility = View.VISIBLE
            } else {
                holder.vdb.tvState.text = "未完成任务"
                holder.vdb.tvState.setBackgroundResource(R.drawable.shape_student_state_not_comp_bg)
                holder.vdb.viewRed.visibility = View.GONE
            }
        }
        // complete is set on the shared item, so later rebinds of this row take the completed
        // branch; position is the one captured at bind.
        holder.itemView.setOnClickListener {
            data[position].complete = 1
            holder.vdb.viewRed.visibility = View.GONE
            itemOnClick!!.invoke(data[position])
        }
    }
}
