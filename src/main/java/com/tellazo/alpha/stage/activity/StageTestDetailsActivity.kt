/*
 * Hosts the writing-test fragment, keeps the pen connection indicator current from event-bus
 * events, and relays pen dots to the fragment. Dots arrive through onReceiveDot and go into a
 * ConcurrentLinkedQueue. A daemon consumer thread waits on that queue's monitor, polls each dot
 * and posts it as a Message to a main-thread Handler, which passes it to the fragment's addDto.
 * initData must call createHandler before onWorkStartThere, because the consumer sends through
 * that handler. After a short delay, scan results are matched against stored connection records,
 * and the most recently used pen is connected.
 */
package com.tellazo.alpha.stage.activity

import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.galvero.pen.penmsg.IAFPenDotListener
import com.galvero.pen.penmsg.PenGripStyle
import com.galvero.structure.AFDot
import com.tellazo.alpha.R
import com.tellazo.alpha.base.ConnectBaseActivity
import com.tellazo.alpha.bo.CellStateBO
import com.tellazo.alpha.bo.LocalConnectRecordBO
import com.tellazo.alpha.bo.PaintBluetoothBO
import com.tellazo.alpha.bo.SstartQueryCellBO
import com.tellazo.alpha.cache.MMKVManager
import com.tellazo.alpha.contor.home.HomeControl
import com.tellazo.alpha.databinding.ActivityStageTestDetailsBinding
import com.tellazo.alpha.em.PaintStateEm
import com.tellazo.alpha.event.WritingConnectEvent
import com.tellazo.alpha.fragment.WritingBaseFragment
import com.tellazo.alpha.paint.PaintManager
import com.tellazo.alpha.paint.paint1.Paint1EventUtil
import com.tellazo.alpha.rxjava.EmRxJava
import com.tellazo.alpha.stage.dialog.BaseDialog
import com.tellazo.alpha.stage.fragment.WritingModelTestFragment
import com.tellazo.alpha.utils.EventBusCenter
import com.tellazo.alpha.utils.KDXFUtils
import com.tellazo.alpha.utils.MediaPlayUtils
import com.google.common.eventbus.Subscribe
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

class StageTestDetailsActivity : ConnectBaseActivity<ActivityStageTestDetailsBinding>(), IAFPenDotListener {
    var writingBaseFragment: WritingBaseFragment<*>? = null
    private var handler: Handler? = null
    private var mDotQueueForBroadcast: Queue<AFDot>? = null
    private var mBroadcastThread: DotConsumerForBroadcastThread? = null

    /**
     * Read from the "logId" intent extra in initData and passed to the fragment; 0 when the extra
     * is absent.
     */
    private var logId: Int? = 0;

    private var img: String = "";

    /**
     * Buffers the devices reported by one scan burst. The first entry arms a timer, and
     * checkPaintLiST clears the buffer when the timer fires, so the next scan arms a new one.
     */
    private val searchDefPaint: MutableList<LocalConnectRecordBO> = ArrayList()

