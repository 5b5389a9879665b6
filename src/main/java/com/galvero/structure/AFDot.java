package com.galvero.structure;

/**
 * One pen dot. X and Y are in paper dots (600 dpi); type is 0 while the tip is down and 2 on the
 * pen-up that ends a stroke (see DotType). page comes from the dot record, and book_no,
 * book_width and book_height are filled from the paper size table that covers that page.
 * reserved1 holds the record's trailing 2-byte field (set through setFieldRv1), which the app
 * reads as tip pressure.
 */
public class AFDot {
    public float X;
    public float Y;
    public int type;
    public int page;
    public int book_no;
    public int book_width;
    public int book_height;
    public int reserved1;
    public int mOffset;

    /** Record fields the app does not read: pen time, tip force and tilt. */
    public int timestamp;
    public int force;
    public int angleX;
    public int angleY;

    public AFDot() {
    }

    /**
     * Built from one 21-byte dot record. The record's 4-byte word named color holds the page the
     * pen read from the paper's dot pattern.
     */
    public AFDot(int x, int y, int timestamp, int type, int color, int force, int angleX, int angleY) {
        this.X = x;
        this.Y = y;
        this.timestamp = timestamp;
        this.type = type;
        this.page = color;
        this.force = force;
        this.angleX = angleX;
        this.angleY = angleY;
    }

    public int getFieldRv1() {
        return reserved1;
    }

    public void setFieldRv1(int value) {
        reserved1 = value;
    }

    @Override
    public String toString() {
        return "AFDot{X=" + X + ", Y=" + Y + ", type=" + type + ", page=" + page + ", book_no=" + book_no
                + ", reserved1=" + reserved1 + ", timestamp=" + timestamp + "}";
    }
}
