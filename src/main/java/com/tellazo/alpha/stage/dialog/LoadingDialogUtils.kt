/*
 * Keeps at most one loading dialog reference: show builds a new dialog on each call, hide
 * dismisses and forgets it, and the update calls do nothing when none is held.
 */
package com.tellazo.alpha.stage.dialog

import android.content.Context

object LoadingDialogUtils {

    private var loadingDialog: LoadingDialog? = null

    fun showLoadingDialog(context: Context) {
        loadingDialog = LoadingDialog(context)
        loadingDialog?.show()
    }

    fun hideLoadingDialog() {
        loadingDialog?.run {
            dismiss()
        }
        loadingDialog = null
    }

    fun updateLoading(text: String) {
        loadingDialog?.tvLoading = text
    }

    fun updateLoadingRes(resId: Int) {
        loadingDialog?.ivLoading = resId
    }
}
