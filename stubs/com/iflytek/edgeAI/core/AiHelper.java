// Stand-in for the iFlytek edgeAI engine's AiHelper (engine not to be had): sessions need the licence, which the stand-in never grants, so every session is refused with the authorisation failure code and nothing is recognised.
package com.iflytek.edgeAI.core;

public class AiHelper {
    private static final AiHelper INST = new AiHelper();

    private AiHelper() {
    }

    public static AiHelper getInst() {
        return INST;
    }

    /** Refused: the engine is not authorised. */
    public AiHandle start(String ability, AiRequest request, Object usrContext) {
        return new AiHandle(JLibrary.AUTH_FAILED);
    }

    public int write(AiRequest request, AiHandle handle) {
        return JLibrary.AUTH_FAILED;
    }

    public int read(String ability, AiHandle handle) {
        return JLibrary.AUTH_FAILED;
    }

    public int end(AiHandle handle) {
        return 0;
    }
}
