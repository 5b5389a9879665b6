/*
 * Dialog click callback that resets the activity's writing fragment, which must be a
 * WritingExperienceFragment, and then dismisses the dialog.
 */
package com.tellazo.alpha.stage.activity

import android.app.Dialog
import android.view.View
import com.tellazo.alpha.stage.fragment.WritingExperienceFragment

/**
 * 重新体验
 */
internal class WritingTrackSynchronizationActivityRestartExperienceClick(private val activity: WritingTrackSynchronizationActivity) : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        (activity.writingBaseFragment!! as WritingExperienceFragment).reset()
        // Dismissal comes after the reset, so a null or other-typed fragment throws while the
        // dialog is still shown.
        dialog?.dismiss()
    }
}
