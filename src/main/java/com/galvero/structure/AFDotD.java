package com.galvero.structure;

/**
 * A pen dot with double-precision coordinates, delivered to IAFPenDotDListener beside AFDot.
 */
public class AFDotD {
    public double X;
    public double Y;
    public int type;
    public int page;
    public int book_no;
    public int book_width;
    public int book_height;
    public int reserved1;

    public AFDotD() {
    }

    public AFDotD(AFDot dot) {
        X = dot.X;
        Y = dot.Y;
        type = dot.type;
        page = dot.page;
        book_no = dot.book_no;
        book_width = dot.book_width;
        book_height = dot.book_height;
        reserved1 = dot.reserved1;
    }
}
