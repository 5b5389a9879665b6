/*
 * Wraps the message endpoints as Rx streams that run each request on the IO scheduler, deliver
 * results on the Android main thread and pass responses to IpiServiceHelper checks.
 */
package com.tellazo.alpha.contor.center

import com.tellazo.alpha.contor.PublicControll
import com.tellazo.alpha.model.BaseModel
import com.tellazo.alpha.model.MessageListModel
import com.tellazo.alpha.net.IpiServiceHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 我的消息 Controller
 */
class MyMessageController: PublicControll() {

    /**
     * 我的消息列表
     */
    fun loadMessageList(page: Int): Observable<MessageListModel> {

        val map = HashMap<String, String>()
        map["page"] = page.toString()

        // The page map is passed to the service as is, unlike readMessage, which wraps its map
        // with createRequest.
        return getHttpService().userMessageList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                IpiServiceHelper.getInstance().checkModel(it)
            }
            .doOnError{
                IpiServiceHelper.getInstance().checkError(it)
            }
            .map {
                // This cast runs after doOnError, so a failed cast reaches the subscriber without
                // going through checkError.
                it.data as MessageListModel
            }
    }

    /**
     * 已读消息
     */
    fun readMessage(messageId: Int): Observable<BaseModel<Any>> {
        val map = HashMap<String, String>()
        map["id"] = messageId.toString()
        return getHttpService().readedMessage(createRequest(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Only responses are checked here; errors go straight to the subscriber.
                IpiServiceHelper.getInstance().checkModel(it)
            }
    }
}
