/*
 * Wraps one page of ResultListModel items; only current_page is non-null, defaulting to zero.
 */
package com.tellazo.alpha.stage.model

data class LearnResultListModel(
        var total: Int? = 0,
        var per_page: Int? = 0,
        var current_page: Int = 0,
        var last_page: Int? = 0,
        var data: List<ResultListModel>? = null
)
