/*
 * Holds one selectable date entry as year, date and time strings, with a selection flag that
 * defaults to false.
 */
package com.tellazo.alpha.stage.model

data class WriteDateModel(
    var isSelect:Boolean? = false,
    var year:String? = "",
    var date:String? = "",
    var time:String? = ""
)
