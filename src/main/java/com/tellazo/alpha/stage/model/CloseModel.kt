/*
 * Holds one mutable flag, isClose, which starts false until set.
 */
package com.tellazo.alpha.stage.model

class CloseModel {
    var isClose:Boolean = false
}
