/*
 * Shows a swipeable description before a stage test: a ViewPager of one or two pages with a dot
 * indicator, where the last page's callback opens StageTestDetailsActivity. initData builds
 * fragmentList and bottomTipModel from the intent extras and the cached user, then hands them to
 * the indicator and the pager adapter. onClick wires the close buttons and keeps currentPos and
 * the indicator in step with page changes. The "is_show_stage" MMKV flag is set to true only when
 * the first page is added, and is reset to false in onDestroy.
 */
package com.tellazo.alpha.stage.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseActivity
import com.tellazo.alpha.cache.MMKVManager
import com.tellazo.alpha.contor.couse.WritingController
import com.tellazo.alpha.databinding.ActivitySelfTestDescriptionBinding
import com.tellazo.alpha.rxjava.EmRxJava
import com.tellazo.alpha.stage.adapter.VpPagerAdapter
import com.tellazo.alpha.stage.ext.gone
import com.tellazo.alpha.stage.ext.visible
import com.tellazo.alpha.stage.fragment.SelfTestDescription1Fragment
import com.tellazo.alpha.stage.fragment.SelfTestDescription2Fragment
import com.tellazo.alpha.stage.view.BottomTipView
import com.tencent.mmkv.MMKV

class SelfTestDescriptionActivity : BaseActivity<ActivitySelfTestDescriptionBinding>() {

    private var currentPos = 0
    var writingController: WritingController? = null

    override fun initData() {

        // A missing extra defaults to 1, so it counts as the beginner test in the check below.
        val testRank: Int = intent.getIntExtra("testRank", 1)

        val user = MMKVManager.getUser()
        val isShow = MMKV.defaultMMKV()?.decodeBool("is_show_stage", false) ?: false
        if (user.is_first_enter_test == 1 && testRank == 1) {  //第一次进入,且是新手测试

            fragmentList.add(SelfTestDescription1Fragment().also {
                it.imgStr = intent.getStringExtra("url")
            })
            binding.bottomTip.visible()
            MMKV.defaultMMKV()?.encode("is_show_stage", true)

            // After 5 seconds the pager jumps to index 1 unless that page is already showing.
            // Because the first page was added, index 1 is always SelfTestDescription2Fragment.
            binding.bottomTip.postDelayed({
                if (currentPos != 1) binding.vpView.setCurrentItem(1)
            }, 5000)
        } else {
            binding.bottomTip.gone()
        }

        val list: ArrayList<String>? = intent.getStringArrayListExtra("list")
        fragmentList.add(SelfTestDescription2Fragment().apply {

            // Forwards this screen's launch extras, with the same defaults, so the details screen
            // gets the same logId, url, name, word list, testRank, status and isPass.
            callBack = {
                val extra = Bundle().apply {
                    putInt("logId", intent.getIntExtra("logId", 0))
                    putString("url", intent.getStringExtra("url") ?: "")
                    putString("name", intent.getStringExtra("name") ?: "")
                    putStringArrayList("list", list)
                    putInt("testRank", intent.getIntExtra("testRank", 1))
                    putInt("status", intent.getIntExtra("status", 0))
                    putBoolean("isPass", intent.getBooleanExtra("isPass", false))
                }
                toActivity(StageTestDetailsActivity::class.java, extra, -1)
            }

            imgStr = intent.getStringExtra("url") ?: ""
            name = intent.getStringExtra("name")
            // Holds the number of words in the list, or null when no list extra was passed.
            words = list?.size ?: null
        })

        // Builds one indicator model per fragment, with only index 0 selected. This gives one or
        // two dots to match the pages, so it must run after both fragments are added.
        bottomTipModel?.clear()
        fragmentList.apply {
            forEachIndexed { index, fragment ->
                bottomTipModel?.add(
                    BottomTipView.BottomTipModel(index == 0)
                )
            }
        }

        binding.bottomTip.data = bottomTipModel

        binding.vpView.adapter = VpPagerAdapter(supportFragmentManager, fragmentList)

        writingController = WritingController()
        // Bound to the activity lifetime through bindToLife. Any value the call emits is ignored.
        writingController?.updateUserFirstTestStatus()
            ?.doOnNext {  }
            ?.compose(bindToLife())
            ?.subscribe(EmRxJava())

    }


    private var bottomTipModel: MutableList<BottomTipView.BottomTipModel>? = mutableListOf()
    private val fragmentList = mutableListOf<Fragment>()
    override fun onClick() {

        binding.closeView.setOnClickListener {
            finish()
        }

        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.vpView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Marks only the selected page's model, then reassigns data so the indicator redraws.
            // currentPos lets the delayed auto-advance skip its jump once page 1 is showing.
            override fun onPageSelected(position: Int) {
                currentPos = position
                bottomTipModel?.forEachIndexed { index, model ->
                    model.isSelect = (index == position)
                }

                binding.bottomTip.data = bottomTipModel

            }
        })


    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the flag, so it stays true only while a screen that showed the first page still
        // exists.
        MMKV.defaultMMKV()?.encode("is_show_stage", false)
    }

    override fun getLayoutId(): Int = R.layout.activity_self_test_description
}
