/*
 * Shows the first writing-tips step. Its pen picture follows the paint selection stored in
 * MMKVManager. It has a button that opens a demo video and two buttons that report back through
 * callBack: false for the next button and true for skip. For the video, connectVideo is called
 * with 2 or 1 according to the same selection. The returned model's open_close value is passed to
 * VideoPlayActivity under "url".
 */
package com.tellazo.alpha.stage.fragment

import android.os.Bundle
import android.text.TextUtils
import com.tellazo.alpha.R
import com.tellazo.alpha.activity.VideoPlayActivity
import com.tellazo.alpha.base.BaseFragment
import com.tellazo.alpha.cache.MMKVManager
import com.tellazo.alpha.contor.PublicControll
import com.tellazo.alpha.databinding.FragmentWritingTips1Binding
import com.tellazo.alpha.rxjava.EmRxJava

/**
 *
 * 引导界面1
 *
 */
class WritingTips1Fragment : BaseFragment<FragmentWritingTips1Binding>() {

    var callBack: ((Boolean) -> Unit)? = null
    var publicControll: PublicControll? = null

    /**
     * An empty stored selection keeps the layout's own pen picture. A selection of "2" shows
     * ic_pen_w20, and any other value shows ic_pen_01_new.
     */
    override fun initView() {
        super.initView()
        //初始化笔锋
        if (!TextUtils.isEmpty(MMKVManager.getPaintSelect())) {
            if (MMKVManager.getPaintSelect() == "2") {
                databing.penImage.setImageResource(R.mipmap.ic_pen_w20)
            } else {
                databing.penImage.setImageResource(R.mipmap.ic_pen_01_new)

            }
        }

    }

    /**
     * 获取布局id
     */
    override fun getLayoutId(): Int = R.layout.fragment_writing_tips1

    /**
     * 初始化数据
     */
    override fun initData() {

    }

    override fun onClick() {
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
     * 更新笔锋
     */
    fun updateImage() {
        // Unlike initView, there is no empty check here, so an empty selection also falls to
        // ic_pen_01_new. Call it after the stored selection changes to refresh the picture.
        if (MMKVManager.getPaintSelect() == "2") {
            databing.penImage.setImageResource(R.mipmap.ic_pen_w20)
        } else {
            databing.penImage.setImageResource(R.mipmap.ic_pen_01_new)
        }
    }

    /**
     * 看视频
     */
    private fun bindVideo() {
        // A new controller replaces the previous one on every tap.
        publicControll = PublicControll()
        // The branches differ only in the argument: "2" requests connectVideo(2), and anything
        // else, including an empty selection, requests connectVideo(1).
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

}
