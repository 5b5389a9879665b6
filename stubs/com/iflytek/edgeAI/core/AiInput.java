// Stand-in for the iFlytek edgeAI engine's AiInput (engine not to be had): starts building a request.
package com.iflytek.edgeAI.core;

public class AiInput {
    public static AiRequest.Builder builder() {
        return new AiRequest.Builder();
    }
}
