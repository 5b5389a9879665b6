/*
 * Lombok's @Builder generates a builder that sets the single private category field.
 */
package com.tellazo.alpha.model;

import lombok.Builder;

@Builder
public class CourseVersionBO {

    private int category;
}
