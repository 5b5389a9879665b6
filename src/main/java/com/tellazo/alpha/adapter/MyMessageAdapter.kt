/*
 * Shows a paged list of messages: updateData replaces the list, loadMoreData appends a page, and
 * readMessageSucess marks one message read in place. Each bind sets the divider from whether the
 * row is last, the unread dot from is_read, and a type label and icon from the type code. Row
 * clicks go to itemClickBack, which must be set before any row is tapped.
 */
package com.tellazo.alpha.adapter

import android.view.View

import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseAdapter
import com.tellazo.alpha.base.BaseViewHolder
import com.tellazo.alpha.cache.MMKVManager
import com.tellazo.alpha.custom.CustomOnClickListener
import com.tellazo.alpha.databinding.AdapterMyMessageListBinding
import com.tellazo.alpha.model.MessageListModel
import com.tellazo.alpha.utils.ImageLoad

class MyMessageAdapter :
    BaseAdapter<MessageListModel.MessageListChildItemModel, AdapterMyMessageListBinding>() {

    /**
     * Receives the clicked item and its bound position; it is force-unwrapped on click, so a null
     * value throws then.
     */
    var itemClickBack: ((itemData: MessageListModel.MessageListChildItemModel, itemPosition: Int) -> Unit)? =
        null

    /**
     * Swaps in the given list and redraws every row.
     */
    fun updateData(messageListChildItemModel: List<MessageListModel.MessageListChildItemModel>) {
        data = messageListChildItemModel
        notifyDataSetChanged()
    }

    /**
     * Appends after the current end; e.g. 10 rows plus 5 new ones gives an insert notification for
     * positions 10 to 14.
     */
    fun loadMoreData(messageListChildItemModel: List<MessageListModel.MessageListChildItemModel>) {
        val start = data.size
        data.addAll(messageListChildItemModel)
        notifyItemRangeInserted(start, messageListChildItemModel.size)
        // The previous last row shows its divider now that rows follow it.
        if (start > 0) notifyItemChanged(start - 1)
    }

    /**
     * Sets is_read to 1 on the first row with a matching id and refreshes only that row; an
     * unknown id or an empty list changes nothing.
     */
    fun readMessageSucess(messageId: Int) {
        for (index in 0..data.size - 1) {
            if (data[index].id == messageId) {
                data[index].is_read = 1
                notifyItemChanged(index)
                return
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.adapter_my_message_list
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<AdapterMyMessageListBinding>,
        position: Int
    ) {
        // Only the last row hides its bottom divider view.
        if (position != itemCount - 1) {
            holder.vdb.viewButtom.visibility = View.VISIBLE
        } else {
            holder.vdb.viewButtom.visibility = View.GONE
        }
        if (data[position].is_read == 1) {
            holder.vdb.ivNotRead.visibility = View.GONE
        } else {
            holder.vdb.ivNotRead.visibility = View.VISIBLE
        }
        // Codes outside "1" to "7" keep this label and leave the icon as it is.
        var typeStr = "未知消息"
        when (data[position].type) {
            "1" -> {
                typeStr = "系统消息"
                holder.vdb.ivIcon.setImageResource(R.mipmap.today_task_system_icon)
            }
            "2" -> {
                typeStr = "批改通知"
                ImageLoad.loadLocalImage(data[position].image,holder.vdb.ivIcon,R.mipmap.ic_service_01)
            }
            "3" -> {
                typeStr = "作业通知"
                ImageLoad.loadLocalImage(data[position].image,holder.vdb.ivIcon,R.mipmap.ic_service_01)
            }
            "4" -> {
                typeStr = "今日任务通知"
                holder.vdb.ivIcon.setImageResource(R.mipmap.today_task_system_icon)
            }
            "5" -> {
                // Type 5 is labelled by the signed-in user's is_teacher flag from MMKVManager: 1
                // gives the correction label, anything else the student-submission label.
                typeStr = if (MMKVManager.getUser().is_teacher == 1) {
                    "批改通知"
                } else {
                    "学生提交"
                }
                ImageLoad.loadLocalImage(data[position].image, holder.vdb.ivIcon,R.mipmap.ic_service_01)
            }
            "6" -> {
                typeStr = "绑定微信提醒"
                ImageLoad.loadLocalImage(data[position].image, holder.vdb.ivIcon,R.mipmap.ic_wechat_tip)
            }
            "7" -> {
                typeStr = "系统消息"
                holder.vdb.ivIcon.setImageResource(R.mipmap.today_task_system_icon)
            }
        }
        holder.vdb.tvMessageType.text = typeStr
        // A nonzero is_review_curve prefixes the content with the review marker.
        if (data[position].is_review_curve == 0) {
            holder.vdb.tvMessageContent.text = data[position].content
        } else {
            holder.vdb.tvMessageContent.text = "（复习）" + data[position].content
        }
        holder.vdb.tvMessageTitle.text = data[position].title
        holder.vdb.tvMessageTime.text = data[position].create_time
        holder.itemView.setOnClickListener(object : CustomOnClickListener() {
            override fun onClickNext(view: View) {
                // Uses the position captured when this row was bound.
                itemClickBack!!.invoke(data[position], position)
            }
        })
    }
}
