/*
 * Holds two int lengths, total_time_len and write_time_len, and two duration strings. The strings
 * are never derived from the ints here, so each pair may disagree.
 */
package com.tellazo.alpha.model;

public class QueryUserWriteTimelenModel {

    private int total_time_len;
    private int write_time_len;
    private String time_duration;
    private String total_time_duration;

    public int getTotal_time_len() {
        return total_time_len;
    }

    public int getWrite_time_len() {
        return write_time_len;
    }

    public String getTime_duration() {
        return time_duration;
    }

    public String getTotal_time_duration() {
        return total_time_duration;
    }
}
