package com.tellazo.alpha.bo

/**
 * 入门篇
 */
data class TaskSettingsBOCouser(

    var value: Map<Int, Map<Int, Any>>,

) : TaskSettings() {
}
