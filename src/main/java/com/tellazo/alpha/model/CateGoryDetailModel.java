/*
 * Holds one category item with id, name, content, remark, type, sort order, background, icon, two
 * long times and an image list. Every field is private with a getter and no setter, so values stay
 * at their defaults unless assigned by some means outside these methods.
 */
package com.tellazo.alpha.model;

import java.util.List;

public class CateGoryDetailModel {

    private int id;
    private String name;
    private String content;
    private String remark;
    private int type;
    private int sort;
    private String background;
    private String icon;
    /**
     * The times are longs; no unit or time zone is implied by this class.
     */
    private long create_time;
    private long update_time;
    private List<String> imgs;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public int getSort() {
        return sort;
    }

    public String getBackground() {
        return background;
    }

    public String getIcon() {
        return icon;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    /**
     * Returns the stored list itself, which may be null; changes made by the caller alter this
     * object's list.
     */
    public List<String> getImgs() {
        return imgs;
    }
}
