/*
 * Holds eight nullable fields with no defaults, so each must be passed, even as null.
 */
package com.tellazo.alpha.stage.model

data class QuestionDetailModel(
	var id:Int?,
	var title: String?,
	var sort: String?,
	var content:String?,
	var type: Int?,
	var create_time: String?,
	var update_time: String?,
	var delete_time: String?
)
