/*
 * Handler on the given looper that forwards each pen dot carried in a message to the activity's
 * current writing fragment through addDto.
 */
package com.tellazo.alpha.stage.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.galvero.structure.AFDot

class WritingTrackSynchronizationActivityDotHandler internal constructor(private val activity: WritingTrackSynchronizationActivity, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        // Messages without an obj are ignored, and any non-null obj must be an AFDot or the cast
        // throws. The fragment must also be set.
        if (null != msg.obj) {
            val dot = msg.obj as AFDot
            (activity.writingBaseFragment!!).addDto(dot)
        }
    }
}
