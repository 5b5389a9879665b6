/*
 * Holds a page of video help entries with paging counters that default to zero.
 */
package com.tellazo.alpha.stage.model

class VideoHelpListModel {
    var data: MutableList<VideoHelpDetailModel>? = null
    var total: Int = 0
    var per_page: Int = 0
    var current_page: Int = 0
    var last_page: Int = 0
}
