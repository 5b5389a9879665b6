package com.galvero.pen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Copies a Parcelable object by writing it to a parcel and reading it back, so the copy shares
 * nothing with the original.
 */
class CopyUtil {
    static Object copy(Object src) {
        if (!(src instanceof Parcelable)) {
            return src;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable((Parcelable) src, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(src.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
