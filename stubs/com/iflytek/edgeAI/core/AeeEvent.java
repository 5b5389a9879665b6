// Stand-in for the iFlytek edgeAI engine's AeeEvent (engine not to be had): session event codes.
package com.iflytek.edgeAI.core;

public enum AeeEvent {
    AEE_EVENT_END(1);

    private final int value;

    AeeEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
