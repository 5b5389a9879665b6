// Stand-in for the iFlytek edgeAI engine's AiRequest (engine not to be had): the parameters and input data of a session request.
package com.iflytek.edgeAI.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class AiRequest {
    private final Map<String, Object> params;
    private final Map<String, String> texts;

    private AiRequest(Builder builder) {
        params = new LinkedHashMap<>(builder.params);
        texts = new LinkedHashMap<>(builder.texts);
    }

    public static class Builder {
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final Map<String, String> texts = new LinkedHashMap<>();

        public Builder param(String key, int value) {
            params.put(key, value);
            return this;
        }

        public Builder text(String key, String value) {
            texts.put(key, value);
            return this;
        }

        public AiRequest build() {
            return new AiRequest(this);
        }
    }
}
