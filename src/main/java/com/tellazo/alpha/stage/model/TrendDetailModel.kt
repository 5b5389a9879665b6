/*
 * Has the same shape as TrendDetailMainModel: an optional list of trend points.
 */
package com.tellazo.alpha.stage.model

data class TrendDetailModel(
    var data:List<TrendDetailItemModel>? = null
)
