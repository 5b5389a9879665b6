package com.tellazo.alpha.bo

/**
 * 基础篇
 */
class TaskSettingsBO(

    var value: Map<Int, Map<Int, Map<Int, List<Int>>>>,

    ): TaskSettings() {

}
