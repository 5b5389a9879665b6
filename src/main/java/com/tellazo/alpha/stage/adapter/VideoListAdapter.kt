/*
 * Binds video help rows, showing each entry's name and poster image, showing the left spacer only
 * on the first row, and passing the tapped row's position to itemClickBack.
 */
package com.tellazo.alpha.stage.adapter

import android.widget.ImageView
import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseAdapter
import com.tellazo.alpha.base.BaseViewHolder
import com.tellazo.alpha.databinding.ItemVideoHelpListBinding
import com.tellazo.alpha.stage.ext.setVisibilityEx
import com.tellazo.alpha.stage.model.VideoHelpDetailModel
import com.tellazo.alpha.utils.ImageLoad

class VideoListAdapter : BaseAdapter<VideoHelpDetailModel, ItemVideoHelpListBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.item_video_help_list
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemVideoHelpListBinding>,
        position: Int
    ) {
        holder.itemView.setOnClickListener {
            itemClickBack?.invoke(position)
        }
        holder.vdb.videoName.text = data[position].name
        holder.vdb.leftView.setVisibilityEx(position == 0)
        // A null video_poster is passed as an empty path.
        ImageLoad.loadLocalImage(data[position].video_poster?:"", holder.vdb.videoImage as ImageView)
    }

    var itemClickBack: ((Int) -> Unit)? = null


}
