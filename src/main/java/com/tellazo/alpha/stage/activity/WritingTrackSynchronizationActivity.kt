/*
 * Runs the pen-writing tutorial screen: it shows one of two writing fragments, tracks the pen's
 * connection state on a status button, and drives scan, connect and battery dialogs from events
 * posted on the app's Guava event bus. Pen dots arrive through the dot listener and are put on a
 * concurrent queue. A daemon consumer thread waits on that queue and passes each dot as a message
 * to a Handler running on its own HandlerThread. initData starts the queue and consumer before any
 * dot can arrive. finish stops media, unregisters the listener, interrupts the consumer and quits
 * the looper, in that order.
 */
package com.tellazo.alpha.stage.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvero.pen.penmsg.IAFPenDotListener
import com.galvero.pen.penmsg.PenGripStyle
import com.galvero.structure.AFDot
import com.tellazo.alpha.base.ConnectBaseActivity
import com.tellazo.alpha.bo.CellStateBO
import com.tellazo.alpha.bo.LocalConnectRecordBO
import com.tellazo.alpha.bo.PaintBluetoothBO
import com.tellazo.alpha.bo.SstartQueryCellBO
import com.tellazo.alpha.cache.MMKVManager
import com.tellazo.alpha.contor.couse.WritingController
import com.tellazo.alpha.contor.home.HomeControl
import com.tellazo.alpha.databinding.ActivityWritingTrackSynchronizationBinding
import com.tellazo.alpha.em.PaintStateEm
import com.tellazo.alpha.event.WritingConnectEvent
import com.tellazo.alpha.fragment.WritingBaseFragment
import com.tellazo.alpha.paint.PaintManager
import com.tellazo.alpha.paint.paint1.Paint1EventUtil
import com.tellazo.alpha.rxjava.EmRxJava
import com.tellazo.alpha.stage.dialog.BaseDialog
import com.tellazo.alpha.stage.fragment.WritingExperienceFragment
import com.tellazo.alpha.stage.fragment.WritingSynchronizationFragment
import com.tellazo.alpha.stage.model.CloseModel
import com.tellazo.alpha.utils.DPUtils
import com.tellazo.alpha.utils.EventBusCenter
import com.tellazo.alpha.utils.MediaPlayUtils
import com.tellazo.alpha.utils.SystemUiUtils
import com.tellazo.alpha.utils.ToastUtils
import com.google.common.eventbus.Subscribe
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV
import com.toycloud.write.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

/**
 * Extends the connect base activity, which supplies paintImp, mHandler, the connect and search
 * dialogs and the scan result adapter, and listens for raw pen dots.
 */
class WritingTrackSynchronizationActivity : ConnectBaseActivity<ActivityWritingTrackSynchronizationBinding>(), IAFPenDotListener {

