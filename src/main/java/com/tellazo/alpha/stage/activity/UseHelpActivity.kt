/*
 * Shows a help screen whose entries each open another screen only when the network is available,
 * and otherwise show a toast instead. initData reads the cached user to decide whether to show a
 * newcomer overlay made of four views, which showView and hideView always toggle together. Tapping
 * the overlay's entry records for that uid that it was seen, hides the overlay and opens the video
 * help.
 */
package com.tellazo.alpha.stage.activity

import android.os.Bundle
import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseActivity
import com.tellazo.alpha.cache.MMKVManager
import com.tellazo.alpha.databinding.ActivityUseHelpBinding
import com.tellazo.alpha.stage.ext.gone
import com.tellazo.alpha.stage.ext.visible
import com.tellazo.alpha.utils.NetUtils
import com.tellazo.alpha.utils.ToastUtils

/**
 * 使用帮助
 *
 */
class UseHelpActivity : BaseActivity<ActivityUseHelpBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_use_help
    }
    override fun onClick() {
        // Both question entries share this one Bundle, and each click overwrites "type" before
        // navigating, so the value passed is the one from the entry just tapped.
        val bundle = Bundle()
        binding.fifteenQuestion.setOnClickListener {
            if (!NetUtils.isNetAvailable(this)) {
                ToastUtils.toastMessage("网络已断开,请检查网络")
            } else {
                bundle.putString("type", "2")
                toActivity(QuestionActivity::class.java, bundle, -1)
            }
        }
        binding.commonProblem.setOnClickListener {
            if (!NetUtils.isNetAvailable(this)) {
                ToastUtils.toastMessage("网络已断开,请检查网络")
            } else {
                bundle.putString("type", "1")
                toActivity(QuestionActivity::class.java, bundle, -1)
            }
        }
        binding.newUserHelp.setOnClickListener {
            if (!NetUtils.isNetAvailable(this)) {
                ToastUtils.toastMessage("网络已断开,请检查网络")
            } else {
                toActivity(WritingTipsGuideActivity::class.java, -1)
            }
        }
        binding.videoHelp.setOnClickListener {
            if (!NetUtils.isNetAvailable(this)) {
                ToastUtils.toastMessage("网络已断开,请检查网络")
            } else {
                toActivity(VideoHelpActivity::class.java, -1)
            }
        }
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.newTestView.setOnClickListener {
            if (!NetUtils.isNetAvailable(this)) {
                ToastUtils.toastMessage("网络已断开,请检查网络")
            } else {
                // The flag is stored under the current user's uid, so initData hides the overlay
                // on later visits for that user.
                MMKVManager.setShowNoivceExperience_USER_HELP(MMKVManager.getUser().uid,true)
                hideView()
                //新手体验短视频
                toActivity(VideoHelpActivity::class.java, -1)
            }
        }
        binding.tipView.setOnClickListener {
        }
    }

    override fun initData() {
        // Without a cached user, neither method runs and the four views keep their layout state.
        val userModel = MMKVManager.getUser() ?: return
        // The overlay appears only when is_complete_new is 0 and the seen flag is unset for this
        // uid. For example, is_complete_new of 1 hides it whatever the flag holds.
        if (userModel.is_complete_new == 0 && !MMKVManager.isShowNoivceExperience_USER_HELP(userModel.uid)) {
            //新手
            showView()
        } else {
            hideView()
        }
    }

    private fun hideView() {
        binding.newTestView.gone()
        binding.backView.gone()
        binding.tipView.gone()
        binding.tipTextView.gone()
    }

    private fun showView() {
        binding.newTestView.visible()
        binding.backView.visible()
        binding.tipView.visible()
        binding.tipTextView.visible()
    }
}
