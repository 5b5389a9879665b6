/*
 * Dialog click callback for leaving writing: it dismisses the dialog, then calls exit on the
 * activity's writing fragment, which must be non-null.
 */
package com.tellazo.alpha.stage.activity

import android.app.Dialog
import android.view.View

/**
 * 退出书写
 */
internal class WritingTrackSynchronizationActivityExitWritingClick(private val activity: WritingTrackSynchronizationActivity) : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        dialog?.dismiss()
        activity.writingBaseFragment!!.exit()
    }
}
