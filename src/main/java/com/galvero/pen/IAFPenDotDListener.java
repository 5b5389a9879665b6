/*
 * Callback interface that receives one AFDotD dot per call.
 */
package com.galvero.pen;

import com.galvero.structure.AFDotD;

public interface IAFPenDotDListener {
	public void onReceiveDot( AFDotD aDot );
}
