/*
 * Gson TypeToken capturing Map<Int, Any> so the generic type survives erasure when deserializing.
 */
package com.tellazo.alpha.activity.task

import com.google.gson.reflect.TypeToken

class TodayTaskSettingsActivitySavedRuleMapType :
    TypeToken<Map<Int, Any>>()
