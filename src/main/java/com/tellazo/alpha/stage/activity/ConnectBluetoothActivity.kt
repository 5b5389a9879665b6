/*
 * Runs the pen Bluetooth search screen. It starts a search on the current paint implementation,
 * retries on a 15-second timer, and lists discovered pens that arrive as PaintBluetoothBO events.
 * The first discovery schedules two checks that match found pens against saved connection records
 * and connect to the most recent match. Connection events drive the loading dialog: they either
 * finish with result 102 or restart the search. Pen dots queued by onReceiveDot are drained by a
 * daemon consumer thread into a HandlerThread-backed handler, and finish tears both down.
 */
package com.tellazo.alpha.stage.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.galvero.pen.penmsg.IAFPenDotListener
import com.galvero.pen.penmsg.PenGripStyle
import com.galvero.structure.AFDot
import com.tellazo.alpha.R
import com.tellazo.alpha.base.ConnectBaseActivity
import com.tellazo.alpha.bo.LocalConnectRecordBO
import com.tellazo.alpha.bo.PaintBluetoothBO
import com.tellazo.alpha.contor.home.HomeControl
import com.tellazo.alpha.databinding.ActivityConnectBluetoothBinding
import com.tellazo.alpha.paint.PaintManager
import com.tellazo.alpha.paint.paint1.Paint1EventUtil
import com.tellazo.alpha.rxjava.EmRxJava
import com.tellazo.alpha.stage.adapter.BlueToothEquipmentAdapter
import com.tellazo.alpha.stage.dialog.LoadingDialogUtils
import com.tellazo.alpha.stage.ext.gone
import com.tellazo.alpha.stage.ext.vertical
import com.tellazo.alpha.stage.ext.visible
import com.tellazo.alpha.utils.ImageLoad
import com.tellazo.alpha.utils.MediaPlayUtils
import com.tellazo.alpha.utils.ToastUtils
import com.google.common.eventbus.Subscribe
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class ConnectBluetoothActivity : ConnectBaseActivity<ActivityConnectBluetoothBinding>(
	), IAFPenDotListener {

	/**
	 * List of discovered pens. The retry timer reads its itemCount; while this is null, the timer
	 * does nothing.
	 */
	private var adapter: BlueToothEquipmentAdapter? = null

	private var mBroadcastThread: DotConsumerForBroadcastThread? = null

	private var handler: Handler? = null

	/**
	 * Shared by onReceiveDot (producer) and DotConsumerForBroadcastThread (consumer); both wait
	 * and notify on this queue object's monitor.
	 */
	private var mDotQueueForBroadcast: Queue<AFDot>? = null

	/**
	 * Pens found in this search. It is not cleared on a failed connection, so the default checks
	 * are scheduled only once.
	 */
	private val searchDefPaint: MutableList<LocalConnectRecordBO> = mutableListOf()

	/**
	 * Counts the initial search as 1. The values 1 and 2 allow a retry, so three searches run in
	 * all before giving up.
	 */
	private var searchCount: Int = 1

	override fun getLayoutId(): Int {
		return R.layout.activity_connect_bluetooth
	}


	override fun onClick() {
		binding.ivClose.setOnClickListener {
			finish()
		}
	}

	override fun initData() {
		super.initData()
		publicControll = HomeControl()
		onWorkStartThere()
		paintImp?.startSearch()
		paintImp?.requestBatInfo()
		// This timer is cancelled in getDevList when the first pen is found.
		mHandler.postDelayed(run, 15000)
	}

	/**
	 * Example: at 15 s with an empty list, searchCount goes from 1 to 2 and the search restarts on
	 * getPaint(2). At 30 s it goes to 3. At 45 s it toasts, hides the dialog and finishes. A
	 * non-empty list stops the chain.
	 */
	val run = object : Runnable {
		override fun run() {
			val itemCount = adapter?.itemCount
			if (itemCount == 0) {
				if (searchCount < 3) {
					searchCount++
					paintImp.stopSearch()
					paintImp = PaintManager.getPaintManager().getPaint(2)
					paintImp?.startSearch()
					paintImp?.requestBatInfo()
					mHandler.postDelayed(this, 15000)
				} else {
					ToastUtils.toastMessage("没有搜索到可用设备")
					LoadingDialogUtils.hideLoadingDialog()
					finish()
				}
			}
		}
	}


	override fun initView() {
		ImageLoad.loadLocalDrawable(
			R.drawable.ic_bluetooth_searching, binding.bluetoothSearching
		)
		adapter = BlueToothEquipmentAdapter()
		binding.bluetoothList.vertical()
		binding.bluetoothList.adapter = adapter
		// Tapping a pen hides the list, shows the loading dialog and connects to that record.
		adapter?.callBack = {
			binding.bluetoothList.gone()
			LoadingDialogUtils.showLoadingDialog(this)
			checkConnect(it, false)
		}
	}

	// 处理笔的搜索与连接状态事件
	@Subscribe
	fun getDevList(paintBluetoothBO: PaintBluetoothBO) {
		// Type 3 is a found pen, 0 is connecting, 1 is connected, and -1 is failed, which triggers
		// a fresh search.
		when (paintBluetoothBO.type) {
			3 -> {
				// Clearing all mHandler callbacks also cancels the pending retry timer.
				mHandler.removeCallbacksAndMessages(null)
				val paintRecord = LocalConnectRecordBO()
				paintRecord.paintName = paintBluetoothBO.blueToothName
				// onlyId is the second "-"-separated segment of the address, while orgOnlyId keeps
				// the full address for matching saved records.
				paintRecord.onlyId = paintBluetoothBO.bluetoothAddress.split("-")[1]
				paintRecord.orgOnlyId = paintBluetoothBO.bluetoothAddress
				if (searchDefPaint.isEmpty()) {
					// Both checks fire after the first pen is added. The 300 ms check shows the
					// list if nothing matches, and the 800 ms check stays silent on no match.
					checkDefaultPaintList(300, false)
					checkDefaultPaintList(800, true)
				}
				searchDefPaint.add(paintRecord)
				if (adapter == null) {
					adapter = BlueToothEquipmentAdapter()
				}
				adapter?.addItem(paintRecord)
			}
			0 -> {
				LoadingDialogUtils.showLoadingDialog(this)
			}
			1 -> {
				LoadingDialogUtils.hideLoadingDialog()
				this@ConnectBluetoothActivity.setResult(102)
				this@ConnectBluetoothActivity.finish()
			}
			-1 -> {
				LoadingDialogUtils.hideLoadingDialog()
				adapter?.clear()
				paintImp?.startSearch()
				paintImp?.requestBatInfo()
				binding.bluetoothList.visible()
			}
		}
	}

	private fun checkDefaultPaintList(time: Int, isAuto: Boolean) {
		Observable.timer(time.toLong(), TimeUnit.MILLISECONDS).doOnComplete {
			checkPaintLiST(isAuto)
		}.subscribe(EmRxJava())
	}

	/**
	 * Sorts saved records by connectTime, newest first, and keeps those whose orgOnlyId is among
	 * the discovered pens. It collects them on the main thread and connects to the first. Example:
	 * saved A(5) and B(9), both discovered, gives [B, A], so it connects to B.
	 */
	private fun checkPaintLiST(isAuto: Boolean) {
		Observable.create { emitter: ObservableEmitter<MutableList<LocalConnectRecordBO>> ->
			val paintRecord: MutableList<LocalConnectRecordBO> = PaintManager.getPaintManager().paintRecord
			paintRecord.sortWith { p0, p1 ->
				return@sortWith p1.connectTime.compareTo(p0.connectTime)
			}
			emitter.onNext(paintRecord)
			emitter.onComplete()
		}.flatMap {
			return@flatMap Observable.fromIterable(it)
		}.filter {
			var isContain = false
			// return@map only ends the current lambda call, so iteration continues, but isContain
			// stays true once set.
			searchDefPaint.map { rBo ->
				if (TextUtils.equals(rBo.orgOnlyId, it.orgOnlyId)) {
					isContain = true
					return@map
				}
			}
			return@filter isContain
		}.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toList()
			.toObservable().doOnNext {
				if (it.isEmpty() && !isAuto) {
					recyclerView.visibility = View.VISIBLE
				} else if (!it.isEmpty()) {
					// The connect dialog is dismissed before checkConnect starts a new connection.
					if (connectDialog != null && connectDialog.isShowing) {
						connectDialog.dismiss()
					}
					checkConnect(it[0], false)
				}
			}.subscribe(EmRxJava())
	}

	override fun finish() {
		super.finish()
		MediaPlayUtils.getMediaPlayUtils().stop()
		if (paintImp != null) Paint1EventUtil.getPaintEventUtil().removeListers(this@ConnectBluetoothActivity)
		handler?.removeCallbacksAndMessages(null)
		try {
			if (null != mBroadcastThread) {
				// Interrupting makes the consumer's wait throw InterruptedException, which ends
				// its loop.
				mBroadcastThread?.interrupt()
			}
		} catch (e: Exception) {

		}
		// quitSafely lets messages that are already due run, then stops the HandlerThread.
		handler?.looper?.quitSafely()
	}


	// 在子线程中创建接收点消息的Handler
	private fun createHandler() {
		// Each call starts a new HandlerThread, and the handler receives each dot as msg.obj.
		val thread = HandlerThread("handler_thread")
		thread.start()

		val looper = thread.looper
		handler = object : Handler(looper) {
			override fun handleMessage(msg: Message) {
				val dot = msg.obj
			}
		}

	}

	// 注册点监听并启动点消费线程
	private fun onWorkStartThere() {
		mDotQueueForBroadcast = ConcurrentLinkedQueue<AFDot>()
		Paint1EventUtil.getPaintEventUtil().addListers(this)
		mBroadcastThread = DotConsumerForBroadcastThread()
		mBroadcastThread?.isDaemon = true
		mBroadcastThread?.start()
	}

	/**
	 * Polls and forwards dots while the queue has any, otherwise waits on the queue monitor until
	 * enqueueDotForBroadcast notifies.
	 */
	private inner class DotConsumerForBroadcastThread : Thread() {

		override fun run() {
			name = javaClass.simpleName
			while (true) {
				if (mDotQueueForBroadcast?.isNotEmpty() == true) {
					val dot = mDotQueueForBroadcast?.poll()!!
					// The safe call yields null when handler is unset, and sendEmptyMessage
					// returns false once its looper has quit. Either case creates a new handler
					// before the dot is sent.
					if (handler?.sendEmptyMessage(1) != true) {
						createHandler()
					}
					val msg: Message = handler?.obtainMessage()!!
					msg.obj = dot
					handler?.sendMessage(msg)
					continue
				}
				try {
					if (null == mDotQueueForBroadcast) continue
					synchronized(mDotQueueForBroadcast as Any) {
						(mDotQueueForBroadcast as Object).wait()
					}
				} catch (e: InterruptedException) {
					return
				}
			}
		}
	}

	//-----------------------监听笔的事件-------------------------
	/**
	 * 笔的实时地点
	 */
	override fun onReceiveDot(dot: AFDot?) {
		if (dot != null) {
			enqueueDotForBroadcast(dot)
		}
	}

	/**
	 * 将点的信息放入队列中
	 */
	private fun enqueueDotForBroadcast(dot: AFDot) {
		// The dot is offered before notifying, so a woken consumer finds it. notifyAll must hold
		// the same monitor that wait uses.
		mDotQueueForBroadcast?.offer(dot)
		if (null != mDotQueueForBroadcast) {
			synchronized(mDotQueueForBroadcast as Any) {
				runCatching {
					(mDotQueueForBroadcast as Object).notifyAll()
				}
			}
		}
	}


	/**
	 * 握笔姿势
	 */
	override fun onReceiveGripStyle(p0: PenGripStyle?) {
	}

	override fun onDestroy() {
		super.onDestroy()
		// Drops the retry timer and any queued dot messages.
		mHandler?.removeCallbacksAndMessages(null)
		handler?.removeCallbacksAndMessages(null)
	}
}
