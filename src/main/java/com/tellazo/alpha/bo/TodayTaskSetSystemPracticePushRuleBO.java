package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/userSetting/setSystemPracticePushRule.
 */
@Builder
public class TodayTaskSetSystemPracticePushRuleBO {

    /**
     * type and value are both Strings; either stays null when not set.
     */
    private String type;

    private String value;
}
