package com.tellazo.alpha.stage.fragment

import android.content.Intent
import android.os.Bundle
import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseFragment
import com.tellazo.alpha.databinding.FragmentWritingTips5Binding
import com.tellazo.alpha.em.PaintStateEm
import com.tellazo.alpha.paint.PaintConstance
import com.tellazo.alpha.paint.PaintManager
import com.tellazo.alpha.stage.activity.WritingTrackSynchronizationActivity

/**
 *
 * 引导界面5：笔迹同步体验
 *
 */
class WritingTips5Fragment : BaseFragment<FragmentWritingTips5Binding>() {

    /**
     * Receives true from skip and once the experience is done, so the host moves on; false from
     * goToNext while no pen is connected, so the host opens the connect dialog and calls
     * toWritePage() once a pen connects.
     */
    private var callBack: ((Boolean) -> Unit)? = null

    fun setCallBack(callBack: (Boolean) -> Unit) {
        this.callBack = callBack
    }

    override fun getLayoutId(): Int = R.layout.fragment_writing_tips5

    override fun initData() {

    }

    override fun onClick() {
        databing?.goToNext?.setOnClickListener {
            // Only a CONNECT state of the PAINT_AFPEN_TYPE pen starts the experience; every other
            // state goes to the host with false.
            if (PaintManager.getPaintManager().getPaint(PaintConstance.PAINT_AFPEN_TYPE).paintState == PaintStateEm.CONNECT) {
                toWritePage()
            } else {
                callBack?.invoke(false)
            }
        }

        databing?.skip?.setOnClickListener {
            callBack?.invoke(true)
        }
    }

    /**
     * Starts the track-synchronization experience (WritingTrackSynchronizationActivity with an empty
     * type); its "下一步" returns result 101.
     */
    fun toWritePage() {
        val bundle = Bundle()
        bundle.putString("type", "")
        // Request code 105 keeps this result apart from the character-writing page's 106.
        toActivity(WritingTrackSynchronizationActivity::class.java, bundle, REQUEST_WRITE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as backing out, leaves the user on this page to try again.
        if (requestCode == REQUEST_WRITE && resultCode == 101) {
            callBack?.invoke(true)
        }
    }

    companion object {
        private const val REQUEST_WRITE = 105
    }
}