    var paintStateDialog: BaseDialog? = null
    /**
     * A one-shot flag: set by the connect button before a battery request, so that the next
     * cellEvent opens the status dialog instead of the default handling.
     */
    private var showPaintStateDialog = false
    /**
     * Filled from the "type" intent extra; when non-empty, closing skips the confirmation dialog.
     */
    private var type: String = ""
    override fun onClick() {

        binding.ivClose.setOnClickListener {
            // With a type supplied, closing posts the fragment's last score and finishes. The cast
            // holds because initData always installs a WritingModelTestFragment. Without a type,
            // the prompt is spoken and a dialog lets the user exit or continue.
            if (type.isNotEmpty()) {
                (writingBaseFragment as WritingModelTestFragment).postLastScore()
                finish()
            } else {
                KDXFUtils.getKdxfUtils().text2Video("还未完成测试，是否坚持一下")
                val dialog = BaseDialog()
                    .setFragmentManager(supportFragmentManager)
                    .setDialogView(R.layout.dialog_base_content_with_title)
                    .setTitle("温馨提示")
                    .setMessage("还未完成测试，是否坚持一下")
                    .setLeftButtonStr("退出测试")
                    .setLeftButtonBg(R.drawable.shape_dalog_cancle)
                    .setRightButtonStr("继续测试")
                    .setRightButtonBg(R.drawable.shape_comp_bg)
                    .setCanceledOnTouchOutside(true)
                    .setPositiveButtonMethod(StageTestDetailsActivityExitTestClick(this))
                    .setNegativeButtonMethod(StageTestDetailsActivityContinueTestClick)
                dialog.leftButtonColor = Color.parseColor("#FFA040")
                dialog.rightButtonColor = Color.parseColor("#FFFFFF")
                dialog.show()
            }
        }
        binding.lvStartSearch.setOnClickListener {
            // When connected, the battery reply arrives later through cellEvent, which sees the
            // flag and shows the pen status dialog. Otherwise the connection dialog is opened.
            if (paintImp?.paintState == PaintStateEm.CONNECT) {
                showPaintStateDialog = true
                paintImp?.requestBatInfo()
            } else showConnectMessageDialog(false)
        }
    }


    override fun initData() {
        super.initData()
        // The handler is created first so that the consumer thread started in onWorkStartThere
        // finds it when it sends dots.
        createHandler()
        publicControll = HomeControl()
        logId = intent.getIntExtra("logId", 0)
        img = intent.getStringExtra("url") ?: ""
        val name = intent.getStringExtra("name") ?: ""

        // The fragment is configured from intent extras before it is added, so it has its name,
        // image, rank, pass flag and status when it starts.
        val fragment = WritingModelTestFragment()
        writingBaseFragment = fragment
        fragment.setName(name)
        fragment.setImg(img)
        fragment.setTestRank(intent.getIntExtra("testRank", 1))
        fragment.setIsPass(intent.getBooleanExtra("isPass", false))
        fragment.setStatus(intent.getIntExtra("status", 0))
        writingBaseFragment?.setLog_ID(logId ?: 0)
        supportFragmentManager
            .beginTransaction()
            .add(com.toycloud.write.R.id.contentView, fragment)
            .show(fragment).commit()
        onWorkStartThere()
        // Only the connected case updates the indicator here; other states keep the layout's
        // default look until a PaintBluetoothBO event arrives.
        checkPaintState()

        type = intent.getStringExtra("type") ?: ""

        // Passing the type lets the fragment decide which parts to hide for this launch.
        fragment.hideSub(type!!)
        isPause = true
    }


    @Subscribe
    fun connectDialog(writingConnectEvent: WritingConnectEvent) {
        // Simulates a tap on the connect button, so an external request follows the same connected
        // or not-connected path.
        binding.lvStartSearch.performClick()
    }

