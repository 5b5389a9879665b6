/*
 * Shows a line chart of average scores over time for one test rank and one scoring item, with
 * title tabs for the item, a dropdown of ranks and a date-range dialog. Loading runs as a chain:
 * requestList fills the rank labels, then requestDateData picks a default date range for the
 * current rank, then requestData fetches and plots the scores. Changing the rank reruns the last
 * two steps, while changing the tab or the range reruns only requestData. The fields startDate,
 * endDate, item and testRank hold the current query, and closing returns the chosen rank to the
 * caller.
 */
package com.tellazo.alpha.stage.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEachIndexed
import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseActivity
import com.tellazo.alpha.contor.stage.StageTestControl
import com.tellazo.alpha.contor.stage.TrendDetailControl
import com.tellazo.alpha.contor.stage.WriteDateControl
import com.tellazo.alpha.databinding.ActivityTrendDetailBinding
import com.tellazo.alpha.rxjava.EmRxJava
import com.tellazo.alpha.stage.dialog.SectionChoiceDialog
import com.tellazo.alpha.stage.ext.gone
import com.tellazo.alpha.stage.ext.isVisible
import com.tellazo.alpha.stage.ext.setVisibilityEx
import com.tellazo.alpha.stage.ext.visible
import com.tellazo.alpha.stage.model.TrendDetailItemModel
import com.tellazo.alpha.utils.ToastUtils

class TrendDetailActivity : BaseActivity<ActivityTrendDetailBinding>() {
    /**
     * Current query range, set either from the date list or from the section dialog and passed
     * unchanged to getTrendDetail.
     */
    internal var startDate = ""
    internal var endDate = ""
    /**
     * Scoring item sent with each trend request; "total" matches the first title tab.
     */
    private var item = "total"
    /**
     * Rank as a string, replaced in requestList by the intent extra (empty if that extra is
     * absent) and later by the first character of a chosen dropdown label.
     */
    private var testRank = "1"
    private var control: TrendDetailControl? = null
    private val pageList = mutableListOf<String>()

    private var writeDateControl: WriteDateControl? = null
    private var a2Control: StageTestControl? = null
    /**
     * Whether the next pageView tap opens the rank dropdown; taps on the content or the outer
     * layout reset it to true, so the next tap opens the dropdown again.
     */
    private var isGradeShow = true
    override fun getLayoutId(): Int {
        return R.layout.activity_trend_detail
    }

    override fun initData() {
        requestList()
        binding.lineView.setTextY(0, 100, 5, "")
    }

    override fun onClick() {
        binding.sectionChoice.setOnClickListener {
            findViewById<CardView>(R.id.gradeParentView).gone()
            // The empty view is visible when fewer than two score points came back, so range
            // selection is refused with a toast.
            if (findViewById<LinearLayout>(R.id.emptyView).isVisible()) {
                ToastUtils.toastMessage("完成2次及以上本级自测，才能选择区间哦")
            } else {
                SectionChoiceDialog(this).apply {
                    testRank = this@TrendDetailActivity.testRank
                    show()
                    // The callback's first argument goes to endDate and its second to startDate,
                    // each falling back to the other when empty; for example ("", "x") sets both
                    // dates to "x".
                    confirmBack = { startDate, endDate ->
                        this@TrendDetailActivity.endDate = startDate.takeIf { it.isNotEmpty() } ?: endDate
                        this@TrendDetailActivity.startDate = endDate.takeIf { it.isNotEmpty() } ?: startDate
                        requestData()
                    }
                }
            }
        }
        binding.ivClose.setOnClickListener {
            val intent = Intent()
            intent.putExtra("testRank", testRank)
            // Result code 100 carries the currently selected rank back to the starting screen;
            // both close buttons do the same.
            setResult(100, intent)
            finish()
        }
        binding.rightCloseView.setOnClickListener {
            val intent = Intent()
            intent.putExtra("testRank", testRank)
            setResult(100, intent)
            finish()
        }
        // Every child of titleView must be a TextView; its index picks the scoring item in
        // refreshBottomView.
        binding.titleView.forEachIndexed { index, view ->
            (view as TextView).setOnClickListener {
                refreshTopView(index)
                refreshBottomView(index)
                findViewById<CardView>(R.id.gradeParentView).gone()
                isGradeShow = true
            }
        }
        findViewById<LinearLayout>(R.id.contentView).setOnClickListener {
            isGradeShow = true
            findViewById<CardView>(R.id.gradeParentView).gone()
        }
        findViewById<ConstraintLayout>(R.id.allView).setOnClickListener {
            isGradeShow = true
            findViewById<CardView>(R.id.gradeParentView).gone()
        }
        binding.pageView.setOnClickListener {
            // The dropdown rows are rebuilt on every tap, so rows from an earlier open are cleared
            // first.
            findViewById<LinearLayout>(R.id.gradeView)?.removeAllViews()
            // Visibility follows isGradeShow before it is flipped at the end of this listener, so
            // repeated taps alternate between open and closed.
            findViewById<CardView>(R.id.gradeParentView).setVisibilityEx(isGradeShow)
            pageList.forEachIndexed { index, s ->
                LayoutInflater.from(this).inflate(R.layout.layout_trend_grade_item_view, null).also {
                    // -1 is MATCH_PARENT for both width and height.
                    it.layoutParams = LinearLayout.LayoutParams(-1, -1)
                    (it.findViewById<TextView>(com.toycloud.write.R.id.gradeView)).text = s
                    findViewById<LinearLayout>(R.id.gradeView).addView(it)
                    it.setOnClickListener {
                        isGradeShow = !isGradeShow
                        findViewById<CardView>(R.id.gradeParentView)?.gone()
                        // The rank is the label's first character, e.g. "3级" gives "3";
                        // requestDateData then picks a new default range for that rank.
                        testRank = s.substring(0, 1)
                        findViewById<TextView>(R.id.pageNumber).text = s
                        refreshGradeView(index)
                        requestDateData()
                    }
                    // Highlights the row that matches the rank already selected when the dropdown
                    // opens.
                    if (testRank == s.substring(0, 1)) refreshGradeView(index)
                }
            }
            isGradeShow = !isGradeShow
        }
    }

