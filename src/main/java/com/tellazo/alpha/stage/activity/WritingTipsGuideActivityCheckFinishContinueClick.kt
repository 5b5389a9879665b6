/*
 * Dialog callback that only dismisses the dialog it is given and does nothing when that dialog is
 * null.
 */
package com.tellazo.alpha.stage.activity

import android.app.Dialog
import android.view.View

/**
 * 消除弹窗
 */
internal object WritingTipsGuideActivityCheckFinishContinueClick : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        dialog?.dismiss()
    }
}
