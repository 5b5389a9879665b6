/*
 * Carries one scored test result: per-dimension entries, total score, stars, points gained and
 * pass status.
 */
package com.tellazo.alpha.stage.model

import com.tellazo.alpha.model.StudyReportModel

/**
 * Every field has a default, so callers may supply any subset.
 */
data class TimeResult(
    var dimension:List<StudyReportModel.Dimension>? = null,
    var score :Int? = 0,
    var log_id :Int? = 0,
    var summary :String? = "",
    var star_num :Int? = 0,
    var add_score :Int? = 0,//本次积分
    var surplus_pass_score :Int? = 0,  //剩余通过线积分
    var less_score_word_num :Int? = 0 ,  //低于9分的字数 不足通过积分的字数
    var is_pass :Int? = 0   //是否通过 1：通过 0：未通过

)
