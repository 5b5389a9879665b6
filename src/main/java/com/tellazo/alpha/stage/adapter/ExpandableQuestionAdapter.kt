/*
 * Feeds an expandable list with question entries, where each group row shows one
 * QuestionDetailModel's title with an up or down arrow and its single child row shows that model's
 * content. freshData swaps the backing list and calls notifyDataSetChanged so every visible row is
 * bound again. Both view methods inflate a layout only when no recycled view is passed in, and
 * they keep a holder in the view's tag so later binds skip the findViewById lookups.
 */
package com.tellazo.alpha.stage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.tellazo.alpha.R
import com.tellazo.alpha.stage.model.QuestionDetailModel

/**
 * 可展开的问题列表适配器
 */
class ExpandableQuestionAdapter(
    private val context: Context,
    private var questionMenu: List<QuestionDetailModel>,
) : BaseExpandableListAdapter() {


    /**
     * Stores the given list itself as the new source for every count and bind, then asks the list
     * view to rebind.
     */
    fun freshData(data: List<QuestionDetailModel>) {
        questionMenu = data
        notifyDataSetChanged()
    }

    var action: ((String, String) -> Unit)? = null

    class ChildViewHolder {
        var flowView: TextView? = null
    }

    class GroupViewHolder {
        var ivArrow: ImageView? = null
        var groupTitle: TextView? = null
    }

    /**
     * Returns the whole group model rather than a separate child item, because each group's one
     * child shows that same model's content.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return questionMenu[groupPosition]
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        view: View?,
        parent: ViewGroup?
    ): View {
        var convertView = view
        val holder: GroupViewHolder
        // A fresh view gets a holder built once and stored in its tag; a recycled view reuses the
        // holder already stored there.
        if (view == null) {
            convertView =
                LayoutInflater.from(context).inflate(R.layout.item_question_group_view, parent, false)
            holder = GroupViewHolder()
            holder.groupTitle = convertView.findViewById<TextView>(R.id.groupTitle)
            holder.ivArrow = convertView.findViewById<ImageView>(R.id.ivArrow)
            convertView.tag = holder
        } else {
            holder = view.tag as GroupViewHolder
        }
        // getOrNull gives empty text instead of throwing when the position is past the end of the
        // list.
        holder.groupTitle?.let { itemName ->
            itemName.text = questionMenu.getOrNull(groupPosition)?.title ?: ""
        }
        // The arrow is set on every bind, because a recycled row may still show the icon from its
        // previous group.
        if (isExpanded) {
            holder.ivArrow?.let { iv ->
                iv.setImageResource(R.mipmap.ic_up)
            }
        } else {
            holder.ivArrow?.let { iv ->
                iv.setImageResource(R.mipmap.ic_down)
            }
        }

        return convertView!!
    }


    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * Every group has exactly one child, which is why getChildView reads only groupPosition and
     * ignores childPosition.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    override fun getGroup(groupPosition: Int): Any {
        return questionMenu[groupPosition]
    }

    override fun getGroupCount(): Int {
        return questionMenu.size
    }


    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        view: View?, parent: ViewGroup?
    ): View {

        val holder: ChildViewHolder
        var convertView = view
        if (view == null) {
            convertView =
                LayoutInflater.from(context).inflate(R.layout.item_question_child_view, parent, false)
            holder = ChildViewHolder()
            holder.flowView = convertView.findViewById<TextView>(R.id.questionExplain)
            convertView.tag = holder
        } else {
            holder = view.tag as ChildViewHolder
        }

        val content = questionMenu.getOrNull(groupPosition)?.content ?: ""
        // Drops at most one trailing newline, so "a\nb\n" becomes "a\nb" and "a\n\n" becomes
        // "a\n".
        val finalStr = if (!content.endsWith("\n")) content else content.substring(0, content.length - 1)
        holder.flowView?.let {
            it.text = finalStr
        }
        return convertView!!
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }


}
