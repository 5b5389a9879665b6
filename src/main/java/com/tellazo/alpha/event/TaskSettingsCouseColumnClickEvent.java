/*
 * Carries a course id, a category and a selection state string; the constructor takes the course
 * id first, before the category.
 */
package com.tellazo.alpha.event;

public class TaskSettingsCouseColumnClickEvent {

    public TaskSettingsCouseColumnClickEvent(int couserId,int category,String selectState){
        this.category = category;
        this.couserId = couserId;
        this.selectState = selectState;
    }

    public int category;
    public int couserId;
    public String selectState;
}
