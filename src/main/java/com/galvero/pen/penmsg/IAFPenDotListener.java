package com.galvero.pen.penmsg;

import com.galvero.structure.AFDot;

/**
 * Receives live dots and the pen-grip style the pen reports while writing.
 */
public interface IAFPenDotListener {
    void onReceiveDot(AFDot dot);

    void onReceiveGripStyle(PenGripStyle style);
}
