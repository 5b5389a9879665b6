/*
 * Dialog click callback that tells the writing activity to disconnect the pen and then dismisses
 * the dialog.
 */
package com.tellazo.alpha.stage.activity

import android.app.Dialog
import android.view.View

/**
 * 断开连接
 */
internal class WritingTrackSynchronizationActivityDisconnectPenClick(private val activity: WritingTrackSynchronizationActivity) : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        // Disconnecting runs first, so the dialog stays up until disconnectPaint returns.
        activity.disconnectPaint()
        dialog?.dismiss()
    }
}
