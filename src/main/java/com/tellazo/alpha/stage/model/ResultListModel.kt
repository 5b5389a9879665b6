/*
 * Holds one result record as a mutable data class whose properties are all nullable, so absent
 * values are stored as null rather than rejected.
 */
package com.tellazo.alpha.stage.model

 /**
  * Only uid, word, summary and the three list properties have defaults; every other parameter must
  * be passed, even as null. Equality, hashCode and copy use every property, so changing any var
  * changes how instances compare.
  */
 data  class ResultListModel(
	var id: Int?,
	var uid: String? = "",
	var word: String? = "",
	var letter_id: Int?,
	var summary: String? = "",
	var score: String?,
	var channel: Int?,
	var audio_url: String?,
	var score_msg: String?,
	var voice_summary: List<String>? = null,
	var problem_items: List<ProblemItem>? = null,
	var award_items: List<ProblemItem>? = null,
	var avg_score: String?,
	var trophy_num: Int?,
	var star_num: Int?,
	var status: Int?,
	var page_type: Int?,
	var page_id: Int?,
	var image: String?,
	var test_rank: String?,
	var test_words: String?,
	var off_line: Int?,
	var submit_time: Int?,
	var category: Int?,
	var practice_word: String?,
	var is_ready: Int?,
	var not_score_point: String?,
	var create_time: Int?,
	var update_time: Int?,
	var delete_time: Int?,
	var log_id: Int?,
	var submit_time_text: String?,
	var update_time_text: String?
)
