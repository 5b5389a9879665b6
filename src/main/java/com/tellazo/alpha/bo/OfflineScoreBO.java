/*
 * Filled from outside the package only through Lombok's builder; pen_version is the one int field
 * and stays 0 when unset, and every other field is a string that stays null.
 */
package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/offline/offlineScore.
 */
@Builder
public class OfflineScoreBO {

    private String word;

    private String channel;

    private String page_id;

    private String page_type;

    private String question_id;

    private String practice_index;

    private String child_question_id;

    private String origin_point;

    private String ocr_word;

    private String category;

    private int pen_version;
}
