package com.galvero.pen;

/**
 * Base of the processors that decode a pen's events for one connection. dotsMemoryOffset is the
 * number of dots the pen's offline memory holds, memoryFlag the memory state byte the pen
 * reports with it.
 */
abstract class BaseProcessor {
    int dotsMemoryOffset;
    byte memoryFlag;

    public abstract PenInterface getPenInterface();

    public abstract boolean requestOfflineDataWithRange(int offset, long cnt);

    public abstract void onStart();
}
