/*
 * Holds one page of stage test items together with the paging counters that describe that page.
 */
package com.tellazo.alpha.stage.model

class StageTestListModel {
    /**
     * data:数据
     * total:总数据数
     * per_page:每页数据数
     * current_page:当前页数
     * last_page:最后一页页数
     */
    var data: List<StageTestItemModel>? = null
    var total: Int = 0
    var per_page: Int = 0
    var current_page: Int = 0
    var last_page: Int = 0
}
