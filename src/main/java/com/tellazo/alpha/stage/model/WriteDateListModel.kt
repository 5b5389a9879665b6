/*
 * Holds a page of string entries with paging counters, where only current_page is non-nullable.
 */
package com.tellazo.alpha.stage.model

data class WriteDateListModel(
    var total:Int? = 0,
    var per_page:Int? = 0,
    var current_page:Int = 0,
    var last_page:Int? = 0,
    var data:MutableList<String>? = null
)
