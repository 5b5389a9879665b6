/*
 * Groups nullable fields; only ids defaults to null, so every other argument must be passed.
 */
package com.tellazo.alpha.stage.model

data class ProblemItem(
	var ids: List<String>? = null,
	var type: Int?,
	var tagType: Int?,
	var tagColor: String?,
	var typeName: String?,
	var voiceMsg: String?,
	var evaluateMsg: String?,
	var evaluateCode: Int?,

	)
