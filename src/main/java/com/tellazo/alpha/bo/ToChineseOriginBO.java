package com.tellazo.alpha.bo;

import lombok.Builder;
import lombok.Getter;

/**
 * Event asking to play the origin video of a character (url, video_poster).
 */
@Builder
@Getter
public class ToChineseOriginBO {

    /**
     * Either field is null when the builder omits it; the getters return them as they are.
     */
    private String url;

    private String video_poster;
}
