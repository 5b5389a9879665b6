package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/areaPoint/testUPload.
 */
@Builder
public class TextChangeVoiceBO {

    /**
     * The only field; it stays null when the builder does not set it.
     */
    private String voice;
}
