/*
 * Implements the dialog confirm callback with an empty body, so confirming runs nothing.
 */
package com.tellazo.alpha.activity.task

import com.tellazo.alpha.dialog.DialogInterface

class TodayTaskSettingsActivityAllSkippedNoticeConfirm :
    DialogInterface {
    override fun confirm() {
    }
}
