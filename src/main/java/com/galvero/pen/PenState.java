package com.galvero.pen;

/**
 * The working mode last asked of the pen (PenConfig.MODE_*, or 5 for the firmware update).
 */
class PenState {
    static int workingMode = PenConfig.MODE_NORMAL;
}
