package com.galvero.structure;

/**
 * Argument of the offline-dots action: read count dots starting at offset in the pen's memory.
 */
public class AFAGetDots {
    public int offset;
    public int count;
}
