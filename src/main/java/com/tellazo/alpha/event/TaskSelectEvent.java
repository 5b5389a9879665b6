/*
 * Carries a selection state string, a column-item flag, a category and a course id, all public and
 * set directly.
 */
package com.tellazo.alpha.event;

public class TaskSelectEvent {

    public String selectState;
    public boolean columnItemEvent;//是否是点击栏目子item事件
    public int category;
    public int courseId;
}
