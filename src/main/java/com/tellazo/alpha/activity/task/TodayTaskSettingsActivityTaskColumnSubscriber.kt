/*
 * An EmRxJava subscriber over Any that adds no behaviour of its own.
 */
package com.tellazo.alpha.activity.task

import com.tellazo.alpha.rxjava.EmRxJava

class TodayTaskSettingsActivityTaskColumnSubscriber :
    EmRxJava<Any>()
