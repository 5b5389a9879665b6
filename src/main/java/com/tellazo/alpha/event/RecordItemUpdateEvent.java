/*
 * Carries one log_id, set through the Lombok builder and read by its getter.
 */
package com.tellazo.alpha.event;

import lombok.Builder;
import lombok.Getter;

/**
 * record页面的item需要更新
 */
@Builder
@Getter
public class RecordItemUpdateEvent {
    private int log_id;
}
