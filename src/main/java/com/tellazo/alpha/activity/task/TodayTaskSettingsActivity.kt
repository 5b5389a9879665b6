/*
 * Lets the user choose which categories, courses and single words make up the daily task, and
 * saves that choice as a nested map. On open, the column list is fetched. The saved rule carried
 * on its first entry is parsed by str2Map into three collections: mutableList for whole
 * categories, mutableListCouser for whole courses and mutableListWdID for per-word courses. The
 * first course's articles are then loaded page by page into the right-hand list. The event-bus
 * handlers keep those collections and the adapters' select states ("0" full, "1" partial, "2"
 * none) in step, and checkTvButtonEnabled compares them with the baseline taken from the saved
 * rule to enable Save and Recover. saveSetting writes the collections back in the same map shape
 * str2Map reads, sends it, then reloads the rule. Word selections are also held in two sets
 * reached through TaskSettingsContentItemAdapter's class, so they are shared beyond this activity
 * instance and are cleared on recover, reload and destroy.
 */
package com.tellazo.alpha.activity.task

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tellazo.alpha.adapter.TaskSettingsContentItemAdapter
import com.tellazo.alpha.adapter.TaskSettingsOutlineContentAdapter
import com.tellazo.alpha.adapter.TodayTaskSttingsColumnAdapter
import com.tellazo.alpha.adapter.TodayTaskSttingsColumnItemAdapter
import com.tellazo.alpha.base.BaseActivity
import com.tellazo.alpha.bean.TaskSettingsCoumnBean
import com.tellazo.alpha.bo.TaskSettingPutBO
import com.tellazo.alpha.contor.task.TodayTaskSettingController
import com.tellazo.alpha.custom.CustomOnClickListener
import com.tellazo.alpha.databinding.ActivityTodayTaskSettingsBinding
import com.tellazo.alpha.dialog.DialogInterface
import com.tellazo.alpha.event.TaskSelectEvent
import com.tellazo.alpha.event.TaskSettingsCouseColumnClickEvent
import com.tellazo.alpha.event.TaskSettingsItemClickEvent
import com.tellazo.alpha.model.ArticleListModel
import com.tellazo.alpha.model.TodayTaskStrengthModel
import com.tellazo.alpha.rxjava.EmRxJava
import com.tellazo.alpha.utils.SystemUiUtils
import com.google.common.eventbus.Subscribe
import com.google.gson.Gson
import com.toycloud.write.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * @ Description  每日任务设置
 */
class TodayTaskSettingsActivity : BaseActivity<ActivityTodayTaskSettingsBinding>() {
    /**
     * Created in initData. Every column, article and push-rule request here goes through it, so
     * getTaskColumn must not run before initData has assigned it.
     */
    lateinit var todayTaskSettingController: TodayTaskSettingController

    /**
     * Left-hand column list. Its data must hold at least four category beans, reached by index
     * with category type 1 at index 0, type 2 at 1, type 4 at 2 and type 3 at 3.
     */
    private lateinit var todayTaskSttingsColumnAdapter: TodayTaskSttingsColumnAdapter//二级列表adapter
    /**
     * Right-hand article list for the current course. Its data holds only the pages loaded so far,
     * and the letterList sizes of those articles are what the word-completeness and rebuild steps
     * count.
     */
    private lateinit var outlineContentAdapter: TaskSettingsOutlineContentAdapter//一级列表adapter

    /**
     * Saved rule last read from the server. Its value JSON feeds str2Map and its letter_ids feed
     * checkLastCheckId. It is set to null by recover and replaced by each fetch inside
     * saveSetting.
     */
    private var taskSettingsCoumnBeanCouser: TodayTaskStrengthModel? = null


    //开始请求得页码和当前点击课程的id，类型
    var page = 1
    /**
     * Course and category type shown in the right-hand list. getCouserContent sends both with
     * page, and the type picks the column bean in setContent and the column to update in the
     * word-select handler.
     */
    var currentSelectCouserId: Int = 0
    var currentSelectCategoryType: Int = 0

    /**
     * True until openDefItem has run once after a column load. recover sets it back so the first
     * course opens again after the reload.
     */
    var initLoad = true
    /**
     * Whether the response just handled by checkContent was the last page. A course only counts as
     * fully selected through word clicks while this is true.
     */
    private var lastPageLoaded = false
    override fun getLayoutId(): Int = com.tellazo.alpha.R.layout.activity_today_task_settings
    override fun isEventBus(): Boolean = true//允许eventbus注册时间

    /*
    int 大类型 Map<int 课程Id,List<int,文章id,>>分别表示 每日练一练 艾宾浩斯1 2 3如果某个id值在里面说明被关闭了
     */
    var mutableList = mutableSetOf<Int>()

    /**
     * Course ids selected as a whole without their whole category. str2Map fills it from courses
     * saved with an empty string, and saveSetting writes each one back that way under its column's
     * category. Once every course of a column is in here, the handlers move the column's category
     * into mutableList and take those courses out.
     */
    var mutableListCouser = mutableSetOf<Int>()

    /*
    存储全选可能存在得最大得悬着列表key是课程id list是所有文章id
     */
    var mutableListWdID = mutableMapOf<Int, MutableList<Int>>()

    /*
    存储当前 单词来自于那篇文章
     */
    var wordFromArticleId = mutableMapOf<Int, Int>()

    /*
    存储课程下得文章id，用于判断所有单词是否全选
     */
    var mutableCouser2Article = mutableMapOf<Int, MutableList<Int>>()


    /*
    记录上一次得选择得单词值
     */
    var orgLastSelectWordId = mutableListOf<String>()

    /*
   记录上一次得选择得类型值值
    */
    var orgLastSelectCategoryId = mutableListOf<Int>()

    /*
    记录上一次得选择得课程值值
     */
    var orgLastSelectCouserId = mutableListOf<Int>()


    /*
    记录用户是否操做过单独取消课程
     */
    var cancleAllCouserId = mutableSetOf<Int>()


    override fun initView() {
        super.initView()
        // 大纲列表RecyclerView
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.rvColumn.layoutManager = linearLayoutManager
        todayTaskSttingsColumnAdapter = TodayTaskSttingsColumnAdapter()
        binding.rvColumn.adapter = todayTaskSttingsColumnAdapter

        val outlineContentManager = LinearLayoutManager(this)//悬着菜单表的样式
        outlineContentManager.orientation = RecyclerView.VERTICAL
        binding.rvMessage.layoutManager = outlineContentManager
        outlineContentAdapter = TaskSettingsOutlineContentAdapter()//悬着的列表
        binding.rvMessage.adapter = outlineContentAdapter

        // Pull-to-refresh is off and only load-more is used.
        binding.smView.setEnableRefresh(false)
        binding.smView.setOnLoadMoreListener {
            // Asks for the next page of the same course. Because page is now above 1, setContent
            // appends this page instead of replacing the list.
            page++
            this.getCouserContent()
        }

        // The width is set after an 80 ms delay. The fold-display check chooses 170 only when the
        // fold state reads 3, and 148 otherwise; either value is passed to getRealPx together with
        // 812.
        binding.rvColumn.postDelayed({
            val context = this
            if (SystemUiUtils.isFoldDisplayXiaoMi(context)) {
                if (SystemUiUtils.xiaoMiFoldState(context) == 3) {
                    binding.rvColumn.layoutParams.width =
                        SystemUiUtils.getRealPx(context, 812, 170)
                } else {
                    binding.rvColumn.layoutParams.width = SystemUiUtils.getRealPx(context, 812, 148)
                }
            } else {
                binding.rvColumn.layoutParams.width = SystemUiUtils.getRealPx(context, 812, 148)
            }
        }, 80L)
    }