    /**
     * Shared between the pen callback thread (producer) and DotConsumerForBroadcastThread
     * (consumer); its own monitor is used for wait/notifyAll, so both sides must lock this same
     * instance.
     */
    private var mDotQueueForBroadcast: Queue<AFDot>? = null
    private var mBroadcastThread: DotConsumerForBroadcastThread? = null
    /**
     * Created lazily by createHandler the first time the consumer cannot send to it; it is bound
     * to the looper of a HandlerThread, not the main thread.
     */
    private var handler: Handler? = null
    var writingBaseFragment: WritingBaseFragment<*>? = null
    private var writingController: WritingController? = null
    /**
     * Empty means the handwriting-sync tutorial; any other value selects the character-writing
     * experience, and every type check below uses isEmpty on this field.
     */
    private var type = ""
    /**
     * Collects the pens reported during one scan window; checkPaintLiST reads it and then clears
     * it, so an empty list marks the start of a new window.
     */
    private val searchDefPaint: MutableList<LocalConnectRecordBO> = mutableListOf()
    /**
     * Gate for playError, reopened 300 ms after each use, so bursts of errors produce one toast
     * and one sound.
     */
    private var isCanPlay = true
    /**
     * Set when the user asks for pen status while connected; the next cellEvent then opens the
     * status dialog instead of running the default battery handling.
     */
    private var showPaintStateDialog = false
    var paintStateDialog: BaseDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Switched to true again in finish, and the manager's dot queue is cleared at both ends,
        // so dots from before this screen or left after it are not processed.
        PaintManager.getPaintManager().changeSaveWirtSate(false)
        PaintManager.getPaintManager().getmDotQueueForBroadcast().clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_writing_track_synchronization
    }

    override fun initView() {
        super.initView()
        // Only on a device where checkTable returns false and a navigation bar exists: the next
        // button's right margin becomes 20 dp (converted by DPUtils) plus the bar height, which
        // keeps it clear of the bar.
        if (!SystemUiUtils.checkTable(this) && ImmersionBar.hasNavigationBar(this)) {
            val layoutParams = binding.next.layoutParams
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.rightMargin =
                DPUtils.dip2px(this, 20f) + ImmersionBar.getNavigationBarHeight(this)
            binding.next.layoutParams = params
        }
    }

    override fun initData() {
        super.initData()
        publicControll = HomeControl()
        writingController = WritingController()

        // A missing "type" extra becomes an empty string, which selects the synchronization
        // fragment.
        type = (intent.getStringExtra("type") ?: "")
        writingBaseFragment = if (type.isEmpty()) {
            WritingSynchronizationFragment()
        } else {
            WritingExperienceFragment()
        }
        // The fragment is committed before onWorkStartThere starts the dot consumer, so the
        // fragment already exists when the first dot is handled.
        supportFragmentManager.beginTransaction()
            .add(R.id.contentView, writingBaseFragment!!).show(writingBaseFragment!!).commit()
        onWorkStartThere()
        checkPaintState()
        // The button text and title both depend on type; the same check chooses the dialogs in
        // onClick.
        binding.next.text = if (type.isEmpty()) {
            "下一步"
        } else {
            "完成"
        }
        binding.tvTitle.text = if (type.isEmpty()) {
            "笔迹同步体验"
        } else {
            "汉字书写体验"
        }
        loadErrorUrl()
        isPause = true
    }

    /**
     * Guava event bus handler: posting any CloseModel closes this screen.
     */
    @Subscribe
    fun backPage(closeModel: CloseModel) {
        finish()
    }

    override fun onClick() {
        // The cast holds because initData creates a WritingExperienceFragment whenever type is
        // non-empty.
        if (type.isNotEmpty()) {
            (writingBaseFragment as WritingExperienceFragment).fresh()
        }
        binding.ivClose.setOnClickListener {
            // Asks for confirmation before leaving; the positive action exits through a click
            // object that holds this activity, and the negative one just keeps the user here.
            val dialog = BaseDialog().setFragmentManager(supportFragmentManager)
                .setDialogView(R.layout.dialog_base_only_content)
                .setMessage(if (type.isEmpty()) "是否退出笔迹同步体验" else "是否退出汉字书写体验").setLeftButtonStr("暂时退出")
                .setLeftButtonBg(R.drawable.shape_dalog_cancle).setRightButtonStr("继续体验")
                .setRightButtonBg(R.drawable.shape_comp_bg).setCanceledOnTouchOutside(true)
                .setPositiveButtonMethod(WritingTrackSynchronizationActivityExitWritingClick(this))
                .setNegativeButtonMethod(WritingTrackSynchronizationActivityContinueExperienceClick)
            dialog.leftButtonColor = Color.parseColor("#FFA040")
            dialog.rightButtonColor = Color.parseColor("#FFFFFF")
            dialog.show()
        }

        binding.next.setOnClickListener {
            // Each mode shows a "did you master it" dialog: its positive action restarts the
            // tutorial, and its negative action moves on to the next step (sync) or completes the
            // experience.
            if (type.isEmpty()) {
                val dialog = BaseDialog().setFragmentManager(supportFragmentManager).setTitle("你掌握了吗？")
                    .setMessage("如果你已掌握笔记同步功能，\n请点击下一步按钮\n点击重新体验，可重新开始本次体验")
                    .setLeftButtonStr("重新体验")
                    .setLeftButtonBg(R.drawable.shape_dalog_cancle).setRightButtonStr("下一步")
                    .setRightButtonBg(R.drawable.shape_comp_bg).setCanceledOnTouchOutside(false)
                    .setPositiveButtonMethod(WritingTrackSynchronizationActivityRestartSyncClick(this))
                    .setNegativeButtonMethod(WritingTrackSynchronizationActivitySyncNextStepClick(this))
                dialog.leftButtonColor = Color.parseColor("#FFA040")
                dialog.rightButtonColor = Color.parseColor("#FFFFFF")
                dialog.show()
            } else {
                val dialog = BaseDialog().setFragmentManager(supportFragmentManager).setTitle("你掌握了吗？")
                    .setMessage("如果你已掌握此功能，\n请点击完成按钮，完成本次新手体验 \n点击重新体验，可重新开始本次体验")
                    .setLeftButtonStr("重新体验")
                    .setLeftButtonBg(R.drawable.shape_dalog_cancle).setRightButtonStr("完成")
                    .setRightButtonBg(R.drawable.shape_comp_bg).setCanceledOnTouchOutside(false)
                    .setPositiveButtonMethod(WritingTrackSynchronizationActivityRestartExperienceClick(this))
                    .setNegativeButtonMethod(WritingTrackSynchronizationActivityCompleteExperienceClick(this))
                dialog.leftButtonColor = Color.parseColor("#FFA040")
                dialog.rightButtonColor = Color.parseColor("#FFFFFF")
                dialog.show()
            }
        }


        binding.lvStartSearch.setOnClickListener {
            // When connected, the MMKV flag "is_show_stage" is set and a battery request is sent;
            // the reply comes back through cellEvent, where showPaintStateDialog routes it to the
            // status dialog. Otherwise the flag is cleared and the connect dialog opens.
            if (paintImp?.paintState == PaintStateEm.CONNECT) {
                val mmkv = MMKV.defaultMMKV()
                mmkv?.encode("is_show_stage", true)
                showPaintStateDialog = true
                paintImp?.requestBatInfo()
            } else {
                val mmkv = MMKV.defaultMMKV()
                mmkv?.encode("is_show_stage", false)
                showConnectMessageDialog(true)
            }
        }

    }

    /**
     * Routes battery replies: a pending user request shows the status dialog. An automatic battery
     * query managed by PaintManager swallows the event. Any other event posts SstartQueryCellBO
     * and falls through to the base handling.
     */
    override fun cellEvent(cellStateBO: CellStateBO) {
        if (showPaintStateDialog) {
            showPaintStateDialog(cellStateBO)
        } else {
            if (PaintManager.getPaintManager().isAutoQueryBat) {
                return
            }
            EventBusCenter.getInstance().post(SstartQueryCellBO())
            super.cellEvent(cellStateBO)
        }
    }

    /**
     * 断开连接; paintImp is protected in ConnectBaseActivity, so the dialog closure reaches it here.
     */
    internal fun disconnectPaint() = paintImp.discon()

    private fun showPaintStateDialog(cellStateBO: CellStateBO) {
        // Cleared first so one request yields exactly one dialog; later battery reports take the
        // normal path.
        showPaintStateDialog = false
        // With no MAC in the event, the stored current MAC is used; otherwise the part after the
        // first dash is shown, e.g. "AB-12:34" gives "12:34". The value must contain a dash,
        // because indexing [1] on a split with no dash throws.
        val mac =
            if (TextUtils.isEmpty(cellStateBO.mac)) {
                MMKVManager.getCurrentMac()
            } else {
                val mac = cellStateBO.mac
                mac.split("-")[1]
            }
        // remaining is in tenths: state 1 (charging) with remaining 7 shows "70%". State 2 (full)
        // always shows 100%. Any other state is treated as not charging and shows the scaled
        // value.
        var rm = when (cellStateBO.state) {
            1 -> {
                "\n充电中" + "\n剩余电量:${cellStateBO.remaining * 10}%"
            }
            2 -> {
                "\n已充满" + "\n剩余电量:100%"
            }
            else -> {
                //未充电
                "\n剩余电量:${cellStateBO.remaining * 10}%"
            }
        }
        // The dialog cannot be dismissed by touching outside; its only button disconnects the pen
        // through a click object that holds this activity.
        paintStateDialog = BaseDialog().setDialogView(R.layout.dialog_base_two).setWidth(
            resources.getDimension(R.dimen.sw_700dp).toInt()
        ).setFragmentManager(supportFragmentManager)
            .setTitle("固件版本:" + paintImp.paintName)
            .setMessage("MAC:${mac}${rm}").setLeftButtonStr("断开连接").setCanceledOnTouchOutside(false)
            .setPositiveButtonMethod(WritingTrackSynchronizationActivityDisconnectPenClick(this))
        paintStateDialog?.show()
    }


    /**
     * Handles pen connection events from the event bus, where type 1 is connected, 0 connecting,
     * -1 disconnected and 3 a pen found by a scan.
     */
    @Subscribe
    fun getDevList(paintBluetoothBO: PaintBluetoothBO) {
        when (paintBluetoothBO.type) {
            //连接成功
            1 -> {
                connectDialog?.dismiss()
                binding.ivConnectState.setImageResource(R.mipmap.ic_connection_01)
                binding.tvConnectText.text = "已连接"
                binding.tvConnectText.setTextColor(Color.parseColor("#ffffff"))
                binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_sucess_bg)

                // Dots are only delivered while connected; case -1 removes this listener again,
                // and the fragment is told about the state change.
                Paint1EventUtil.getPaintEventUtil().addListers(this)
                if (connectDialog?.isShowing == true) {
                    connectDialog?.dismiss()
                }
                if (startSearchDialog?.isShowing == true) {
                    startSearchDialog?.dismiss()
                }
            }
            //连接中
            0 -> {
                connectDialog?.dismiss()
                binding.ivConnectState.setImageResource(R.mipmap.ic_connect_add)
                binding.tvConnectText.text = "连接中..."
                binding.tvConnectText.setTextColor(Color.parseColor("#8e4925"))
                binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_bg)
            }
            //断开连接
            -1 -> {
                binding.ivConnectState.setImageResource(R.mipmap.ic_connect_add)
                binding.tvConnectText.text = "连接练字笔"
                binding.tvConnectText.setTextColor(Color.parseColor("#8e4925"))
                binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_bg)
                Paint1EventUtil.getPaintEventUtil().removeListers(this)
                writingBaseFragment?.paintStateChange()
                paintStateDialog?.dismiss()
                findOfflineDataDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                        findOfflineDataDialog = null
                    }
                }
            }
            //搜索到笔
            3 -> {
                // Pending callbacks on the base mHandler are dropped when a pen is seen. The first
                // pen of a window schedules the match check: after 300 ms (manual) while the
                // connect dialog is open, or 800 ms (auto) otherwise. Later pens in that window
                // only add to searchDefPaint.
                mHandler.removeCallbacksAndMessages(null)
                if (connectDialog?.isShowing == true) {
                    val bo = LocalConnectRecordBO()
                    bo.paintName = paintBluetoothBO.blueToothName
                    bo.onlyId = paintBluetoothBO.bluetoothAddress.split("-")[1]
                    bo.orgOnlyId = paintBluetoothBO.bluetoothAddress
                    if (searchDefPaint.isEmpty()) {
                        checkDefaultPaintList(300, false)
                    }
                    searchDefPaint.add(bo)
                } else {
                    val bo = LocalConnectRecordBO()
                    bo.paintName = paintBluetoothBO.blueToothName
                    bo.onlyId = paintBluetoothBO.bluetoothAddress.split("-")[1]
                    bo.orgOnlyId = paintBluetoothBO.bluetoothAddress
                    if (searchDefPaint.isEmpty()) {
                        checkDefaultPaintList(800, true)
                    }
                    searchDefPaint.add(bo)
                }
                // The visible scan list is fed only while the connect dialog is open; a pen whose
                // full address orgOnlyId is already listed is skipped, so repeated advertisements
                // show once.
                if (connectDialog?.isShowing == true) {
                    val bo = LocalConnectRecordBO()
                    bo.paintName = paintBluetoothBO.blueToothName
                    bo.onlyId = paintBluetoothBO.bluetoothAddress.split("-")[1]
                    bo.orgOnlyId = paintBluetoothBO.bluetoothAddress
                    recyclerView.visibility = View.VISIBLE
                    var isAdd = false
                    searchPaintListAdapter?.data?.let {
                        for (bo1 in it) {
                            if (bo1.orgOnlyId == bo.orgOnlyId) {
                                isAdd = true
                            }
                        }
                    }
                    if (!isAdd) {
                        searchPaintListAdapter.addItem(bo)
                    }
                }
            }
        }
    }

    /**
     * Opening the connect flow from elsewhere reuses the status button's click logic.
     */
    @Subscribe
    fun connectDialog(writingConnectEvent: WritingConnectEvent) {
        binding.lvStartSearch.performClick()
    }

    /**
     * Only the connected look is applied here; any other state keeps the layout's default
     * "connect" appearance.
     */
    private fun checkPaintState() {
        if (paintImp.paintState == PaintStateEm.CONNECT) {
            binding.ivConnectState.setImageResource(R.mipmap.ic_connection_01)
            binding.tvConnectText.text = "已连接"
            binding.tvConnectText.setTextColor(Color.parseColor("#ffffff"))
            binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_sucess_bg)
        }
    }

    override fun onReceiveGripStyle(penGripStyle: PenGripStyle?) {

    }

    override fun onReceiveDot(dot: AFDot?) {
        if (dot == null) {
            return
        }
        this.enqueueDotForBroadcast(dot)
    }

    /**
     * offer happens before the lock; notifyAll under the queue's monitor wakes a consumer blocked
     * in wait. runCatching keeps a failed notify from reaching the pen callback.
     */
    private fun enqueueDotForBroadcast(dot: AFDot) {
        mDotQueueForBroadcast?.offer(dot)
        if (mDotQueueForBroadcast != null) {
            synchronized(mDotQueueForBroadcast!!) {
                runCatching {
                    (mDotQueueForBroadcast as java.lang.Object).notifyAll()
                }
            }
        }
    }

    /**
     * Loops until interrupted: it waits while the queue is empty, takes one dot, and hands it to
     * handler.
     */
    private inner class DotConsumerForBroadcastThread : Thread() {
        override fun run() {
            name = javaClass.simpleName
            while (!isInterrupted) {
                // 队列为空时等待新的点
                while (null == mDotQueueForBroadcast || mDotQueueForBroadcast!!.isEmpty()) {
                    try {
                        mDotQueueForBroadcast?.let {
                            synchronized(it) { (mDotQueueForBroadcast as java.lang.Object).wait() }
                        }
                    } catch (e: InterruptedException) {
                        return
                    }
                }
                val dot = mDotQueueForBroadcast?.poll()
                dot!!
                // sendEmptyMessage returns false when there is no handler or its looper has quit,
                // and that triggers creating a new handler. So each dot sends a what=1 empty
                // message, then a second message whose obj carries the dot.
                if (handler?.sendEmptyMessage(1) != true) createHandler()
                val msg = handler?.obtainMessage()
                msg!!.obj = dot
                handler?.sendMessage(msg)
            }
        }
    }

    /**
     * Each call starts a new HandlerThread; thread.looper waits until that thread has prepared its
     * looper, so the handler can be built at once.
     */
    private fun createHandler() {
        val thread = HandlerThread("handler_thread")
        thread.start()
        val looper: Looper = thread.looper
        handler = WritingTrackSynchronizationActivityDotHandler(this, looper)
    }


    /**
     * The queue is created before the listener is registered, so the null-safe offer in
     * enqueueDotForBroadcast never drops early dots. The consumer is a daemon and does not keep
     * the process alive.
     */
    private fun onWorkStartThere() {
        mDotQueueForBroadcast = ConcurrentLinkedQueue<AFDot>()
        Paint1EventUtil.getPaintEventUtil().addListers(this)
        mBroadcastThread = DotConsumerForBroadcastThread()
        mBroadcastThread!!.isDaemon = true
        mBroadcastThread!!.start()
    }

    /**
     * The gate is reset through postDelayed on a view, so the reset runs on the main thread 300 ms
     * later.
     */
    private fun playError(str: String, playUrl: String) {
        if (isCanPlay) {
            isCanPlay = false
            ToastUtils.toastMessage(str)
            MediaPlayUtils.getMediaPlayUtils().setUrl(playUrl)
            binding.tvConnectText.postDelayed({
                isCanPlay = true
            }, 300)
        }

    }


    /**
     * Waits time ms so that scan results can accumulate, then runs the match check; EmRxJava is
     * the subscriber.
     */
    private fun checkDefaultPaintList(time: Int, isAuto: Boolean) {
        Observable.timer(time.toLong(), TimeUnit.MILLISECONDS).doOnComplete {
            checkPaintLiST(isAuto)
        }.subscribe(EmRxJava())
    }

    /**
     * Sorts saved connection records newest first: the comparator returns 1 when bo2.connectTime
     * is larger, so times 100 and 200 order as 200, 100. Only records whose orgOnlyId was seen in
     * this scan window are kept. The work runs on the io scheduler and delivers the list on the
     * main thread.
     */
    private fun checkPaintLiST(isAuto: Boolean) {
        Observable.create(ObservableOnSubscribe<MutableList<LocalConnectRecordBO>> {
            val paintList = PaintManager.getPaintManager().paintRecord
            paintList.sortWith(kotlin.Comparator { bo1, bo2 ->
                (if (bo2.connectTime - bo1.connectTime > 0) {
                    1
                } else if (bo2.connectTime - bo1.connectTime < 0) {
                    -1
                } else {
                    0
                })
            })
            it.onNext(paintList)
            it.onComplete()
        }).flatMap {
            Observable.fromIterable(it)
        }.filter {
            var isContain = false
            for (bo in searchDefPaint) {
                if (TextUtils.equals(bo.orgOnlyId, it.orgOnlyId)) {
                    isContain = true
                    break
                }
            }
            isContain
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toList()
            .toObservable().doOnNext {
                // Ends the scan window. No match in manual mode reveals the list for the user to
                // pick from. Any match closes the connect dialog and connects to the most recently
                // used pen, it[0].
                searchDefPaint.clear()
                if (it.isEmpty() && !isAuto) {
                    recyclerView.visibility = View.VISIBLE
                } else if (it.isNotEmpty()) {
                    if (connectDialog?.isShowing == true) {
                        connectDialog?.dismiss()
                    }
                    checkConnect(it[0], true)
                }

            }.subscribe((EmRxJava()))

    }

    override fun onDestroy() {
        // The flag set by a status request is cleared when the screen goes away.
        val mmkv = MMKV.defaultMMKV()
        mmkv?.encode("is_show_stage", false)
        super.onDestroy()
    }

    override fun finish() {
        // The listener is removed before the consumer is interrupted, so no new dots are queued
        // during teardown; it is removed once more at the end unconditionally.
        super.finish()
        MediaPlayUtils.getMediaPlayUtils().stop()
        if (paintImp != null) {
            Paint1EventUtil.getPaintEventUtil().removeListers(this)
        }
        handler?.removeCallbacksAndMessages(null)
        try {
            // The consumer thread ends its loop when interrupted; any exception is ignored so the
            // rest of the teardown still runs.
            mBroadcastThread?.interrupt()
        } catch (e: Exception) {
        }
        // quitSafely lets the looper finish the messages already due, then stops the HandlerThread
        // created by createHandler.
        handler?.looper?.quitSafely()
        PaintManager.getPaintManager().changeSaveWirtSate(true)
        PaintManager.getPaintManager().getmDotQueueForBroadcast().clear()
        Paint1EventUtil.getPaintEventUtil().removeListers(this)
    }

    private fun loadErrorUrl() {


    }


}
