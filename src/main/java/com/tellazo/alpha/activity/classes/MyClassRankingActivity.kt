/*
 * Shows a class's header details and a member ranking for a date range, with a podium for the top
 * three and a two-column grid for the full list. The range lives in six year/month/day fields.
 * Each change of range rebuilds the "yyyy-MM-dd" strings sent to the controller, the millisecond
 * bounds given to the date-picker adapter, and the month/day label on tvTime. A range can come
 * from the 15-day default, from one of four tabs (which set rangeType), or from the custom picker
 * dialog (which clears it). Every ranking response, or error, switches between the content view
 * and the empty-record view.
 */
package com.tellazo.alpha.activity.classes

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.tellazo.alpha.R
import com.tellazo.alpha.adapter.ClassRankingAdapter
import com.tellazo.alpha.adapter.SelectDateDialogWekkDaysAdapter
import com.tellazo.alpha.base.BaseActivity
import com.tellazo.alpha.contor.classes.ClassRankingController
import com.tellazo.alpha.custom.CustomOnClickListener
import com.tellazo.alpha.databinding.ActivityClassRankingBinding
import com.tellazo.alpha.dialog.StudyReportDataSelectDialog
import com.tellazo.alpha.model.ClassRakingModel
import com.tellazo.alpha.model.MyClassMyCreatedDataModel
import com.tellazo.alpha.rxjava.EmRxJava
import com.tellazo.alpha.utils.DateUtils
import com.tellazo.alpha.utils.ImageLoad
import com.google.android.material.tabs.TabLayout

class MyClassRankingActivity : BaseActivity<ActivityClassRankingBinding>() {
    private lateinit var myclassCreateDataModel: MyClassMyCreatedDataModel
    private lateinit var classRankingController: ClassRankingController

    /**
     * Holds the id of the serialized class model as text; it is passed to both controller
     * requests.
     */
    private lateinit var shcoolClassID: String
    private var startYears = 0// 开始年
    private var startMonth = 0//开始月
    private var startDay = 0//开始日
    private var endYears = 0// 结束 年
    private var endtMonth = 0//结束月
    private var endDay = 0//结束日
    /**
     * Millisecond bounds of the current range, produced by DateUtils.dateTimeToStampLong from
     * "yyyy-MM-dd" strings, and handed to SelectDateDialogWekkDaysAdapter so the picker opens on
     * the range being shown.
     */
    private var selectStartData: Long = 0//选中开始时间
    private var selectEndData: Long = 0 //选中结束时间
    /**
     * Tab position plus one ("1" day, "2" week, "3" month, "4" year) when a tab picked the range,
     * or empty for the default or a custom range.
     */
    private var rangeType = ""
    /**
     * Range bounds as zero-padded "yyyy-MM-dd" strings, sent as-is by getClassRanking.
     */
    private var startData = ""
    private var endData = ""

