package com.tellazo.alpha.bo;

import lombok.Builder;
import lombok.Getter;

/**
 * A line spoken during a playback: text is spoken, baseText names the comment it belongs to,
 * position orders the lines, score (null when none) is that comment's score.
 */
@Builder
@Getter
public class PlayBackText2VoiceBO {

    private String baseText;

    private int position;

    private String text;

    /**
     * Double rather than double, so a comment without a score stays null instead of 0.
     */
    private Double score;
}
