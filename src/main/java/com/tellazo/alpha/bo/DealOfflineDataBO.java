/*
 * Holds one offline data record: page and paper identifiers, stroke and pressure values, a numeric
 * and a text timestamp, x/y coordinates, a width and the book's width and height. Code outside
 * this package gets an instance only through builder(), because the all-fields constructor is
 * package-private; the builder collects values and build() passes all fifteen to that constructor
 * in one call. Instances stay mutable through their setters and can be cloned. toString() renders
 * a comma-separated record ending in a vertical bar, so several records can be joined end to end
 * into one string.
 */
package com.tellazo.alpha.bo;

import java.io.Serializable;

/**
 * @Description 离线数据
 */
public class DealOfflineDataBO  implements Cloneable,Serializable {

    /**
     * Not written by toString, so two records that differ only in id render the same text.
     */
    private int id ;

    private int islast;

    private int page_id;

    private int paper_type;

    private int press;

    private int stroke_start;

    /**
     * Boxed Double, so it is null unless set; toString does not write it.
     */
    private Double time_stamp;

    /**
     * Written as-is by toString; a null value appears there as the text null.
     */
    private String time ;

    private Double width;

    /**
     * Boxed, so null when never set; string concatenation in toString then writes the text null in
     * this slot, and the same holds for y and width.
     */
    private Double x;

    private Double y;

    /**
     * Not written by toString, like id and time_stamp.
     */
    private int type;

    private int pr;

    private int book_width;

    private int book_height;

    public void setBook_height(int book_height) {
        this.book_height = book_height;
    }