    private lateinit var classRankingAdapter: ClassRankingAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_class_ranking
    }

    override fun initView() {
        super.initView()
        StudyReportDataSelectDialog.resetDate()

        startYears = DateUtils.getCurrentYear()
        startMonth = DateUtils.getCurrentMonth()
        startDay = DateUtils.getCurrentDay()
        endYears = startYears
        endtMonth = startMonth
        endDay = startDay

        //默认展示近15天数据
        if (startDay > 15) {
            // The default start is 15 days before today. Within the same month: today the 20th
            // gives the 5th.
            startDay -= 15
        } else if (startMonth > 1) {
            // Wraps into the previous month by taking that month's day count minus the shortfall.
            // On March 10 with a 28-day February: 28 - (15 - 10) = 23, giving February 23. On the
            // 15th the shortfall is zero, so the start is the previous month's last day.
            startDay = DateUtils.getDayListOfYearMonth(startYears, startMonth - 1).size - (15 - startDay)
            startMonth -= 1
        } else {
            // In January the wrap reaches December of the prior year: January 10 gives 31 - 5 =
            // 26, so December 26.
            startDay = DateUtils.getDayListOfYearMonth(startYears - 1, 12).size - (15 - startDay)
            startYears -= 1
            startMonth = 12
        }
        //设置后台请求数据类型
        var start = ""
        var end = ""
        // Month and day are zero-padded so the string matches the "yyyy-MM-dd" pattern parsed
        // below, e.g. 2024-03-05 and not 2024-3-5.
        start = if (startMonth < 10) {
            "${startYears}-0${startMonth}"
        } else {
            "${startYears}-${startMonth}"
        }
        start = if (startDay < 10) {
            "$start-0${startDay}"
        } else {
            "$start-${startDay}"
        }

        end = if (endtMonth < 10) {
            "${endYears}-0${endtMonth}"
        } else {
            "${endYears}-${endtMonth}"
        }
        end = if (endDay < 10) {
            "$end-0${endDay}"
        } else {
            "$end-${endDay}"
        }

        selectStartData = DateUtils.dateTimeToStampLong(start, "yyyy-MM-dd")
        selectEndData = DateUtils.dateTimeToStampLong(end, "yyyy-MM-dd")

        //设置日期选择器默认选中展示的日期范围
        SelectDateDialogWekkDaysAdapter.setSelectData(selectStartData, selectEndData)
        // Writes the label from the six numeric fields, which must already hold the new range.
        settingDateText()

        //展示 时间范围的内容
        startData = start
        endData = end

        // Two columns for the full ranking grid.
        val gridLayoutManager1 = GridLayoutManager(this, 2)
        binding.rvPersonnel.layoutManager = gridLayoutManager1

        classRankingAdapter = ClassRankingAdapter()
        binding.rvPersonnel.adapter = classRankingAdapter

        val tabDay = binding.tabLayout.newTab().apply { text = "按日" }
        val tabWeek = binding.tabLayout.newTab().apply { text = "按周" }
        val tabMonth = binding.tabLayout.newTab().apply { text = "按月" }
        val tabYear = binding.tabLayout.newTab().apply { text = "按年" }

        // The tabs are added unselected, so no tab is highlighted at first and rangeType stays
        // empty for the default range.
        binding.tabLayout.addTab(tabDay, false)
        binding.tabLayout.addTab(tabWeek, false)
        binding.tabLayout.addTab(tabMonth, false)
        binding.tabLayout.addTab(tabYear, false)
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
    }

    override fun onClick() {
        super.onClick()
        binding.tvTime.setOnClickListener(object : CustomOnClickListener() {
            override fun onClickNext(v: View?) {
                selectData()
            }

        })

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Restores the orange selected-tab color, which selectData switches off after a
                // custom pick.
                binding.tabLayout.setTabTextColors(Color.parseColor("#2D2822"), Color.parseColor("#FFA040"))
                rangeType = (tab.position + 1).toString()
                // checkDate must run first, because getClassRanking reads the startData and
                // endData that it rewrites.
                checkDate(tab.position)
                getClassRanking()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun initData() {
        try {
            // If the extra is missing or not this type, the cast exception is caught and only
            // printed.
            this.myclassCreateDataModel = intent.extras?.getSerializable("myclassCreateDataModel") as MyClassMyCreatedDataModel
        } catch (e: Exception) {
            e.printStackTrace()
        }

        classRankingController = ClassRankingController()

        shcoolClassID = myclassCreateDataModel.id.toString()

        // Fills the header with the class name, member count and total check-in task count once
        // the info arrives.
        classRankingController.getClassInfo(shcoolClassID)
                .doOnNext {
                    binding.tvClassName.text = "班级名称：" + it.data.class_name
                    binding.tvClassPersonnelNumber.text = "成员: " + it.data.student_num + "人"
                    binding.tvTaskNumber.text = "总共布置打卡任务：" + it.data.task_num + "次数"
                }.subscribe(object : EmRxJava<Any>() {

                })

        getClassRanking()
    }

    /**
     * Requests the ranking for the current class, rangeType and date strings. Results go to
     * checkRanking.
     */
    private fun getClassRanking() {
        classRankingController.getClassRanking(shcoolClassID, rangeType, startData, endData)
                .doOnNext {
                    checkRanking(it.toMutableList())
                }
                .doOnError { it ->
                    binding.lvContent.visibility = View.GONE
                    // A failed request shows the same empty-record view as an empty result.
                    binding.lvNotRecordView.visibility = View.VISIBLE
                }
                .subscribe(object : EmRxJava<Any>() {

                })
    }

    /**
     * The visibility switch, adapter refresh and podium refresh all run for every response,
     * including an empty list.
     */
    private fun checkRanking(list: MutableList<ClassRakingModel>) {
        if (list.isEmpty()) {
            binding.lvContent.visibility = View.GONE
            binding.lvNotRecordView.visibility = View.VISIBLE
        } else {
            binding.lvContent.visibility = View.VISIBLE
            binding.lvNotRecordView.visibility = View.GONE
        }

        classRankingAdapter.update(list)

        checkRankingTop3(list)
    }

    /**
     * Sets the six range fields for a tab index, then rebuilds the strings, timestamps, picker
     * selection and label in the same way as initView.
     */
    private fun checkDate(index: Int) {
        when (index) {
            // By day: the range is today only.
            0 -> {
                startYears = DateUtils.getCurrentYear()
                startMonth = DateUtils.getCurrentMonth()
                startDay = DateUtils.getCurrentDay()
                endYears = startYears
                endtMonth = startMonth
                endDay = startDay
            }
            // By week: the end is today and the start is seven days earlier.
            1 -> {
                endYears = DateUtils.getCurrentYear()
                endtMonth = DateUtils.getCurrentMonth()
                endDay = DateUtils.getCurrentDay()
                //判断是否是否是一个月的开始
                if (endDay > 7) {
                    // Same month: the 20th gives the 13th.
                    startDay = endDay - 7
                    startYears = endYears
                    startMonth = endtMonth
                } else {
                    //是否同年
                    if (endtMonth > 1) {
                        // Wraps to the previous month using DateUtils.getDaysByYearMonth for its
                        // length. For a 31-day month, the 3rd gives 31 - 7 + 3 = 27.
                        startYears = endYears
                        startMonth = endtMonth - 1
                        startDay = DateUtils.getDaysByYearMonth(startMonth) - 7 + endDay
                    } else {
                        // In January the start is in December of last year: January 5 gives 31 - 7
                        // + 5 = 29, so December 29.
                        startYears = endYears - 1
                        startMonth = 12
                        var days = DateUtils.getDayListOfYearMonth(startYears, startMonth).size
                        if (days > endDay) {
                            startDay = days - 7 + endDay
                        } else {
                            startDay = days
                        }
                    }
                }
            }
            // By month: the start is the day after today's day number in the previous month,
            // capped at that month's last day. The end is today.
            2 -> {
                val currentYear = DateUtils.getCurrentYear()
                val currentMonth = DateUtils.getCurrentMonth()

                //是否是同年
                if (currentMonth == 1) {
                    startYears = currentYear - 1
                    startMonth = 12
                    val day = DateUtils.getDayListOfYearMonth(startYears, startMonth).size
                    // Example: on May 10 this gives April 11. On March 30 it gives 31, which is
                    // more than February's 28, so the start becomes February 28.
                    var startDayTo = DateUtils.getCurrentDay() + 1
                    if (startDayTo <= day) {
                        startDay = startDayTo
                    } else {
                        startDay = day
                    }
                } else {
                    startYears = currentYear
                    startMonth = currentMonth - 1
                    val day = DateUtils.getDayListOfYearMonth(startYears, startMonth).size
                    var startDayTo = DateUtils.getCurrentDay() + 1
                    if (startDayTo <= day) {
                        startDay = startDayTo
                    } else {
                        startDay = day
                    }
                }
                endYears = currentYear
                endtMonth = currentMonth
                endDay = DateUtils.getCurrentDay()


            }
            // By year: the same month and day one year ago, up to today.
            3 -> {
                startYears = DateUtils.getCurrentYear() - 1
                startMonth = DateUtils.getCurrentMonth()
                startDay = DateUtils.getCurrentDay()
                endYears = DateUtils.getCurrentYear()
                endtMonth = startMonth
                endDay = startDay
            }
        }

        //设置后台请求数据类型
        startData = if (startMonth < 10) {
            "${startYears}-0${startMonth}"
        } else {
            "${startYears}-${startMonth}"
        }
        startData = if (startDay < 10) {
            "$startData-0${startDay}"
        } else {
            "$startData-${startDay}"
        }

        endData = if (endtMonth < 10) {
            "${endYears}-0${endtMonth}"
        } else {
            "${endYears}-${endtMonth}"
        }
        endData = if (endDay < 10) {
            "$endData-0${endDay}"
        } else {
            "$endData-${endDay}"
        }

        // The new bounds are pushed to the picker adapter so the next selectData opens on this
        // range.
        selectStartData = DateUtils.dateTimeToStampLong(startData, "yyyy-MM-dd")
        selectEndData = DateUtils.dateTimeToStampLong(endData, "yyyy-MM-dd")
        SelectDateDialogWekkDaysAdapter.setSelectData(selectStartData, selectEndData)
        settingDateText()
    }

    /**
     * Builds a label without the year, e.g. "03月05日-03月20日", with month and day zero-padded to two
     * digits.
     */
    private fun settingDateText() {
        var start = ""
        var end = ""

        start = if (startMonth < 10) {
            "0${startMonth}月"
        } else {
            "${startMonth}月"
        }
        start = if (startDay < 10) {
            "${start}0${startDay}日"
        } else {
            "$start${startDay}日"
        }

        end = if (endtMonth < 10) {
            "0${endtMonth}月"
        } else {
            "${endtMonth}月"
        }
        end = if (endDay < 10) {
            "${end}0${endDay}日"
        } else {
            "$end${endDay}日"
        }

        binding.tvTime.text = "$start-$end"
    }

    /**
     * Fills the podium. First place is always shown when the list is non-empty, and the second and
     * third slots are hidden when fewer entries exist. Each line reads total characters practised
     * and average score.
     */
    private fun checkRankingTop3(list: MutableList<ClassRakingModel>) {
        if (list.isEmpty()) return

        //判断头像
        ImageLoad.loadLocalImage(list[0].avatar, binding.ivUserIconTop1, R.mipmap.ic_class_user_def_icn)
        binding.tvUserNameTop1.text = list[0].nickname
        binding.tvUserNumberTop1.text = "共" + list[0].practice_word_num + "字 平均" + list[0].avg_score + "分"

        // With exactly two entries, the second slot is shown and the third is hidden.
        if (list.size > 1) {
            binding.sloutTop2.visibility = View.VISIBLE
            ImageLoad.loadLocalImage(list[1].avatar, binding.ivUserIconTop2, R.mipmap.ic_class_user_def_icn)
            binding.tvUserNameTop2.text = list[1].nickname
            binding.tvUserNumberTop2.text = "共" + list[1].practice_word_num + "字 平均" + list[1].avg_score + "分"
        } else {
            binding.sloutTop2.visibility = View.GONE
        }

        if (list.size > 2) {
            binding.sloutTop3.visibility = View.VISIBLE
            ImageLoad.loadLocalImage(list[2].avatar, binding.ivUserIconTop3, R.mipmap.ic_class_user_def_icn)
            binding.tvUserNameTop3.text = list[2].nickname
            binding.tvUserNumberTop3.text = "共" + list[2].practice_word_num + "字 平均" + list[2].avg_score + "分"
        } else {
            binding.sloutTop3.visibility = View.GONE
        }
    }

    /**
     * Opens the custom date picker seeded with the current range and the start year and month. The
     * callback replaces the whole range and refetches.
     */
    private fun selectData() {
        //设置默认选中时间范围
        SelectDateDialogWekkDaysAdapter.setSelectData(selectStartData, selectEndData)

        StudyReportDataSelectDialog.showDialog(supportFragmentManager, { getStart, getEnd ->
            selectStartData = getStart
            // An end of zero means only one day was picked, so the range becomes that single day.
            selectEndData = if (getEnd == 0L) getStart else getEnd

            // An empty rangeType marks the request as a custom range rather than a tab range.
            rangeType = ""
            startData = DateUtils.time2Str(selectStartData, "yyyy-MM-dd")
            endData = DateUtils.time2Str(selectEndData, "yyyy-MM-dd")

            // The formatted strings are split back into numbers so the six fields, and thus the
            // label, match the picked range.
            val split = startData.split("-")
            val splitTo = endData.split("-")

            startYears = split[0].toInt()
            startMonth = split[1].toInt()
            startDay = split[2].toInt()

            endYears = splitTo[0].toInt()
            endtMonth = splitTo[1].toInt()
            endDay = splitTo[2].toInt()

            settingDateText()
            getClassRanking()

            // Sets both tab colors to the unselected one, so the tab that is still selected no
            // longer looks active while a custom range is shown.
            binding.tabLayout.setTabTextColors(Color.parseColor("#2D2822"), Color.parseColor("#2D2822"))
        }, this.startYears, this.startMonth)
    }


}
