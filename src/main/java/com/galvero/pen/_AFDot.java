/*
 * Holds a single pen dot as six ints: x, y, pressure, type, flags and time. It can be passed
 * between components as an Android Parcelable.
 */
package com.galvero.pen;

import android.os.Parcel;
import android.os.Parcelable;

class _AFDot implements Parcelable {
	public _AFDot() {}
	public _AFDot( int x, int y, int pr, int tp, int flags, int time ) {
		dotX = x; dotY = y; dotPressure = pr; dotType = tp;
        dotFlags = flags;
        dotTime = time;
	}
	public _AFDot( _AFDot dot ) {}
	/**
	 * Leaves dotFlags and dotTime unchanged, so a reused dot keeps its earlier flags and time.
	 */
	public void setValues( int x, int y, int pr, int tp ) {
		dotX = x; dotY = y; dotPressure = pr; dotType = tp;
	}
	public int dotX;
	public int dotY;
	public int dotPressure;
	public int dotType;
    public int dotFlags;
    public int dotTime;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(dotX);
		dest.writeInt(dotY);
		dest.writeInt(dotPressure);
		dest.writeInt(dotType);
		dest.writeInt(dotFlags);
		dest.writeInt(dotTime);
	}
	
	/**
	 * Fields are read back in exactly the order writeToParcel writes them: x, y, pressure, type,
	 * flags, time. A change to either side must be mirrored in the other.
	 */
	public static final Parcelable.Creator<_AFDot> CREATOR = new Creator<_AFDot>() {
		
		@Override
		public _AFDot createFromParcel(Parcel source) {
			_AFDot aDot = new _AFDot();
			aDot.dotX = source.readInt();
			aDot.dotY = source.readInt();
			aDot.dotPressure = source.readInt();
			aDot.dotType = source.readInt();
			aDot.dotFlags = source.readInt();
			aDot.dotTime = source.readInt();
			return aDot;
		}
		
		@Override
		public _AFDot[] newArray(int size) {
			return new _AFDot[size];
		}
	};
}
