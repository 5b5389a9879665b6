/*
 * Update payload: an integer type code, defaulting to 2, plus integer-keyed values.
 */
package com.tellazo.alpha.bo

class TaskSettingPutBO(
    var type: Int = 2,
    var value: Map<Int, Any>
)
