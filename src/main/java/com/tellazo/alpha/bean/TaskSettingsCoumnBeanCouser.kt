/*
 * Holds a course list together with its total count.
 */
package com.tellazo.alpha.bean

data class TaskSettingsCoumnBeanCouser(var total: Int, var data: MutableList<TaskSettingsCoumnBeanCouserItem>)
