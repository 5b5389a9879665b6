/*
 * Built through the Lombok builder with generated getters, yet every field is public, so values
 * stay writable after build().
 */
package com.tellazo.alpha.model;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SubmitWorkTwoModel {
    public int avg_score;
    public int star_num;
    public int trophy_num;
    public String voice;
    public String summary;
    public String audio_url;
    public int log_id;
    public int is_pass;
    public String submit_time;

}