    private fun checkPaintState() {
        //连接状态
        if (paintImp.paintState == PaintStateEm.CONNECT) {
            binding.ivConnectState.setImageResource(R.mipmap.ic_connection_01)
            binding.tvConnectText.text = "已连接"
            binding.tvConnectText.setTextColor(Color.parseColor("#ffffff"))
            binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_sucess_bg)
        }
    }

    @Subscribe
    override fun cellEvent(cellStateBO: CellStateBO?) {
        // The flag only matters when an actual cell state came back. When auto battery querying is
        // on, the event is left alone here. Otherwise a new query is posted and the base class
        // handles the event.
        if (showPaintStateDialog && cellStateBO != null) {
            showPaintStateDialog(cellStateBO)
        } else if (PaintManager.getPaintManager().isAutoQueryBat) {
        } else {
            EventBusCenter.getInstance().post(SstartQueryCellBO())
            super.cellEvent(cellStateBO)
        }
    }

    private fun showPaintStateDialog(cellStateBO: CellStateBO) {
        // Reset first so that later battery reports do not reopen the dialog.
        showPaintStateDialog = false
        //mac地址
        val currentMac =
            if (TextUtils.isEmpty(cellStateBO.mac)) MMKVManager.getCurrentMac()
            else cellStateBO.mac.split("-")[1]
        //电池状态
        val elect = when (cellStateBO.state) {
            // The remaining level is multiplied by 10 for display, so a remaining value of 7 shows
            // "70%". State 2 (fully charged) always shows 100%.
            1 -> {
                "\n充电中\n剩余电量:${cellStateBO.remaining * 10}%"
            }
            2 -> {
                "\n已充满\n剩余电量:100%"
            }
            else -> {
                "\n剩余电量:${cellStateBO.remaining * 10}%"
            }
        }
        // The dialog width comes from a dimension resource, so it scales with the screen-width
        // qualifier.
        val dimension = resources.getDimension(R.dimen.sw_700dp)
        paintStateDialog = BaseDialog()
            .setFragmentManager(supportFragmentManager)
            .setDialogView(R.layout.dialog_base_two)
            .setWidth(dimension.toInt())
            .setTitle("固件版本:" + PaintManager.getPaintManager().convertFWVer(paintImp.paintFWVer))
            .setMessage("MAC:$currentMac$elect")
            .setLeftButtonStr("断开连接")
            .setCanceledOnTouchOutside(false)
            .setPositiveButtonMethod { dialog, view ->
                paintImp.discon()
                // The pen is disconnected before the dialog closes; the resulting -1
                // PaintBluetoothBO event then resets the indicator.
                dialog?.dismiss()
            }
        paintStateDialog?.show()
    }

    @Subscribe
    fun getDevList(paintBluetoothBO: PaintBluetoothBO) {
        // Type codes handled here: 0 means connecting, 1 connected, 3 a device found by a scan,
        // and -1 disconnected.
        when (paintBluetoothBO.type) {
            0 -> {
                connectDialog?.dismiss()
                binding.ivConnectState.setImageResource(R.mipmap.ic_connect_add)
                binding.tvConnectText.text = "连接中..."
                binding.tvConnectText.setTextColor(Color.parseColor("#8e4925"))
                binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_bg)
            }
            1 -> {
                connectDialog?.dismiss()
                binding.ivConnectState.setImageResource(R.mipmap.ic_connection_01)
                binding.tvConnectText.text = "已连接"
                binding.tvConnectText.setTextColor(Color.parseColor("#ffffff"))
                binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_sucess_bg)

                //获取笔电量
                getPaintElectricity()
                // The dot listener is registered again after a connection, because the -1 branch
                // removes it on disconnect.
                Paint1EventUtil.getPaintEventUtil().addListers(this)
                if (connectDialog?.isShowing == true) {
                    connectDialog?.dismiss()
                }
                if (startSearchDialog?.isShowing == true) {
                    startSearchDialog?.dismiss()
                }
                dismmisLoadingDialog()
            }
            3 -> {
                // Pending callbacks on the inherited mHandler are dropped as soon as a device is
                // found.
                mHandler.removeCallbacksAndMessages(null)
                if (connectDialog?.isShowing == true) {
                    val connectRecordBO = LocalConnectRecordBO()
                    connectRecordBO.paintName = paintBluetoothBO.blueToothName
                    connectRecordBO.onlyId =
                        paintBluetoothBO.bluetoothAddress.split("-")[1]
                    connectRecordBO.orgOnlyId = paintBluetoothBO.bluetoothAddress
                    // Only the first device of a burst schedules the match check: 300 ms and
                    // manual mode while the picker dialog is open, or 800 ms and automatic mode
                    // otherwise.
                    if (searchDefPaint.isEmpty()) {
                        checkDefaultPaintList(300, false)
                    }
                    searchDefPaint.add(connectRecordBO)
                    // The device is added to the picker only if no listed entry has the same
                    // orgOnlyId. The "!= false" comparison also adds it when the adapter's data is
                    // null.
                    if (searchPaintListAdapter.data?.none { it.orgOnlyId == connectRecordBO.orgOnlyId } != false)
                        searchPaintListAdapter.addItem(connectRecordBO)
                } else {
                    val connectRecordBO = LocalConnectRecordBO()
                    connectRecordBO.paintName = paintBluetoothBO.blueToothName
                    connectRecordBO.onlyId =
                        paintBluetoothBO.bluetoothAddress.split("-")[1]
                    connectRecordBO.orgOnlyId = paintBluetoothBO.bluetoothAddress
                    if (searchDefPaint.isEmpty()) {
                        checkDefaultPaintList(800, true)
                    }
                    searchDefPaint.add(connectRecordBO)
                }
                if (connectDialog?.isShowing == true) {
                    val connectRecordBO = LocalConnectRecordBO()
                    connectRecordBO.paintName = paintBluetoothBO.blueToothName
                    connectRecordBO.onlyId =
                        paintBluetoothBO.bluetoothAddress.split("-")[1]
                    connectRecordBO.orgOnlyId = paintBluetoothBO.bluetoothAddress
                    // The list is made visible so that the found devices can be picked.
                    recyclerView.visibility = View.VISIBLE
                    var isAdd = false
                    searchPaintListAdapter.data.forEach {
                        if (it.orgOnlyId == connectRecordBO.orgOnlyId) {
                            isAdd = true
                        }
                    }
                    if (!isAdd)
                        searchPaintListAdapter.addItem(connectRecordBO)
                }
            }
            -1 -> {
                connectDialog?.dismiss()
                binding.ivConnectState.setImageResource(R.mipmap.ic_connect_add)
                binding.tvConnectText.text = "连接练字笔"
                binding.tvConnectText.setTextColor(Color.parseColor("#8e4925"))
                binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_bg)
                dismmisLoadingDialog()
                // Dots stop flowing to this activity until the next connection registers it again.
                Paint1EventUtil.getPaintEventUtil().removeListers(this)
                // The fragment is told about the state change so it can update its own view.
                writingBaseFragment?.paintStateChange()
                if (paintStateDialog != null) {
                    if (paintStateDialog != null) {
                        paintStateDialog?.dismiss()
                    }
                }
                if (findOfflineDataDialog?.isShowing == true) {
                    findOfflineDataDialog?.dismiss()
                    // Cleared so that a stale dialog reference is not reused after disconnecting.
                    findOfflineDataDialog = null
                }
            }
        }
    }

    private fun checkDefaultPaintList(time: Int, isAuto: Boolean) {
        // The check runs after the delay, so scan results reported in the meantime collect in
        // searchDefPaint.
        Observable.timer(time.toLong(), TimeUnit.MILLISECONDS).doOnComplete {
            checkPaintLiST(isAuto)
        }.subscribe(EmRxJava())
    }

    private fun checkPaintLiST(isAuto: Boolean) {
        //排序
        Observable.create<MutableList<LocalConnectRecordBO>> {
            val paintRecord = PaintManager.getPaintManager().paintRecord
            // Sorted newest first by connectTime. If stored pen A has time 100 and pen B has time
            // 200, and the scan found both, the list becomes B, A and B is chosen.
            paintRecord.sortWith { i: LocalConnectRecordBO, j: LocalConnectRecordBO ->
                j.connectTime.compareTo(i.connectTime)
            }
            it.onNext(paintRecord)
            it.onComplete()
        }.flatMap {
            Observable.fromIterable(it)
        }.filter {
            // Only stored pens that this scan reported by the same orgOnlyId are kept.
            for (item in searchDefPaint) {
                if (TextUtils.equals(item.orgOnlyId, it.orgOnlyId)) {
                    return@filter true
                }
            }
            return@filter false
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toList()
            .toObservable()
            .doOnNext { paintList: MutableList<LocalConnectRecordBO> ->
                searchDefPaint.clear()
                // With no match, the manual flow shows the list for the user to choose; the
                // automatic flow does nothing.
                if (paintList.isEmpty() && !isAuto) {
                    recyclerView.visibility = View.VISIBLE
                } else if (paintList.isNotEmpty()) {
                    if (connectDialog?.isShowing == true) {
                        connectDialog?.dismiss()
                    }
                    // The first entry after the descending sort is the most recently connected pen
                    // that was found.
                    checkConnect(paintList[0], true)
                }
            }
            .subscribe(EmRxJava())
    }


    override fun onReceiveDot(dot: AFDot?) {
        if (dot != null) {
            // Null dots are dropped; each other dot goes to the consumer thread.
            enqueueDotForBroadcast(dot)
        }
    }

    override fun onReceiveGripStyle(style: PenGripStyle?) = Unit


    private fun enqueueDotForBroadcast(dot: AFDot) {
        // The queue is lock-free for offer and poll. The monitor below is used only to wake a
        // consumer that is blocked in wait.
        mDotQueueForBroadcast?.offer(dot)
        mDotQueueForBroadcast?.apply {
            // notifyAll has to be called while holding the same object's monitor that the consumer
            // waits on. runCatching discards any exception it raises.
            synchronized(this) {
                runCatching {
                    (mDotQueueForBroadcast as Object).notifyAll()
                }
            }
        }
    }


    private fun createHandler() {
        // The no-argument Handler binds to the looper of the calling thread, the main thread here
        // because initData runs there. Because of this, addDto always runs on the UI thread.
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                if (msg.obj != null) {
                    // The consumer sets only AFDot objects as msg.obj, so the cast matches what it
                    // sends.
                    writingBaseFragment!!.addDto(msg.obj as AFDot)
                }
            }
        }
    }


    private fun onWorkStartThere() {

        // The queue is created before the thread starts, so the consumer finds it non-null on its
        // first check.
        mDotQueueForBroadcast = ConcurrentLinkedQueue()

        Paint1EventUtil.getPaintEventUtil().addListers(this)


        mBroadcastThread = DotConsumerForBroadcastThread()
        // As a daemon, the thread does not keep the process alive; finish stops it explicitly.
        mBroadcastThread?.run { isDaemon = true }
        mBroadcastThread?.run { start() }
    }


    override fun finish() {
        super.finish()
        // Playback is stopped and the listener removed, so no more sound or dots reach a finishing
        // activity.
        MediaPlayUtils.getMediaPlayUtils().stop()
        if (paintImp != null) {
            Paint1EventUtil.getPaintEventUtil().removeListers(this)
        }
        // Dots that were already posted but not yet delivered are discarded.
        handler?.removeCallbacksAndMessages(null)
        try {
            // Interrupting the consumer makes its wait throw, which ends its loop so the thread
            // does not outlive the activity.
            mBroadcastThread?.interrupt()
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    override fun exitSearch() {
        // Leaving the search flow closes the whole test screen.
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_stage_test_details
    }


    // Hands queued pen dots to the main-thread handler, waiting while the queue is empty
    private inner class DotConsumerForBroadcastThread : Thread() {
        /**
         * Each pass either waits while the queue is empty or moves one dot to the handler. After a
         * wakeup it loops back to check the queue again, and an interrupt ends the loop.
         */
        override fun run() {
            // The thread is named after this class, which makes it identifiable in thread dumps.
            setName(javaClass.simpleName)
            while (true) {
                if (mDotQueueForBroadcast == null || mDotQueueForBroadcast!!.isEmpty()) {
                    try {
                        mDotQueueForBroadcast?.apply {
                            synchronized(this) {
                                (mDotQueueForBroadcast as Object).wait()
                            }
                        }
                    } catch (e: InterruptedException) {
                        // finish() interrupts the thread; returning here ends it.
                        return
                    }
                    continue
                }
                val dot = mDotQueueForBroadcast?.poll()!!
                // The message comes from the handler's pool, and its target is the main-thread
                // handler created in createHandler.
                val msg = handler?.obtainMessage()!!
                msg.obj = dot
                handler?.sendMessage(msg)
            }
        }
    }
}
