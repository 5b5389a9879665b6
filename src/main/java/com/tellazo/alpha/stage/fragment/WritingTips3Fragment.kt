package com.tellazo.alpha.stage.fragment

import android.bluetooth.BluetoothAdapter
import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseFragment
import com.tellazo.alpha.base.ConnectBaseActivity
import com.tellazo.alpha.databinding.FragmentWritingTips3Binding

/**
 *
 * 引导界面3：检查蓝牙和定位
 *
 */
class WritingTips3Fragment : BaseFragment<FragmentWritingTips3Binding>() {

    /**
     * Receives true once Bluetooth and location are both on (or from skip), so the host can move
     * on to the next page.
     */
    private var callBack: ((Boolean) -> Unit)? = null

    fun setCallBack(callBack: (Boolean) -> Unit) {
        this.callBack = callBack
    }

    /**
     * Receives (Bluetooth on, location on) when at least one of them is off, so the host can ask
     * the user to switch it on.
     */
    private var openCallBack: ((Boolean, Boolean) -> Unit)? = null

    fun setOpenCallBack(openCallBack: (Boolean, Boolean) -> Unit) {
        this.openCallBack = openCallBack
    }

    override fun getLayoutId(): Int = R.layout.fragment_writing_tips3

    override fun initData() {

    }

    override fun onClick() {
        // Both buttons run the same check; neither moves on by itself.
        databing?.openBluetooth?.setOnClickListener {
            checkSwitch()
        }

        databing?.goToNext?.setOnClickListener {
            checkSwitch()
        }

        // Skip bypasses the check and reports true even with Bluetooth or location off.
        databing?.skip?.setOnClickListener {
            callBack?.invoke(true)
        }
    }

    /**
     * 检查蓝牙和定位开关
     */
    private fun checkSwitch() {
        // Null on a device without Bluetooth, which then counts as Bluetooth off.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        val bluetoothEnabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled
        // Location counts as off when the host is not a ConnectBaseActivity, so the user is asked
        // to switch it on rather than let through.
        val locationEnabled = (activity as? ConnectBaseActivity<*>)?.isLocServiceEnable() ?: false
        if (bluetoothEnabled && locationEnabled) {
            callBack?.invoke(true)
        } else {
            openCallBack?.invoke(bluetoothEnabled, locationEnabled)
        }
    }
}
