/*
 * Holds a range whose max may be null but whose min must be given.
 */
package com.tellazo.alpha.stage.model

data class PageRangeModel(
        var max:Int?,
        var min:Int
)
