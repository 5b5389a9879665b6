/*
 * Dismisses the dialog if one is given, then casts the activity's writing fragment to
 * WritingModelTestFragment and has it post its last score; any other fragment type makes the cast
 * throw.
 */
package com.tellazo.alpha.stage.activity

import android.app.Dialog
import android.view.View
import com.tellazo.alpha.stage.fragment.WritingModelTestFragment

internal class StageTestDetailsActivityExitTestClick(private val activity: StageTestDetailsActivity) : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        dialog?.dismiss()
        (activity.writingBaseFragment as WritingModelTestFragment).postLastScore()
    }
}
