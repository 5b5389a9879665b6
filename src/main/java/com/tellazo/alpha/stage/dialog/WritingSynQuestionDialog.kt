/*
 * Shows a menu of four handwriting-sync problems. Tapping one opens a
 * WritingSynQuestionDetailsDialog filled with that problem's title and checklist, and then closes
 * this menu. The close icon closes the menu without opening a details dialog.
 */
package com.tellazo.alpha.stage.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.tellazo.alpha.R

class WritingSynQuestionDialog(var mContext: Context) : Dialog(mContext, R.style.Base_ThemeOverlay_AppCompat_Dialog) {
    init {
        setContentView(R.layout.dialog_writing_syn_question)
        window?.setBackgroundDrawableResource(R.drawable.shape_white_radio_22)
        bindAction()
    }

    private fun bindAction() {
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.questionOne)?.setOnClickListener {
            // Title and content are set in apply after the details dialog's constructor has set
            // its layout, so their setters find the TextViews. The details dialog uses this
            // dialog's context and is shown before this one is dismissed.
            WritingSynQuestionDetailsDialog( context).apply {
                title ="笔迹不同步"
                content ="1、请检查练字笔是否已开机；\n" +
                        "2、请检查练字笔是否已经连接；\n" +
                        "3、请检查是否是在“新手体验卡”中进行书写；\n" +
                        "4、请检查笔头的摄像头前是否有污物遮挡。"
            }.show()
            dismiss()
        }
        findViewById<TextView>(R.id.questionTwo).setOnClickListener {
            WritingSynQuestionDetailsDialog( context).apply {
                title ="笔画有缺失"
                content ="1、请检查“新手体验卡”中书写区域是否有脏污；\n" +
                        "2、请书写的时候稍微用力一些，以使压力传感器正常工作。"
            }.show()
            dismiss()

        }
        findViewById<TextView>(R.id.questionThree)?.setOnClickListener {
            WritingSynQuestionDetailsDialog( context).apply {
                title ="位置有偏移"
                content ="1、请留意握笔姿势是否标准，如不标准，可再次学习双姿课程。"
            }.show()

            dismiss()
        }
        findViewById<TextView>(R.id.questionFour)?.setOnClickListener {
            WritingSynQuestionDetailsDialog( context).apply {
                title ="笔迹存在连笔"
                content = "1、请检查笔芯是否卡住，可拔出笔芯在重新插入后再次尝试书写；\n" +
                        "2、请检查“新手体验卡”是否有污损。"
            }.show()
            dismiss()
        }
    }
}