    /**
     * Wires the back arrow, the next and previous column buttons, Recover and Save. Back and Save
     * use CustomOnClickListener, whose onClickNext is the code that runs.
     */
    override fun onClick() {
        super.onClick()
        binding.ivBack.setOnClickListener(object : CustomOnClickListener() {
            override fun onClickNext(view: View?) {
                // Prompts to save only when Save or Recover is enabled; see exitDialog.
                exitDialog()
            }
        })
        /*
        继续寻找下一个科目
         */
        binding.rvNext.setOnClickListener {
            // nextColumn returns a Y position used to scroll the left list. When it returns 0, the
            // list first scrolls by index to getCurrentSelectNext. After 500 ms, once that row has
            // moved into place, findScrollY reads its Y again and the same correction as below is
            // applied.
            var y = todayTaskSttingsColumnAdapter.nextColumn(currentSelectCategoryType)
            if (y == 0) {
                binding.rvColumn.smoothScrollToPosition(
                    todayTaskSttingsColumnAdapter.getCurrentSelectNext(
                        currentSelectCategoryType
                    )
                )
                binding.rvColumn.postDelayed({
                    y = todayTaskSttingsColumnAdapter.findScrollY(
                        currentSelectCategoryType
                    )
                    if (y < 0) {
                        binding.rvColumn.smoothScrollBy(
                            0,
                            (binding.rvColumn.top + binding.lvRvRight.y + y).toInt() - binding.rvColumn.height
                        )
                    } else {
                        val location = IntArray(2)
                        binding.rvColumn.getLocationOnScreen(location) //取得在整个屏幕内的绝对坐标
                        if (y < location[1]) {
                            binding.rvColumn.smoothScrollBy(
                                0,
                                location[1] - y - binding.rvColumn.height / 2
                            )
                        } else if (y > location[1] + binding.rvColumn.height) {
                            binding.rvColumn.smoothScrollBy(
                                0,
                                y - location[1] - binding.rvColumn.height / 2
                            )
                        }
                    }
                }, 500L)
            }
            // This correction runs at once, with y as nextColumn returned it. A negative y scrolls
            // by the list's top plus lvRvRight's y plus y, minus the list height. A non-negative y
            // is compared with the list's on-screen top, and the list scrolls only when y lies
            // above that top or below its bottom. Example: on-screen top 200, height 1000 and y
            // 1500 is past 1200, so the list scrolls by 1500 - 200 - 500 = 800.
            if (y < 0) {
                binding.rvColumn.smoothScrollBy(
                    0,
                    (binding.rvColumn.top + binding.lvRvRight.y + y).toInt() - binding.rvColumn.height
                )
            } else {
                val location = IntArray(2)
                binding.rvColumn.getLocationOnScreen(location) //取得在整个屏幕内的绝对坐标
                if (y < location[1]) {
                    binding.rvColumn.smoothScrollBy(
                        0,
                        location[1] - y - binding.rvColumn.height / 2
                    )
                } else if (y > location[1] + binding.rvColumn.height) {
                    binding.rvColumn.smoothScrollBy(
                        0,
                        y - location[1] - binding.rvColumn.height / 2
                    )
                }
            }


        }
        /*
        上一个class
         */
        binding.rvLast.setOnClickListener {
            // Same flow as the next button, with lasetColumn giving the position of the previous
            // column row.
            var y = todayTaskSttingsColumnAdapter.lasetColumn(currentSelectCategoryType)
            if (y == 0) {
                binding.rvColumn.smoothScrollToPosition(
                    todayTaskSttingsColumnAdapter.getCurrentSelectNext(
                        currentSelectCategoryType
                    )
                )
                binding.rvColumn.postDelayed({
                    y = todayTaskSttingsColumnAdapter.findScrollY(
                        currentSelectCategoryType
                    )
                    if (y < 0) {
                        binding.rvColumn.smoothScrollBy(
                            0,
                            (binding.rvColumn.top + binding.lvRvRight.y + y).toInt() - binding.rvColumn.height
                        )
                    } else {
                        val location = IntArray(2)
                        binding.rvColumn.getLocationOnScreen(location) //取得在整个屏幕内的绝对坐标
                        if (y < location[1]) {
                            binding.rvColumn.smoothScrollBy(
                                0,
                                location[1] - y - binding.rvColumn.height / 2
                            )
                        } else if (y > location[1] + binding.rvColumn.height) {
                            binding.rvColumn.smoothScrollBy(
                                0,
                                y - location[1] - binding.rvColumn.height / 2
                            )
                        }
                    }
                }, 500L)
            }
            // Same correction as for the next button, applied at once with y as lasetColumn
            // returned it.
            if (y < 0) {
                binding.rvColumn.smoothScrollBy(
                    0,
                    (binding.rvColumn.top + binding.lvRvRight.y + y).toInt() - binding.rvColumn.height
                )
            } else {
                val location = IntArray(2)
                binding.rvColumn.getLocationOnScreen(location) //取得在整个屏幕内的绝对坐标
                if (y < location[1]) {
                    binding.rvColumn.smoothScrollBy(
                        0,
                        location[1] - y - binding.rvColumn.height / 2
                    )
                } else if (y > location[1] + binding.rvColumn.height) {
                    binding.rvColumn.smoothScrollBy(
                        0,
                        y - location[1] - binding.rvColumn.height / 2
                    )
                }
            }
        }
        /*
        恢复
         */
        binding.tvRecover.setOnClickListener({ view ->
            recover()
        })
        /*
        保存
         */

        binding.tvSave.setOnClickListener(object : CustomOnClickListener() {
            override fun onClickNext(view: View?) {
                // false means a user save: the current rule is refetched, the new map is sent,
                // then the settings are reloaded and a notice is shown.
                saveSetting(false)
            }
        })
    }

    override fun initData() {
        /*
        开始加载数据
         */
        todayTaskSettingController = TodayTaskSettingController()

        // getTaskColumn uses the controller, so the controller has to be created on the line above
        // first.
        getTaskColumn()
    }


    /*
    获取课程大纲，展示第一个列表位置的所有内容，默认选中第一个课程
     */
    private fun getTaskColumn() {
        // The doOnNext steps run in order for the single column response. Adapter data must be set
        // before startSettings, because startSettings and str2Map index data[0] to data[3]. The
        // current course and type are set before getCouserContent reads them. The response needs
        // at least four columns and a first column with at least one course, otherwise a get
        // throws inside the chain.
        showLoadingDialog()
        todayTaskSettingController.getTaskSettingsColumn()
            .doOnNext({
                todayTaskSttingsColumnAdapter.data = it
            })
            .doOnNext({//获取是不是已经传数据了
                // The saved rule comes on the first column bean. Passing false keeps
                // checkLastCheckId from showing a notice when the screen first opens.
                startSettings(it.get(0).taskSettingsCoumnBeanCouser, false)
            })
            .doOnNext({
                todayTaskSttingsColumnAdapter.notifyDataSetChanged()
            })
            .doOnNext({//默认展示第一条
                // The first course of the first column is shown by default, with type 1 matching
                // column index 0.
                currentSelectCouserId = it.get(0).couseListModel.data.get(0).id
                currentSelectCategoryType = 1
            })
            .doOnNext({
                this.getCouserContent()
            })
            .compose(closeLoadingDialog())
            .subscribe(TodayTaskSettingsActivityTaskColumnSubscriber())

    }

    /**
     * Notice shown after a user save when the reloaded rule has no letter_ids. Its confirm button
     * text is replaced after the dialog is built.
     */
    private fun saveAllSkipDialog() {
        var dialog = hintDialogMessage(
            " ",
            "已跳过所有课程，推送已关闭",
            TodayTaskSettingsActivityAllSkippedNoticeConfirm(),
            com.tellazo.alpha.R.layout.dialog_not_title_only_comp
        )
        var tcEnsure = dialog.findViewById<TextView>(R.id.tvConfirm)
        tcEnsure.text = "知道了"
    }

    /**
     * Records the saved word ids as the baseline for checkTvButtonEnabled. letterIds is
     * comma-separated: "12,15" gives "12" and "15", and a lone "12" is added as it is. isAgeLoader
     * is true only on the path from againGetSettings. On that path the all-skipped notice shows
     * when the list is empty and the saved notice shows otherwise. An empty list returns before
     * touching lastSelectWdId.
     */
    private fun checkLastCheckId(letterIds: String?, isAgeLoader: Boolean) {//记录上一次选择的单词id
        if (TextUtils.isEmpty(letterIds)) {
            if (isAgeLoader) {
                saveAllSkipDialog()
            }
            return
        } else {
            if (isAgeLoader) {
                saveDialog(false)
            }
            if (!letterIds!!.contains(",")) {
                orgLastSelectWordId.add(letterIds)
            } else {
                val split = letterIds.split(",")
                orgLastSelectWordId.addAll(split)
            }
        }
        // Adds to the shared set rather than replacing it. againGetSettings and recover clear both
        // this set and orgLastSelectWordId before they reload.
        TaskSettingsContentItemAdapter.lastSelectWdId.addAll(orgLastSelectWordId)
    }

