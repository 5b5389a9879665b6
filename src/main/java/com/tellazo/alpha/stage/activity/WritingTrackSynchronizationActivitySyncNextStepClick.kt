/*
 * Dialog click callback that closes the dialog, sets result code 101 on the activity without a
 * data intent, and finishes it.
 */
package com.tellazo.alpha.stage.activity

import android.app.Dialog
import android.view.View

/**
 * 返回结果并关闭页面
 */
internal class WritingTrackSynchronizationActivitySyncNextStepClick(private val activity: WritingTrackSynchronizationActivity) : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        dialog?.dismiss()
        // setResult runs before finish so that the code reaches the caller.
        activity.setResult(101)
        activity.finish()
    }
}
