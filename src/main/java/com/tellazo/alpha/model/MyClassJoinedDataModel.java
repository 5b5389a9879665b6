/*
 * Mutable record with an id, a name, a student count and a classes count, each stored and returned
 * unchanged by its setter and getter.
 */
package com.tellazo.alpha.model;

public class MyClassJoinedDataModel {
    /**
     * classes_num and student_num are independent ints; nothing ties one to the other or stops
     * negative values.
     */
    private  int classes_num;
    private  int id;
    private  String name;
    private  int student_num;

    public void setClasses_num(int classes_num) {
        this.classes_num = classes_num;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStudent_num(int student_num) {
        this.student_num = student_num;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStudent_num() {
        return student_num;
    }

    public int getClasses_num() {
        return classes_num;
    }
}
