package com.tellazo.alpha.stage.model

/**
 * Only test_status and log_id are non-null; every other field may be null, and words defaults to
 * null when absent.
 */
data class StageTestItemModel(
    var id: Int?,//单元ID
    var name: String?,//单元名字
    var test_rank: String?,//考级用字
    var img: String?,//封面路径
    var words: MutableList<String>? = null,
    var sort: Int?,//排列顺序
    var create_time: Int?,
    var update_time: Int?,
    var delete_time: Int?,//是否删除 有值为已删除
    var unlock_status: Int?,//是否学完全部单元 0未完全 1完全
    var test_status: Int,//考级状态 0未通过 1已通过 2未测试 -1 无
    var log_id: Int
)
