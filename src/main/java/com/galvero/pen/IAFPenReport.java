/*
 * Callback interface that receives status reports as two ints, aFrom and aType.
 */
package com.galvero.pen;

public interface IAFPenReport {
	public void onStatus( int aFrom, int aType );
}
