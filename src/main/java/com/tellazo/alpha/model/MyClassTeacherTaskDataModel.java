/*
 * Holds one teacher-side class task record as plain fields: its identity and titles, a creation
 * time kept both raw and as text, and two sets of progress counts, one for task items and one for
 * users. Every field has a matching setter and getter. No method computes or checks anything, so
 * values stay exactly as assigned. Unset numbers read as 0 and unset strings as null.
 */
package com.tellazo.alpha.model;

public class MyClassTeacherTaskDataModel {
    private String article_name;
    private String category_name;
    private String classes_name;
    /**
     * complete_num belongs with total_num and no_complete_num. Nothing here keeps complete_num
     * plus no_complete_num equal to total_num, so code that shows progress must not assume it.
     */
    private int complete_num;
    private int complete_user_num;
    /**
     * The creation time is a String here, not a number, and create_time_text is a second, separate
     * value; setting one never updates the other.
     */
    private String create_time;
    private String create_time_text;
    private String desc;
    private int id;
    private String name;
    private int no_complete_num;
    /**
     * This is the user-count counterpart of no_complete_num, under its own name
     * no_user_complete_num; it pairs with total_user_num and complete_user_num.
     */
    private int no_user_complete_num;
    private int school_class_id;
    /**
     * task_type and type are two independent ints with their own setters. An unset one reads as 0,
     * so 0 cannot be told apart from a value that was never set.
     */
    private int task_type;
    private String title;
    private int total_num;
    private int total_user_num;
    private int type;

    public void setArticle_name(String article_name) {
        this.article_name = article_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setClasses_name(String classes_name) {
        this.classes_name = classes_name;
    }

    public void setComplete_num(int complete_num) {
        this.complete_num = complete_num;
    }

    public void setComplete_user_num(int complete_user_num) {
        this.complete_user_num = complete_user_num;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setNo_complete_num(int no_complete_num) {
        this.no_complete_num = no_complete_num;
    }

    public void setNo_user_complete_num(int no_user_complete_num) {
        this.no_user_complete_num = no_user_complete_num;
    }

    public void setSchool_class_id(int school_class_id) {
        this.school_class_id = school_class_id;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public void setTotal_user_num(int total_user_num) {
        this.total_user_num = total_user_num;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getSchool_class_id() {
        return school_class_id;
    }

    public int getTotal_num() {
        return total_num;
    }

    public int getComplete_num() {
        return complete_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getTask_type() {
        return task_type;
    }

    public int getTotal_user_num() {
        return total_user_num;
    }

    public int getComplete_user_num() {
        return complete_user_num;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public int getNo_complete_num() {
        return no_complete_num;
    }

    public String getClasses_name() {
        return classes_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getNo_user_complete_num() {
        return no_user_complete_num;
    }

    public String getArticle_name() {
        return article_name;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }
}
