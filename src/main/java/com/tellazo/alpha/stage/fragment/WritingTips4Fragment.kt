package com.tellazo.alpha.stage.fragment

import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseFragment
import com.tellazo.alpha.databinding.FragmentWritingTips4Binding

/**
 *
 * 引导界面4：坐姿和握笔姿势
 *
 */
class WritingTips4Fragment : BaseFragment<FragmentWritingTips4Binding>() {

    /**
     * Receives false from goToNext and true from skip; the host moves on to the next page either
     * way.
     */
    private var callBack: ((Boolean) -> Unit)? = null

    fun setCallBack(callBack: (Boolean) -> Unit) {
        this.callBack = callBack
    }

    override fun getLayoutId(): Int = R.layout.fragment_writing_tips4

    override fun initData() {

    }

    override fun onClick() {
        // No check runs on this page; the flag only tells the host which button was pressed.
        databing?.goToNext?.setOnClickListener {
            callBack?.invoke(false)
        }

        databing?.skip?.setOnClickListener {
            callBack?.invoke(true)
        }
    }
}