    /*
    添加指定课程得全选的悬着 默认选择全选
     */
    private fun startSettings(
        todayTaskStrengthModel: TodayTaskStrengthModel?,
        isAgeLoader: Boolean
    ) {
        // No saved rule: categories 1, 2 and 4 are selected as wholes, so the columns at indexes 0
        // to 2 and all their courses go to "0". The column at index 3 and its courses go to "2".
        // This default is sent at once through the default save path.
        if (null == todayTaskStrengthModel) {
            /*
            当Value不存在时直接设置保存
             */
            mutableList.add(1);
            mutableList.add(2);
            mutableList.add(4);


            todayTaskSttingsColumnAdapter.data.get(0).selectState = "0"
            todayTaskSttingsColumnAdapter.data.get(0).couseListModel.data.forEach {
                it.selectState = "0"
            }
            todayTaskSttingsColumnAdapter.data.get(1).selectState = "0"
            todayTaskSttingsColumnAdapter.data.get(1).couseListModel.data.forEach {
                it.selectState = "0"
            }
            todayTaskSttingsColumnAdapter.data.get(2).selectState = "0"
            todayTaskSttingsColumnAdapter.data.get(2).couseListModel.data.forEach {
                it.selectState = "0"
            }
            todayTaskSttingsColumnAdapter.data.get(3).selectState = "2"
            todayTaskSttingsColumnAdapter.data.get(3).couseListModel.data.forEach {
                it.selectState = "2"
            }
            // Save and Recover start disabled, so a fresh screen shows no pending change even
            // though mutableList now holds 1, 2 and 4 while the baseline is still empty.
            saveSetting(true)
            binding.tvSave.isEnabled = false
            binding.tvRecover.isEnabled = false
            return
        }
        // With a rule present, the rule is kept, the selection collections are rebuilt from its
        // value, and its word ids are recorded as the baseline.
        taskSettingsCoumnBeanCouser = todayTaskStrengthModel
        str2Map(taskSettingsCoumnBeanCouser!!.value)//挨个填充
        checkLastCheckId(taskSettingsCoumnBeanCouser!!.letter_ids, isAgeLoader)
    }

