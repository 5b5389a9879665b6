/*
 * Runs a six-page onboarding guide for a smart writing pen in a ViewPager, and listens for pen
 * scan and connect results on an event bus. Each page's fragment reports back through a callback,
 * and the activity either jumps to another page or opens the base class's connect dialog.
 * Bluetooth scan results collect in searchDefPaint for a short window, and then the most recently
 * connected saved pen among them is reconnected. Pen dots are meant to flow from onReceiveDot into
 * a queue, then to a consumer thread that waits on the queue's monitor, and then to a Handler on
 * its own HandlerThread. finish tears that pipeline down.
 */
package com.tellazo.alpha.stage.activity

import android.graphics.Color
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galvero.pen.penmsg.IAFPenDotListener
import com.galvero.pen.penmsg.PenGripStyle
import com.galvero.structure.AFDot
import com.tellazo.alpha.R
import com.tellazo.alpha.base.ConnectBaseActivity
import com.tellazo.alpha.bo.LocalConnectRecordBO
import com.tellazo.alpha.bo.PaintBluetoothBO
import com.tellazo.alpha.cache.MMKVManager
import com.tellazo.alpha.contor.couse.WritingController
import com.tellazo.alpha.contor.home.HomeControl
import com.tellazo.alpha.databinding.ActivityWritingTipsGuideBinding
import com.tellazo.alpha.model.BaseModel
import com.tellazo.alpha.paint.PaintManager
import com.tellazo.alpha.paint.paint1.Paint1EventUtil
import com.tellazo.alpha.rxjava.EmRxJava
import com.tellazo.alpha.stage.adapter.VpPagerAdapter
import com.tellazo.alpha.stage.dialog.BaseDialog
import com.tellazo.alpha.stage.dialog.NoviceExperienceTipsDialog
import com.tellazo.alpha.stage.ext.gone
import com.tellazo.alpha.stage.ext.isVisible
import com.tellazo.alpha.stage.ext.visible
import com.tellazo.alpha.stage.fragment.WritingTips1Fragment
import com.tellazo.alpha.stage.fragment.WritingTips2Fragment
import com.tellazo.alpha.stage.fragment.WritingTips3Fragment
import com.tellazo.alpha.stage.fragment.WritingTips4Fragment
import com.tellazo.alpha.stage.fragment.WritingTips5Fragment
import com.tellazo.alpha.stage.fragment.WritingTips6Fragment
import com.tellazo.alpha.stage.view.BottomTipView
import com.tellazo.alpha.utils.ActivityManager
import com.tellazo.alpha.utils.KDXFUtils
import com.tellazo.alpha.utils.MediaPlayUtils
import com.google.common.eventbus.Subscribe
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.Queue
import java.util.concurrent.TimeUnit

/****************
 *
 * 写字提示
 */
class WritingTipsGuideActivity : ConnectBaseActivity<ActivityWritingTipsGuideBinding>(), IAFPenDotListener {

    // 页面存储数据源
    private var fragmentList: MutableList<Fragment> = ArrayList()


    /**
     * Created in initData only to send the single updateCompleteNew request.
     */
    private var writingController: WritingController? = null

    // Tip 数据
    var tipData: MutableList<BottomTipView.BottomTipModel>? = ArrayList()

    // 当前选中页数
    var currentPosition: Int = 0

    /*
     * 接收点和处理点的数据队列集合
     */
    private var mDotQueueForBroadcast: Queue<AFDot>? = null

    /**************处理队列中点的线程*************************************************************************/
    private var mBroadcastThread: DotConsumerForBroadcastThread? = null

    /**
     * Handler bound to the HandlerThread made in createHandler; it stays null until the consumer
     * thread first needs it, and finish quits its looper.
     */
    private var handler: Handler? = null

    // 搜索到的设备
    private val searchDefPaint: MutableList<LocalConnectRecordBO> = ArrayList()


    /**
     * Kept as fields so getDevList can call toWritePage on the page that is showing when a pen
     * connects.
     */
    var fifthFragment: WritingTips5Fragment? = null

    var sixFragment: WritingTips6Fragment? = null


    /**
     * Jumps with smoothScroll false, so callbacks move straight to the target page without
     * animating through the pages between.
     */
    private fun goToAppointPage(number: Int) {
        binding.vpContent.setCurrentItem(number, false)
    }


