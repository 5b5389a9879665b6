/*
 * Shows the second writing-tips step, structured like the first but with its own pen pictures,
 * image_win20 for selection "2" and ic_pen_02 otherwise. Its click listeners are attached in
 * initData rather than onClick. Next reports false through callBack and skip reports true. The
 * video button picks connectVideo(2) or connectVideo(1) from the stored paint selection and opens
 * VideoPlayActivity with the model's open_close value as "url".
 */
package com.tellazo.alpha.stage.fragment

import android.os.Bundle
import android.text.TextUtils
import com.tellazo.alpha.R
import com.tellazo.alpha.activity.VideoPlayActivity
import com.tellazo.alpha.base.BaseFragment
import com.tellazo.alpha.cache.MMKVManager
import com.tellazo.alpha.contor.PublicControll
import com.tellazo.alpha.databinding.FragmentWritingTips2Binding
import com.tellazo.alpha.rxjava.EmRxJava

/**
 *
 * 引导书写界面2
 *
 */
class WritingTips2Fragment : BaseFragment<FragmentWritingTips2Binding>() {

    var callBack: ((Boolean) -> Unit)? = null
    var publicControll: PublicControll? = null

    /**
     * The safe calls on databing leave all three buttons without listeners if the binding is null
     * at this point.
     */
    override fun initData() {
        databing?.seeVideo?.setOnClickListener {
            bindVideo()
        }

        databing?.goToNext?.setOnClickListener {
            callBack?.invoke(false)
        }

        databing?.skip?.setOnClickListener {
            callBack?.invoke(true)
        }
    }

    /**
     * 看视频
     */
    private fun bindVideo() {
        publicControll = PublicControll()
        // A selection of "2" requests video 2, and anything else, including an empty selection,
        // requests video 1.
        if (MMKVManager.getPaintSelect() == "2") {
            publicControll?.connectVideo(2)!!.doOnNext() { connectVideoModel ->
                val bundle = Bundle()
                bundle.putString("url", connectVideoModel.open_close)
                toActivity(VideoPlayActivity::class.java, bundle, -1)
            }.subscribe(EmRxJava())
        } else{
            publicControll?.connectVideo(1)!!.doOnNext() { connectVideoModel ->
                val bundle = Bundle()
                bundle.putString("url", connectVideoModel.open_close)
                toActivity(VideoPlayActivity::class.java, bundle, -1)
            }.subscribe(EmRxJava())
        }
    }

    /**
     * 更新笔锋
     */
    fun updateImage() {
        // Has no empty check, so an empty selection shows ic_pen_02, unlike initView, which keeps
        // the layout's picture.
        if (MMKVManager.getPaintSelect() == "2") {
            databing.penImage.setImageResource(R.mipmap.image_win20)
        } else {
            databing.penImage.setImageResource(R.mipmap.ic_pen_02)
        }
    }

    /**
     * 获取布局id
     */
    override fun getLayoutId(): Int = R.layout.fragment_writing_tips2

    override fun initView() {
        super.initView()
        //初始化笔锋
        if (!TextUtils.isEmpty(MMKVManager.getPaintSelect())) {
            if (MMKVManager.getPaintSelect() == "2") {
                databing.penImage.setImageResource(R.mipmap.image_win20)
            } else {
                databing.penImage.setImageResource(R.mipmap.ic_pen_02)
            }
        }

    }
}
