/*
 * Dialog click callback that only dismisses the dialog it is given and ignores the clicked view.
 */
package com.tellazo.alpha.stage.activity

import android.app.Dialog
import android.view.View

internal object StageTestDetailsActivityContinueTestClick : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        dialog?.dismiss()
    }
}
