/*
 * Shows a single wheel of grade labels in a rounded dialog and reports the chosen one. The
 * constructor inflates the layout, styles the wheel through bindView and wires both buttons.
 * Callers then assign pageList and selectedItemPosition, whose setters push each value into the
 * wheel, and set confirmCallBack to receive the result. Confirm closes the dialog first, then
 * passes the selected label with "级" removed.
 */
package com.tellazo.alpha.stage.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.tellazo.alpha.R

// WheelView is generic; this dialog only shows grade labels.
private typealias WheelView = com.tellazo.alpha.view.WheelView<String>

/**
 * 选择年级的弹窗
 * */
class GradeChoiceDialog(var mContext: Context) : Dialog(mContext, R.style.Base_ThemeOverlay_AppCompat_Dialog) {

    init {
        setContentView(R.layout.dialog_select_page)
        window?.setBackgroundDrawableResource(R.drawable.shape_white_radio_22)
        bindView()
        // With no callback set, confirm only closes the dialog; a selected "三年级" reaches the
        // callback as "三年".
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
            confirmCallBack?.run {
                val data = findViewById<WheelView>(R.id.wheelViewPage)?.selectedItemData as String
                invoke(data.replace("级", ""))
            }
        }
        findViewById<TextView>(R.id.tvCancle).setOnClickListener {
            dismiss()
        }
    }

    /**
     * 年级
     * */
    var pageList: List<String> = ArrayList()
        set(value) {
            field = value
            // The empty default list is never passed to the wheel, because a Kotlin property
            // initializer does not call its setter; only assigned lists reach it.
            findViewById<WheelView>(R.id.wheelViewPage)?.setData(pageList)
        }


    /**
     * 选中的年级position
     * */
    var selectedItemPosition: Int? = 0
        set(value) {
            field = value
            // A null position is sent to the wheel as 0, the first item.
            findViewById<WheelView>(R.id.wheelViewPage)?.setSelectedItemPosition(selectedItemPosition
                    ?: 0)
        }

    /**
     * 选中回调
     * */
    var confirmCallBack: ((String) -> Unit)? = null

    /**
     * 绑定视图
     * */
    private fun bindView() {

        /*分割线颜色*/
        findViewById<WheelView>(R.id.wheelViewPage)?.setDividerColor(0)
        /*是否显示分割线*/
        findViewById<WheelView>(R.id.wheelViewPage)?.setShowDivider(true)
        /*是否显示弧度*/
        findViewById<WheelView>(R.id.wheelViewPage)?.setCurved(false)
        findViewById<WheelView>(R.id.wheelViewPage)?.setTextSize(16f,true)
        findViewById<WheelView>(R.id.wheelViewPage)?.setSelectTextSize(21f, true)
        /*可见视图条目数*/
        findViewById<WheelView>(R.id.wheelViewPage)?.setVisibleItems(4)
        findViewById<WheelView>(R.id.wheelViewPage)?.setLabel(false)
        findViewById<WheelView>(R.id.wheelViewPage)?.setDrawSelectedRect(true)
        /*文字绘制对齐方式*/
        findViewById<WheelView>(R.id.wheelViewPage)?.setTextAlign(1)
        findViewById<WheelView>(R.id.wheelViewPage)?.setLineSpacing(12f,true)


        findViewById<WheelView>(R.id.wheelViewPage)?.setSelectedItemTextColor(Color.parseColor("#333333"))
        // Same #333333 gray as the selected row but with alpha 0x38, so unselected rows draw
        // faded.
        findViewById<WheelView>(R.id.wheelViewPage)?.setNormalItemTextColor(Color.parseColor("#38333333"))
        findViewById<WheelView>(R.id.wheelViewPage)?.setSelectedRectColor(Color.parseColor("#FAF1D7"))

        findViewById<WheelView>(R.id.wheelViewPage)?.setDividerType(0)
        // Starts on the first item, matching the field's default of 0.
        findViewById<WheelView>(R.id.wheelViewPage)?.setSelectedItemPosition(0)

    }

}