    /**
     * Parses the saved value JSON. Top-level keys are category types. A string or null value means
     * the whole category. A map value holds course ids mapped either to an empty string, meaning
     * the whole course, or to a map from article id to word id strings. Example:
     * {"1":"","2":{"7":""},"4":{"9":{"30":["101","102"]}}} gives mutableList {1},
     * mutableListCouser {7}, mutableListWdID {9:[101,102]}, wordFromArticleId 101→30 and 102→30,
     * and mutableCouser2Article {9:[30]}.
     */
    private fun str2Map(value: String?) {
        /*
        当Value为空时四项都设为未选中
         */
        if (TextUtils.isEmpty(value)) {
            // An empty value sets all four columns to "2", leaves the collections empty, and
            // leaves course states as they were.
            todayTaskSttingsColumnAdapter.data.get(0).selectState = "2"
            todayTaskSttingsColumnAdapter.data.get(1).selectState = "2"
            todayTaskSttingsColumnAdapter.data.get(2).selectState = "2"
            todayTaskSttingsColumnAdapter.data.get(3).selectState = "2"
            return
        }
        var mPersons: MutableMap<Int, Any> = LinkedHashMap()
        try {
            // Gson turns nested objects into maps and strings into String, so the instance checks
            // below choose the case. Any exception, such as a non-numeric id in toInt, is caught
            // and printed, and whatever was collected before it is kept.
            mPersons = Gson().fromJson(value, TodayTaskSettingsActivitySavedRuleMapType().type)
            //遍历map，value为object类型，需要转换为map 或者其他类型，在转换之前需要通过instanceof判断value的类型
            for ((key, value1) in mPersons) {
                // Whole-category entry. It is also stored in orgLastSelectCategoryId as part of
                // the saved baseline.
                if (value1 is String || null == value1) {
                    mutableList.add(key)
                    orgLastSelectCategoryId.add(key.toString().toInt())
                } else if (value1 is MutableMap<*, *>) {
                    for ((key1, value2) in value1) {
                        // A course mapped to an empty string is selected as a whole. It is also
                        // stored in orgLastSelectCouserId for the baseline.
                        if (value2 is String && TextUtils.isEmpty(value2.toString())) {//独立添加的课程
                            mutableListCouser.add(key1.toString().toInt())
                            orgLastSelectCouserId.add(key1.toString().toInt())
                        } else if (value2 is MutableMap<*, *>) {
                            // Per-word course: each word id is linked to its article, all word ids
                            // of the course are gathered into one list, and each article id is
                            // recorded for the course so saveSetting can match them later.
                            @Suppress("UNCHECKED_CAST")
                            val couserMap = value2 as MutableMap<String, MutableList<String>>
                            val mutableListwd: MutableList<Int> = mutableListOf();
                            val mutableCouser2ArticleData: MutableList<Int> = mutableListOf();
                            for ((key1wd, value1wd) in couserMap) {
                                value1wd.forEach {
                                    wordFromArticleId[it.toInt()] = key1wd.toInt()
                                }
                                value1wd.forEach {
                                    mutableListwd.add(it.toInt())
                                }
                                mutableCouser2ArticleData.add(key1wd.toString().toInt())
                                // The same growing list is stored on each pass, so after the loop
                                // it holds every article of this course.
                                mutableCouser2Article[key1.toString().toInt()] =
                                    mutableCouser2ArticleData
                            }
                            mutableListWdID[key1.toString().toInt()] = mutableListwd
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Column states: a category in mutableList makes its column and all its courses "0".
        // Otherwise a course in mutableListCouser gets "0" and a course with a word list gets "1",
        // and either one makes the column "1". With neither, the column is "2". In the earlier
        // example, if course 7 sits in the column at index 1 and course 9 in the one at index 2,
        // the columns end up "0", "1", "1" and "2".
        if (mutableList.contains(1)) {
            todayTaskSttingsColumnAdapter.data.get(0).selectState = "0"
            todayTaskSttingsColumnAdapter.data.get(0).couseListModel.data.forEach {
                it.selectState = "0"
            }
        } else {
            var selectHaaf = false
            todayTaskSttingsColumnAdapter.data.get(0).couseListModel.data.forEach {
                if (mutableListCouser.contains(it.id)) {//不用添加进集合
                    todayTaskSttingsColumnAdapter.data.get(0).selectState = "1"
                    it.selectState = "0"
                    selectHaaf = true
                } else if (mutableListWdID.containsKey(it.id)) {
                    todayTaskSttingsColumnAdapter.data.get(0).selectState = "1"
                    it.selectState = "1"
                    selectHaaf = true
                }
            }
            if (!selectHaaf) {
                todayTaskSttingsColumnAdapter.data.get(0).selectState = "2"
            }
        }
        // Type 2 uses the column at index 1.
        if (mutableList.contains(2)) {
            todayTaskSttingsColumnAdapter.data.get(1).selectState = "0"
            todayTaskSttingsColumnAdapter.data.get(1).couseListModel.data.forEach {
                it.selectState = "0"
            }
        } else {
            var selectHaaf = false
            todayTaskSttingsColumnAdapter.data.get(1).couseListModel.data.forEach {
                if (mutableListCouser.contains(it.id)) {//不用添加进集合
                    todayTaskSttingsColumnAdapter.data.get(1).selectState = "1"
                    it.selectState = "0"
                    selectHaaf = true
                } else if (mutableListWdID.containsKey(it.id)) {
                    todayTaskSttingsColumnAdapter.data.get(1).selectState = "1"
                    it.selectState = "1"
                    selectHaaf = true
                }
            }
            if (!selectHaaf) {
                todayTaskSttingsColumnAdapter.data.get(1).selectState = "2"
            }
        }
        // Type 4 uses the column at index 2, matching the mapping in setContent and the
        // word-select handler.
        if (mutableList.contains(4)) {
            todayTaskSttingsColumnAdapter.data.get(2).selectState = "0"
            todayTaskSttingsColumnAdapter.data.get(2).couseListModel.data.forEach {
                it.selectState = "0"
            }
        } else {
            var selectHaaf = false
            todayTaskSttingsColumnAdapter.data.get(2).couseListModel.data.forEach {
                if (mutableListCouser.contains(it.id)) {//不用添加进集合
                    todayTaskSttingsColumnAdapter.data.get(2).selectState = "1"
                    it.selectState = "0"
                    selectHaaf = true
                } else if (mutableListWdID.containsKey(it.id)) {
                    todayTaskSttingsColumnAdapter.data.get(2).selectState = "1"
                    it.selectState = "1"
                    selectHaaf = true
                }
            }
            if (!selectHaaf) {
                todayTaskSttingsColumnAdapter.data.get(2).selectState = "2"
            }
        }
        // Type 3 uses the last column, index 3.
        if (mutableList.contains(3)) {
            todayTaskSttingsColumnAdapter.data.get(3).selectState = "0"
            todayTaskSttingsColumnAdapter.data.get(3).couseListModel.data.forEach {
                it.selectState = "0"
            }
        } else {
            var selectHaaf = false
            todayTaskSttingsColumnAdapter.data.get(3).couseListModel.data.forEach {
                if (mutableListCouser.contains(it.id)) {//不用添加进集合
                    todayTaskSttingsColumnAdapter.data.get(3).selectState = "1"
                    it.selectState = "0"
                    selectHaaf = true
                } else if (mutableListWdID.containsKey(it.id)) {
                    todayTaskSttingsColumnAdapter.data.get(3).selectState = "1"
                    it.selectState = "1"
                    selectHaaf = true
                }
            }
            if (!selectHaaf) {
                todayTaskSttingsColumnAdapter.data.get(3).selectState = "2"
            }
        }
    }


    /*
    通过课程id获取悬着具体的内容
     */
    private fun getCouserContent() {
        // Loads one page of articles for the current course and type. The steps run in this order:
        // checkContent updates paging and fills the list, saveCouserId2Article records the page's
        // article ids, the loading dialog closes 200 ms later, and openDefItem runs.
        showLoadingDialog()
        todayTaskSettingController.courseArticleList(
            page,
            currentSelectCouserId,
            currentSelectCategoryType
        )
            .doOnNext({
                /*
                请求之后服务器返回了存在的文章
                 */
                checkContent(it)
            })
            .doOnNext { saveCouserId2Article(currentSelectCouserId, it) }
            .doOnNext({
                binding.smView.postDelayed({
                    dismmisLoadingDialog()
                }, 200L)
            })
            .doOnError({
                // On error, load-more is switched off and the next handler closes the loading
                // dialog.
                binding.smView.setNoMoreData(true)
            })
            .doOnNext { openDefItem() }.doOnError { dismmisLoadingDialog() }
            .compose(bindToLife())
            .subscribe(EmRxJava<ArticleListModel>())
    }

    /*
    存储课程里面的文章存储，用于后续判断全选
     */
    private fun saveCouserId2Article(couserId: Int, data: ArticleListModel) {
        // Collects this page's article ids; saveSetting later uses them to decide whether a
        // course's word list is written. Example: a first page [30,31] and then [31,32] leave
        // [30,31,32].
        var dataList: MutableList<Int> = mutableListOf()
        data.data.forEach {
            dataList.add(it.id);
        }
        // The first load records the article ids for a course. Later pages add their ids to the
        // existing entry.
        if (!mutableCouser2Article.containsKey(couserId))
            mutableCouser2Article[couserId] = dataList;
        else
            dataList.forEach { if (!mutableCouser2Article[couserId]!!.contains(it)) mutableCouser2Article[couserId]!!.add(it) }
    }

    /*
    首次加载时默认展开第一个课程
     */
    private fun openDefItem() {
        // Runs once per column load. The flag is cleared before the attempt, so a failure is only
        // printed and is not retried. It clicks the first row of the left list and asks that row's
        // inner list adapter to open its default item. This needs the row to be laid out already,
        // and any exception, such as a missing child or another adapter type, is caught.
        if (!initLoad)
            return;
        initLoad = false
        try {
            binding.rvColumn.getChildAt(0).performClick();
            val rvColumn = binding.rvColumn.getChildAt(0)
                .findViewById<RecyclerView>(com.tellazo.alpha.R.id.rv_task_settings_column)
            val adapter = rvColumn
                .adapter
            (adapter as TodayTaskSttingsColumnItemAdapter).openDefItem()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /*
     检查是否存在分页
     **/
    private fun checkContent(articleListModel: ArticleListModel) {
        // Ends a pending load-more before the new page is handled.
        if (binding.smView.isLoading) {
            binding.smView.finishLoadMore()
        }
        // When the last page equals the current page, load-more stops; otherwise it is enabled
        // again. A one-page result disables load-more right after the first load.
        lastPageLoaded = articleListModel.last_page == articleListModel.current_page
        if (lastPageLoaded) {
            binding.smView.setNoMoreData(true)
        } else {
            binding.smView.setNoMoreData(false)
        }
        val detailList = articleListModel.data
        // The page's articles go to setContent, which decides the list's select-all flag from the
        // current selection.
        setContent(detailList)
    }

    /*
    给adpter填充数据以及
     */
    private fun setContent(data: List<ArticleListModel.ArticleItem>) {
//        load保存后当前小类型默认是没有选中得，当通过完成储存得列表得时候，如果是全选得就是全选，如果是微选择得不用选择
        var taskSettingsCoumnBean: TaskSettingsCoumnBean = todayTaskSttingsColumnAdapter.data[0]
        // Picks the column bean for the current type with the same mapping as str2Map: 1→0, 2→1,
        // 3→3, 4→2.
        when (currentSelectCategoryType)
        {
            1 ->
                taskSettingsCoumnBean = todayTaskSttingsColumnAdapter.data[0]
            2 ->
                taskSettingsCoumnBean = todayTaskSttingsColumnAdapter.data[1]
            3 ->
                taskSettingsCoumnBean = todayTaskSttingsColumnAdapter.data[3]
            4 ->
                taskSettingsCoumnBean = todayTaskSttingsColumnAdapter.data[2]
        }
        // Neither the column nor the course is selected as a whole. In that case selectAll is
        // false. If the column is "2", the word ids of these articles are removed from both shared
        // sets. If the column is partial, they are removed only when the course was deselected as
        // a whole while off screen, as recorded in cancleAllCouserId. When the column or course is
        // whole, selectAll is true.
        if (taskSettingsCoumnBean.selectState != "0" && !mutableListCouser.contains(
                currentSelectCouserId
            ) && !mutableList.contains(
                currentSelectCategoryType
            )
        ) {//全部选中
            if (taskSettingsCoumnBean.selectState == "2") {
                outlineContentAdapter.selectAll = false
                for (item in data) {
                    for (letterListBeanItem in item.letterList) {
                        if (TaskSettingsContentItemAdapter.lastSelectWdId
                                .contains(letterListBeanItem.id.toString())
                        ) {
                            TaskSettingsContentItemAdapter.lastSelectWdId
                                .remove(letterListBeanItem.id.toString());
                        }
                        if (TaskSettingsContentItemAdapter.addSelectWordId
                                .contains(letterListBeanItem.id)
                        ) {
                            TaskSettingsContentItemAdapter.addSelectWordId
                                .remove(letterListBeanItem.id)
                        }
                    }
                }
            } else if (!mutableListCouser.contains(
                    currentSelectCouserId
                ) && !mutableList.contains(
                    currentSelectCategoryType
                )
            ) {//有可能进入了不是全部全选得且部分选择 且当前科目没有取消过
                outlineContentAdapter.selectAll = false
                // cancleAllCouserId is filled by taskSelectEvent when a course is deselected as a
                // whole while it is not the one shown.
                if (cancleAllCouserId.contains(currentSelectCouserId)) {//已经解除了这个
                    for (item in data) {
                        for (letterListBeanItem in item.letterList) {
                            if (TaskSettingsContentItemAdapter.lastSelectWdId
                                    .contains(letterListBeanItem.id.toString())
                            ) {
                                TaskSettingsContentItemAdapter.lastSelectWdId
                                    .remove(letterListBeanItem.id.toString());
                            }
                            if (TaskSettingsContentItemAdapter.addSelectWordId
                                    .contains(letterListBeanItem.id)
                            ) {
                                TaskSettingsContentItemAdapter.addSelectWordId
                                    .remove(letterListBeanItem.id)
                            }
                        }
                    }
                }
            } else {
                outlineContentAdapter.selectAll = true
            }
        } else {
            outlineContentAdapter.selectAll = true
        }
        // Page 1 replaces the list and passes the list's current width, while later pages are
        // appended. For this reason page is reset to 1 whenever the shown course changes.
        if (page == 1) {
            outlineContentAdapter.setWidth(binding.rvMessage.width);
            outlineContentAdapter.update(data)
        } else {
            outlineContentAdapter.addMore(data)
        }
    }

    /*
    如果点击了一级菜单就显示悬着
     */
    @Subscribe
    fun taskSettingsCouseColumnClickEvent(taskSettingsCouseColumnClickEvent: TaskSettingsCouseColumnClickEvent) {
        // Handles a course click in the left list. It marks the course, restarts paging and, only
        // when the category type changes, scrolls the left list before loading the course's
        // articles.
        todayTaskSttingsColumnAdapter.checkItemSelect(taskSettingsCouseColumnClickEvent.category)
        //点击后开始获取这个小类型下所有文章
        //获取类型选择得文章
        page = 1
        if (currentSelectCategoryType != taskSettingsCouseColumnClickEvent.category) {
            //移动到当前点击的分类得位置
            if (taskSettingsCouseColumnClickEvent.category == 3) {
                var i = todayTaskSttingsColumnAdapter.findCurrentSelectItem(
                    taskSettingsCouseColumnClickEvent.category
                )
                // For type 3 the scroll is skipped when the selected item index is above 13. The
                // clicked course is still loaded before the return.
                if (i > 13) {
                    currentSelectCouserId = taskSettingsCouseColumnClickEvent.couserId
                    currentSelectCategoryType = taskSettingsCouseColumnClickEvent.category
                    this@TodayTaskSettingsActivity.getCouserContent()
                    return;
                }
                binding.rvColumn.smoothScrollToPosition(
                    todayTaskSttingsColumnAdapter.getCurrentSelectNext(
                        taskSettingsCouseColumnClickEvent.category
                    )
                )
                binding.rvColumn.postDelayed({
                    val findScrollY =
                        todayTaskSttingsColumnAdapter.findScrollY(taskSettingsCouseColumnClickEvent.category)
                    // Type 3 correction after 600 ms: the list scrolls by top plus lvRvRight's y
                    // plus findScrollY. From that is subtracted half the list height when the
                    // index is above 8, 400 when it is above 5, and 600 otherwise. Example: index
                    // 7 subtracts 400.
                    if (i > 8) {
                        binding.rvColumn.smoothScrollBy(
                            0,
                            (binding.rvColumn.top + binding.lvRvRight.y + findScrollY).toInt() - (binding.rvColumn.height / 2)
                        )
                    } else if (i > 5) {
                        binding.rvColumn.smoothScrollBy(
                            0,
                            (binding.rvColumn.top + binding.lvRvRight.y + findScrollY).toInt() - 400
                        )
                    } else {
                        binding.rvColumn.smoothScrollBy(
                            0,
                            (binding.rvColumn.top + binding.lvRvRight.y + findScrollY).toInt() - 600
                        )
                    }
                }, 600L)
            } else if (taskSettingsCouseColumnClickEvent.category == 4) {
                // Type 4 scrolls by index, then after 600 ms adds a correction only when the
                // selected item's index is below 2, using an offset of 500.
                binding.rvColumn.smoothScrollToPosition(
                    todayTaskSttingsColumnAdapter.getCurrentSelectNext(
                        taskSettingsCouseColumnClickEvent.category
                    )
                )
                binding.rvColumn.postDelayed({
                    val findScrollY =
                        todayTaskSttingsColumnAdapter.findScrollY(taskSettingsCouseColumnClickEvent.category)
                    var i = todayTaskSttingsColumnAdapter.findCurrentSelectItem(
                        taskSettingsCouseColumnClickEvent.category
                    )
                    if (i < 2) {
                        binding.rvColumn.smoothScrollBy(
                            0,
                            (binding.rvColumn.top + binding.lvRvRight.y + findScrollY).toInt() - 500
                        )
                    }
                }, 600L)

            } else {
                // Other types only scroll to the row by index.
                binding.rvColumn.smoothScrollToPosition(
                    todayTaskSttingsColumnAdapter.getCurrentSelectNext(
                        taskSettingsCouseColumnClickEvent.category
                    )
                )
            }
        }
        // Reached for every click, including one on the same category, so page 1 of the clicked
        // course is always reloaded here or in the early return above.
        currentSelectCouserId = taskSettingsCouseColumnClickEvent.couserId
        currentSelectCategoryType = taskSettingsCouseColumnClickEvent.category
        this@TodayTaskSettingsActivity.getCouserContent()

    }

    /*
    用户选择存在的文章
     */
    @Subscribe
    fun taskItemSelectEvent(taskSettingsItemClickEvent: TaskSettingsItemClickEvent) {
        // Any word click in a course ends its cancelled-as-a-whole mark, so setContent stops
        // clearing that course's words.
        if (cancleAllCouserId.contains(taskSettingsItemClickEvent.couserId))
            cancleAllCouserId.remove(taskSettingsItemClickEvent.couserId)

        /*
      用户选择了文章
       */
        if (taskSettingsItemClickEvent.isSelect) {
            //记录新加的wdiD
            /*
            1 选中全部
            2 选中小于全部
            3 选中全部   去除Couser记录小类型（剔除）
            4 选中小于全部 添加couser记录小类型（添加）
           5  选中小于全部    添加couser记录小类型

       */
            if (null != mutableListWdID[taskSettingsItemClickEvent.couserId]) {
                // Select: the word joins the course's word list without duplicates, the list is
                // created on first use, and the word's article is recorded for saveSetting.
                val mutableListWdIDData = mutableListWdID[taskSettingsItemClickEvent.couserId]!!
                if (!mutableListWdIDData.contains(taskSettingsItemClickEvent.wordId)) {
                    mutableListWdIDData.add(taskSettingsItemClickEvent.wordId)
                }
                wordFromArticleId[taskSettingsItemClickEvent.wordId] =
                    taskSettingsItemClickEvent.articleId
            } else {
                var mutableListWdIDData = mutableListOf<Int>()
                mutableListWdIDData.add(taskSettingsItemClickEvent.wordId)
                mutableListWdID[taskSettingsItemClickEvent.couserId] = mutableListWdIDData;
                wordFromArticleId[taskSettingsItemClickEvent.wordId] =
                    taskSettingsItemClickEvent.articleId
            }
            // articleCount is the number of words in the loaded list, which covers only the pages
            // fetched so far. A course counts as fully selected once its last page is loaded and
            // its chosen words reach that number.
            var articleCount = 0;
            outlineContentAdapter.data.forEach {
                articleCount += it.letterList.size
            }
            /*
            是否当前兑换是完全满足
             */
            var neeRemoveCategery = false;
            var addCourcouse = false;
            /*
                是否是全选，是的话添加到全选的集合里面，取消当前couser的存值，同级的判断，是否同行全选，如果是也取消小类型添加到大类型中,
                检测记录前后值
             */
            if (lastPageLoaded && mutableListWdID[taskSettingsItemClickEvent.couserId]!!.size == articleCount) {
                // The course is now complete, so it moves from a word list to mutableListCouser.
                // Example: loaded articles with 3 and 4 words give 7, so with the last page loaded
                // the seventh chosen word lands here.
                mutableListCouser.add(taskSettingsItemClickEvent.couserId)
                mutableListWdID.remove(taskSettingsItemClickEvent.couserId)
                //                判断couser得上级是否全选，重新扫描todayTaskSttingsColumnAdapter
                val size = todayTaskSttingsColumnAdapter.data.size
                if (size > 0) {
                    var indexadapter = 0;
                    for (i in 0 until size) {
                        // Checks the column of the current type. If any of its courses is not
                        // selected as a whole, the column becomes "1" and its category leaves
                        // mutableList; that return only moves on to the next course. If all are
                        // selected, the category joins mutableList, the column becomes "0", and
                        // its courses leave mutableListCouser because the whole category now
                        // stands for them.
                        if (todayTaskSttingsColumnAdapter.data[i].category == currentSelectCategoryType) {
                            indexadapter = i;
                            neeRemoveCategery = true;
                            todayTaskSttingsColumnAdapter.data[i].couseListModel.data.forEach {
                                if (mutableListCouser.contains(it.id)) {
                                } else {//大类不全选
                                    todayTaskSttingsColumnAdapter.data[i].selectState = "1";
                                    if (mutableList.contains(currentSelectCategoryType))
                                        mutableList.remove(todayTaskSttingsColumnAdapter.data[i].category)
                                    neeRemoveCategery = false;
                                    return@forEach
                                }
                            }
                            if (neeRemoveCategery) {
                                mutableList.add(todayTaskSttingsColumnAdapter.data[indexadapter].category)
                                todayTaskSttingsColumnAdapter.data[indexadapter].selectState = "0"
                                mutableListCouser.remove(taskSettingsItemClickEvent.couserId)
                                todayTaskSttingsColumnAdapter.data[indexadapter].couseListModel.data.forEach {
                                    mutableListCouser.remove(it.id)
                                }
                            }
                            break
                        }
                    }
                }
                // Marks that the clicked course itself became complete, for
                // changeAllSelectItemState.
                addCourcouse = true;
            }

//            判断选择过程当中的大类型，如果大类型被选中了，大类型的选择状态为0,且Couser是全选并被选中的则移除
            if (mutableList.contains(currentSelectCategoryType)) {
                for (item in todayTaskSttingsColumnAdapter.data) {
                    if (item.category != currentSelectCategoryType) {
                        break
                    }
                    /*
                     将如果被选中了去除Couser缓存，因为当前
                     */
                    for (couse in item.couseListModel.data) {
                        if (mutableListCouser.contains(couse.id)) {
                            mutableListCouser.remove(couse.id)
                        }
                    }
                    break
                }
            } else {
                // When the category is not whole, the current column is marked partial using the
                // type-to-index mapping.
                when (currentSelectCategoryType) {
                    1 -> todayTaskSttingsColumnAdapter.data[0].selectState = "1";
                    2 -> todayTaskSttingsColumnAdapter.data[1].selectState = "1";
                    3 -> todayTaskSttingsColumnAdapter.data[3].selectState = "1";
                    4 -> todayTaskSttingsColumnAdapter.data[2].selectState = "1";
                }
            }
            // Passes both flags, the type and the course id to changeAllSelectItemState.
            todayTaskSttingsColumnAdapter.changeAllSelectItemState(
                neeRemoveCategery,
                addCourcouse,
                currentSelectCategoryType,
                taskSettingsItemClickEvent.couserId
            )//改变两级列表样式大类如果已经被选中标记为0
        } else {//如果得取消的可能是被全选的，判断当前类型的大类是否全选，是的话去除全选的大类加入小类的全选中 并且在小类型中找到这个id 去除其他选择，并添加到无全选 1
            // Deselect: the word's article link and its id in the course's word list are dropped.
            // An emptied list is removed, so the course no longer counts as partial.
            if (wordFromArticleId.containsKey(taskSettingsItemClickEvent.wordId))
                wordFromArticleId.remove(taskSettingsItemClickEvent.wordId)
            //移除相应得存储
            if (mutableListWdID.containsKey(taskSettingsItemClickEvent.couserId)) {
                mutableListWdID.get(taskSettingsItemClickEvent.couserId)!!
                    .remove(taskSettingsItemClickEvent.wordId)
            }
            if (null != mutableListWdID[taskSettingsItemClickEvent.couserId] && mutableListWdID[taskSettingsItemClickEvent.couserId]!!.isEmpty())
                mutableListWdID.remove(taskSettingsItemClickEvent.couserId)
            // A whole category broken by one word: in the current column the clicked course gets a
            // word list of every loaded word except this one, and each other course there becomes
            // selected as a whole. The category then leaves mutableList. Example: loaded words 11,
            // 12 and 13 with 12 deselected give [11, 13].
            if (mutableList.contains(currentSelectCategoryType)) {
                /*
                本来是有选择的大类型，但是由于取消了小类型得一个选择列表中得数据对应到明显得选中的当前列表，并且移除当前选中的大类型到Wdiid中并记录所有总单词和划词数量
                 */
                //自动填充全选wdId 和全选小类型
                for (typeItem in todayTaskSttingsColumnAdapter.data) {
                    if (typeItem.category != currentSelectCategoryType) {
                        continue
                    }
                    for (couseItem in typeItem.couseListModel.data) {
                        if (couseItem.id == taskSettingsItemClickEvent.couserId) {//当前删除掉的大类型中的小类型
//                            记录当前选中的文章
                            val needadd2mutableListWdID = mutableListOf<Int>();
                            outlineContentAdapter.data.forEach { articleItem ->
                                articleItem.letterList.forEach {
                                    if (it.id != taskSettingsItemClickEvent.wordId) {//记录
                                        needadd2mutableListWdID.add(it.id)
                                        wordFromArticleId[it.id] = articleItem.id
                                    }
                                }
                            }
                            mutableListWdID[taskSettingsItemClickEvent.couserId] =
                                needadd2mutableListWdID
                        } else {
                            mutableListCouser.add(couseItem.id);
                        }
                    }
                    break
                }
                mutableList.remove(currentSelectCategoryType)
            } else {
                //当前小类型搜索当前item
                if (mutableListCouser.contains(taskSettingsItemClickEvent.couserId)) {
                    // A whole course broken by one word gets the same rebuild from the loaded
                    // words, and the category is left unchanged.
                    mutableListCouser.remove(taskSettingsItemClickEvent.couserId);
                    val needadd2mutableListWdID = mutableListOf<Int>();
                    //                            记录当前选中的文章
                    outlineContentAdapter.data.forEach {
                        it.letterList.forEach { letterListBean ->
                            if (letterListBean.id != taskSettingsItemClickEvent.wordId) {//记录
                                needadd2mutableListWdID.add(letterListBean.id)
                                wordFromArticleId[letterListBean.id] = it.id
                            }
                        }
                    }
                    mutableListWdID[taskSettingsItemClickEvent.couserId] = needadd2mutableListWdID;
                }
            }
            // removeCategery stays true only if no course of the current column keeps a word list
            // or a whole selection. removeexistCouser stays true unless the clicked course still
            // has words. Both are passed to changeCancleSelectItemState.
            val size = todayTaskSttingsColumnAdapter.data.size
            var removeexistCouser = true
            var removeCategery = true
            if (size > 0) {
                for (i in 0 until size) {
                    if (todayTaskSttingsColumnAdapter.data[i].category == currentSelectCategoryType) {//当前存在的大类目
                        for (typeItem in todayTaskSttingsColumnAdapter.data[i].couseListModel.data) {
                            if (mutableListWdID.containsKey(typeItem.id) || mutableListCouser.contains(
                                    typeItem.id
                                )
                            ) {
                                removeCategery = false
                                break;
                            }
                        }
                        if (mutableListWdID.containsKey(taskSettingsItemClickEvent.couserId)) {
                            removeexistCouser = false
                        }
                    }
                }
            }
            todayTaskSttingsColumnAdapter.changeCancleSelectItemState(
                removeCategery,
                removeexistCouser,
                currentSelectCategoryType,
                taskSettingsItemClickEvent.couserId
            )
        }
        // Runs after either branch so the buttons reflect the new selection.
        checkTvButtonEnabled();//检测按钮是否可点击
    }

    /**
     * Enables Save and Recover as soon as the current selection differs from the saved baseline.
     * It checks whole categories both ways, whole courses both ways, then word ids. Both buttons
     * are disabled only if nothing differs.
     */
    private fun checkTvButtonEnabled() {
        if (mutableList.isNotEmpty()) {//啊有新选中得大类型
            for (item in mutableList) {//遍历新选讷奎的大类型
                if (!orgLastSelectCategoryId.contains(item)) {
                    binding.tvSave.isEnabled = true
                    binding.tvRecover.isEnabled = true
                    return;
                }
            }
            for (item in orgLastSelectCategoryId) {//遍历新选讷奎的大类型
                if (!mutableList.contains(item)) {
                    binding.tvSave.isEnabled = true
                    binding.tvRecover.isEnabled = true
                    return;
                }
            }
        } else if (orgLastSelectCategoryId.isNotEmpty()) {
            // No whole category remains although the baseline had some, so this counts as a
            // change.
            binding.tvSave.isEnabled = true
            binding.tvRecover.isEnabled = true
            return;
        }
        // Same two-way comparison for whole courses, using list lookups against
        // orgLastSelectCouserId.
        if (mutableListCouser.isNotEmpty()) {//啊有新选中得小类型
            for (item in mutableListCouser) {//遍历新选中的小类型
                if (orgLastSelectCouserId.indexOf(item) == -1) {
                    binding.tvSave.isEnabled = true
                    binding.tvRecover.isEnabled = true
                    return;
                }
            }
            for (item in orgLastSelectCouserId) {//遍历上次选中的小类型
                if (mutableListCouser.indexOf(item) == -1) {
                    binding.tvSave.isEnabled = true
                    binding.tvRecover.isEnabled = true
                    return;
                }
            }
        } else if (orgLastSelectCouserId.isNotEmpty()) {
            binding.tvSave.isEnabled = true
            binding.tvRecover.isEnabled = true
            return;
        }
        // Any word in a per-word list that is missing from the baseline counts as a change. The
        // baseline holds strings, so ids are compared as text.
        mutableListWdID.forEach {
            it.value.forEach { wd ->
                if (!orgLastSelectWordId.contains(wd.toString())) {
                    binding.tvSave.isEnabled = true
                    binding.tvRecover.isEnabled = true
                    return;
                }
            }
        }
        TaskSettingsContentItemAdapter.addSelectWordId.forEach {
            if (!orgLastSelectWordId.contains(it.toString())) {
                binding.tvSave.isEnabled = true
                binding.tvRecover.isEnabled = true
                return;
            }
        }
        // Catches removals that the checks above miss. Example: baseline "5","6", lastSelectWdId
        // "5","6" and an empty addSelectWordId give 2 = 2, which is no change. Removing "6" from
        // lastSelectWdId gives 1 ≠ 2 and enables both buttons.
        if ((TaskSettingsContentItemAdapter.addSelectWordId.size + TaskSettingsContentItemAdapter.lastSelectWdId.size) != orgLastSelectWordId.size) {
            binding.tvSave.isEnabled = true
            binding.tvRecover.isEnabled = true
            return
        }
        binding.tvSave.isEnabled = false
        binding.tvRecover.isEnabled = false
    }

    /*
    大列表点击全选或者不同选
     */
    @Subscribe
    fun taskSelectEvent(taskSelectEvent: TaskSelectEvent) {

        // columnItemEvent true means a course row was toggled as a whole, and false means a whole
        // category. selectState "0" adds to the selection and "2" removes from it.
        if (taskSelectEvent.columnItemEvent) {//某一列
            when (taskSelectEvent.selectState) {
                "0" -> {
                    // Selecting a whole course: it leaves cancleAllCouserId, changeState(true)
                    // runs on the shown list if it is this course, and its word list is replaced
                    // by whole-course membership.
                    cancleAllCouserId.remove(taskSelectEvent.courseId)
                    if (taskSelectEvent.courseId == currentSelectCouserId) {//当前
                        outlineContentAdapter.changeState(true)
                    }
                    mutableListCouser.add(taskSelectEvent.courseId);//直接添加进入大类
                    if (mutableListWdID.containsKey(taskSelectEvent.courseId)) { //移除当前大类得选择去掉全选中得wd
                        mutableListWdID.remove(taskSelectEvent.courseId)
                    }
                    // If every course of the category is now selected as a whole, they are folded
                    // into the category in mutableList. These returns leave the whole handler, so
                    // each path calls checkTvButtonEnabled first.
                    todayTaskSttingsColumnAdapter.data.forEach {
                        if (it.category == taskSelectEvent.category) {
                            it.couseListModel.data.forEach { couseItem ->
                                if (!mutableListCouser.contains(couseItem.id)) {
                                    checkTvButtonEnabled();//检测按钮是否可点击
                                    return
                                }
                            }
                            it.couseListModel.data.forEach { couseItem ->
                                mutableListCouser.remove(couseItem.id);
                            }
                            mutableList.add(taskSelectEvent.category)
                            checkTvButtonEnabled()
                            return
                        }
                    }

                }
                "2" -> {
                    // Deselecting a whole course: if its category was whole, the category is
                    // dropped and every other course of it becomes selected as a whole instead.
                    // return@forEach only moves on to the next column.
                    mutableListCouser.remove(taskSelectEvent.courseId)
                    if (mutableList.contains(taskSelectEvent.category)) {
                        mutableList.remove(taskSelectEvent.category)
                        todayTaskSttingsColumnAdapter.data.forEach {
                            if (it.category == taskSelectEvent.category) {
                                //遍历当前列表选中得id
                                it.couseListModel.data.forEach { couseItem ->
                                    if (couseItem.id != taskSelectEvent.courseId)
                                        mutableListCouser.add(couseItem.id);
                                }
                                return@forEach
                            }
                        }


                    }
                    // The course's word ids are removed from both shared sets and its word list is
                    // dropped.
                    if (mutableListWdID.containsKey(taskSelectEvent.courseId)) { //移除当前大类得选择去掉全选中得wd
                        mutableListWdID[taskSelectEvent.courseId]!!.forEach {
                            if (TaskSettingsContentItemAdapter.addSelectWordId
                                    .contains(it)
                            )
                                TaskSettingsContentItemAdapter.addSelectWordId.remove(it)
                            if (TaskSettingsContentItemAdapter.lastSelectWdId
                                    .contains(it.toString())
                            ) {
                                TaskSettingsContentItemAdapter.lastSelectWdId
                                    .remove(it.toString())
                            }
                        }
                        mutableListWdID.remove(taskSelectEvent.courseId)
                    }
                    // If the course is on screen, its list is updated now. Otherwise the course is
                    // remembered in cancleAllCouserId, so setContent can clear its words when it
                    // is loaded under a partial column.
                    if (taskSelectEvent.courseId == currentSelectCouserId) {//如果是当前选中得就刷新数据
                        outlineContentAdapter.changeState(false)
                    } else {
                        cancleAllCouserId.add(taskSelectEvent.courseId)
                    }
                }
            }
        } else {
            when (taskSelectEvent.selectState) {
                "0" -> {
                    // Selecting a whole category: it joins mutableList, and each of its courses
                    // loses any whole-course mark and word list, with those word ids purged from
                    // both shared sets. The final check runs at the end of the handler.
                    if (taskSelectEvent.category == currentSelectCategoryType) {//当前
                        outlineContentAdapter.changeState(true)
                    }
                    mutableList.add(taskSelectEvent.category);
                    todayTaskSttingsColumnAdapter.data.forEach {
                        if (it.category == taskSelectEvent.category) {
                            it.couseListModel.data.forEach { couseItem ->
                                if (mutableListCouser.contains(couseItem.id)) {
                                    mutableListCouser.remove(couseItem.id);
                                }
                                mutableListWdID[couseItem.id]?.forEach {
                                    if (TaskSettingsContentItemAdapter.addSelectWordId
                                            .contains(it)
                                    )
                                        TaskSettingsContentItemAdapter.addSelectWordId.remove(it)
                                    if (TaskSettingsContentItemAdapter.lastSelectWdId
                                            .contains(it.toString())
                                    ) {
                                        TaskSettingsContentItemAdapter.lastSelectWdId
                                            .remove(it.toString())
                                    }
                                }
                                mutableListWdID.remove(couseItem.id)
                            }

                            return@forEach
                        }
                    }
                }
                "2" -> {
                    // Deselecting a whole category: it leaves mutableList, and the word lists of
                    // its courses are purged from both shared sets. The handler then checks the
                    // buttons and returns.
                    if (taskSelectEvent.category == currentSelectCategoryType) {//当前
                        outlineContentAdapter.changeState(false)
                    }
                    mutableList.remove(taskSelectEvent.category);
                    todayTaskSttingsColumnAdapter.data.forEach {
                        if (it.category == taskSelectEvent.category) {
                            it.couseListModel.data.forEach { couseItem ->
                                if (mutableListWdID.containsKey(couseItem.id)) {
                                    mutableListWdID[couseItem.id]?.forEach {
                                        if (TaskSettingsContentItemAdapter.addSelectWordId
                                                .contains(it)
                                        )
                                            TaskSettingsContentItemAdapter.addSelectWordId
                                                .remove(it)
                                        if (TaskSettingsContentItemAdapter.lastSelectWdId
                                                .contains(it.toString())
                                        ) {
                                            TaskSettingsContentItemAdapter.lastSelectWdId
                                                .remove(it.toString())
                                        }
                                    }
                                    mutableListWdID.remove(couseItem.id)
                                    //移除其中的单词Id
                                }
                            }
                            checkTvButtonEnabled()
                            return
                        }
                    }
                }
            }
        }
        checkTvButtonEnabled();//检测按钮是否可点击
    }

    /*
    恢复到默认选中状态
     */
    private fun recover() {
        // Drops every selection, baseline and shared word set, empties both adapters and reloads
        // as on first open, with initLoad and page reset. Clearing must come first because str2Map
        // and checkLastCheckId add to these collections instead of replacing them.
        mutableList.clear()
        mutableListCouser.clear()
        mutableListWdID.clear()
        wordFromArticleId.clear()
        mutableCouser2Article.clear()
        orgLastSelectWordId.clear()
        outlineContentAdapter.clearRecover();
        todayTaskSttingsColumnAdapter.clearRecover()
        orgLastSelectCategoryId.clear()
        orgLastSelectCouserId.clear()
        cancleAllCouserId.clear()
        TaskSettingsContentItemAdapter.lastSelectWdId.clear()
        TaskSettingsContentItemAdapter.addSelectWordId.clear()
        todayTaskSttingsColumnAdapter.clear();
        outlineContentAdapter.clear();
        taskSettingsCoumnBeanCouser = null
        binding.tvRecover.isEnabled = false
        binding.tvSave.isEnabled = false
        initLoad = true
        page = 1
        getTaskColumn()
    }

    /**
     * Notice shown after a user save. isExit is handed to the confirm handler, and the confirm
     * button text is set after the dialog is built.
     */
    private fun saveDialog(isExit: Boolean = false) {
        val dialog = hintDialogMessage(
            " ",
            "练习范围已修改，明天开始推送",
            TodayTaskSettingsActivitySavedNoticeConfirm(isExit, this@TodayTaskSettingsActivity),
            com.tellazo.alpha.R.layout.dialog_not_title_only_comp
        )
        val tcEnsure = dialog.findViewById<TextView>(R.id.tvConfirm)
        tcEnsure.text = "知道了"

    }

    /*
     * 点击保存按钮
     */
    private fun saveSetting(issaveDef: Boolean) {
        // The single-argument form never exits after saving.
        saveSetting(issaveDef, false);
    }

    /**
     * Builds the rule map in the shape str2Map reads and sends it as TaskSettingPutBO with 2, the
     * same code passed to getSystemPracticePushRule.
     */
    private fun saveSetting(issaveDef: Boolean, isExit: Boolean) {

        var s6 = ""
        var s1 = ""
        val dataMap = mutableMapOf<Int, Any>()

/*
    int 大类型 Map<int 课程Id,List<int,文章id,>>分别表示 每日练一练 艾宾浩斯1 2 3如果某个id值在里面说明被关闭了
     */
        //        先记录全选的大类目
        if (mutableList.isNotEmpty()) {
            // Whole categories map to an empty string.
            for (item in mutableList) {
                dataMap[item] = s6
            }
        }
//        记录单独选择的大类列表
        if (mutableListCouser.isNotEmpty()) {
            // Whole courses map to an empty string under their column's category. A column gets a
            // course map only when one of its courses is in mutableListCouser, and that map is
            // assigned over any earlier entry for the category.
            for (item in todayTaskSttingsColumnAdapter.data) {
                val s11 = mutableMapOf<Int, Any>()
                for (item1 in item.couseListModel.data) {
                    if (mutableListCouser.contains(item1.id)) {
                        s11[item1.id] = s1
                        dataMap[item.category] = s11
                    }
                }
            }
        }
        if (mutableListWdID.isNotEmpty()) {
            // Per-word courses: words are grouped by article through wordFromArticleId, and words
            // with no recorded article are skipped. The grouped map is kept for the course only if
            // at least one article recorded for it in mutableCouser2Article is among the groups.
            // It is then merged into the entry of the course's column category.
            mutableListWdID.forEach {
                //Map<int 课程Id,List<int,文章id,>>
                val everItemMap = mutableMapOf<Int, MutableList<String>>()
                var currentMapItem = mutableMapOf<Int, Any>()
                for (item in it.value) {
                    val articlId = wordFromArticleId[item]
                    if (null != articlId) {
                        if (everItemMap.containsKey(articlId)) {
                            everItemMap[articlId]!!.add(item.toString())
                        } else {
                            val s1 = mutableListOf<String>()
                            s1.add(item.toString())
                            everItemMap[articlId] = s1;
                        }
                    }
                }
                run look@{
                    mutableCouser2Article[it.key]?.forEach { articleId ->
                        if (everItemMap.containsKey(articleId)) {
                            currentMapItem[it.key] = everItemMap
                            return@look
                        }
                    }
                }
//                判断MutableCouser2Article中更新到dataMap中，找到一个类型就行了
                for (item in todayTaskSttingsColumnAdapter.data) {
                    for (item1 in item.couseListModel.data) {
                        if (item1.id == it.key) {
                            // The first entry for the category takes this course's map. Otherwise
                            // the existing course map receives this course's entry.
                            if (null == dataMap[item.category]) {
                                dataMap[item.category] = currentMapItem;
                            } else {
                                run {
                                    @Suppress("UNCHECKED_CAST")
                                    val s1 =
                                        dataMap[item.category] as MutableMap<Int, Any>
                                    for ((key2, value2) in currentMapItem) {
                                        s1[key2] = value2;
                                    }
                                    dataMap[item.category] = s1;
                                }
                            }
                            // Ends the column search for this course and moves on to the next
                            // word-list entry.
                            return@forEach
                        }
                    }
                }
            }
        }
        // Round trip of the earlier example: mutableList {1}, course 7 whole and course 9 with
        // words 101 and 102 give {1:"",2:{7:""},4:{9:{30:["101","102"]}}}, which str2Map reads
        // back into the same collections.
        val putJson = TaskSettingPutBO(2, dataMap)
        showLoadingDialog()
        // Default save: after the rule is set, it is fetched again and its letter_ids become the
        // baseline without a notice. The nested fetch has its own subscription.
        if (issaveDef) {
            todayTaskSettingController.setSystemPracticePushRule(putJson).doOnNext {
                todayTaskSettingController.getSystemPracticePushRule("2")
                    .doOnNext { taskSettingsCoumnBeanCouser = it.data }
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())//被观察者在 io 线程中执行
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { checkLastCheckId(taskSettingsCoumnBeanCouser?.letter_ids, false) }
                    .subscribe(object : EmRxJava<Any>() {

                    }
                    )
            }
                .compose(closeLoadingDialog())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())//被观察者在 io 线程中执行
                .observeOn(AndroidSchedulers.mainThread())//消费在主
                .subscribe(TodayTaskSettingsActivityDefaultSaveSubscriber())
        } else {
            // User save: the current rule is fetched and kept first, then the new one is sent. On
            // success, either the saved notice is shown with isExit, or againGetSettings reloads
            // and shows the notice itself. The inner send chain closes the loading dialog.
            todayTaskSettingController.getSystemPracticePushRule("2")
                .doOnNext { taskSettingsCoumnBeanCouser = it.data }
                .doOnNext {
                    todayTaskSettingController.setSystemPracticePushRule(putJson)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())//被观察者在 io 线程中执行
                        .observeOn(AndroidSchedulers.mainThread())//消费在主
                        .compose(closeLoadingDialog())
                        .doOnNext {
                            if (isExit) {
                                saveDialog(isExit)
                            } else {

                                againGetSettings()
                            }
                        }
                        .subscribe(object : EmRxJava<Any>() {

                        })
                }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())//被观察者在 io 线程中执行
                .observeOn(AndroidSchedulers.mainThread()).subscribe(TodayTaskSettingsActivityUserSaveSubscriber())
        }
    }

    /*
    保存后重新获取设置并刷新选择状态
     */
    private fun againGetSettings() {
        // Resets the selections, baselines and shared word sets, then rebuilds them from the
        // fetched rule. mutableCouser2Article and both adapters are kept, so article ids already
        // loaded stay known to saveSetting.
        todayTaskSettingController.getSystemPracticePushRule("2")
            .doOnNext {
                mutableList.clear()

                mutableListCouser.clear()

                mutableListWdID.clear()

                wordFromArticleId.clear()

                orgLastSelectWordId.clear()

                orgLastSelectCategoryId.clear()

                orgLastSelectCouserId.clear()

                cancleAllCouserId.clear()
                TaskSettingsContentItemAdapter.lastSelectWdId.clear()
                TaskSettingsContentItemAdapter.addSelectWordId.clear()

                binding.tvRecover.isEnabled = false
                binding.tvSave.isEnabled = false

            }
            .doOnNext {
                // true makes checkLastCheckId show the saved or all-skipped notice.
                startSettings(it.data, true)
            }
            .subscribe(object : EmRxJava<Any>() {

            })

    }

    /**
     * The enabled state of the buttons, set by checkTvButtonEnabled, is what marks unsaved changes
     * here. Confirm saves with isExit true, which leads to saveDialog(true) instead of a reload.
     * Cancel closes without saving.
     */
    private fun exitDialog() {
        if (binding.tvRecover.isEnabled || binding.tvSave.isEnabled) {
            hintDialogMessage(
                " ",
                "已修改练习范围，是否保存?",
                object : DialogInterface {
                    override fun confirm() {
                        saveSetting(false, true)
                    }

                    override fun cancle() {
                        super.cancle()
                        finish()
                    }
                },
                com.tellazo.alpha.R.layout.dialog_message_not_title
            )
        } else {
            finish()
        }
    }


    /*
    返回键时提示是否保存
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handled on key release and goes through the same prompt as the back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * The two word-id sets are reached through TaskSettingsContentItemAdapter's class rather than
     * an instance, so they outlive this activity and are emptied here along with the other
     * collections.
     */
    override fun onDestroy() {
        super.onDestroy()
        TaskSettingsContentItemAdapter.addSelectWordId.clear()
        TaskSettingsContentItemAdapter.lastSelectWdId.clear()
        mutableList.clear()
        mutableListCouser.clear()
        mutableListWdID.clear()
        wordFromArticleId.clear()
        mutableCouser2Article.clear()
        cancleAllCouserId.clear()
    }
}
