package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * One offline practice to submit (page_word item of SynchronousOfflineDataBO).
 */
@Builder
public class SynOfflineItemBO {

    private int page_id;

    private int page_type;

    private String score_word;

    /**
     * practice_index is an int here but a String in ScoreBO.
     */
    private int practice_index;
}