    /**
     * Builds the pages in a fixed order, indices 0 to 5, which the page callbacks, onPageSelected,
     * getDevList and the W10/W20 handlers all rely on.
     */
    override fun initData() {
        publicControll = HomeControl()
        // 初始化绘图屏
        paintImp = PaintManager.getPaintManager().getPaint(2)
        paintImp.initPaint(this)
        // The casts in the W10/W20 click handlers assume this fragment sits at index 0 and the
        // next one at index 1.
        val writingTips1Fragment = WritingTips1Fragment()
        fragmentList.add(writingTips1Fragment)

        val writingTips2Fragment = WritingTips2Fragment()
        fragmentList.add(writingTips2Fragment)

        val writingTips3Fragment = WritingTips3Fragment()
        fragmentList.add(writingTips3Fragment)

        val writingTips4Fragment = WritingTips4Fragment()
        fragmentList.add(writingTips4Fragment)

        fifthFragment = WritingTips5Fragment()
        fragmentList.add(fifthFragment!!)

        sixFragment = WritingTips6Fragment()
        fragmentList.add(sixFragment!!)

        // A true result goes to the next page; a false result skips ahead to index 3.
        writingTips1Fragment.callBack = {
            if (it) {
                goToAppointPage(1)
            } else {
                goToAppointPage(3)
            }
        }
        writingTips2Fragment.callBack = {
            if (it) {
                goToAppointPage(2)
            } else {
                goToAppointPage(3)
            }
        }
        // Only a true result advances; a false result leaves the pager where it is.
        writingTips3Fragment.setCallBack {
            if (it) {
                goToAppointPage(3)
            }
        }
        // The message follows the two flags: both false asks for Bluetooth and location, b false
        // with b2 true asks for Bluetooth, and every other case asks for location.
        writingTips3Fragment.setOpenCallBack { b, b2 ->
            val text =
                if (!b && !b2) "请打开蓝牙和定位功能" else if (b2 && !b) "请打开蓝牙功能" else "请打开定位功能"
            showMessageDialog(text)
        }
        writingTips4Fragment.setCallBack {
            goToAppointPage(4)
        }
        // A true result moves to the last page; otherwise the connect dialog opens and a 15 s
        // timer starts.
        fifthFragment?.setCallBack {
            if (it) {
                goToAppointPage(5)
            } else {
                showConnectMessageDialog(true)
                // If the scan list is still empty after 15 000 ms, the connect dialog is closed;
                // any scan result in getDevList type 3 clears this callback first.
                mHandler.postDelayed({
                    if (searchPaintListAdapter?.itemCount == 0) {
                        if (connectDialog != null) {
                            connectDialog?.dismiss()
                        }
                    }
                }, 15000)

            }
        }
        // Success swaps the pager and dot indicator for the end view, which closeView and ivClose
        // then treat as the finished state.
        sixFragment?.setCallBack {
            if (it) {
                binding.vpContent.gone()
                binding.roundTip.gone()
                binding.endView.visible()
            } else {
                showConnectMessageDialog(true)
                mHandler.postDelayed({
                    if (searchPaintListAdapter?.itemCount == 0) {
                        if (connectDialog != null) {
                            connectDialog?.dismiss()
                        }
                    }
                }, 15000)
            }
        }
        // Builds one indicator entry per page with only the first marked; for six pages this gives
        // true followed by five false.
        fragmentList.forEachIndexed { index, _ ->
            if (index == 0) {
                tipData?.add(BottomTipView.BottomTipModel(true))
            } else {
                tipData?.add(BottomTipView.BottomTipModel(false))
            }
        }
        binding.roundTip.data = tipData
        binding.vpContent.setAdapter(VpPagerAdapter(supportFragmentManager, fragmentList))
        // Remembers the previously selected page, so the novice dialog can tell whether index 4
        // was reached going forward or backward.
        var mycurrentPosition = 0
        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
                // The pen model label only shows on the first two pages, which are the pages whose
                // images depend on the W10/W20 choice.
                if (currentPosition > 1) {
                    binding.tvPaintType.setVisibility(View.GONE)
                } else {
                    binding.tvPaintType.setVisibility(View.VISIBLE)
                }
                // Marks every dot up to and including the current page; for position 2, dots 0 to
                // 2 are selected and dots 3 to 5 are not.
                tipData?.forEachIndexed { i, data ->
                    data.isSelect = !(i > position)
                }
                binding.roundTip.data = tipData
                // Shows the tips dialog on arriving at index 4 from any earlier page; coming back
                // from index 5 leaves mycurrentPosition at 5, so the dialog stays hidden.
                if (position == 4 && mycurrentPosition < 5) {
                    val novieceTipDialog = NoviceExperienceTipsDialog(this@WritingTipsGuideActivity)
                    novieceTipDialog.confirmBack = WritingTipsGuideActivityNoviceTipConfirm
                    novieceTipDialog.show()
                }
                mycurrentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // isPause is inherited state and is set here before the guide starts.
        isPause = true
        writingController = WritingController()
        // Fire-and-forget request; doOnNext is empty and the result is passed to EmRxJava without
        // further use.
        writingController?.updateCompleteNew("1")
            ?.doOnNext {}
            ?.compose(bindToLife())
            ?.subscribe(EmRxJava<BaseModel<Any>?>())
    }


