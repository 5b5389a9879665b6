/*
 * Holds a list of question details plus total, per_page, current_page and last_page counters.
 */
package com.tellazo.alpha.stage.model

data class QuestionListModel(
    var total: Int? = 0,
    var per_page: Int? = 0,
    var current_page: Int = 0,
    var last_page: Int? = 0,
    var data: List<QuestionDetailModel>? = null
)
