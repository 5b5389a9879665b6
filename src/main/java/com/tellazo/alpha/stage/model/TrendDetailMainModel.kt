/*
 * Wraps an optional list of dated average scores, defaulting to null.
 */
package com.tellazo.alpha.stage.model

data class TrendDetailMainModel(
    var data: List<TrendDetailItemModel>? = null
)
