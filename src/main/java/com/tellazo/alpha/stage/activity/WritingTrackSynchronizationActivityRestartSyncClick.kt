/*
 * Dialog click callback that resets the activity's writing fragment as a
 * WritingSynchronizationFragment and then dismisses the dialog.
 */
package com.tellazo.alpha.stage.activity

import android.app.Dialog
import android.view.View
import com.tellazo.alpha.stage.fragment.WritingSynchronizationFragment

/**
 * 重置同步
 */
internal class WritingTrackSynchronizationActivityRestartSyncClick(private val activity: WritingTrackSynchronizationActivity) : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        (activity.writingBaseFragment!! as WritingSynchronizationFragment).reset()
        // This cast needs the synchronization fragment rather than the experience one, and a
        // mismatch throws before the dialog is dismissed.
        dialog?.dismiss()
    }
}
