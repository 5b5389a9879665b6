/*
 * Shows a loading dialog whose text and image can be swapped while it is visible; each property
 * setter stores the value and writes it straight into its view.
 */
package com.tellazo.alpha.stage.dialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tellazo.alpha.R

class LoadingDialog(var mContext: Context) : Dialog(mContext, R.style.Base_ThemeOverlay_AppCompat_Dialog) {



    init {
        setContentView(R.layout.layout_loading_view)
        window?.setBackgroundDrawableResource(R.drawable.shape_loading_backound)
        // The screen behind stays undimmed, and a touch outside the dialog closes it.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setCanceledOnTouchOutside(true)
    }

    var tvLoading: String? = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvLoad)?.text = tvLoading
        }

    var ivLoading: Int? = 0
        set(value) {
            field = value
            findViewById<ImageView>(R.id.ivLoad)?.setImageResource(ivLoading?:0)
        }

}
