/*
 * Serializable, read-only report of summary counts and scores plus nested lists: Dimension
 * entries, each with its own DimensionItem children, and NeedPractice words. All fields are
 * private with getters only, so instances are filled by something that writes fields directly and
 * otherwise hold zeros and nulls. Each nested class is also Serializable, which Java serialization
 * needs for the whole graph to be written; the List fields serialize only if the list
 * implementation placed in them is serializable too.
 */
package com.tellazo.alpha.model;

import java.io.Serializable;
import java.util.List;

public class StudyReportModel implements Serializable {
    private int word_num;
    private int avg_score;
    private int practice_num;
    private int star_num;
    private int trophy_num;
    private int total_avg_score;
    private int total_word_num;
    private int category;
    private List<Dimension> dimension;
    private String qrcode;
    private List<NeedPractice> need_practice;


    public int getWord_num() {
        return word_num;
    }

    public int getAvg_score() {
        return avg_score;
    }

    public int getPractice_num() {
        return practice_num;
    }

    public int getStar_num() {
        return star_num;
    }

    public int getTrophy_num() {
        return trophy_num;
    }

    public int getTotal_avg_score() {
        return total_avg_score;
    }

    public int getTotal_word_num() {
        return total_word_num;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this
     * report; it is null when never set.
     */
    public List<Dimension> getDimension() {
        return dimension;
    }

    public int getCategory() {
        return category;
    }

    public String getQrcode() {
        return qrcode;
    }

    public static class Dimension implements Serializable {
        private String item;
        /**
         * Boxed Double, unlike full_score, so it may be null; unboxing a null score into a double
         * throws NullPointerException.
         */
        private Double score;
        private int full_score;
        private String name;
        private String describe;
        private List<DimensionItem> item_child;

        public String getItem() {
            return item;
        }

        public Double getScore() {
            return score;
        }

        public int getFull_score() {
            return full_score;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public List<DimensionItem> getItem_child() {
            return item_child;
        }
    }

    public static class DimensionItem implements Serializable {
        private String name;
        private Double score;
        private int full_score;

        public String getName() {
            return name;
        }

        public Double getScore() {
            return score;
        }

        public int getFull_score() {
            return full_score;
        }
    }

    public static class NeedPractice implements Serializable {
        private String uid;
        private String word;
        private int letter_id;
        private int category;
        private String spell;
        private String word_image_url;

        public String getUid() {
            return uid;
        }

        public String getWord() {
            return word;
        }

        public int getLetter_id() {
            return letter_id;
        }

        public int getCategory() {
            return category;
        }

        public String getSpell() {
            return spell;
        }

        public String getWord_image_url() {
            return word_image_url;
        }
    }

    public List<NeedPractice> getNeed_practice() {
        return need_practice;
    }

}
