/*
 * Shows a dialog of selectable time periods that WriteDateControl fetches page by page, and passes
 * the chosen start and end back through confirmBack. Assigning testRank starts a fetch.
 * Pull-to-refresh goes back to page 1, and load-more moves to the next page. Each fetched page is
 * parsed into WriteDateModel rows and inserted at the front of data, which the adapter shows. A
 * scroll listener keeps the year header in step with the first visible row.
 */
package com.tellazo.alpha.stage.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tellazo.alpha.R
import com.tellazo.alpha.contor.stage.WriteDateControl
import com.tellazo.alpha.rxjava.EmRxJava
import com.tellazo.alpha.stage.adapter.DateChoiceAdapter
import com.tellazo.alpha.stage.ext.vertical
import com.tellazo.alpha.stage.model.WriteDateModel
import com.tellazo.alpha.utils.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 时间段选择弹框
 */
class SectionChoiceDialog(var mContext: Context) : Dialog(mContext, R.style.Base_ThemeOverlay_AppCompat_Dialog) {


    private var dateRv: RecyclerView? = null
    private var adapter: DateChoiceAdapter? = null
    private var startTime:String =""
    private var endTime:String =""
    private var control: WriteDateControl? = null
    private var page = 1
    /**
     * Holds every loaded row in display order; each newly fetched page is inserted above the rows
     * already here.
     */
    var data = mutableListOf<WriteDateModel>()
    private var smartRefresh: SmartRefreshLayout? = null
    /**
     * Receives the end time first and the start time second, the reverse of the order the adapter
     * reports them.
     */
    var confirmBack:((endTime:String,startTime:String)->Unit)?=null
    /**
     * Any assignment, even of the same value, fetches again with the current page; the initializer
     * sets the field directly, so building the dialog alone loads nothing.
     */
    var testRank: String? ="1"
    set(value) {
        field = value
        requestData()
    }

    init {
        setContentView(R.layout.layout_section_choice_dialog)
        bindView()
        bindAction()
    }

    private fun bindView() {
        dateRv = findViewById(R.id.dateRv)
        adapter = adapter ?: DateChoiceAdapter()
        dateRv?.vertical(6)
        dateRv?.adapter = adapter
        window?.setBackgroundDrawableResource(R.drawable.shape_white_radio_22)
        control = WriteDateControl()
    }

    private fun bindAction() {
        findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.cancel).setOnClickListener { dismiss() }
        // The adapter reports the chosen start and end here; confirm succeeds only once both are
        // non-empty.
        adapter?.itemClickBack = { t, u ->
            startTime = t
            endTime = u
        }
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            if (endTime.isNotEmpty() && startTime.isNotEmpty()){
                confirmBack?.invoke(endTime, startTime)
                dismiss()
            }else{
                ToastUtils.toastMessage("请选择2至12个时间区间")
            }
        }
        smartRefresh = findViewById(R.id.smartRefresh)
        smartRefresh?.setOnLoadMoreListener {
            page++
            if (adapter?.data.isNullOrEmpty()){
                page =1
            }
            requestData()
        }
        smartRefresh?.setOnRefreshListener {
            page =1
            requestData()
        }
        dateRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The header takes the first four characters of the first visible row's year, and
                // shows 2022 when the index has no row, such as -1 on an empty list.
                val index = (dateRv?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                findViewById<TextView>(R.id.year)?.apply {
                    text = (data.getOrNull(index)?.year?.substring(0, 4) ?: "2022") + "年"
                }


            }
        })
    }


    private fun requestData() {
        control?.getWriteDateList(page,testRank ?: "1")
                ?.doOnNext {
                    // A response for page 1 replaces the list, and any later page adds to it.
                    if (page == 1) {
                        data.clear()
                    }
                    // Both loading indicators stop before the empty check, so an empty page still
                    // ends the spinner.
                    smartRefresh?.finishRefresh()
                    smartRefresh?.finishLoadMore()
                    val ans = mutableListOf<WriteDateModel>()
                    if (it.data.isNullOrEmpty()) {
                        return@doOnNext
                    }
                    it.data.let {
                        val dataSize = it.size
                        var index = 0
                        for (i in 0 until dataSize) {
                            val item = it.getOrNull(index)
                            val tmp = item?.split(" ")
                            // For example, "2022-03-15 08:00" gives year "2022-", date "03-15" and
                            // time "08:00".
                            val year = tmp?.getOrNull(0)?.substring(0, 5)
                            val date = tmp?.getOrNull(0)?.substring(5)
                            val time = tmp?.getOrNull(1)
                            val obj = WriteDateModel(year = year,date = date,time = time)
                            ans.add(obj)
                            index++
                        }
                        // Reversing and then inserting at index 0 puts this page above the
                        // existing rows, in the reverse of the server's order.
                        ans.reverse()
                        data.addAll(0,ans)
                        adapter?.update(data)
                        if (page == 1){
                            findViewById<TextView>(R.id.year)?.apply {
                                // This reads the first raw entry of the response, which ends up as
                                // the last of this page's rows after the reversal.
                                text = (it.getOrNull(0)?.substring(0, 4) ?: "2022") + "年"
                            }
                        }


                    }
                }
                ?.subscribe(EmRxJava())
    }



}
