/*
 * Shows one instruction image. The host sets imgStr, and initData passes it once to
 * ImageLoad.loadLocalImage for the ivContent view.
 */
package com.tellazo.alpha.stage.fragment

import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseFragment
import com.tellazo.alpha.databinding.FragmentSelfTestDescription1Binding
import com.tellazo.alpha.utils.ImageLoad

/**
 *
 * 使用说明
 *
 */
class SelfTestDescription1Fragment : BaseFragment<FragmentSelfTestDescription1Binding>() {

    /**
     * Read only in initData, so a value assigned after binding is not shown until bindImgUrl runs
     * again.
     */
    var imgStr: String? = ""

    /**
     * 初始化数据
     */
    override fun initData() {
        bindImgUrl()
    }

    /**
     * 绑定图片
     */
    private fun bindImgUrl() {
        ImageLoad.loadLocalImage(imgStr, databing.ivContent)
    }


    /**
     * 获取布局Id
     */
    override fun getLayoutId(): Int = R.layout.fragment_self_test_description1
}
