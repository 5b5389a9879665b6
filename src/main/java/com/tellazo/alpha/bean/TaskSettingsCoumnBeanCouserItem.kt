/*
 * Holds one course row: its id, name, status and select state.
 */
package com.tellazo.alpha.bean

data class TaskSettingsCoumnBeanCouserItem(var id: Int, var name: String, var status: Int,
                                           /*0 全部保留 1部分选择 2未选中*/    var selectState: String)
