package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/video/saveProgress.
 */
@Builder
public class VideoProgressBO {

    /**
     * video_progress is a String, so a playback position is held as text.
     */
    private String business_id;

    private String business;

    private String video_progress;
}