    // 接收EventBus
    @Subscribe
    fun getDevList(paintBluetoothBO: PaintBluetoothBO) {
        // Type 1 means a pen connected and type 3 means a device was found during a scan; other
        // types are ignored.
        when (paintBluetoothBO.type) {
            1 -> {
                connectDialog?.dismiss()
                // Registers this activity for pen dots, which then arrive in onReceiveDot.
                Paint1EventUtil.getPaintEventUtil().addListers(this)
                // When the track synchronization screen is in front, the guide does not open a
                // writing page behind it.
                if (ActivityManager.getActivityManager().getMcurrentActivity() is WritingTrackSynchronizationActivity) {
                    return
                }
                // Only the two connect pages, index 4 and index 5, go on to their writing page;
                // other positions just keep the connection.
                when (currentPosition) {
                    4 -> fifthFragment?.toWritePage()
                    5 -> sixFragment?.toWritePage()
                    else -> {

                    }
                }
            }
            3 -> {
                // Cancels the 15 s auto-dismiss posted by the fifth and sixth page callbacks,
                // because a device has now been found.
                mHandler.removeCallbacksAndMessages(null)
                if (connectDialog != null && connectDialog!!.isShowing) {
                    val itemData = LocalConnectRecordBO()
                    itemData.paintName = paintBluetoothBO.blueToothName
                    // The address must contain a dash, otherwise split(...)[1] throws
                    // IndexOutOfBoundsException; the part after the first dash becomes onlyId.
                    itemData.onlyId = paintBluetoothBO.bluetoothAddress.split("-")[1]
                    itemData.orgOnlyId = paintBluetoothBO.bluetoothAddress
                    // Only the first result of a scan window starts the timer; later results just
                    // join the list before it fires.
                    if (searchDefPaint.isEmpty()) {
                        // With the dialog open the window is 300 ms and isAuto is false, so an
                        // empty match shows the history list.
                        checkDefaultPaintList(300, false)
                    }
                    searchDefPaint.add(itemData)
                } else {
                    val itemData = LocalConnectRecordBO()
                    itemData.paintName = paintBluetoothBO.blueToothName
                    itemData.onlyId = paintBluetoothBO.bluetoothAddress.split("-")[1]
                    itemData.orgOnlyId = paintBluetoothBO.bluetoothAddress
                    if (searchDefPaint.isEmpty()) {
                        // Without the dialog the window is 800 ms and isAuto is true, so an empty
                        // match shows nothing.
                        checkDefaultPaintList(800, true)
                    }
                    searchDefPaint.add(itemData)
                }
                // Also lists the device in the dialog, skipping any whose full orgOnlyId is
                // already there.
                if (connectDialog != null && connectDialog!!.isShowing) {
                    //创建搜索历史数据列表 模型
                    val itemData = LocalConnectRecordBO()
                    itemData.paintName = paintBluetoothBO.blueToothName
                    itemData.onlyId = paintBluetoothBO.bluetoothAddress.split("-")[1]
                    itemData.orgOnlyId = paintBluetoothBO.bluetoothAddress
                    recyclerView.visibility = View.VISIBLE
                    var isHave = false
                    searchPaintListAdapter?.data?.forEach {
                        if (it.orgOnlyId == itemData.orgOnlyId) {
                            isHave = true
                        }
                    }
                    if (!isHave)
                        searchPaintListAdapter.addItem(itemData)
                }
            }
        }
    }


