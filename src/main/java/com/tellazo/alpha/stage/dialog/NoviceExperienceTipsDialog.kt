/*
 * Shows a rounded tips dialog with one confirm button that runs the optional confirmBack callback
 * and then closes the dialog.
 */
package com.tellazo.alpha.stage.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.tellazo.alpha.R

/**
 * 新手体验提示弹窗
 * */
class NoviceExperienceTipsDialog(var mContext: Context) : Dialog(mContext, R.style.Base_ThemeOverlay_AppCompat_Dialog) {

    init {
        setContentView(R.layout.layout_novice_experience_tips_dialog)
        bindView()
    }

    /**
     * 绑定视图
     * */
    private fun bindView() {

        window?.setBackgroundDrawableResource(R.drawable.shape_white_radio_22)

        findViewById<TextView>(R.id.confirm).setOnClickListener {
            confirmBack?.invoke()
            dismiss()
        }

    }

    /**
     * Assigned after construction; when left null, confirm only dismisses.
     */
    var confirmBack: (() -> Unit)? = null

}
