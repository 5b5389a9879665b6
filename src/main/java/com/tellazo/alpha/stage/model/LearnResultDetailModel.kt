/*
 * Pairs two optional TimeResult values with four nullable Int fields that default to zero.
 */
package com.tellazo.alpha.stage.model

data class LearnResultDetailModel(
	var nowTimeResult:TimeResult?=null,
	var lastTimeResult:TimeResult?=null,
	var is_pass:Int? = 0,
	var first_pass:Int? = 0,
	var pass_avg_score:Int? = 0,
	var pass_score:Int? = 0
)
