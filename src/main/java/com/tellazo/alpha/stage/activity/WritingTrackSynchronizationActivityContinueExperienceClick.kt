/*
 * Dialog click callback that only dismisses the confirmation dialog and leaves the writing session
 * and the activity as they are.
 */
package com.tellazo.alpha.stage.activity

import android.app.Dialog
import android.view.View

/**
 * 关闭确认弹框
 */
internal object WritingTrackSynchronizationActivityContinueExperienceClick : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        dialog?.dismiss()
    }
}