    override fun initView() {
        super.initView()
        // A null or empty selection leaves the model views as the layout defines them; "1" means
        // W10 and any other value means W20.
        val paintSelect = MMKVManager.getPaintSelect()
        if (!paintSelect.isNullOrEmpty()) {
            binding.tvPaintType.setVisibility(View.VISIBLE)
            if (TextUtils.equals(paintSelect, "1")) {
                binding.tvPaintType.setText("练字笔型号  W10")
                binding.tvW20.setTextColor(Color.parseColor("#333333"))
                binding.tvW10.setTextColor(Color.parseColor("#ffffff"))
                binding.tvW10.setBackgroundResource(R.drawable.shape_select_w10)
                binding.tvW20.setBackgroundResource(R.drawable.shape_unselect_w20)
            } else {
                binding.tvPaintType.setText("练字笔型号  W20")
                binding.tvW20.setTextColor(Color.parseColor("#ffffff"))
                binding.tvW10.setTextColor(Color.parseColor("#333333"))
                binding.tvW10.setBackgroundResource(R.drawable.shape_unselect_w10)
                binding.tvW20.setBackgroundResource(R.drawable.shape_select_w20)
            }
        }
    }

    /**
     * All listeners are set here, so their behaviour depends on view state at click time, not at
     * setup.
     */
    override fun onClick() {
        binding.closeView.setOnClickListener {
            // Once the end view shows, the guide counts as finished and closes at once; before
            // that, a spoken prompt and a confirm dialog appear.
            if (binding.endView.visibility == View.VISIBLE) {
                finish()
            } else {
                //语音播报 提示是否需要跳过体验
                KDXFUtils.getKdxfUtils()
                    .text2Video("还未完成体验，是否再坚持一下")
                val exitDialog = BaseDialog().setFragmentManager(supportFragmentManager)
                    .setDialogView(R.layout.dialog_base_only_content)
                    .setMessage("还未完成体验，是否再坚持一下")
                    .setLeftButtonStr("退出体验")
                    .setLeftButtonBg(R.drawable.shape_dalog_cancle)
                    .setRightButtonStr("继续体验")
                    .setRightButtonBg(R.drawable.shape_comp_bg)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButtonMethod(WritingTipsGuideActivityExitExperienceClick(this))
                    .setNegativeButtonMethod(WritingTipsGuideActivityContinueExperienceClick)
                exitDialog.leftButtonColor = Color.parseColor("#FFA040")
                exitDialog.rightButtonColor = Color.parseColor("#FFFFFF")
                exitDialog.show()
            }
        }
        // From the end view, this returns to the pager at the page it was left on; otherwise
        // checkFinish steps back one page.
        binding.ivClose.setOnClickListener {
            if (binding.endView.isVisible()) {
                binding.vpContent.visible()
                binding.roundTip.visible()
                binding.endView.gone()
            } else {
                checkFinish()
            }
        }

        binding.endBtn.setOnClickListener {
            finish()
        }

        // Saves the choice, hides the selector and asks the first two pages to refresh their
        // images for the new model.
        binding.tvW10.setOnClickListener {
            binding.tvPaintType.setText("练字笔型号  W10")
            MMKVManager.savePaintSelect("1")
            binding.tvW20.setTextColor(Color.parseColor("#333333"))
            binding.tvW10.setTextColor(Color.parseColor("#ffffff"))
            binding.tvW10.setBackgroundResource(R.drawable.shape_select_w10)
            binding.tvW20.setBackgroundResource(R.drawable.shape_unselect_w20)
            binding.lvSelectType.setVisibility(View.GONE)
            // The list holds non-null fragments, so these checks always pass; the cast is what
            // needs the fixed order from initData.
            if (fragmentList[0] != null)
                (fragmentList[0] as WritingTips1Fragment).updateImage()
            if (fragmentList[1] != null)
                (fragmentList[1] as WritingTips2Fragment).updateImage()
        }
        binding.tvW20.setOnClickListener {
            binding.tvPaintType.setText("练字笔型号  W20")
            MMKVManager.savePaintSelect("2")
            binding.tvW20.setTextColor(Color.parseColor("#ffffff"))
            binding.tvW10.setTextColor(Color.parseColor("#333333"))
            binding.tvW20.setBackgroundResource(R.drawable.shape_select_w20)
            binding.tvW10.setBackgroundResource(R.drawable.shape_unselect_w10)
            binding.lvSelectType.setVisibility(View.GONE)
            if (fragmentList[0] != null)
                (fragmentList[0] as WritingTips1Fragment).updateImage()
            if (fragmentList[1] != null)
                (fragmentList[1] as WritingTips2Fragment).updateImage()
        }
        binding.lvSelectType.setOnTouchListener(WritingTipsGuideActivitySelectTypeTouchBlocker())
        // From index 2 onward the selector is only hidden, never opened, which matches the label
        // being hidden on those pages.
        binding.tvPaintType.setOnClickListener {
            if (currentPosition >= 2) {
                binding.lvSelectType.setVisibility(View.GONE)
                return@setOnClickListener
            }
            if (binding.lvSelectType.getVisibility() == View.GONE) {
                binding.lvSelectType.setVisibility(View.VISIBLE)
            } else {
                binding.lvSelectType.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Touches that reach the activity, meaning no view consumed them, close an open model selector
     * before the normal handling runs.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (binding.lvSelectType.getVisibility() == View.VISIBLE) {
            binding.lvSelectType.setVisibility(View.GONE)
        }
        return super.onTouchEvent(event)
    }

    // 是否退出体验对话框
    private fun checkFinish() {
        // Only on the first page does leaving need confirmation; from any later page, for example
        // index 3, the button just goes back to index 2.
        if (currentPosition == 0) {
            val exitDialog = BaseDialog().setFragmentManager(supportFragmentManager)
                .setDialogView(R.layout.dialog_base_only_content)
                .setMessage("还未完成体验，是否再坚持一下")
                .setLeftButtonStr("退出体验")
                .setLeftButtonBg(R.drawable.shape_dalog_cancle)
                .setRightButtonStr("继续体验")
                .setRightButtonBg(R.drawable.shape_comp_bg)
                .setCanceledOnTouchOutside(false)
                .setPositiveButtonMethod { dialog, _ ->
                    dialog?.dismiss()
                    finish()
                }
                .setNegativeButtonMethod(WritingTipsGuideActivityCheckFinishContinueClick)
            exitDialog.leftButtonColor = Color.parseColor("#FFA040")
            exitDialog.rightButtonColor = Color.parseColor("#FFFFFF")
            exitDialog.show()
        } else {
            goToAppointPage(currentPosition - 1)
        }
    }

    // 一定时间内 接收EventBus list
    private fun checkDefaultPaintList(time: Int, isAuto: Boolean) {
        // Waits time milliseconds so that more scan results can gather in searchDefPaint, and then
        // runs the matching once on completion.
        Observable.timer((time).toLong(), TimeUnit.MILLISECONDS)
            .doOnComplete { checkPaintLiST(isAuto) }
            .subscribe(EmRxJava<Long>())
    }

    // 获取设备 name 序列
    private fun checkPaintLiST(isAuto: Boolean) {
        // Sorts the saved pen records newest first and keeps only those whose orgOnlyId was seen
        // in this scan window, so bos[0] is the most recently connected pen found. For example,
        // with saved records A at connectTime 5 and B at 9 and only A found, the order is B, A,
        // the filter leaves A, and A is connected.
        Observable.create<MutableList<LocalConnectRecordBO>> { emitter ->
            val paintRecord = PaintManager.getPaintManager().getPaintRecord()
            // 按连接时间从新到旧排序
            paintRecord.sortWith { o1, o2 ->
                o2.connectTime.compareTo(o1.connectTime)
            }
            // Emits the whole sorted list once; flatMap then splits it so each record is filtered
            // on its own.
            emitter.onNext(paintRecord)
            emitter.onComplete()
        }
            .flatMap { Observable.fromIterable(it) }
            .filter { setMeal ->
                run {
                    for (paintBO in searchDefPaint) {
                        if (TextUtils.equals(paintBO.orgOnlyId, setMeal.orgOnlyId)) {
                            return@filter true
                        }
                    }
                    false
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toList()
            .toObservable()
            .doOnNext { bos ->
                searchDefPaint.clear()
                // Clearing the list lets the next scan result start a fresh window in getDevList.
                if (bos.isEmpty() && !isAuto) {
                    //显示历史列表
                    recyclerView.visibility = View.VISIBLE
                } else if (bos.isNotEmpty()) {
                    if (connectDialog != null) {
                        if (connectDialog?.isShowing == true) {
                            connectDialog?.dismiss()
                        }
                    }
                    // Connects the first match, which is the newest by connectTime because of the
                    // descending sort.
                    checkConnect(bos[0], true)
                }
            }.subscribe(EmRxJava<Any?>())
    }


    override fun getLayoutId(): Int = R.layout.activity_writing_tips_guide

    /**
     * super.finish runs first; the cleanup below still runs in the same call.
     */
    override fun finish() {
        super.finish()
        // 关闭语音
        MediaPlayUtils.getMediaPlayUtils().stop()
        // Unregisters the dot listener added in getDevList type 1.
        if (null != paintImp) Paint1EventUtil.getPaintEventUtil().removeListers(this)
        handler?.removeCallbacksAndMessages(null)
        try {
            // Interrupting the consumer makes its wait throw, which ends its loop so the thread
            // does not outlive the activity.
            mBroadcastThread?.interrupt()
        } catch (e: Exception) {

        }
        // quitSafely lets messages already due be handled before the looper stops, and then the
        // HandlerThread ends.
        handler?.looper?.quitSafely()
    }

    /**
     * 开启子线程，来处理已保存数据的Message
     */
    private fun createHandler() {
        // The thread must be started before getLooper is read, because HandlerThread returns no
        // looper before it runs.
        val thread = HandlerThread("handler_thread")
        thread.start()
        val looper = thread.looper
        handler = WritingTipsGuideActivityEmptyHandler(looper)
    }

    /**
     * 处理队列集合中的数据
     */
    private inner class DotConsumerForBroadcastThread : Thread() {
        override fun run() {
            // Names the thread after its class.
            name = javaClass.simpleName
            while (true) {
                // Handles one dot per pass and only waits when the queue is empty, so dots are
                // consumed in arrival order.
                if (null != mDotQueueForBroadcast && mDotQueueForBroadcast!!.isNotEmpty()) {
                    val dot = mDotQueueForBroadcast!!.poll()!!

                    // sendEmptyMessage returns false once the looper has quit, and the ?. call
                    // gives null when no handler exists; both cases make a new HandlerThread.
                    if (handler?.sendEmptyMessage(1) != true) {
                        createHandler()
                    }
                    // Depends on the step above leaving handler non-null.
                    val msg = handler!!.obtainMessage()
                    msg.obj = dot
                    handler?.sendMessage(msg)
                } else {
                    try {
                        // Without a queue there is no monitor to wait on, so the loop starts
                        // again.
                        if (null == mDotQueueForBroadcast) {
                            continue
                        }
                        // Sleeps on the queue's own monitor until enqueueDotForBroadcast calls
                        // notifyAll on it; an InterruptedException ends the thread.
                        synchronized(mDotQueueForBroadcast!!) { (mDotQueueForBroadcast as Object).wait() }
                    } catch (e: InterruptedException) {
                        return
                    }
                }
            }
        }
    }

    /**
     * 接收笔点数据的队列
     *
     * @param dot
     */
    private fun enqueueDotForBroadcast(dot: AFDot) {
        // Offers before notifying, so a consumer woken by notifyAll finds the dot already queued;
        // a null queue skips both steps.
        mDotQueueForBroadcast?.offer(dot)
        if (null != mDotQueueForBroadcast) {
            // notifyAll requires holding the queue's monitor, which is why it runs inside
            // synchronized on the same object the consumer waits on.
            synchronized(mDotQueueForBroadcast!!) {
                runCatching { (mDotQueueForBroadcast as Object).notifyAll() }
            }
        }
    }

    /**
     * Null dots are dropped; each non-null dot goes to the queue for the consumer thread.
     */
    override fun onReceiveDot(dot: AFDot?) {
        dot?.apply {
            // 保存点数据到队列中
            enqueueDotForBroadcast(this)
        }
    }

    override fun onReceiveGripStyle(p0: PenGripStyle?) {

    }

}
