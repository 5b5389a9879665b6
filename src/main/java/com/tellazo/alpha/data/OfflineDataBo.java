/*
 * Holds one offline dot as OfflineDataDBUtil.queryDataBase reads it back. Every field is set once
 * in the constructor, only some are exposed through getters, and the coordinates are kept as boxed
 * Doubles.
 */
package com.tellazo.alpha.data;

/**
 * A row of the local "offline" table (OfflineDataHelper): one pen dot written offline, with the
 * region (shadow_id) it was matched to. The constructor takes the columns in the table's order.
 */
public class OfflineDataBo {

    private int id;

    private int page_id;

    private int book_height;

    private int book_width;

    private int islast;

    private String time;

    private int paper_type;

    private int pr;

    private int press;

    private int type;

    /**
     * Boxed so that a NULL column survives the round trip: queryDataBase passes null here rather
     * than 0.0, and the same holds for x and y.
     */
    private Double width;

    private Double x;

    private Double y;

    private int shadow_id;

    private String template;

    /**
     * Parameters follow the table's column order, not the order of
     * OfflineDataDBUtil.insertDateBase, so match arguments by name when building one.
     */
    public OfflineDataBo(int id, int page_id, int book_height, int book_width, int islast, String time,
                         int paper_type, int pr, int press, int type, Double width, Double x, Double y,
                         int shadow_id, String template) {
        this.id = id;
        this.page_id = page_id;
        this.book_height = book_height;
        this.book_width = book_width;
        this.islast = islast;
        this.time = time;
        this.paper_type = paper_type;
        this.pr = pr;
        this.press = press;
        this.type = type;
        this.width = width;
        this.x = x;
        this.y = y;
        this.shadow_id = shadow_id;
        this.template = template;
    }

    public int getId() {
        return id;
    }

    public int getPage_id() {
        return page_id;
    }

    public int getBook_height() {
        return book_height;
    }

    public int getBook_width() {
        return book_width;
    }

    public int getPress() {
        return press;
    }

    public int getType() {
        return type;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    /**
     * The same value OfflineDataDBUtil.deleteData matches when it removes a scored region's dots.
     */
    public int getShadow_id() {
        return shadow_id;
    }
}
