/*
 * Shows a horizontally scrolling, paged list of stage tests and sends a tapped item to the test
 * description screen. initData sets up the adapter, the item-click handling and a scroll listener
 * that raises page and calls requestData. onResume goes back to page 1, clears the adapter and
 * reloads, and also refreshes user info when logged in. requestData fetches one page and checkData
 * merges it into both the adapter and dataList, which must stay in step because clicks look items
 * up by position in dataList.
 */
package com.tellazo.alpha.stage.activity

import android.graphics.Color
import android.os.Bundle
import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseActivity
import com.tellazo.alpha.cache.MMKVManager
import com.tellazo.alpha.contor.PublicControll
import com.tellazo.alpha.contor.couse.WritingController
import com.tellazo.alpha.contor.stage.StageTestControl
import com.tellazo.alpha.databinding.ActivityStageMainBinding
import com.tellazo.alpha.lister.OnLoadMoreListenerHorizontal
import com.tellazo.alpha.rxjava.EmRxJava
import com.tellazo.alpha.stage.adapter.StageTestAdapter
import com.tellazo.alpha.stage.dialog.BaseDialog
import com.tellazo.alpha.stage.ext.horizontal
import com.tellazo.alpha.stage.model.StageTestItemModel

/**
 *  阶段分级
 */
class StageMainActivity : BaseActivity<ActivityStageMainBinding>() {
    /**
     * Replaced with a new instance on every requestUserInfo call.
     */
    var publicControll: PublicControll? = null
    private var a2Control: StageTestControl? = null
    private var onLoadMoreListenerHorizontal: OnLoadMoreListenerHorizontal? = null
    var stageTestAdapter: StageTestAdapter? = null
    /**
     * One-based page index: raised by onLoadMore, reset to 1 in onResume and after a restart,
     * lowered on a failed load.
     */
    var page = 1
    /**
     * Holds the same items, in the same order, as the adapter, so a click position maps to a model
     * here.
     */
    var dataList: MutableList<StageTestItemModel>? = ArrayList()

