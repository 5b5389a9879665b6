package com.tellazo.alpha.bo;

import lombok.Builder;

/**
 * Request body of POST api/userSetting/getSystemPracticePushRule.
 */
@Builder
public class TodayTaskGetSystemPracticePushRuleBO {

    /**
     * type is the only field; it stays null unless the builder sets it.
     */
    private String type;
}
