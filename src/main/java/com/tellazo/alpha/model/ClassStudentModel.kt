/*
 * Wraps a mutable list of ClassStudentModelItem entries that callers can change in place.
 */
package com.tellazo.alpha.model

data class ClassStudentModel(
    var list: MutableList<ClassStudentModelItem>
)
