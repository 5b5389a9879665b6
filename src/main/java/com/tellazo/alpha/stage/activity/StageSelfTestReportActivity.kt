/*
 * Shows a paged, horizontally scrolled list of stage self-test results for one test rank, with a
 * pop-up picker for switching rank. Startup goes through requestList, which loads the stage list,
 * builds the rank labels in pageList, picks the starting testRank and then calls requestData.
 * Every later reload also ends in requestData, with page and testRank already set: a picker
 * choice, scroll paging or a returned result. requestData fetches one page of results, then
 * refetches the stage list to attach stage images before checkData shows them. The fields page,
 * testRank, pageList, dataList and isGradeShow are shared by these callbacks and must be set
 * before each request starts.
 */
package com.tellazo.alpha.stage.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.tellazo.alpha.R
import com.tellazo.alpha.activity.personal.PersonalCenterActivity
import com.tellazo.alpha.base.BaseActivity
import com.tellazo.alpha.contor.stage.LearnResultControl
import com.tellazo.alpha.contor.stage.StageTestControl
import com.tellazo.alpha.databinding.ActivityStageSelfTestReportBinding
import com.tellazo.alpha.event.KickOutEvent
import com.tellazo.alpha.lister.OnLoadMoreListenerHorizontal
import com.tellazo.alpha.rxjava.EmRxJava
import com.tellazo.alpha.stage.adapter.TestReportListAdapter
import com.tellazo.alpha.stage.ext.gone
import com.tellazo.alpha.stage.ext.horizontal
import com.tellazo.alpha.stage.ext.setVisibilityEx
import com.tellazo.alpha.stage.ext.visible
import com.tellazo.alpha.stage.model.ResultListModel
import com.tellazo.alpha.utils.NetUtils
import com.tellazo.alpha.utils.ToastUtils
import com.google.common.eventbus.Subscribe

/**
 * 阶段自测报告
 */
class StageSelfTestReportActivity : BaseActivity<ActivityStageSelfTestReportBinding>() {

    private var adapter: TestReportListAdapter? = null

    private var control: LearnResultControl? = null

    private var a2Control: StageTestControl? = null

    private var onLoadMoreListenerHorizontal: OnLoadMoreListenerHorizontal? = null

    /**
     * Page of results to request next; when it is 1 the adapter is cleared before the new results
     * are shown.
     */
    private var page = 1

    /**
     * Kept in the same order as the adapter's items, so a clicked position indexes the matching
     * model when building the detail bundle.
     */
    var dataList: MutableList<ResultListModel>? = ArrayList()

    /**
     * Rank sent with every result request; replaced by requestList's choice, by the picker, or by
     * a result from TrendDetailActivity.
     */
    private var testRank = "1"

    /**
     * Rank labels, one per stage, each built as the rank followed by 级, e.g. rank 3 gives "3级".
     */
    private var pageList: MutableList<String> = arrayListOf()

    private var isCheck = false

    /**
     * True when the next tap on pageView should show the picker card; taps elsewhere hide the card
     * and reset it to true.
     */
    private var isGradeShow = true

    override fun getLayoutId(): Int {
        return R.layout.activity_stage_self_test_report
    }

