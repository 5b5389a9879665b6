/*
 * Carries one work string, set through the Lombok builder and read by its getter.
 */
package com.tellazo.alpha.event;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class PracticeCompEvent {

    private String work;

}
