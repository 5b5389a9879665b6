/*
 * Shows the stage-assessment intro screen: an image, a name, and a subtitle giving the number of
 * characters to write. The public fields are copied into the views once in initData, so the host
 * must set them before that runs. The start button hands control back to the host through
 * callBack.
 */
package com.tellazo.alpha.stage.fragment

import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseFragment
import com.tellazo.alpha.databinding.FragmentSelfTestDescription2Binding
import com.tellazo.alpha.utils.ImageLoad

/**
 *
 * 阶段评估引导界面
 *
 */
class SelfTestDescription2Fragment : BaseFragment<FragmentSelfTestDescription2Binding>() {

    var imgStr: String? = ""
    /**
     * Inserted into the subtitle unchanged: words = 8 names 8 characters, while a null value would
     * print as the text "null".
     */
    var words: Int? = 0
    var name: String? = ""

    /**
     * If left null, tapping the start button does nothing.
     */
    var callBack: (() -> Unit)? = null

    /**
     * 初始化数据
     */
    override fun initData() {
        bindContent()
    }

    override fun onClick() {
        //开始评估按钮
        databing.start.setOnClickListener {
            callBack?.invoke()
        }

    }

    /**
     * 绑定信息
     */
    private fun bindContent() {
        ImageLoad.loadLocalImage(imgStr, databing.ivContent)
        databing.name.text = name
        databing.tvSubtitle.text = "本次评估，会通过${words}个汉字的书写，来对你进行阶段水平评估，快来留下你现在的笔迹吧！"
    }

    /**
     * 获取布局id
     */
    override fun getLayoutId(): Int = R.layout.fragment_self_test_description2

}
