/*
 * Shows a paged list of messages in a pull-to-refresh view, marks unread messages as read when
 * tapped, and opens a screen chosen by each message's type. initData creates the controller and
 * loads page 1. The refresh and load-more listeners reset or advance the shared page counter
 * before loading again. closeLoadView and checkLoadError read that same counter to decide whether
 * results replace the list or are appended, and which loading indicator to stop.
 */
package com.tellazo.alpha.activity.personal

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellazo.alpha.R
import com.tellazo.alpha.activity.classes.MyClassStudentTaskActivity
import com.tellazo.alpha.activity.classes.TeacherCorrectionWorkActivity
import com.tellazo.alpha.activity.me.AdvertisementLockActivity
import com.tellazo.alpha.activity.me.BindWeChatActivity
import com.tellazo.alpha.activity.outline.SelectFontActivity
import com.tellazo.alpha.adapter.MyMessageAdapter
import com.tellazo.alpha.base.BaseActivity
import com.tellazo.alpha.cache.MMKVManager
import com.tellazo.alpha.contor.center.MyMessageController
import com.tellazo.alpha.databinding.ActivityMyMessageListBinding
import com.tellazo.alpha.model.BaseModel
import com.tellazo.alpha.model.MessageListModel
import com.tellazo.alpha.model.MyClassMyCreatedDataModel
import com.tellazo.alpha.model.MyClassStudentTaskListDataModel
import com.tellazo.alpha.rxjava.EmRxJava

class MyMessageListActivity : BaseActivity<ActivityMyMessageListBinding>() {

    /**
     * Shared by the listeners and the result handlers; the value 1 means a first load or a
     * refresh, and anything higher means load-more.
     */
    var page = 1
    private lateinit var myMessageAdapter: MyMessageAdapter
    private lateinit var controll: MyMessageController
    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "消息"
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        binding.rvMessage.layoutManager = manager
        myMessageAdapter = MyMessageAdapter()
        binding.rvMessage.adapter = myMessageAdapter
        // Receives the tapped item and its adapter position. The read flag is set locally and the
        // row redrawn without waiting for the request. Navigation runs for read and unread items
        // alike.
        myMessageAdapter.itemClickBack = { it, i ->
            if (it.is_read == 0) {
                readMessage(it.id)
                myMessageAdapter.data[i].is_read = 1
                myMessageAdapter.notifyItemChanged(i)
            }
            checkMessageTypeAction(it)
        }
    }

    override fun onClick() {
        super.onClick()
        // Refresh sets page back to 1 so the response replaces the list; load-more increments page
        // before requesting, so the handlers see the page that was asked for.
        binding.smView.setOnRefreshListener { page = 1;loadMessage() }
        binding.smView.setOnLoadMoreListener { page++;loadMessage() }
    }

    override fun initData() {
        // Must be assigned before loadMessage runs, because the lateinit controller is used there.
        controll = MyMessageController()
        loadMessage()
    }


    /**
     * 请求消息列表
     */
    private fun loadMessage() {
        // Uses the page value at the moment of the call. The subscriber body is empty, so results
        // and errors are handled only in the doOnNext and doOnError hooks.
        controll.loadMessageList(page)
            .doOnNext {
                closeLoadView(it)
            }
            .doOnError {
                checkLoadError()
            }
            .subscribe(object : EmRxJava<MessageListModel>() {

            })
    }

    /**
     * 标记已读
     */
    private fun readMessage(messageId : Int) {
        controll.readMessage(messageId)
            .doOnNext {
                // Once the server call emits, the adapter is told again, on top of the local flag
                // change made in the click callback.
                myMessageAdapter.readMessageSucess(messageId)
            }
            .subscribe(object : EmRxJava<BaseModel<Any>>() {

            })
    }

    /**
     * 刷新列表
     */
    private fun updateMessageData(messageListChildItemModel: List<MessageListModel.MessageListChildItemModel>) {
        myMessageAdapter.updateData(messageListChildItemModel)
    }

    /**
     * 加载更多数据
     */
    private fun loadMessageData(messageListChildItemModel: List<MessageListModel.MessageListChildItemModel>) {
        myMessageAdapter.loadMoreData(messageListChildItemModel)
    }

    /**
     * 关闭加载
     */
    private fun closeLoadView(messageListModel: MessageListModel) {
        // For page 1, an empty result hides the list container and shows the empty view. Otherwise
        // the data replaces the current items. Later pages are always appended, even when they are
        // empty.
        if(page == 1){
            binding.smView.finishRefresh()
            if(messageListModel.list.data.isEmpty()){
                binding.slout.visibility = View.GONE
                binding.lvNotData.visibility = View.VISIBLE
            }else{
                updateMessageData(messageListModel.list.data)
            }
        } else {
            binding.smView.finishLoadMore()
            loadMessageData(messageListModel.list.data)
        }
        // Once the server reports the final page (for example current_page 3 of last_page 3),
        // load-more shows no more data.
        if (messageListModel.list.current_page == messageListModel.list.last_page) binding.smView.setNoMoreData(true)
    }

    /**
     * 处理请求出错
     */
    private fun checkLoadError() {
        // A failed first load shows the empty view. A failed later load stops loading and turns
        // off further load-more.
        if(page == 1){
            binding.slout.visibility = View.GONE
            binding.smView.finishRefresh()
            binding.lvNotData.visibility = View.VISIBLE
        } else {
            binding.smView.finishLoadMore()
            binding.smView.setNoMoreData(true)
        }
    }

    /**
     * 根据消息类型跳转
     */
    private fun checkMessageTypeAction(message: MessageListModel.MessageListChildItemModel) {
        // The type is compared as a string. Type "1" matches but opens nothing.
        when (message.type) {
            "1" -> {

            }
            "4" -> {
                val bundle = Bundle()
                bundle.putInt("letter_id", message.data.letter.letter_id)
                bundle.putInt("category", message.data.letter.category)
                toActivity(SelectFontActivity::class.java, bundle, -1)
            }
            "6" -> {
                toActivity(BindWeChatActivity::class.java, Bundle(), -1)
            }
            "7" -> {
                val bundle = Bundle()
                bundle.putString("url", message.image)
                bundle.putInt("type", -1)
                toActivity(AdvertisementLockActivity::class.java, bundle, -1)
            }
            "2","3","5" -> {
                // A user whose is_teacher is 1 gets the correction screen keyed by
                // school_class_id; any other user gets the student task screen keyed by
                // task_user_id. Each id is copied only when data and the field are non-null, so
                // otherwise the model keeps its default id.
                if (MMKVManager.getUser().is_teacher == 1) {
                    val model = MyClassMyCreatedDataModel()
                    message.data?.school_class_id?.let { model.id = it }
                    model.create_time = message.create_time
                    val bundle = Bundle()
                    bundle.putSerializable("classContent", model)
                    toActivity(TeacherCorrectionWorkActivity::class.java, bundle, -1)
                } else {
                    val model = MyClassStudentTaskListDataModel()
                    message.data?.task_user_id?.let { model.id = it }
                    model.create_time = message.create_time
                    model.classes_name = message.title
                    val bundle = Bundle()
                    bundle.putSerializable("content",model)
                    bundle.putBoolean("fromMessage",true)
                    toActivity(MyClassStudentTaskActivity::class.java,bundle,-1)
                }
            }
        }
    }

    /**
     * Supplies the layout that BaseActivity inflates for this screen's binding.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_my_message_list
    }
}
