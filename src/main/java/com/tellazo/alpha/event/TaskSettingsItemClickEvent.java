/*
 * Carries a word id, a course id, a selection flag and an article id, passed to the constructor in
 * that order and kept in public fields.
 */
package com.tellazo.alpha.event;

public class TaskSettingsItemClickEvent {



    public TaskSettingsItemClickEvent(int wordId,int couserId,boolean isSelect,int articleId){
        this.wordId = wordId;
        this.couserId = couserId;
        this.isSelect = isSelect;
        this.articleId = articleId;

    }
    public int couserId;
    public int wordId;
    public int articleId;
    public boolean isSelect;

}
