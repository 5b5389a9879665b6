package com.tellazo.alpha.bo;

import lombok.Builder;
import lombok.Getter;

/**
 * A day of the study calendar: year, month and day of month, as strings.
 */
@Builder
@Getter
public class DaysInfoBO {

    /**
     * Held as strings, so padding such as "3" versus "03" is kept exactly as given.
     */
    private String year;

    private String month;

    private String date;
}