    private fun refreshGradeView(index: Int) {
        val gradeView = findViewById<LinearLayout>(R.id.gradeView)
        for (indexView in 0 until gradeView.childCount) {
            (findViewById<LinearLayout>(R.id.gradeView).getChildAt(indexView) as RelativeLayout).also {
                val v = it.findViewById<TextView>(com.toycloud.write.R.id.gradeView)
                v.typeface = Typeface.DEFAULT_BOLD
                // The selected row gets white text on orange; all other rows get dark text on
                // white.
                if (indexView == index) {
                    v.setTextColor(Color.parseColor("#FFFFFF"))
                    it.setBackgroundColor(Color.parseColor("#FFA040"))
                } else {
                    v.setTextColor(Color.parseColor("#2D2822"))
                    it.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }
            }
        }
    }

    private fun refreshTopView(index: Int) {
        binding.titleView.forEachIndexed { position, view ->
            (view as TextView).also {
                if (position == index) {
                    it.setTextColor(Color.parseColor("#ff2d2822"))
                    it.typeface = Typeface.DEFAULT_BOLD
                } else {
                    it.setTextColor(Color.parseColor("#ff5d574f"))
                    it.typeface = Typeface.DEFAULT
                }
            }
        }
    }

    private fun refreshBottomView(index: Int) {
        // Indices outside 0 to 5 keep the previous item but still send a request.
        when (index) {
            0 -> item = "total"
            1 -> item = "base"
            2 -> item = "stroke"
            3 -> item = "shape"
            4 -> item = "face"
            5 -> item = "fluent"
        }
        requestData()
    }

    private fun requestList() {
        // Runs once from initData and sets the dropdown label before the rank list arrives; a
        // missing extra leaves the rank empty.
        testRank = intent.getStringExtra("testRank") ?: ""
        findViewById<TextView>(R.id.pageNumber).text = "${testRank}级"
        a2Control = StageTestControl()
        a2Control!!.getStageTestList(1)
                .doOnNext {
                    // Cleared first so that repeated emissions don't duplicate labels.
                    pageList.clear()
                    it.data?.forEach{ m ->
                        pageList.add("${m.test_rank}级")
                    }
                    // The date range depends on testRank, so it is requested only after the rank
                    // list has loaded.
                    requestDateData()
                }
                .compose(bindToLife())
                .subscribe(EmRxJava())
    }

    internal fun requestData() {
        control = TrendDetailControl()
        control?.getTrendDetail(startDate, endDate, item, "", testRank)
                ?.doOnNext {
                    // A missing avg_score is plotted as 0, and each test_date loses its first five
                    // characters to form the X-axis label.
                    val data = FloatArray((it.data as List<TrendDetailItemModel>).size)
                    val dateStr = mutableListOf<String>()
                    (it.data as List<TrendDetailItemModel>).forEachIndexed { index, trendDetailItemModel ->
                        data[index] = trendDetailItemModel.avg_score?.toFloat() ?: 0.toFloat()
                        dateStr.add((trendDetailItemModel.test_date?.substring(5) ?: ""))
                    }
                    // A line needs at least two points; with zero or one, the chart is hidden and
                    // the empty view is shown, which also blocks the section dialog.
                    if(dateStr.size > 1) {
                        binding.lineView.visible()
                        binding.emptyView.gone()
                        binding.lineView.setBrokenData(data)
                        binding.lineView.setTextX(dateStr)
                    } else {
                        binding.lineView.gone()
                        binding.emptyView.visible()
                        ToastUtils.toastMessage("完成2次及以上本级自测，才有成长趋势图哦")
                    }

                }
                ?.subscribe(EmRxJava())
    }

    private fun requestDateData() {
        writeDateControl = WriteDateControl()
        writeDateControl!!.getWriteDateList(1, testRank)
                .doOnNext {
                    var index: Int
                    (it.data as List<String>?)?.let {
                        // The default range spans at most twelve entries: with 20 dates the index
                        // is 11, and with 5 dates it is 4. The first entry becomes endDate. The
                        // index is -1 for an empty list but is never used then, because of the
                        // early return.
                        index = if (it.size >= 12) 11 else (it.size - 1)
                        if(it.isEmpty()) {
                            binding.lineView.gone()
                            binding.emptyView.visible()
                            ToastUtils.toastMessage("完成2次及以上本级自测，才有成长趋势图哦")
                            return@doOnNext
                        }
                        startDate = it[index]
                        endDate = it[0]
                        requestData()
                    }
                }
                .subscribe(EmRxJava())
    }
}