    override fun onClick() {
        binding.ivClose.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        binding.contentRv.horizontal()
        if (stageTestAdapter == null) {
            stageTestAdapter = StageTestAdapter()
        }
        binding.contentRv.adapter = stageTestAdapter
        // A position with no entry in dataList gives null, which fails the unlock check and shows
        // the locked dialog.
        stageTestAdapter?.itemClickBack = {
            val data = dataList?.getOrNull(it)
            if (data?.unlock_status == 1) {
                //已经解锁
                val bundle = Bundle()
                bundle.putInt("logId", data.log_id)
                bundle.putString("url", data.img ?: "")
                bundle.putString("name", data.name ?: "")
                // A null test_rank falls back to rank 1.
                bundle.putInt("testRank", data.test_rank?.toInt() ?: 1)
                // Status 2 or 3 counts as passed; status 3 also counts as unfinished below, so
                // such an item is both passed and prompted.
                bundle.putBoolean(
                    "isPass",
                    data.test_status == 2 || data.test_status == 3
                )
                bundle.putStringArrayList("list", data.words as ArrayList<String>?)
                //3:阶段分级
                bundle.putInt("status", 3)
                // Status 1 or 3 asks whether to continue or restart; any other status opens the
                // description page directly.
                if (data.test_status == 1 || data.test_status == 3) {
                    //未完成
                    val testDialog = BaseDialog()
                        .setFragmentManager(supportFragmentManager)
                        .setDialogView(R.layout.dialog_base_only_content)
                        .setMessage("上次的测试未完成，是否继续")
                        .setLeftButtonStr("重新测试")
                        .setLeftButtonBg(R.drawable.shape_dalog_cancle)
                        .setRightButtonStr("继续测试")
                        .setRightButtonBg(R.drawable.shape_comp_bg)
                        .setCanceledOnTouchOutside(true)
                        .setPositiveButtonMethod { dialog, _ ->
                            WritingController().delLog(data.log_id)
                                //重新开始这个测试：删除原来的，然后跳到介绍页面，并且logid传0
                                .doOnNext {
                                    // Restart path: after the old log is deleted, the list reloads
                                    // from page 1 and the description page opens with logId 0 so a
                                    // new test starts.
                                    page = 1
                                    stageTestAdapter?.clear()
                                    requestData()
                                    dialog?.dismiss()
                                    bundle.putInt("logId", 0)
                                    toActivity(
                                        SelfTestDescriptionActivity::class.java,
                                        bundle,
                                        -1
                                    )
                                }
                                .compose(bindToLife())
                                .subscribe(EmRxJava())
                        }
                        .setNegativeButtonMethod { dialog, _ ->
                            toActivity(SelfTestDescriptionActivity::class.java, bundle, -1)

                            // Continue path keeps the original logId, so the unfinished test
                            // resumes.
                            dialog?.dismiss()
                        }
                    // The colors are set on the dialog object after the builder chain and before
                    // show().
                    testDialog.leftButtonColor = Color.parseColor("#FFA040")
                    testDialog.rightButtonColor = Color.parseColor("#FFFFFF")
                    testDialog.show()
                } else {
                    //直接跳详情
                    toActivity(SelfTestDescriptionActivity::class.java, bundle, -1)
                }

            } else {
                //未解锁
                BaseDialog()
                    .setFragmentManager(supportFragmentManager)
                    .setDialogView(R.layout.dialog_base_only_content)
                    .setMessage("还未通过上一级测试哦")
                    .setLeftButtonStr("好的")
                    .setCanceledOnTouchOutside(true)
                    .setPositiveButtonMethod { dialog, _ ->
                        dialog?.dismiss()
                    }
                    .show()

            }
        }
        // requestData dereferences a2Control with !!, so it must be assigned before the first
        // requestData call.
        a2Control = StageTestControl()
        onLoadMoreListenerHorizontal = object : OnLoadMoreListenerHorizontal() {
            override fun onLoadMore() {
                // The page is raised before the request; a failed load lowers it again.
                page += 1
                requestData()
            }
        }
        binding.contentRv.addOnScrollListener(onLoadMoreListenerHorizontal!!)
    }

    override fun onResume() {
        // Reloading on every resume keeps unlock and test status current after returning from a
        // test.
        page = 1
        stageTestAdapter?.clear()
        requestData()
        requestUserInfo()
        super.onResume()
    }

    fun requestData() {
        showLoadingDialog()
        a2Control!!.getStageTestList(page)
            .doOnNext {
                it.data?.let { it1 ->
                    checkData(it1)
                }
            }
            .doOnNext {
                // loadComp on success and on error lets the scroll listener trigger the next load.
                onLoadMoreListenerHorizontal?.loadComp()
                dismmisLoadingDialog()
            }
            .doOnError {
                // Rolls back a failed page so the next scroll asks for it again, e.g. page 3
                // fails, page becomes 2, and the next scroll requests 3; page 1 never drops below
                // 1.
                if (page > 1) page--
                onLoadMoreListenerHorizontal?.loadComp()
                dismmisLoadingDialog()
            }.compose(bindToLife()).subscribe(EmRxJava())
    }

    private fun requestUserInfo() {
        publicControll = PublicControll()
        // Runs only for a logged-in user; the result is not used here.
        if (MMKVManager.isLogin()) {
            publicControll!!.checkUserInfo()
                .doOnNext {
                }
                .compose(bindToLife()).subscribe(EmRxJava())
        }
    }

    private fun checkData(list: List<StageTestItemModel>) {
        if (stageTestAdapter?.itemCount == 0 && list.isEmpty()) {
            return
        }
        // An empty page changes neither the adapter nor dataList.
        if (list.isEmpty()) {
            return
        }
        // A non-empty adapter gets the page appended; an empty one (first page after a clear)
        // replaces dataList so both start from the same list.
        if (stageTestAdapter?.itemCount != 0) {
            stageTestAdapter?.addMore(list)
            dataList?.addAll(list)
        } else {
            dataList?.clear()
            dataList?.addAll(list)
            stageTestAdapter?.update(list)
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_stage_main
}
