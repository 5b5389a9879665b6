/*
 * Dialog click callback that closes the dialog and leaves the activity running, ignoring the view
 * argument.
 */
package com.tellazo.alpha.stage.activity

import android.app.Dialog
import android.view.View

/**
 * 消除弹窗
 */
internal object WritingTipsGuideActivityContinueExperienceClick : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        dialog?.dismiss()
    }
}
