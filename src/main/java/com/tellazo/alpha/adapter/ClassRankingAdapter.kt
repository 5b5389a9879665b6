/*
 * Binds class ranking rows: an avatar with a default image, a one-based rank taken from the row
 * position, and a line of nickname, practiced word count and average score.
 */
package com.tellazo.alpha.adapter

import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseAdapter
import com.tellazo.alpha.base.BaseViewHolder
import com.tellazo.alpha.databinding.AdapterClassRankingBinding
import com.tellazo.alpha.model.ClassRakingModel
import com.tellazo.alpha.utils.ImageLoad

class ClassRankingAdapter : BaseAdapter<ClassRakingModel, AdapterClassRankingBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.adapter_class_ranking
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<AdapterClassRankingBinding>,
        position: Int
    ) {
        ImageLoad.loadLocalImage(data[position].avatar,holder.vdb.ivUserIcon,R.mipmap.ic_class_user_def_icn)
        // The rank comes from list order, so row 0 shows 1 and the list's order is the ranking
        // order.
        holder.vdb.tvSort.text = (position+1).toString()
        var name = data[position].nickname
        // Nicknames longer than four characters are cut to their first four, e.g. "abcdef" becomes
        // "abcd".
        if (name.length>4){
            name = name.substring(0,4)
        }
        holder.vdb.tvUserDes.text = name+"共"+data[position].practice_word_num+"字 平均"+data[position].avg_score+"分"
    }
}
