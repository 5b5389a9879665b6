/*
 * Scoring request fields, set once through the Lombok builder; the class has no getters or
 * setters.
 */
package com.tellazo.alpha.bo;

import java.util.List;

import lombok.Builder;

/**
 * Request body of POST api/areaPoint/notScoreMattsPoint, POST api/areaPoint/offLinePlayBack,
 * POST api/areaPoint/playback, POST api/areaPoint/score, POST api/areaPoint/submit, POST
 * api/special/playback.
 */
@Builder
public class ScoreBO {

    private String name;

    /**
     * Int ids the builder leaves unset are 0, not null, so they can't be told apart from an
     * explicit 0.
     */
    private int page_id;

    private String category;

    private int page_type;

    private String log_id;

    private int question_id;

    private int child_question_id;

    private int voice_sort;

    private String status;

    private String origin_point;

    private int is_review;

    private String task_user_id;

    private String task_user_content_id;

    private String ocr_word;

    private int pen_version;

    private int special_child_question_id;

    private String special_origin_point;

    private String ocr_word_select;

    private String course_version_id;

    /**
     * Null unless the builder sets it.
     */
    private List<DealOfflineDataBO> not_score_point;

    private String practice_index;
}
