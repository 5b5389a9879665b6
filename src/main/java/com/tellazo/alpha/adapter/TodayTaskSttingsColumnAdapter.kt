/*
 * Drives a two-level list: each outer row shows one category with a select icon and a collapsible
 * inner RecyclerView, whose TodayTaskSttingsColumnItemAdapter lists that category's courses.
 * onBindViewHolder caches each category's inner adapter, select icon and RecyclerView in maps
 * keyed by category. The other public methods work through those maps, so they only reach
 * categories that have been bound at least once. Select states are the strings "0", "1" and "2",
 * shown with the all_keep, portion_select and all_select icons. A tap on an outer icon posts a
 * TaskSelectEvent and pushes the state down through allSelect, while inner changes come back up
 * through itemSelect.
 */
package com.tellazo.alpha.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseAdapter
import com.tellazo.alpha.base.BaseViewHolder
import com.tellazo.alpha.bean.TaskSettingsCoumnBean
import com.tellazo.alpha.databinding.AdapterTaskSettingsColumnBinding
import com.tellazo.alpha.event.TaskSelectEvent
import com.tellazo.alpha.utils.EventBusCenter

class TodayTaskSttingsColumnAdapter : BaseAdapter<TaskSettingsCoumnBean, AdapterTaskSettingsColumnBinding>() {
    /**
     * Overwritten with the adapter position of the last tapped outer row.
     */
    var selectPosition = 1

    //是否展开
    var mapOpen: MutableMap<Int, Boolean> = mutableMapOf()


    //记录adapter
    var mapAdapter: MutableMap<Int, TodayTaskSttingsColumnItemAdapter> = mutableMapOf()

    //记录iv
    var mapImage: MutableMap<Int, ImageView> = mutableMapOf()

    //记录 rv
    var rvList: MutableMap<Int, RecyclerView> = mutableMapOf()
    override fun getLayoutId(): Int {
        return R.layout.adapter_task_settings_column
    }

