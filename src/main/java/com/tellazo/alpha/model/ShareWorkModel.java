/*
 * Read-only holder for a shared piece of work that bundles an AreaPointModel.AreaPointDataModel
 * and a LetterDetailModel with scores, counts and text and voice strings. There are only getters
 * and the default constructor, so fields hold zeros and nulls unless something writes the private
 * fields directly.
 */
package com.tellazo.alpha.model;

public class ShareWorkModel {
    private AreaPointModel.AreaPointDataModel data;
    private String summary;
    private int star_num;
    private String voice;
    private String qrcode;
    private int only_show;
    private int is_word;
    private int trophy_num;
    private String word;
    private int letter_id;

    private int avg_score;
    /**
     * write_duration is a String while write_time_len is an int; they are separate fields, and
     * neither is derived from the other here.
     */
    private String write_duration;
    private int write_time_len;
    private LetterDetailModel letterDetail;

    public AreaPointModel.AreaPointDataModel getData() {
        return data;
    }

    public String getSummary() {
        return summary;
    }

    public int getStar_num() {
        return star_num;
    }

    public String getVoice() {
        return voice;
    }

    public String getQrcode() {
        return qrcode;
    }

    public int getOnly_show() {
        return only_show;
    }

    public int getIs_word() {
        return is_word;
    }

    public int getTrophy_num() {
        return trophy_num;
    }

    public String getWord() {
        return word;
    }

    public int getLetter_id() {
        return letter_id;
    }

    public int getAvg_score() {
        return avg_score;
    }

    public String getWrite_duration() {
        return write_duration;
    }

    public int getWrite_time_len() {
        return write_time_len;
    }

    public LetterDetailModel getLetterDetail() {
        return letterDetail;
    }
}