    public void setBook_width(int book_width) {
        this.book_width = book_width;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public void setPr(int pr) {
        this.pr = pr;
    }

    public void setPress(int press) {
        this.press = press;
    }

    public void setStroke_start(int stroke_start) {
        this.stroke_start = stroke_start;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTime_stamp(Double time_stamp) {
        this.time_stamp = time_stamp;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    /**
     * Starts an empty builder: int fields never set build as 0, and the Double and String fields
     * build as null.
     */
    public static DealOfflineDataBOBuilder builder(){
        return new DealOfflineDataBOBuilder();
    }

    public int getId() {
        return id;
    }

    public void setIslast(int islast) {
        this.islast = islast;
    }

    public int getIslast() {
        return islast;
    }

    public int getPage_id() {
        return page_id;
    }

    public void setPaper_type(int paper_type) {
        this.paper_type = paper_type;
    }

    public int getPaper_type() {
        return paper_type;
    }

    public int getPress() {
        return press;
    }

    public int getStroke_start() {
        return stroke_start;
    }

    public Double getTime_stamp() {
        return time_stamp;
    }

    public String getTime() {
        return time;
    }

    public Double getWidth() {
        return width;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public Double getX() {
        return x;
    }

    public void setY(Double y) {
        this.y = y;
    }

    public Double getY() {
        return y;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getPr() {
        return pr;
    }

    public int getBook_width() {
        return book_width;
    }

    public int getBook_height() {
        return book_height;
    }

    /**
     * Arguments map one-to-one onto fields in declaration order. Six ints lead the list and four
     * more follow y, so swapping two neighbouring arguments still compiles and silently stores the
     * wrong values.
     */
    DealOfflineDataBO(int id, int islast, int page_id, int paper_type, int press, int stroke_start, Double time_stamp, String time, Double width, Double x, Double y, int type, int pr, int book_width, int book_height) {
        this.id = id;
        this.islast = islast;
        this.page_id = page_id;
        this.paper_type = paper_type;
        this.press = press;
        this.stroke_start = stroke_start;
        this.time_stamp = time_stamp;
        this.time = time;
        this.width = width;
        this.x = x;
        this.y = y;
        this.type = type;
        this.pr = pr;
        this.book_width = book_width;
        this.book_height = book_height;
    }

    /**
     * Object.clone copies each field. Every field is a primitive or an immutable Double or String,
     * so the copy shares no mutable state with the source; implementing Cloneable is what lets
     * super.clone succeed instead of throwing CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (DealOfflineDataBO) super.clone();
    }

    /**
     * Writes twelve fields in a fixed order (islast, page_id, time, x, stroke_start, y, pr, press,
     * paper_type, book_height, book_width, width), separated by commas and closed with a bar.
     * Example: islast=1, page_id=5, time="t", x=1.0, stroke_start=0, y=2.0, pr=3, press=4,
     * paper_type=0, book_height=10, book_width=20, width=0.5 gives
     * 1,5,t,1.0,0,2.0,3,4,0,10,20,0.5| and anything that reads this text depends on that order.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(islast + ",");
        builder.append(page_id + ",");
        builder.append(time + ",");
        builder.append(x + ",");
        builder.append(stroke_start + ",");
        builder.append(y+ ",");
        builder.append(pr + ",");
        builder.append(press + ",");
        builder.append(paper_type + ",");
        builder.append(book_height + ",");
        builder.append(book_width + ",");
        builder.append(width + "|");
        return builder.toString();
    }

    /**
     * Mirrors every field of the outer class. Each setter returns this so calls can be chained,
     * and a field set twice keeps the last value.
     */
    public static class DealOfflineDataBOBuilder {
        private int id;
        private int islast;
        private int page_id;
        private int paper_type;
        private int press;
        private int stroke_start;
        private Double time_stamp;
        private String time;
        private Double width;
        private Double x;
        private Double y;
        private int type;
        private int pr;
        private int book_width;
        private int book_height;

        DealOfflineDataBOBuilder() {
        }

        public DealOfflineDataBOBuilder book_height(int book_height) {
            this.book_height = book_height;
            return this;
        }

        public DealOfflineDataBOBuilder book_width(int book_width) {
            this.book_width = book_width;
            return this;
        }

        /**
         * Makes a new record from the current values on every call, so one builder can produce
         * several independent records.
         */
        public DealOfflineDataBO build() {
            return new DealOfflineDataBO(this.id, this.islast, this.page_id, this.paper_type, this.press, this.stroke_start, this.time_stamp, this.time, this.width, this.x, this.y, this.type, this.pr, this.book_width, this.book_height);
        }

        public DealOfflineDataBOBuilder id(int id) {
            this.id = id;
            return this;
        }

        public DealOfflineDataBOBuilder islast(int islast) {
            this.islast = islast;
            return this;
        }

        public DealOfflineDataBOBuilder page_id(int page_id) {
            this.page_id = page_id;
            return this;
        }

        public DealOfflineDataBOBuilder paper_type(int paper_type) {
            this.paper_type = paper_type;
            return this;
        }

        public DealOfflineDataBOBuilder pr(int pr) {
            this.pr = pr;
            return this;
        }

        public DealOfflineDataBOBuilder press(int press) {
            this.press = press;
            return this;
        }

        public DealOfflineDataBOBuilder stroke_start(int stroke_start) {
            this.stroke_start = stroke_start;
            return this;
        }

        public DealOfflineDataBOBuilder time(String time) {
            this.time = time;
            return this;
        }

        public DealOfflineDataBOBuilder time_stamp(Double time_stamp) {
            this.time_stamp = time_stamp;
            return this;
        }

        /**
         * Describes the builder's pending values, including id, type and time_stamp, which the
         * outer toString leaves out.
         */
        public String toString() {
            return "DealOfflineDataBO.DealOfflineDataBOBuilder(id=" + this.id + ", islast=" + this.islast + ", page_id=" + this.page_id + ", paper_type=" + this.paper_type + ", press=" + this.press + ", stroke_start=" + this.stroke_start + ", time_stamp=" + this.time_stamp + ", time=" + this.time + ", width=" + this.width + ", x=" + this.x + ", y=" + this.y + ", type=" + this.type + ", pr=" + this.pr + ", book_width=" + this.book_width + ", book_height=" + this.book_height + ")";
        }

        public DealOfflineDataBOBuilder type(int type) {
            this.type = type;
            return this;
        }

        public DealOfflineDataBOBuilder width(Double width) {
            this.width = width;
            return this;
        }

        public DealOfflineDataBOBuilder x(Double x) {
            this.x = x;
            return this;
        }

        public DealOfflineDataBOBuilder y(Double y) {
            this.y = y;
            return this;
        }
    }
}