    override fun onClick() {

        binding.ivClose.setOnClickListener {
            // When opened with isFromTest, the personal center is opened before this screen
            // closes.
            if (intent.getBooleanExtra("isFromTest", false)) {
                toActivity(PersonalCenterActivity::class.java, -1)
            }
            finish()
        }

        binding.allView.setOnClickListener {
            isGradeShow = true
            findViewById<CardView>(R.id.gradeParentView)?.gone()
        }

        binding.contentRv.setOnTouchListener { _, _ ->
            isGradeShow = true
            findViewById<CardView>(R.id.gradeParentView)?.gone()
            false
        }

        binding.pageView.setOnClickListener {
            if (!NetUtils.isNetAvailable(this@StageSelfTestReportActivity)) {
                ToastUtils.toastMessage("网络已断开,请检查网络")
                return@setOnClickListener
            }

            // Items are rebuilt from pageList on every tap, so the old ones are removed first to
            // avoid duplicates.
            findViewById<LinearLayout>(R.id.gradeView)?.removeAllViews()

            // Uses isGradeShow before it is flipped at the end of this handler, so successive taps
            // alternate between opening and closing the picker.
            findViewById<CardView>(R.id.gradeParentView).setVisibilityEx(isGradeShow)

            pageList.forEachIndexed { index, bean ->
                LayoutInflater.from(this@StageSelfTestReportActivity)
                    .inflate(R.layout.layout_trend_grade_item_view, null).apply {
                        layoutParams =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                    }.apply {
                        findViewById<TextView>(com.toycloud.write.R.id.gradeView).text = bean
                        this@StageSelfTestReportActivity.findViewById<LinearLayout>(R.id.gradeView).addView(this)
                    }.apply {
                        // Choosing a rank flips isGradeShow back to true so the next pageView tap
                        // opens the picker again, and resets page to 1 so the list is replaced.
                        setOnClickListener {
                            isGradeShow = !(isGradeShow)
                            this@StageSelfTestReportActivity.findViewById<CardView>(R.id.gradeParentView)?.gone()
                            // The rank is the label's first character, e.g. "3级" gives "3".
                            testRank = bean.substring(0, 1)
                            this@StageSelfTestReportActivity.findViewById<TextView>(R.id.pageNumber).text = bean
                            isCheck = true
                            page = 1
                            refreshGradeView(index)
                            requestData()
                        }
                        // Highlights the current rank as soon as its item is added; items added
                        // after it keep the layout's own style.
                        if (testRank == bean.substring(0, 1))
                            refreshGradeView(index)
                    }
            }

            //切换等级弹框的显示状态
            isGradeShow = !(isGradeShow)
        }

    }

