/*
 * Pass dialog for a writing stage test. Callers assign callBack and closeBack, then call
 * setContent, which shows an image and a congratulation line built from the test name and hands
 * that line to KDXFUtils.text2Video. Outside touches are ignored, so the confirm and close buttons
 * are the main ways out.
 */
package com.tellazo.alpha.stage.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView
import com.tellazo.alpha.R
import com.tellazo.alpha.contor.couse.WritingController
import com.tellazo.alpha.utils.ImageLoad
import com.tellazo.alpha.utils.KDXFUtils
import com.tellazo.alpha.utils.MediaPlayUtils

class WritingTestPassDialog(var mContext: Context) : Dialog(mContext, R.style.Base_ThemeOverlay_AppCompat_Dialog) {
    private lateinit var writingController: WritingController
    var callBack: ((Boolean) -> Unit)? = null
    var closeBack: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_test_pass)
        window?.setBackgroundDrawableResource(R.drawable.shape_white_radio_22)
        setCanceledOnTouchOutside(false)
        writingController = WritingController()

        // Confirm reports true before dismissing, so the callback runs while the dialog is still
        // showing.
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            callBack?.invoke(true)
            dismiss()
        }

        // Close dismisses first and only then notifies closeBack.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
            closeBack?.invoke()
        }

    }

    private var errorUrl: String? = null

    fun setContent(img: String, name: String) {
        // Any KDXFUtils playback still running is stopped before the new line is handed to
        // text2Video.
        if (KDXFUtils.getKdxfUtils().isPlay()) {
            KDXFUtils.getKdxfUtils().stopPlay()
        }
        ImageLoad.loadLocalImage(img, findViewById(R.id.imgIv))
        // Every hyphen and every 阶段自测 in the name are removed, so a name such as Unit-1阶段自测
        // appears as Unit1.
        findViewById<TextView>(R.id.tvMessage)?.text = "太棒了！你已通过${name.replace("-", "").replace("阶段自测", "")}测试"
        KDXFUtils.getKdxfUtils().text2Video(findViewById<TextView>(R.id.tvMessage)?.text.toString())
    }


    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        MediaPlayUtils.getMediaPlayUtils().stop()
        super.setOnDismissListener(listener)
    }
}
