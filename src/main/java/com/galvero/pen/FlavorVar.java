/*
 * Holds one global, mutable flag, false by default, shared through a static field.
 */
package com.galvero.pen;

public class FlavorVar {
	public static boolean bWifisetOnly = false;
}
