/*
 * Dialog confirm callback that finishes the given activity only when built with isExit true;
 * otherwise confirming leaves it open.
 */
package com.tellazo.alpha.activity.task

import com.tellazo.alpha.dialog.DialogInterface

class TodayTaskSettingsActivitySavedNoticeConfirm(
    private val isExit: Boolean,
    private val activity: TodayTaskSettingsActivity
) : DialogInterface {
    override fun confirm() {
        // 当前关闭页面
        if (isExit)
            activity.finish()
    }
}
