/*
 * Describes one student entry: ids and timestamps are kept as Strings, while sex, complete and
 * wait_correct_num are Ints.
 */
package com.tellazo.alpha.model

data class ClassStudentModelItem(
    var id: String,
    var uid: String,
    var school_class_id: String,
    var create_time: String,
    var update_time: String,
    var school_id: String,
    var nickname: String,
    var real_name: String,
    var avatar: String,
    var sex: Int,
    var complete: Int,
    var wait_correct_num: Int
)
