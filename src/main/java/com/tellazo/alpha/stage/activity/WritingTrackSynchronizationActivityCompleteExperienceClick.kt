/*
 * Dialog click callback that closes the dialog, then asks the activity's current writing fragment
 * to run toComp.
 */
package com.tellazo.alpha.stage.activity

import android.app.Dialog
import android.view.View
import com.tellazo.alpha.stage.fragment.WritingExperienceFragment

/**
 * 关闭弹框并执行 toComp
 */
internal class WritingTrackSynchronizationActivityCompleteExperienceClick(private val activity: WritingTrackSynchronizationActivity) : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        // The fragment must be non-null and a WritingExperienceFragment, or the !! or the cast
        // throws after the dialog is already gone.
        dialog?.dismiss()
        (activity.writingBaseFragment!! as WritingExperienceFragment).toComp()
    }
}