    /**
     * Shows the category icon as all_select when the whole category is set, otherwise as
     * portion_select. It then sets the matching course's inner check state to "2" (fully set) or
     * "1". Only the first course whose id equals couserId is changed.
     */
    fun changeCancleSelectItemState(allCancleSelectCategory:Boolean,
                              allCancleSelectCouser: Boolean,
                              cCategory:Int,
                              couserId:Int){
        data.forEach {
            if (it.category == cCategory){
                if (allCancleSelectCategory)
                mapImage[cCategory]?.setImageResource(R.mipmap.ic_task_settings_all_select)
                else
                mapImage[cCategory]?.setImageResource(R.mipmap.ic_task_settings_portion_select)

                // The course index doubles as the index into the inner adapter's checkState, so
                // both must list the courses in the same order.
                for (index in 0 until it.couseListModel.data.size){
                    if (it.couseListModel.data[index].id == couserId){
                        if (allCancleSelectCouser)
                            mapAdapter[cCategory]!!.checkState[index] = "2"
                        else
                            mapAdapter[cCategory]!!.checkState[index] = "1"
                        mapAdapter[cCategory]!!.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    /**
     * Mirror of changeCancleSelectItemState for the keep direction. The category icon becomes
     * all_keep or portion_select, and the matching course's check state becomes "0" or "1".
     */
    fun changeAllSelectItemState(allSelectCategory:Boolean,
                           allSelectCouser: Boolean,
                           cCategory:Int,
                           couserId:Int){
        data.forEach {
            if (it.category == cCategory){
                if (allSelectCategory)
                    mapImage[cCategory]?.setImageResource(R.mipmap.ic_task_settings_all_keep)
                else
                    mapImage[cCategory]?.setImageResource(R.mipmap.ic_task_settings_portion_select)

                for (index in 0 until it.couseListModel.data.size){
                    if (it.couseListModel.data[index].id == couserId){
                        if (allSelectCouser)
                            mapAdapter[cCategory]!!.checkState[index] = "0"
                        else
                            mapAdapter[cCategory]!!.checkState[index] = "1"

                        mapAdapter[cCategory]!!.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }
    override fun onBindViewHolder(holder: BaseViewHolder<AdapterTaskSettingsColumnBinding>, position: Int) {
        // Each bind sets a new vertical LinearLayoutManager on the recycled holder's RecyclerView.
        val manager = LinearLayoutManager(holder.itemView.context)
        manager.orientation = LinearLayoutManager.VERTICAL
        holder.vdb.rvTaskSettingsColumn.layoutManager = manager
        //记录rv
        rvList[data[position].category] = holder.vdb.rvTaskSettingsColumn

        var adapterInner: TodayTaskSttingsColumnItemAdapter? = null
        // The first bind of a category builds its inner adapter. Later binds reuse the cached one,
        // so inner check and highlight state survives view recycling and collapsing.
        if (adapterInner == null && mapAdapter[data[position].category] == null) {
            adapterInner = TodayTaskSttingsColumnItemAdapter()
            holder.vdb.rvTaskSettingsColumn.adapter = adapterInner
            adapterInner.update(data[position].couseListModel.data)
            adapterInner.category = data[position].category
            //记录adapter
            mapAdapter[data[position].category] = adapterInner
        } else {
            adapterInner = mapAdapter[data[position].category]!!
            holder.vdb.rvTaskSettingsColumn.adapter = adapterInner
        }

        holder.vdb.tvName.text = data[position].name
        // mapOpen is keyed by adapter position. A missing entry counts as collapsed, so a
        // never-tapped row shows its list hidden with the right-pointing arrow.
        if (mapOpen[position] == null || mapOpen[position] == false) {
            holder.vdb.rvTaskSettingsColumn.visibility = View.GONE
            holder.vdb.ivArrowTag.setImageResource(R.mipmap.ic_task_settings_aright)
        } else if (mapOpen[position]!!) {
            holder.vdb.rvTaskSettingsColumn.visibility = View.VISIBLE
            holder.vdb.ivArrowTag.setImageResource(R.mipmap.ic_task_settings_a_buttom)
        }

        //记录子column 的ivTag
        mapImage.values.remove(holder.vdb.ivSelect)
        mapImage[data[position].category] = holder.vdb.ivSelect

        //--------回显
        when (data[position].selectState) {
            "0" -> {
                //全保留
                holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_all_keep)
            }
            "1" -> {
                //部分保留
                holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_portion_select)
            }
            "2" -> {
                //已设定
                holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_all_select)
            }
        }


        // Reassigned on every bind so that inner selection changes update this row's stored state
        // and the icon in the holder that is currently bound.
        adapterInner.itemSelect = {
            data[position].selectState = it
            when (it) {
                "0" -> {
                    //全保留
                    holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_all_keep)
                }
                "1" -> {
                    //部分保留
                    holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_portion_select)
                }
                "2" -> {
                    //已设定
                    holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_all_select)
                }
            }
        }


        holder.itemView.setOnClickListener {
            selectPosition = position
            // Toggles expansion. From the collapsed state (missing or false) the row opens and
            // shows the down arrow; from the open state it closes again.
            if (mapOpen[position] == null || mapOpen[position] == false) {
                mapOpen[position] = true
                holder.vdb.rvTaskSettingsColumn.visibility = View.VISIBLE
                holder.vdb.ivArrowTag.setImageResource(R.mipmap.ic_task_settings_a_buttom)
            } else if (mapOpen[position]!!) {
                holder.vdb.rvTaskSettingsColumn.visibility = View.GONE
                holder.vdb.ivArrowTag.setImageResource(R.mipmap.ic_task_settings_aright)
                mapOpen[position] = false
            }

        }

        //一级列表选中状态响应
        holder.vdb.ivSelect.setOnClickListener {
            // Anything other than "0" counts as not fully kept. For example, a partial "1" or a
            // blank "" goes to "0" with the all_keep icon, and only "0" goes to "2".
            val select = data[position].selectState
            if (select == "0") {
                //0 未选中 全不选
                holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_all_select)
                data[position].selectState = "2"
            } else {
                holder.vdb.ivSelect.setImageResource(R.mipmap.ic_task_settings_all_keep)
                data[position].selectState = "0"
            }

            // The event carries the new state and the category after the toggle, so listeners see
            // the value just stored.
            val taskSelectEvent = TaskSelectEvent()
            taskSelectEvent.selectState = data[position].selectState
            taskSelectEvent.category = data[position].category
            EventBusCenter.getInstance()
                .post(taskSelectEvent)


            //通知下一级选中状态
            adapterInner.allSelect(data[position].selectState)
        }
    }


    //获取当前高亮的下标
    fun getItemSelectPosition(category: Int): Int {
        // Returns the highlighted inner row of the category, or 0 when that category has no inner
        // adapter yet.
        for (i in mapAdapter){
            if (i.key == category){
                return i.value.selectPosition
            }
        }
        return 0
    }

    /**
     * Returns the outer index of the first row with this category. An unknown category also gives
     * 0, the same as the first row.
     */
    fun getCurrentSelectNext(category:Int):Int{
        data.forEachIndexed { index, taskSettingsCoumnBean ->
            if (category == taskSettingsCoumnBean.category){
                return index
            }
        }
        return 0
    }

    //查找当前选中下一级内容
    fun findCurrentSelectItem(category: Int): Int {
        // Same lookup as getItemSelectPosition: the inner selectPosition for the category, or 0 if
        // no inner adapter was cached.
        for (i in mapAdapter){
            if (i.key == category){
                return i.value.selectPosition
            }
        }
        return 0
    }

    //查找选中ItemView 的坐标
    fun findScrollY(category: Int): Int {
        // Returns the on-screen y of the highlighted inner row, or 0 when the category has no
        // cached adapter or RecyclerView.
        var yScroller = 0
        for (i in mapAdapter){
            if (i.key == category){
                // rvList keeps the last RecyclerView bound for each category; getChildAt counts
                // only attached children, so a selectPosition past the laid-out rows gives null
                // and no location is read, so 0 is returned.
                for (j in rvList){
                    if (j.key == category){
                        val imtemView = j.value.getChildAt(
                            i.value.selectPosition
                        )
                        // getLocationOnScreen fills [x, y]; only y is returned, and it stays 0
                        // when the child view is null.
                        val location = IntArray(2)
                        imtemView?.getLocationOnScreen(location)
                        yScroller = location[1]
                        return yScroller
                    }
                }
            }
        }
        return 0
    }

    /**
     * Calls nextSelect on the category's inner adapter first, then measures the row at the
     * resulting selectPosition. The returned y therefore belongs to the new highlight, for example
     * row 3 after moving from row 2.
     */
    fun nextColumn(category: Int):Int{
        var yScroller = 0
        for (i in mapAdapter){
            if (i.key == category){
                //操作 data
                i.value.nextSelect()
                for (j in rvList){
                    if (j.key == category){
                        //操作下一个选中
                        val imtemView = j.value.getChildAt(
                            i.value.selectPosition
                        )
                        val location = IntArray(2)
                        imtemView?.getLocationOnScreen(location)
                        yScroller = location[1]

                        return yScroller
                    }
                }
            }
        }
        return 0
    }
    /**
     * Same as nextColumn, but it calls lastSelect before reading the screen y of the newly
     * highlighted inner row.
     */
    fun lasetColumn(category: Int):Int{
        var yScroller = 0
        for (i in mapAdapter){
            if (i.key == category){
                //操作 data
                i.value.lastSelect()
                for (j in rvList){
                    if (j.key == category){
                        //操作下一个选中
                        val imtemView = j.value.getChildAt(
                            i.value.selectPosition
                        )
                        val location = IntArray(2)
                        imtemView?.getLocationOnScreen(location)
                        yScroller = location[1]
                        return yScroller
                    }
                }
            }
        }
        return 0
    }

    //选中一个列表的某一课
    fun checkItemSelect(categoryId:Int) {
        // Clears the highlight in every other category by setting selectPosition to -1, so only
        // categoryId keeps one. Only the previously highlighted row is redrawn, and adapters
        // already at -1 are skipped.
        for (i in mapAdapter){
            if (i.key != categoryId){
                val currentCanChange = i.value.selectPosition
                if (currentCanChange != -1){
                    i.value.selectPosition = -1
                    i.value.notifyItemChanged(currentCanChange)
                }
            }
        }
    }

    /**
     * Collapses every row, repaints the recorded icons as all_select and blanks each stored state.
     * With a blank state no icon branch matches on rebind. Clearing mapAdapter makes the next bind
     * build fresh inner adapters; rvList is left as it is.
     */
    fun clearRecover(){
        mapOpen.clear()
        // The recorded icons and inner adapters are reset before mapImage and mapAdapter are cleared.
        for (i in mapImage){
            i.value.setImageResource(R.mipmap.ic_task_settings_all_select)
        }
        data.forEach {
            it.selectState = ""
        }
        for (i in mapAdapter){
            i.value.clearRecover()
        }
        mapImage.clear()
        mapAdapter.clear()
    }
}
