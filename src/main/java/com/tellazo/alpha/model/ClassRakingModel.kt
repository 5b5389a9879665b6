/*
 * Carries one ranking entry, mixing String scores such as avg_score with Int scores such as
 * rank_score.
 */
package com.tellazo.alpha.model

data class ClassRakingModel(
    var id: Int,
    var avatar: String,
    var school_class_id: String,
    var nickname: String,
    var practice_word_num: Int,
    var avg_score: String,
    var p_num_score: String,
    var p_avg_score: Int,
    var rank_score: Int
)
