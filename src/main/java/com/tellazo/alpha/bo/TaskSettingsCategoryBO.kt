package com.tellazo.alpha.bo

/**
 * 进阶篇
 */
class TaskSettingsCategoryBO(

    var value: Map<Int, Any>,

    ) : TaskSettings() {

}
