/*
 * Shows a message dialog with a title, whose title and content setters write straight into their
 * TextViews, so they are assigned after construction. The confirm button and the close icon
 * dismiss it, while the cancel text broadcasts a CloseModel with isClose set instead of
 * dismissing.
 */
package com.tellazo.alpha.stage.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.tellazo.alpha.R
import com.tellazo.alpha.stage.model.CloseModel
import com.tellazo.alpha.utils.EventBusCenter

class WritingSynQuestionDetailsDialog(var mContext: Context) : Dialog(mContext, R.style.Base_ThemeOverlay_AppCompat_Dialog) {

    var title: String?=""
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvTitle)?.text = title
        }
    var content: String?=""
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvContent)?.text = content
        }
    init {
        setContentView(R.layout.dialog_writing_syn_question_detail)
        window?.setBackgroundDrawableResource(R.drawable.shape_white_radio_22)
        findViewById<TextView>(R.id.tvBtn)?.setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
        // Subscribers of EventBusCenter decide what happens next, and this dialog stays open.
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            EventBusCenter.getInstance().post(CloseModel().apply {
                isClose =true
            })
        }
    }
}