    /**
     * Restyles every picker item: the one at position gets white bold text on orange, the rest
     * dark bold text on white. Each child is cast to RelativeLayout, so the item layout's root
     * must be one.
     */
    private fun refreshGradeView(position: Int) {

        val childCount = findViewById<LinearLayout>(R.id.gradeView).childCount

        fun setStyle(view: RelativeLayout, selected: Boolean) {
            val gradeBtn = view.findViewById<TextView>(com.toycloud.write.R.id.gradeView)
            gradeBtn.typeface = Typeface.DEFAULT_BOLD
            if (selected) {
                gradeBtn.setTextColor(Color.parseColor("#FFFFFF"))
                view.setBackgroundColor(Color.parseColor("#FFA040"))
            } else {
                gradeBtn.setTextColor(Color.parseColor("#2D2822"))
                view.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }

        // The do-while body runs at least once, so this check keeps getChildAt(0) from running on
        // an empty picker.
        if (childCount > 0) {
            var index = 0
            do {
                var icView =
                    findViewById<LinearLayout>(R.id.gradeView).getChildAt(index) as RelativeLayout
                setStyle(icView, index == position)
            } while ((++index) < childCount)
        }
    }

    override fun initData() {

        adapter = adapter ?: TestReportListAdapter()
        binding.contentRv?.horizontal()//设置为水平布局
        binding.contentRv?.adapter = adapter
        binding.emptyView.tvEmptyStr = "暂无阶段自测报告"
        adapter?.run {
            // Positions index dataList; a missing entry gives 0 for the ids and null for the rank.
            itemClickBack = {
                isGradeShow = true
                findViewById<CardView>(R.id.gradeParentView)?.gone()
                val bundle = Bundle().apply {
                    putInt("logId", dataList?.getOrNull(it)?.log_id ?: 0)
                    putInt("time", dataList?.getOrNull(it)?.update_time ?: 0)
                    putString("testRank", dataList?.getOrNull(it)?.test_rank)
                }
                toActivity(SelfTestResultNewDetailActivity::class.java, bundle, -1)
            }

        }

        binding.trend?.setOnClickListener {
            isGradeShow = true
            findViewById<CardView>(R.id.gradeParentView)?.gone()
            val bundle = Bundle().apply {
                // Passes the submit time of the last loaded result, or an empty string when
                // nothing is loaded; the reply to request code 100 is handled in onActivityResult.
                putString("time", dataList?.getOrNull((dataList?.size ?: 1) - 1)?.submit_time_text ?: "")
                putString("testRank", testRank)
            }
            toActivity(TrendDetailActivity::class.java, bundle, 100)
        }

        control = LearnResultControl()
        a2Control = StageTestControl()

        onLoadMoreListenerHorizontal = object : OnLoadMoreListenerHorizontal() {
            override fun onLoadMore() {
                // Incremented before the request; a failed load rolls it back, so the next
                // scroll retries the failed page.
                page += 1
                requestData()
            }
        }
        binding.contentRv.addOnScrollListener(onLoadMoreListenerHorizontal!!)

        requestList()
    }

    private fun requestData() {

        // A null result shows the empty view and skips the stage request.
        control?.getLearnResultList(page, testRank)!!.doOnNext {
            if (it == null) {
                binding.emptyView.visible()
                dismmisLoadingDialog()
            } else {

                // The stage list is refetched on each page so pageList and the images match what
                // the server returns now.
                a2Control?.getStageTestList(1)!!.doOnNext { bean ->

                    pageList.clear()
                    bean.data?.forEach { model ->
                        pageList.add("${model.test_rank}级")
                    }

                    it.data?.forEach { model ->

                        bean.data?.forEach { stage ->
                            if (model.test_rank == stage.test_rank) {
                                // Each result takes the image of the stage with the same
                                // test_rank; with no match its image is left as it was.
                                model.image = stage.img
                            }
                        }

                    }

                    // Page 1 means a new rank or a reset, so old items are dropped before
                    // checkData, which then takes its replace branch.
                    if (page == 1)
                        adapter?.clear()
                    checkData(it.data)
                    dismmisLoadingDialog()
                }.doOnNext {
                    // loadComp lets the scroll listener trigger the next page once this one has
                    // been handled.
                    onLoadMoreListenerHorizontal?.loadComp()
                }.doOnError {
                    dismmisLoadingDialog()
                }.compose(bindToLife()).subscribe(EmRxJava())

            }

        }.doOnNext {
            onLoadMoreListenerHorizontal?.loadComp()
        }
            .doOnError {
                // Only pages after the first are rolled back, so page never drops below 1.
                if (page > 1) page--
                onLoadMoreListenerHorizontal?.loadComp()
                dismmisLoadingDialog()
            }.compose(bindToLife())
            .subscribe(EmRxJava())

    }

    /**
     * 请求列表获取显示
     */
    private fun requestList() {

        // The dialog is dismissed by requestData's callbacks or by the error handler below.
        showLoadingDialog()

        a2Control?.getStageTestList(1)!!.doOnNext { bean ->

            pageList.clear()
            bean.data?.forEach { model ->
                pageList.add("${model.test_rank}级")
                if (model.test_status > 0)
                    // Ends on the last stage whose test_status is above 0, e.g. statuses 1, 1, 0
                    // for ranks 1, 2, 3 start on rank 2; with none, testRank keeps "1".
                    testRank = model.test_rank ?: "1"
            }
            findViewById<TextView>(R.id.pageNumber).text = "$testRank" + "级"
            requestData()
        }
            .doOnError {
                // Without a stage list no results are requested, so the empty view is shown
                // directly.
                binding.emptyView.visible()
                dismmisLoadingDialog()
            }.compose(bindToLife())
            .subscribe(EmRxJava())

    }

    /**
     * An empty list adds nothing. Otherwise results are appended when the adapter already holds
     * items, or replace both dataList and the adapter contents when it is empty. The empty view
     * appears only for an empty first page and is hidden whenever the adapter has items.
     */
    private fun checkData(data: List<ResultListModel>?) {
        if (data?.isEmpty() == true) {
            if (adapter?.itemCount == 0) {
            }
        } else {
            if (adapter?.itemCount != 0) {
                adapter?.addMore(data)
                if (data != null) {
                    dataList?.addAll(data)
                }
            } else {
                dataList?.clear()
                if (data != null) {
                    dataList?.addAll(data)
                }
                adapter?.update(data)
            }
        }

        if (page == 1 && data?.isEmpty() == true)
            binding.emptyView.visible()
        else if ((adapter?.itemCount ?: 0) > 0)
            binding.emptyView.gone()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Checks the result code rather than the request code; a missing testRank extra leaves the
        // screen unchanged, and page resets to 1 so the list is replaced for the new rank.
        if (resultCode == 100) {
            //获取回传的数据
            val testRank = data?.getStringExtra("testRank") ?: return
            page = 1
            this.testRank = testRank
            findViewById<TextView>(R.id.pageNumber).text = "$testRank" + "级"
            requestData()
        }

    }

    override fun isEventBus(): Boolean {
        // Opts this screen in to event delivery, which onKickOutEvent depends on.
        return true
    }

    @Subscribe
    fun onKickOutEvent(event: KickOutEvent) {
        // Closes the screen as soon as a KickOutEvent arrives.
        finish()
    }

}
