/*
 * Describes the paper for one page range: pages pageFrom to pageTo, its width and height, its book
 * number, a flip mode and an X/Y offset. It can be sent through an Android Parcel. DPenCtrl builds
 * lists of these and registers them with PenGlobals, taking them as given or converting them from
 * millimetres.
 */
package com.galvero.pen;

import android.os.Parcel;
import android.os.Parcelable;

public class PaperSize implements Parcelable {
    public int pageFrom;
    public int pageTo;
    public int width;
    public int height;
    public int bookNum;
    public int flipmode;
    public int offsetX;
    public int offsetY;

    public PaperSize() {
        flipmode = 0;
        offsetX = 0;
        offsetY = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageFrom);
        dest.writeInt(pageTo);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(bookNum);
        dest.writeInt(flipmode);
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
    }

    /**
     * Reads the eight ints in exactly the order writeToParcel writes them. Adding or reordering a
     * field means changing both methods together, or values land in the wrong fields.
     */
    public static final Parcelable.Creator<PaperSize> CREATOR = new Creator<PaperSize>() {

        @Override
        public PaperSize createFromParcel(Parcel source) {
            PaperSize ps = new PaperSize();
            ps.pageFrom = source.readInt();
            ps.pageTo = source.readInt();
            ps.width = source.readInt();
            ps.height = source.readInt();
            ps.bookNum = source.readInt();
            ps.flipmode = source.readInt();
            ps.offsetX = source.readInt();
            ps.offsetY = source.readInt();
            return ps;
        }

        @Override
        public PaperSize[] newArray(int size) {
            return new PaperSize[size];
        }
    };
}
