// Stand-in for the iFlytek edgeAI engine's AiHandle (engine not to be had): a session handle; code 0 means the session started.
package com.iflytek.edgeAI.core;

public class AiHandle {
    private final int code;

    AiHandle(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
