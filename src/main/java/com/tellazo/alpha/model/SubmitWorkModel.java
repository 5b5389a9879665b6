/*
 * Built once through the Lombok builder and read through generated getters; with no setters,
 * values are fixed after build().
 */
package com.tellazo.alpha.model;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SubmitWorkModel {
    private int avg_score;
    private int star_num;
    private int trophy_num;
    private String voice;
    private String summary;
    private String audio_url;
    private String log_id;
    private String time_duration;
    private int write_time_len;


}
