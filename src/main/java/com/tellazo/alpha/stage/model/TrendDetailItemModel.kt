/*
 * Pairs one test date string with its average score for a trend.
 */
package com.tellazo.alpha.stage.model

data class TrendDetailItemModel(
    var avg_score:Int?,//分数
    var test_date:String?//时间
    )
