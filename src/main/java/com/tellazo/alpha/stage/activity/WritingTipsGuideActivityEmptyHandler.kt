/*
 * Handler bound to the looper passed in that accepts messages and discards each one without acting
 * on it.
 */
package com.tellazo.alpha.stage.activity

import android.os.Handler
import android.os.Looper
import android.os.Message

class WritingTipsGuideActivityEmptyHandler internal constructor(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {

    }
}
