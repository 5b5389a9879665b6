/*
 * Integer codes for the two offline modes: all and offline-only.
 */
package com.galvero.pen;

public class Const {

    public static int PenOfflineModeAll = 0;
    public static int PenOfflineModeOfflineOnly = 1;
}
