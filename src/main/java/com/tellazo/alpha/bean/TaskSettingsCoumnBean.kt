package com.tellazo.alpha.bean

import com.tellazo.alpha.model.TodayTaskStrengthModel

/**
 * Holds one category column: its select state, name, category number, course list and an optional
 * strength model.
 */
data class TaskSettingsCoumnBean(
    var selectState: String,
    var name: String,
    var category: Int,
    var couseListModel: TaskSettingsCoumnBeanCouser,
    var taskSettingsCoumnBeanCouser: TodayTaskStrengthModel? = null
)
