// Stand-in for the iFlytek edgeAI engine's AiResponse (engine not to be had): one keyed output of a session.
package com.iflytek.edgeAI.core;

public class AiResponse {
    private final String key;
    private final Object value;

    public AiResponse(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
