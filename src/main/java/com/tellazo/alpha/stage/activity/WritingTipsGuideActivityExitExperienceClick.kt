/*
 * Dialog click callback that closes the dialog and then finishes the guide activity it was
 * constructed with.
 */
package com.tellazo.alpha.stage.activity

import android.app.Dialog
import android.view.View

/**
 * 结束弹窗
 */
internal class WritingTipsGuideActivityExitExperienceClick(private val activity: WritingTipsGuideActivity) : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        dialog?.dismiss()
        activity.finish()
    }
}
