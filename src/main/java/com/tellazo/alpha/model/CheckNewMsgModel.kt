/*
 * Holds a single mutable integer count wrapped in a data class.
 */
package com.tellazo.alpha.model

data class CheckNewMsgModel(
    var have_new_num: Int
)
