/*
 * Bundles a student's practice counters and scores with a nested MyClassStudentInfoDataModel
 * profile, storing each value as set and returning it unchanged. The star_num here and the
 * star_num inside the nested profile are separate fields, so setting one leaves the other as it
 * was.
 */
package com.tellazo.alpha.model;

public class MyClassStudentInfoModel {

    private int practice_num;
    private int trophy_num;
    private int star_num;
    private int avg_score;
    /**
     * write_minute and write_time_second are stored independently; neither setter converts or
     * updates the other, so setting 90 seconds leaves the minutes at whatever they were before.
     */
    private int write_minute;
    private int write_time_second;
    /**
     * user is null until setUser is called, so a chained read such as getUser().getUid() needs a
     * null check first.
     */
    private MyClassStudentInfoDataModel user;

    public void setAvg_score(int avg_score) {
        this.avg_score = avg_score;
    }

    public void setPractice_num(int practice_num) {
        this.practice_num = practice_num;
    }

    public void setStar_num(int star_num) {
        this.star_num = star_num;
    }

    public void setTrophy_num(int trophy_num) {
        this.trophy_num = trophy_num;
    }

    public void setUser(MyClassStudentInfoDataModel user) {
        this.user = user;
    }

    public void setWrite_minute(int write_minute) {
        this.write_minute = write_minute;
    }

    public void setWrite_time_second(int write_time_second) {
        this.write_time_second = write_time_second;
    }

    public int getPractice_num() {
        return practice_num;
    }

    public int getTrophy_num() {
        return trophy_num;
    }

    public int getStar_num() {
        return star_num;
    }

    public int getAvg_score() {
        return avg_score;
    }

    public int getWrite_minute() {
        return write_minute;
    }

    public int getWrite_time_second() {
        return write_time_second;
    }

    public MyClassStudentInfoDataModel getUser() {
        return user;
    }
}
