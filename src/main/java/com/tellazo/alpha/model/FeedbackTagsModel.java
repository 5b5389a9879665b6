/*
 * Describes one feedback tag with id, name, opinion type, sort order, an extra value and creation,
 * update and deletion times; every field has a plain setter and getter that store or return it
 * unchanged.
 */
package com.tellazo.alpha.model;

public class FeedbackTagsModel {

    private int id;
    private String name;
    private int opinion_type;
    /**
     * sort is only stored; this class neither orders tags nor implements Comparable.
     */
    private int sort;
    private int extra;
    /**
     * int timestamps, so a value above Integer.MAX_VALUE cannot be held.
     */
    private int create_time;
    private int update_time;
    /**
     * Typed Object while the other times are ints, so callers must check for null and cast to its
     * runtime type before use.
     */
    private Object delete_time;

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDelete_time(Object delete_time) {
        this.delete_time = delete_time;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpinion_type(int opinion_type) {
        this.opinion_type = opinion_type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOpinion_type() {
        return opinion_type;
    }

    public int getSort() {
        return sort;
    }

    public int getExtra() {
        return extra;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public Object getDelete_time() {
        return delete_time;
    }
}
